/*
 * Ties each screen's life to the application's list of open screens: a screen is added once
 * created and removed once destroyed, with super called first in both.
 */
package com.nordetix.frameart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.ad.RCAd;
import com.nordetix.frameart.FrameArtApplication;

/** Every screen registers here, so that FrameArtApplication.exit() can close it. */
public class BaseActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameArtApplication.getApplication().addActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    FrameArtApplication.getApplication().removeActivity(this);
  }

  /**
   * The container must be a ViewGroup or the cast throws; the banner is loaded before show() is
   * asked to display it.
   */
  protected void loadBanner(View container) {
    RCAd banner = RCAd.buildBannerAd(this, (ViewGroup) container);
    banner.loadAd();
    banner.show();
  }
}
