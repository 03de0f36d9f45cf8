/*
 * Empties the shared image loader's disk cache, which exists only after
 * FrameArtApplication.onCreate.
 */
package com.nordetix.frameart.manager;

import com.nordetix.frameart.FrameArtApplication;

public class ImageLoaderHelper {

  public static void clearCache() {
    FrameArtApplication.imageLoader.clearDiskCache();
  }
}
