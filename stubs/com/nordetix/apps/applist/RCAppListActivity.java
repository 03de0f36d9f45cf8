// Stand-in for the maker's more-apps library: its screen opens as a plain screen.
package com.nordetix.apps.applist;

import android.app.Activity;

public class RCAppListActivity extends Activity {
}
