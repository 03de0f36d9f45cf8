// Stand-in for the maker's push library: a service that starts and receives nothing.
package com.google.android.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RCPushService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
