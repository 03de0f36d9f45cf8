// Stand-in for the maker's ad library: no ad network is reached; each ad is a plain placeholder.
package com.nordetix.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.SimpleNativeAdStateChangeListener;

public class RCAd {
  private final ViewGroup mBanner;
  private final SimpleNativeAdStateChangeListener[] mListeners;
  private NativeAd mAd;

  private RCAd(ViewGroup banner, SimpleNativeAdStateChangeListener... listeners) {
    mBanner = banner;
    mListeners = listeners;
  }

  public static RCAd buildHomePageNativeAd(Context context, SimpleNativeAdStateChangeListener... listeners) {
    return new RCAd(null, listeners);
  }

  public static RCAd buildHomePageFullScreenAd(Context context, SimpleNativeAdStateChangeListener... listeners) {
    return new RCAd(null, listeners);
  }

  public static RCAd buildBannerAd(Context context, ViewGroup container) {
    return new RCAd(container);
  }

  public void loadAd() {
    mAd = new NativeAd();
  }

  /** Hands the placeholder to each listener; a banner shows the word "Ad". */
  public void show() {
    for (SimpleNativeAdStateChangeListener listener : mListeners) {
      listener.onAdLoaded(mAd);
    }
    if (mBanner != null) {
      TextView label = new TextView(mBanner.getContext());
      label.setText("Ad");
      mBanner.addView(label);
    }
  }

  public void release() {
    mAd = null;
  }
}
