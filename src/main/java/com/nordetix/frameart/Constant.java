package com.nordetix.frameart;

import android.content.Context;

import java.io.File;

public class Constant {
  /** Base URL of the content server, ending in a slash. */
  public static String SERVER_URL;
  /** Folder of the fonts fetched from the content server. */
  public static File FONT_DIR;

  public static void init(Context context) {
    SERVER_URL = context.getString(R.string.content_server_url);
    FONT_DIR = new File(context.getFilesDir(), "fonts");
  }
}
