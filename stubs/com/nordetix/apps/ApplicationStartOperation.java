// Stand-in for the maker's more-apps library: its start-up operations do nothing.
package com.nordetix.apps;

import android.app.Activity;

public class ApplicationStartOperation {

  public static ApplicationStartOperation getApplicationStartOperation() {
    return new ApplicationStartOperation();
  }

  public void doAllStartOperation(Activity activity, int appNameId, int iconId, boolean arg0, boolean arg1, String className) {
  }
}
