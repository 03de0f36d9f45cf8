/*
 * Fetches named files from the content server; startRequest uses this on a background thread to
 * read the server's font list and download each listed font the font folder lacks. Both need
 * Constant.init to have run.
 */
package com.nordetix.frameart.net;

import android.util.Log;

import com.nordetix.frameart.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FontUpdateManager {
  private static final FontUpdateManager mInstance = new FontUpdateManager();

  public static FontUpdateManager getInstance() {
    return mInstance;
  }

  /** Fetches a file of the content server whole. */
  public static byte[] request(String name) throws IOException {
    // The name is appended as it stands, so "fonts/a.ttf" asks for a.ttf in the server's fonts
    // folder.
    InputStream in = new URL(Constant.SERVER_URL + name).openStream();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) > 0) {
        out.write(buffer, 0, count);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }

  /** Downloads, in the background, each font of the server's list that the font folder lacks. */
  public void startRequest() {
    final File fontDir = Constant.FONT_DIR;
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String[] names = new String(request("fonts.txt"), "UTF-8").split("\\s+");
          fontDir.mkdirs();
          for (String name : names) {
            File font = new File(fontDir, name);
            // A font already on disk is kept and never compared with the server's copy.
            if (name.length() > 0 && !font.exists()) {
              // A failed fetch ends the loop and leaves the remaining fonts for a later run.
              byte[] data = request("fonts/" + name);
              FileOutputStream out = new FileOutputStream(font);
              out.write(data);
              out.close();
            }
          }
        } catch (IOException e) {
          Log.w("FontUpdateManager", "font update failed", e);
        }
      }
    }).start();
  }
}
