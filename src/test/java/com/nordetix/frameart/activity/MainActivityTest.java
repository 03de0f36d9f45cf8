/*
 * Checks MainActivity from the outside under Robolectric: its views and the resources behind their
 * drawables, the intents it starts, its dialogs, toasts and files. Stored state persists across
 * the launches inside one test, so tests call launch() repeatedly to step through launch counts,
 * the first-launch logo and the new badge. The content-server tests wait for the app's background
 * threads with a latch, short sleeps and a drain of the main looper.
 */
package com.nordetix.frameart.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.nordetix.apps.AndroidApplicationsActivity;
import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.apps.html.MoreApplicationsHtmlActivity;
import com.nordetix.contentserver.ContentServer;
import com.nordetix.frameart.Constant;
import com.nordetix.frameart.R;
import com.nordetix.frameart.database.CreateDatabaseHelper;
import com.nordetix.frameart.interfaces.FrameartNewInterface;
import com.nordetix.frameart.manager.FrameartNewManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Each call builds a new MainActivity and runs it through create, start and resume; only stored
   * state links one launch to the next.
   */
  private static MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Takes one recorded intent and clears the rest, so the next check sees only intents started
   * after this call; gives null when none was started.
   */
  private Intent lastStarted() {
    Intent last = shadowOf(app).getNextStartedActivity();
    shadowOf(app).clearNextStartedActivities();
    return last;
  }

  private void assertStarted(Class<?> screen) {
    assertEquals(screen.getName(), lastStarted().getComponent().getClassName());
  }

  private static AlertDialog shownDialog() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /**
   * Button clicks reach the listener and the dismissal through the dialog's handler, so the main
   * looper is drained before anything is checked.
   */
  private static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    shadowOf(getMainLooper()).idle();
  }

  /**
   * A null network info means no active network; the broadcast lets any receiver the app
   * registered read the state again, and idling delivers it.
   */
  private void setNetwork(boolean connected) {
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
        ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void launchShowsTheHomeScreen() {
    MainActivity activity = launch();
    assertTrue(activity.findViewById(R.id.layout_frameart).isShown());
    assertTrue(activity.findViewById(R.id.layout_more).isShown());
    ImageView background = (ImageView) ((ViewFlipper) activity.findViewById(R.id.view_flipper)).getChildAt(0);
    assertTrue(app.getResources().getResourceEntryName(shadowOf(background.getDrawable()).getCreatedFromResId()).startsWith("fa_bg_"));
    assertTrue(activity.findViewById(R.id.native_ad_layout).isShown());
    assertEquals(1, ((ViewGroup) activity.findViewById(R.id.admob)).getChildCount());
    assertTrue(activity.getWindow().getDecorView().findViewById(R.id.more_app).isShown());
  }

  @Test
  public void logoOpensOnTheFirstLaunchOnlyAndClosesItself() {
    // The first launch starts LogoActivity and the second starts nothing; the recorded intent is
    // then used to run the logo screen itself.
    launch();
    Intent logo = lastStarted();
    launch();
    assertNull(lastStarted());
    LogoActivity activity = Robolectric.buildActivity(LogoActivity.class, logo).setup().get();
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void launchCreatesTheFrameInfoTable() {
    launch();
    // One row in sqlite_master means the launch has created the frameInfo table in the shared
    // helper's database.
    assertEquals(1, CreateDatabaseHelper.getInstanceDatabaseHelper(app).getReadableDatabase()
        .rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] { "frameInfo" }).getCount());
  }

  private String clickMenu(MainActivity activity, int itemId) {
    shadowOf(activity).clickMenuItem(itemId);
    return lastStarted().getDataString();
  }

  @Test
  public void entriesAndMenuItemsStartTheirScreens() {
    MainActivity activity = launch();
    activity.findViewById(R.id.layout_frameart).performClick();
    assertStarted(FrameArtChooseActivity.class);
    activity.findViewById(R.id.layout_more).performClick();
    assertStarted(RCAppListActivity.class);
    activity.getWindow().getDecorView().findViewById(R.id.more_app).performClick();
    assertStarted(AndroidApplicationsActivity.class);
    shadowOf(activity).clickMenuItem(R.id.menuitem_moreapp);
    assertStarted(MoreApplicationsHtmlActivity.class);
    String store = "market://details?id=" + app.getPackageName();
    assertEquals(store, clickMenu(activity, R.id.menuitem_rate));
    assertEquals(store, clickMenu(activity, R.id.menuitem_update));
    assertEquals(app.getString(R.string.instagram_page), clickMenu(activity, R.id.menuitem_follow));
    assertEquals("mailto:" + app.getString(R.string.feedback_email), clickMenu(activity, R.id.menuitem_feedback));
    shadowOf(activity).clickMenuItem(R.id.menuitem_share);
    // Share starts a chooser; the send intent itself sits in the chooser's EXTRA_INTENT extra.
    Intent text = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_name)));
  }

  @Test
  public void noNetworkDialogFollowsTheNetwork() {
    setNetwork(false);
    launch();
    AlertDialog dialog = shownDialog();
    assertEquals(app.getString(R.string.no_actived_network), shadowOf(dialog).getMessage());
    setNetwork(true);
    assertFalse(dialog.isShowing());
    setNetwork(false);
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(Settings.ACTION_WIFI_SETTINGS, lastStarted().getAction());
  }

  private AlertDialog launchWithRatingDialog() {
    launch();
    // Fails unless the showing dialog asks for a rating; returns that dialog for the test to
    // click.
    assertEquals(app.getString(R.string.comment_us), shadowOf(shownDialog()).getMessage());
    return shownDialog();
  }

  @Test
  public void ratingDialogIsDueFromTheThirdLaunchUntilRated() {
    // Launches 1 and 2 show no dialog; launch 3 shows it and neutral leaves it due; launch 4 shows
    // it again and positive opens the store; launch 5 shows nothing.
    launch();
    launch();
    assertNull(shownDialog());
    click(launchWithRatingDialog(), AlertDialog.BUTTON_NEUTRAL);
    click(launchWithRatingDialog(), AlertDialog.BUTTON_POSITIVE);
    assertEquals("market://details?id=" + app.getPackageName(), lastStarted().getDataString());
    launch();
    assertNull(shownDialog());
  }

  @Test
  public void ratingDialogNeverComesBackOnceDeclined() {
    launch();
    launch();
    click(launchWithRatingDialog(), AlertDialog.BUTTON_NEGATIVE);
    launch();
    assertNull(shownDialog());
  }

  @Test
  public void backWithTheExitAdShowsItsDialogWhoseExitClosesTheApp() {
    MainActivity activity = launch();
    // The network is left as Robolectric sets it, where the exit ad is ready, so back opens the ad
    // dialog and its Exit button closes the screen.
    activity.onBackPressed();
    click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backWithoutTheExitAdClosesEveryScreenOnASecondPressWithinTheWindow() {
    // With no network the exit ad is not ready, so back takes the toast path.
    setNetwork(false);
    MainActivity activity = launch();
    FrameArtChooseActivity chooser = Robolectric.buildActivity(FrameArtChooseActivity.class).setup().get();
    activity.onBackPressed();
    assertEquals(app.getString(R.string.again_press_to_finish), ShadowToast.getTextOfLatestToast());
    // Twenty-five seconds later the first press no longer counts: the next press shows a second
    // toast instead of closing, and the press right after it closes both screens.
    ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
    activity.onBackPressed();
    assertEquals(2, ShadowToast.shownToastCount());
    activity.onBackPressed();
    assertTrue(activity.isFinishing() && chooser.isFinishing());
  }

  private static MotionEvent at(float x) {
    return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0);
  }

  @Test
  public void flingFlipsByHandAndPausesAutomaticFlipping() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.view_flipper);
    // The extra child makes sure there are two children to flip between: a leftward fling from 300
    // to 100 shows child 1, and the reverse fling returns to 0.
    flipper.addView(new View(activity));
    activity.onFling(at(300), at(100), 0, 0);
    assertEquals(1, flipper.getDisplayedChild());
    assertFalse(flipper.isFlipping());
    activity.onFling(at(100), at(300), 0, 0);
    assertEquals(0, flipper.getDisplayedChild());
    // Automatic flipping, which the fling stopped, is back after three seconds; pausing and
    // stopping the screen stops it, and starting and resuming the screen restarts it.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertTrue(flipper.isFlipping());
    controller.pause().stop();
    assertFalse(flipper.isFlipping());
    controller.start().resume();
    assertTrue(flipper.isFlipping());
  }

  private static void write(File file, String text) throws Exception {
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes());
  }

  /** Serves frame-art version 2 and the fonts a.ttf and b.ttf, three bytes each. */
  private HttpServer serve() throws Exception {
    File root = new File(app.getCacheDir(), "server");
    write(new File(root, "frameart_version.txt"), "2");
    write(new File(root, "fonts.txt"), "a.ttf\nb.ttf");
    write(new File(root, "fonts/a.ttf"), "new");
    write(new File(root, "fonts/b.ttf"), "new");
    return ContentServer.start(root, URI.create(app.getString(R.string.content_server_url)).getPort());
  }

  /** Launches the home screen and gives its icon once the content server has answered. */
  private int launchForIcon() throws Exception {
    final CountDownLatch answered = new CountDownLatch(1);
    // Registered before the launch so that an early answer is not missed; it is never removed, and
    // the manager outlives each launch.
    FrameartNewManager.instance().addPromptInterface(new FrameartNewInterface() {
      @Override
      public void reqFrameartNewSuccess() {
        answered.countDown();
      }
    });
    MainActivity activity = launch();
    // When no answer comes, as with the server down, the wait ends after five seconds and the test
    // goes on.
    answered.await(5, TimeUnit.SECONDS);
    // Listeners are told in the order they were added, so any added later, such as by the launch,
    // are told after this one; the pause gives them time to run before the looper is drained.
    Thread.sleep(200);
    shadowOf(getMainLooper()).idle();
    return shadowOf(((ImageView) activity.findViewById(R.id.imageview_frameart_template)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void contentServerBringsTheNewBadgeUntilTheChooserIsOpenedAndTheMissingFonts() throws Exception {
    // Server version 2 against a seen of 0 must give the new icon; a.ttf, already on disk as
    // "kept" (four bytes), must survive, and b.ttf (three bytes) must be fetched.
    HttpServer server = serve();
    Constant.init(app);
    write(new File(Constant.FONT_DIR, "a.ttf"), "kept");
    assertEquals(R.drawable.fa_icon_photoframe_new, launchForIcon());
    File downloaded = new File(Constant.FONT_DIR, "b.ttf");
    // Polls up to 50 times at 100 ms, five seconds in all, until all three bytes of b.ttf are
    // there.
    for (int i = 0; i < 50 && downloaded.length() < 3; i++) {
      Thread.sleep(100);
    }
    assertEquals(3, downloaded.length());
    assertEquals(4, new File(Constant.FONT_DIR, "a.ttf").length());
    launch().findViewById(R.id.layout_frameart).performClick();
    // Running the chooser from the recorded intent calls setSeen, so seen becomes 2.
    Robolectric.buildActivity(FrameArtChooseActivity.class, lastStarted()).setup();
    assertEquals(R.drawable.fa_icon_photoframe, launchForIcon());
    server.stop(0);
  }

  @Test
  public void withTheServerDownTheLaunchGoesOnWithThePlainIconAndNoFont() throws Exception {
    assertEquals(R.drawable.fa_icon_photoframe, launchForIcon());
    assertFalse(Constant.FONT_DIR.exists());
  }
}
