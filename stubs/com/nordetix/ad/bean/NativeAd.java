// Stand-in for the maker's native ad: a placeholder that fills the app's ad layer with a plain colour.
package com.nordetix.ad.bean;

import android.graphics.Color;
import android.view.View;

public class NativeAd {

  public void applyAdView(View adLayer) {
    adLayer.setBackgroundColor(Color.LTGRAY);
    adLayer.setVisibility(View.VISIBLE);
  }
}
