/*
 * Keeps two one-way flags in the "application" preferences, one for the logo having been shown and
 * one for the database having been set up; each reads false until its setter runs, and nothing
 * here clears it.
 */
package com.nordetix.frameart.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreference {
  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("application", Context.MODE_PRIVATE);
  }

  public static boolean isShownLogo(Context context) {
    return getPreferences(context).getBoolean("shown_logo", false);
  }

  public static void setShownLogo(Context context) {
    getPreferences(context).edit().putBoolean("shown_logo", true).commit();
  }

  public static boolean isInitDB(Context context) {
    return getPreferences(context).getBoolean("init_db", false);
  }

  public static void setInitDB(Context context) {
    getPreferences(context).edit().putBoolean("init_db", true).commit();
  }
}
