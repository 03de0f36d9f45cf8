// Stand-in for the maker's more-apps utilities, doing their work with Android's own classes.
package com.nordetix.moreapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class RCAppUtils {

  public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
    return new AlertDialog.Builder(context);
  }

  public static boolean isNetworkActived(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static void searchAppInGooglePlay(Context context, String packageName) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
  }
}
