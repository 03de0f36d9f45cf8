/*
 * Builds one map of hit parameters per call, for a screen view or an event, and sends it through
 * the single Tracker created when the class loads.
 */
package com.nordetix.frameart.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalyticsUtil {
  private static final Tracker mTracker = new Tracker();

  public static void reportScreen(Context context, int screenNameId) {
    Map<String, String> hit = new HashMap<String, String>();
    hit.put("&t", "screenview");
    // screenNameId is a string resource id; the screen name sent is that string's text.
    hit.put("&cd", context.getString(screenNameId));
    mTracker.send(hit);
  }

  public static void reportEvent(String category, String action) {
    Map<String, String> hit = new HashMap<String, String>();
    hit.put("&t", "event");
    hit.put("&ec", category);
    hit.put("&ea", action);
    mTracker.send(hit);
  }
}
