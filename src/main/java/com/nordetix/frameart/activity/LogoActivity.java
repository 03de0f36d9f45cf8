package com.nordetix.frameart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.nordetix.frameart.R;

/** Shows the logo on the first launch and closes itself after two seconds. */
public class LogoActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageView logo = new ImageView(this);
    logo.setImageResource(R.drawable.ic_launcher);
    setContentView(logo);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 2000);
  }
}
