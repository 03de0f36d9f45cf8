// Stand-in for the maker's more-apps library: loads no app information.
package com.nordetix.apps;

import android.content.Context;

public class LoadAppInfoTask {

  public static LoadAppInfoTask getInstance(Context context) {
    return new LoadAppInfoTask();
  }

  public void startExcute() {
  }
}
