/*
 * Launches the home screen under Robolectric while a local content server serves the stubs/content
 * folder, then prints what the screen shows instead of asserting it. The server listens on the
 * port of content_server_url, so the app's own fetches reach it.
 */
package com.nordetix.frameart;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.contentserver.ContentServer;
import com.nordetix.frameart.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.util.Arrays;

/** The start: the content-server stand-in on stubs/content, then the home screen, printed. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    HttpServer server = ContentServer.start(new File("stubs/content"), URI.create(res.getString(R.string.content_server_url)).getPort());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // A fixed one-second wait for the background fetches; any result that comes later is not
    // printed.
    Thread.sleep(1000);
    // Runs what those threads posted to the main thread before the views are read.
    shadowOf(Looper.getMainLooper()).idle();
    server.stop(0);
    View screen = activity.getWindow().getDecorView();
    for (int id : new int[] { R.id.layout_frameart, R.id.layout_more, R.id.view_flipper, R.id.native_ad_layout, R.id.admob, R.id.more_app }) {
      System.out.println(res.getResourceEntryName(id) + (screen.findViewById(id).isShown() ? " shown" : " hidden"));
    }
    ImageView icon = (ImageView) activity.findViewById(R.id.imageview_frameart_template);
    System.out.println("Frame Art icon: " + res.getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
    // Arrays.toString gives "null" when the font folder was never made.
    System.out.println("fonts: " + Arrays.toString(Constant.FONT_DIR.list()));
  }
}
