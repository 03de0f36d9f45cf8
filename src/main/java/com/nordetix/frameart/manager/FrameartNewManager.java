/*
 * Decides the new-frame-art badge from two ints in the "frameart_new" preferences: "newest", which
 * reqSuccess stores when the server answers, and "seen", which setSeen copies from it. Listeners
 * are told after each stored answer, on the thread that called reqSuccess.
 */
package com.nordetix.frameart.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.frameart.FrameArtApplication;
import com.nordetix.frameart.interfaces.FrameartNewInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the content server's newest frame-art version and the last one seen in the chooser. */
public class FrameartNewManager {
  private static final FrameartNewManager mInstance = new FrameartNewManager();
  /**
   * Copy-on-write, so listeners added or removed on another thread while reqSuccess loops do not
   * break the loop.
   */
  private final List<FrameartNewInterface> mInterfaces = new CopyOnWriteArrayList<FrameartNewInterface>();

  public static FrameartNewManager instance() {
    return mInstance;
  }

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("frameart_new", Context.MODE_PRIVATE);
  }

  public void addPromptInterface(FrameartNewInterface prompt) {
    mInterfaces.add(prompt);
  }

  public void removePromptInterface(FrameartNewInterface prompt) {
    mInterfaces.remove(prompt);
  }

  public boolean isShowNew() {
    SharedPreferences preferences = getPreferences(FrameArtApplication.getApplication());
    // Both default to 0, so there is no badge before any answer; newest 2 over seen 0 shows it,
    // until setSeen makes seen 2.
    return preferences.getInt("newest", 0) > preferences.getInt("seen", 0);
  }

  public void setSeen(Context context) {
    SharedPreferences preferences = getPreferences(context);
    preferences.edit().putInt("seen", preferences.getInt("newest", 0)).commit();
  }

  void reqSuccess(Context context, int newestVersion) {
    getPreferences(context).edit().putInt("newest", newestVersion).commit();
    for (FrameartNewInterface prompt : mInterfaces) {
      prompt.reqFrameartNewSuccess();
    }
  }
}
