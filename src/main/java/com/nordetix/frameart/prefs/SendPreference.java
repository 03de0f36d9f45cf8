/*
 * Each call to addSendTime adds one to "send_time", with no upper limit, and the dialog is due
 * while that count is at least COMMENT_DUE_TIME, unless the never-show flag is set.
 */
package com.nordetix.frameart.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches, which decide when the rating dialog is due.
 */
public class SendPreference {
  /**
   * With the count starting at 0, the dialog is due from the third addSendTime on: counts 1 and 2
   * give false, and 3 or more give true.
   */
  private static final int COMMENT_DUE_TIME = 3;

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("send", Context.MODE_PRIVATE);
  }

  public static void addSendTime(Context context) {
    SharedPreferences preferences = getPreferences(context);
    preferences.edit().putInt("send_time", preferences.getInt("send_time", 0) + 1).commit();
  }

  public static boolean isNeedShowCommentDialog(Context context) {
    SharedPreferences preferences = getPreferences(context);
    return preferences.getInt("send_time", 0) >= COMMENT_DUE_TIME && !preferences.getBoolean("comment_never_show", false);
  }

  public static void setCommentDialogNeverShow(Context context) {
    getPreferences(context).edit().putBoolean("comment_never_show", true).commit();
  }
}
