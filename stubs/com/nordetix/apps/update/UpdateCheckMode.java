// Stand-in for the maker's more-apps library: how an update check was started.
package com.nordetix.apps.update;

public enum UpdateCheckMode {
  AUTO
}
