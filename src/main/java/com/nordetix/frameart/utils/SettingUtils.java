/*
 * Carries out the home menu's actions by starting other apps' screens through intents; score and
 * update do the same thing and ask RCAppUtils to open this app's own store entry.
 */
package com.nordetix.frameart.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.nordetix.frameart.R;
import com.nordetix.moreapp.util.RCAppUtils;

public class SettingUtils {

  public static void score(Activity activity) {
    RCAppUtils.searchAppInGooglePlay(activity, activity.getPackageName());
  }

  public static void update(Activity activity) {
    RCAppUtils.searchAppInGooglePlay(activity, activity.getPackageName());
  }

  public static void share(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
        + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    // Wrapped in a chooser titled with the share string, so the user picks the target app each
    // time.
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
  }

  public static void startUsInstagramPage(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.instagram_page))));
  }

  public static void feedback(Activity activity) {
    // Stays empty if the lookup fails, and the mail subject is then the app name followed by a
    // trailing space.
    String version = "";
    try {
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + version);
    activity.startActivity(intent);
  }
}
