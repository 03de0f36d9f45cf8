// Stand-in for the maker's more-apps library: one shared task that loads no app list.
package com.nordetix.apps;

import android.content.Context;
import android.os.AsyncTask;

public class LoadAndroidAppTask extends AsyncTask<Void, Void, Void> {
  private static final LoadAndroidAppTask mInstance = new LoadAndroidAppTask();

  public static LoadAndroidAppTask getInstance(Context context) {
    return mInstance;
  }

  @Override
  protected Void doInBackground(Void... params) {
    return null;
  }
}
