// Stand-in for the maker's more-apps library: an update check that finds no update.
package com.nordetix.apps.update;

import android.content.Context;
import android.os.AsyncTask;

public class CheckUpdateTask extends AsyncTask<Void, Void, Void> {

  public CheckUpdateTask(Context context, UpdateCheckMode mode) {
  }

  @Override
  protected Void doInBackground(Void... params) {
    return null;
  }
}
