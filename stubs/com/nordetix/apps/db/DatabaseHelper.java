// Stand-in for the maker's more-apps library: records nothing at start-up.
package com.nordetix.apps.db;

import android.content.Context;

public class DatabaseHelper {

  public static void applicationStart(Context context) {
  }
}
