/*
 * Gives each home-screen tap its own reporting method, so callers send it with one call and no
 * strings; every method goes straight to GoogleAnalyticsUtil.reportEvent and keeps no state.
 */
package com.nordetix.frameart.analytics;

import android.content.Context;

public class EventUtil {

  /** Events of the home screen: category Home, action the method's name. */
  public static class Home {
    /**
     * None of these methods uses the context parameter, so the same event is sent whatever is
     * passed, null included.
     */
    public static void frameart(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "frameart");
    }

    public static void more(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "more");
    }

    public static void menu(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu");
    }

    public static void menu_more_app(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_more_app");
    }

    public static void menu_score(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_score");
    }

    public static void menu_share(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_share");
    }

    public static void menu_update(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_update");
    }

    public static void menu_follow(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_follow");
    }

    public static void menu_feedback(Context context) {
      GoogleAnalyticsUtil.reportEvent("Home", "menu_feedback");
    }
  }
}
