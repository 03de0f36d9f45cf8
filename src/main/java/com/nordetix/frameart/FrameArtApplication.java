/*
 * Keeps process-wide state made in onCreate: the application object, which getApplication()
 * returns and which is null until then, and the shared image loader with its default
 * configuration. BaseActivity adds and removes the open screens, so exit() can finish each of
 * them.
 */
package com.nordetix.frameart;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class FrameArtApplication extends Application {
  public static ImageLoader imageLoader;
  private static FrameArtApplication mApplication;
  private final List<Activity> mActivities = new ArrayList<Activity>();

  @Override
  public void onCreate() {
    super.onCreate();
    mApplication = this;
    imageLoader = ImageLoader.getInstance();
    imageLoader.init(ImageLoaderConfiguration.createDefault(this));
  }

  public static FrameArtApplication getApplication() {
    return mApplication;
  }

  public void addActivity(Activity activity) {
    mActivities.add(activity);
  }

  public void removeActivity(Activity activity) {
    mActivities.remove(activity);
  }

  /** Closes every open screen of the app. */
  public void exit() {
    // Loops over a copy, so a removal reached while screens finish cannot change the list in the
    // middle of the loop.
    for (Activity activity : new ArrayList<Activity>(mActivities)) {
      activity.finish();
    }
  }
}
