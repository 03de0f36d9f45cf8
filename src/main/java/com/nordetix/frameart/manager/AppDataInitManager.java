/*
 * Checks for new frame art off the main thread and passes the server's version number to
 * FrameartNewManager.
 */
package com.nordetix.frameart.manager;

import android.content.Context;
import android.util.Log;

import com.nordetix.frameart.net.FontUpdateManager;

public class AppDataInitManager {
  private static final AppDataInitManager mInstance = new AppDataInitManager();

  public static AppDataInitManager getInstance() {
    return mInstance;
  }

  /**
   * Asks the content server, in the background, for the newest frame-art version.
   */
  public void init(final Context context) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // The reply is trimmed first, so "2\n" gives 2; text that is not a whole number throws
          // and is caught below.
          String version = new String(FontUpdateManager.request("frameart_version.txt"), "UTF-8");
          FrameartNewManager.instance().reqSuccess(context, Integer.parseInt(version.trim()));
        } catch (Exception e) {
          // Any failure is only logged; the stored version stays as it was and no listener is
          // told.
          Log.w("AppDataInitManager", "frame-art request failed", e);
        }
      }
    }).start();
  }
}
