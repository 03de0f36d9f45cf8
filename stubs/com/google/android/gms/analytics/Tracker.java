// Stand-in for Google Analytics, which no registry here serves: each hit goes to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

  public void send(Map<String, String> hit) {
    Log.i("GoogleAnalytics", hit.toString());
  }
}
