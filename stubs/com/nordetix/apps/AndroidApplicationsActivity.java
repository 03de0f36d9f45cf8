// Stand-in for the maker's more-apps library: its screen opens as a plain screen.
package com.nordetix.apps;

import android.app.Activity;

public class AndroidApplicationsActivity extends Activity {
}
