// Stand-in for the maker's ad library: the listener an ad tells when it has loaded.
package com.nordetix.ad.inf;

import com.nordetix.ad.bean.NativeAd;

public class SimpleNativeAdStateChangeListener {

  public void onAdLoaded(NativeAd ad) {
  }
}
