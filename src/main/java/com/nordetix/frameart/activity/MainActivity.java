/*
 * Runs the app's home screen. On creation it records the launch, starts background setup tasks and
 * shows the logo screen once. It creates the frameInfo table once, builds the views, checks
 * connectivity, may ask for a rating, and loads the native, full-screen and exit ads. A
 * ViewFlipper behind the content gets one random background image and flips on its own. Swipes,
 * caught by a GestureDetector, move it by hand and pause auto flipping for NEXT_DELAY ms. The
 * static mHandler holds both the flipper-restart runnable and the back-press reset runnable, so
 * every scheduling path removes its callback before it posts again. Back opens the exit ad dialog
 * when it is ready; otherwise a second press within FINISH_DELAY exits the application.
 */
package com.nordetix.frameart.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gcm.RCPushService;
import com.nordetix.ad.RCAd;
import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.SimpleNativeAdStateChangeListener;
import com.nordetix.ad.widget.RCExitAdDialog;
import com.nordetix.apps.AndroidApplicationsActivity;
import com.nordetix.apps.ApplicationStartOperation;
import com.nordetix.apps.LoadAndroidAppTask;
import com.nordetix.apps.LoadAppInfoTask;
import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.apps.db.DatabaseHelper;
import com.nordetix.apps.html.MoreApplicationsHtmlActivity;
import com.nordetix.apps.update.CheckUpdateTask;
import com.nordetix.apps.update.UpdateCheckMode;
import com.nordetix.frameart.Constant;
import com.nordetix.frameart.FrameArtApplication;
import com.nordetix.frameart.R;
import com.nordetix.frameart.analytics.EventUtil;
import com.nordetix.frameart.analytics.GoogleAnalyticsUtil;
import com.nordetix.frameart.database.CreateDatabaseHelper;
import com.nordetix.frameart.interfaces.FrameartNewInterface;
import com.nordetix.frameart.manager.AppDataInitManager;
import com.nordetix.frameart.manager.FrameartNewManager;
import com.nordetix.frameart.manager.ImageLoaderHelper;
import com.nordetix.frameart.net.FontUpdateManager;
import com.nordetix.frameart.prefs.ApplicationPreference;
import com.nordetix.frameart.prefs.SendPreference;
import com.nordetix.frameart.utils.SettingUtils;
import com.nordetix.frameart.utils.ToastUtils;
import com.nordetix.moreapp.util.RCAppUtils;

import java.util.Random;

/**
 * application entrance
 * 
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, GestureDetector.OnGestureListener, FrameartNewInterface {
  /**
   * Built in initView with this activity as listener; onTouchEvent passes every touch to it, and
   * only onFling acts on the result.
   */
  private GestureDetector gestureDetector = null;
  private final int SHOW_NEXT = 1;
  private final boolean isRun = true;

  /**
   * Window in milliseconds (20 s) after a first back press during which a second press exits;
   * mFinishRunnable clears willFinish once it ends.
   */
  private static final int FINISH_DELAY = 20000;
  /**
   * Static, so every instance shares it; mFlipperNextRunnable and mFinishRunnable are posted here
   * and removed by the same handler.
   */
  private static Handler mHandler = new Handler();

  private ImageView mFrameartTemplateIV;
  /**
   * True from a first back press until mFinishRunnable runs; while true, the next back press exits
   * the application.
   */
  private boolean willFinish = false;
  private Dialog mNetworkDialog;
  /**
   * Latches once the "new" icon is shown. Neither the else branch of showFrameartNew nor
   * startFrameArtActivity resets it, so the badge appears at most once per activity instance.
   */
  private boolean isFrameartShow = false;
  /**
   * Last known connectivity; the receiver compares each broadcast against it and reacts only when
   * the state changes.
   */
  private boolean isNetworkActived = false;

  private CheckUpdateTask mUpdateTask;
  private RCAd mFullScreenAd;
  private RCExitAdDialog mExitDialog;
  private RCAd mNativeAd;
  private ViewFlipper viewFlipper = null;
  private View nativeAdLayer;
  private View vAdChoicesContainer;
  private ImageView ivAdIcon;
  private ImageView ivAdImage;
  private Button mAdBtn;
  /**
   * Milliseconds after a manual swipe before mFlipperNextRunnable restarts auto flipping.
   */
  private static final int NEXT_DELAY = 3000;
  private View ratingBar;
  /**
   * Kept from checkUpdate alongside mUpdateTask.
   */
  private LoadAppInfoTask mAppTask;
  
  /**
   * Passed as the second listener to buildHomePageNativeAd. It clears the old icon and image,
   * shows the ad choices container and binds the ad to nativeAdLayer. It relies on loadAdView
   * having filled these fields first.
   */
  class MainAdListener extends SimpleNativeAdStateChangeListener {
    @Override
    public void onAdLoaded(NativeAd ad) {
      super.onAdLoaded(ad);
      ivAdIcon.setImageBitmap(null);
      ivAdImage.setImageBitmap(null);
      vAdChoicesContainer.setVisibility(View.VISIBLE);
      ad.applyAdView(nativeAdLayer);
    }
  }
  
  
  /**
   * Passed as the first listener to buildHomePageNativeAd. It binds the ad like MainAdListener but
   * hides the ad choices container and the rating view, and labels the button as install.
   */
  class PreAdListener extends SimpleNativeAdStateChangeListener {
    @Override
    public void onAdLoaded(NativeAd ad) {
      super.onAdLoaded(ad);
      ivAdIcon.setImageBitmap(null);
      ivAdImage.setImageBitmap(null);
      vAdChoicesContainer.setVisibility(View.GONE);
      ad.applyAdView(nativeAdLayer);
      ratingBar.setVisibility(View.GONE);
      mAdBtn.setText(R.string.native_install);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before any content is set. Overlaying the action bar,
    // together with the transparent background set in initActionBar, lets the flipper show behind
    // it.
    requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    SendPreference.addSendTime(this.getApplicationContext());
    Constant.init(this);
    DatabaseHelper.applicationStart(this);
    startService(new Intent(this, RCPushService.class));
    // Any exception from starting the task is printed and swallowed, so the rest of onCreate still
    // runs.
    try {
      LoadAndroidAppTask.getInstance(this).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The logo check and table setup run before super.onCreate and before any view exists.
    initShowLogo();
    initDatabase(createTableSqls);
    super.onCreate(savedInstanceState);
    // Must come before initData, initView and loadAd, because each of them looks up views in this
    // layout.
    setContentView(R.layout.activity_main);
    initData();
    initActionBar();
    initView();
    // Needs imgs from initData and viewFlipper and mFrameartTemplateIV from initView.
    fillData();
    // Must follow fillData: mNetworkDialog is built there, and before that the null check in
    // showNetworkDialog would silently skip the dialog.
    checkNetwork();
    // Paired with unregisterReceiver in onDestroy.
    listenNetworkState();
    showAppraiseDialog();
    loadAd();
  }

  /**
   * The view fields must be bound before the listeners can fire. Any exception while building the
   * ads is caught, which can leave mNativeAd, mFullScreenAd or mExitDialog null; onDestroy and
   * onBackPressed check each one for null.
   */
  private void loadAd() {
    loadAdView();
    try {
      mNativeAd = RCAd.buildHomePageNativeAd(this, new PreAdListener(), new MainAdListener());
      mNativeAd.loadAd();
      mNativeAd.show();
      mFullScreenAd = RCAd.buildHomePageFullScreenAd(MainActivity.this, new SimpleNativeAdStateChangeListener(),
          new SimpleNativeAdStateChangeListener(), new SimpleNativeAdStateChangeListener());
      mFullScreenAd.loadAd();
      mFullScreenAd.show();
      // Built here but shown only from onBackPressed, and only once isReadyToShow reports true.
      mExitDialog = new RCExitAdDialog(MainActivity.this, RCExitAdDialog.STYLE_UNFULLSCREEN);
      // set exit listener
      mExitDialog.setExitClickListener(new RCExitAdDialog.ExitClickListener() {

        @Override
        public void onClick(RCExitAdDialog exitAd) {
          FrameArtApplication.getApplication().exit();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void loadAdView() {
    nativeAdLayer = findViewById(R.id.native_ad_layout);
    vAdChoicesContainer = nativeAdLayer.findViewById(R.id.facebook_native_ad_choices_container);
    ivAdIcon = (ImageView) nativeAdLayer.findViewById(R.id.facebook_native_ad_icon);
    ivAdImage = (ImageView) nativeAdLayer.findViewById(R.id.facebook_native_ad_image);
    mAdBtn = (Button)nativeAdLayer.findViewById(R.id.facebook_native_ad_btn);
    ratingBar = nativeAdLayer.findViewById(R.id.facebook_native_ad_rating);
  }

  /**
   * The preference is set right after LogoActivity is launched on top of this one, so the logo
   * appears on the first launch only.
   */
  private void initShowLogo() {
    if (!ApplicationPreference.isShownLogo(getApplicationContext())) {
      Intent intent = new Intent(this, LogoActivity.class);
      startActivity(intent);
      ApplicationPreference.setShownLogo(getApplicationContext());
    }
  }

  /**
   * IF NOT EXISTS lets the statement run again without error if the preference flag is ever lost.
   */
  private String[] createTableSqls = new String[] {
      "CREATE TABLE IF NOT EXISTS frameInfo(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR,category INTEGER, previewUrl VARCHAR, downloadUrl VARCHAR, md5 VARCHAR,size INTEGER,path VARCHAR,lang VARCHAR,version VARCHAR,status INTEGER,isLocal INTEGER,downloadTimestamp INTEGER)",
  };

  /**
   * Runs only until the preference flag is set. All statements run in one transaction, committed
   * by setTransactionSuccessful followed by endTransaction. The flag is written only after the
   * commit, so if an earlier step throws, the flag stays unset and the next launch tries again.
   */
  private void initDatabase(String[] sqlArray) {
    if (!ApplicationPreference.isInitDB(getApplicationContext())) {
      CreateDatabaseHelper createDatabaseHelper = CreateDatabaseHelper.getInstanceDatabaseHelper(getApplicationContext());
      SQLiteDatabase database = createDatabaseHelper.getWritableDatabase();
      database.beginTransaction();
      for (String sql : sqlArray) {
        database.execSQL(sql);
      }
      database.setTransactionSuccessful();
      database.endTransaction();
      database.close();
      ApplicationPreference.setInitDB(getApplicationContext());
    }
  }

  /**
   * Ends with initPicArr, which fillFlipperData depends on later in onCreate.
   */
  private void initData() {
    checkUpdate();
    loadBanner(findViewById(R.id.admob));
    GoogleAnalyticsUtil.reportScreen(getApplicationContext(), R.string.actionbar_home_txt);
    AppDataInitManager.getInstance().init(getApplicationContext());
    // do Application Start operation
    ApplicationStartOperation.getApplicationStartOperation().doAllStartOperation(this, R.string.app_name, R.drawable.ic_launcher, false, true,
        getClass().getName());
    // init font
    FontUpdateManager.getInstance().startRequest();

    initPicArr();
  }

  /**
   * Drawable ids of the six flipper backgrounds. They are read only by fillFlipperData during
   * onCreate and set to null in onStop and releaseFlipper.
   */
  private int[] imgs;

  private void initPicArr() {
    imgs = new int[6];
    imgs[0] = R.drawable.fa_bg_1;
    imgs[1] = R.drawable.fa_bg_2;
    imgs[2] = R.drawable.fa_bg_3;
    imgs[3] = R.drawable.fa_bg_4;
    imgs[4] = R.drawable.fa_bg_5;
    imgs[5] = R.drawable.fa_bg_6;
  }

  private void initActionBar() {
    ActionBar actionBar = getActionBar();
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
  }

  private void initView() {
    findViewById(R.id.layout_frameart).setOnClickListener(this);
    findViewById(R.id.layout_more).setOnClickListener(this);
    mFrameartTemplateIV = (ImageView) findViewById(R.id.imageview_frameart_template);
    viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
    gestureDetector = new GestureDetector(this);
  }

  private void fillData() {
    FrameartNewManager.instance().addPromptInterface(this);
    showFrameartNew();
    buildNetworkDialog();
    fillFlipperData();
  }

  private void fillFlipperData() {
    Random random = new Random();
    ImageView iv = new ImageView(this);
    // nextInt(6) yields 0 to 5; for example, 3 picks fa_bg_4.
    iv.setImageResource(imgs[random.nextInt(imgs.length)]);
    iv.setScaleType(ImageView.ScaleType.FIT_XY);
    viewFlipper.addView(iv, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
  }

  /**
   * Built once and reused by showNetworkDialog and dismissNetworkDialog. The negative button keeps
   * using the app; the positive one opens the Wi-Fi settings screen.
   */
  private void buildNetworkDialog() {
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
          dialog.dismiss();
          break;
        case DialogInterface.BUTTON_POSITIVE:
          startNetworkSettingPage();
          break;

        default:
          break;
        }

      }
    };
    mNetworkDialog = RCAppUtils.getAlertDialogBuilder(this).setMessage(R.string.no_actived_network)
        .setNegativeButton(R.string.keep_use, listener).setPositiveButton(R.string.open_network, listener).create();
  }

  private void startNetworkSettingPage() {
    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    startActivity(intent);
  }

  private void listenNetworkState() {
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(mConnectivityReceiver, filter);
  }

  /**
   * Sets the starting value that mConnectivityReceiver compares against, and shows the dialog if
   * there is no network at launch.
   */
  private void checkNetwork() {
    isNetworkActived = RCAppUtils.isNetworkActived(this);
    if (!isNetworkActived) {
      showNetworkDialog();
    }
  }

  /**
   * The update task is kept so onDestroy can cancel it while it is still running.
   */
  private void checkUpdate() {
    mUpdateTask = new CheckUpdateTask(this, UpdateCheckMode.AUTO);
    mUpdateTask.execute();
    mAppTask = LoadAppInfoTask.getInstance(getApplicationContext());
    mAppTask.startExcute();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    // The action view's button opens AndroidApplicationsActivity. The same item id handled in
    // onOptionsItemSelected opens MoreApplicationsHtmlActivity, so which screen appears depends on
    // which path gets the click.
    ImageButton ib_more_app = (ImageButton) menu.findItem(R.id.menuitem_moreapp).getActionView().findViewById(R.id.more_app);
    ib_more_app.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MainActivity.this, AndroidApplicationsActivity.class);
        startActivity(intent);
      }
    });
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each branch logs an analytics event and then acts. The settings item only logs. super is
    // called for every item.
    int itemId = item.getItemId();
    if (itemId == R.id.menuitem_moreapp) {
      EventUtil.Home.menu_more_app(this);
      startMoreAppActivity();
    } else if (itemId == R.id.menuitem_setting) {
      EventUtil.Home.menu(this);
    } else if (itemId == R.id.menuitem_rate) {
      EventUtil.Home.menu_score(this);
      SettingUtils.score(this);
    } else if (itemId == R.id.menuitem_share) {
      EventUtil.Home.menu_share(this);
      SettingUtils.share(this);
    } else if (itemId == R.id.menuitem_update) {
      EventUtil.Home.menu_update(this);
      SettingUtils.update(this);
    } else if (itemId == R.id.menuitem_follow) {
      EventUtil.Home.menu_follow(this);
      SettingUtils.startUsInstagramPage(this);
    } else if (itemId == R.id.menuitem_feedback) {
      EventUtil.Home.menu_feedback(this);
      SettingUtils.feedback(this);
    }
    return super.onOptionsItemSelected(item);
  }

  private void startMoreAppActivity() {
    Intent intent = new Intent(this, MoreApplicationsHtmlActivity.class);
    startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    // Only these two ids are handled; clicks from any other view do nothing.
    switch (v.getId()) {
    case R.id.layout_frameart:
      EventUtil.Home.frameart(getApplicationContext());
      startFrameArtActivity();
      break;
    case R.id.layout_more:
      EventUtil.Home.more(getApplicationContext());
      Intent intent = new Intent(this, RCAppListActivity.class);
      startActivity(intent);
      break;
    }
  }

  private void startFrameArtActivity() {
    startActivity(new Intent(this, FrameArtChooseActivity.class));
    // Resets the icon to the plain version after opening the chooser. isFrameartShow stays true,
    // so a later "new" notice won't bring the badge back.
    mFrameartTemplateIV.setImageResource(R.drawable.fa_icon_photoframe);
  }

  /**
   * Run by mFlipperNextRunnable NEXT_DELAY ms after the last swipe. It resumes auto flipping and
   * advances one view at once with the left-push animations.
   */
  private void startAutoFlipper() {
    viewFlipper.startFlipping();
    viewFlipper.setAutoStart(true);
    Animation lInAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
    Animation lOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
    viewFlipper.setInAnimation(lInAnim);
    viewFlipper.setOutAnimation(lOutAnim);
    viewFlipper.showNext();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // a horizontal swipe longer than 120px counts as a fling: left shows the next view, right the
    // previous one
    if (e2.getX() - e1.getX() < -120.0F) {
      showNextView();
    } else if (e2.getX() - e1.getX() > 120.0F) {
      showPreviousView();
    }
    // True only when a fling was handled. For example, dx = -150 shows the next view and returns
    // true; dx = 50 does nothing and returns false.
    return e2.getX() - e1.getX() > 120.0F || e2.getX() - e1.getX() < -120.0F;
  }

  @Override
  public void onLongPress(MotionEvent e) {

  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {

    return false;
  }

  /**
   * Stops auto flipping, steps forward with the left animations and reschedules the restart.
   * removeCallbacks comes first, so quick repeated swipes leave only one pending restart,
   * NEXT_DELAY ms after the last swipe.
   */
  public void showNextView() {
    viewFlipper.stopFlipping();
    viewFlipper.setAutoStart(false);
    Animation lInAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
    Animation lOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
    viewFlipper.setInAnimation(lInAnim);
    viewFlipper.setOutAnimation(lOutAnim);
    viewFlipper.showNext();
    mHandler.removeCallbacks(mFlipperNextRunnable);
    mHandler.postDelayed(mFlipperNextRunnable, NEXT_DELAY);

  }

  private final Runnable mFlipperNextRunnable = new Runnable() {

    @Override
    public void run() {
      startAutoFlipper();
    }
  };

  /**
   * Mirror of showNextView: it steps backward with the right-push animations and reschedules the
   * restart the same way.
   */
  public void showPreviousView() {
    viewFlipper.stopFlipping();
    viewFlipper.setAutoStart(false);
    Animation rInAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
    Animation rOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
    viewFlipper.setInAnimation(rInAnim);
    viewFlipper.setOutAnimation(rOutAnim);
    viewFlipper.showPrevious();
    mHandler.removeCallbacks(mFlipperNextRunnable);
    mHandler.postDelayed(mFlipperNextRunnable, NEXT_DELAY);

  }

  /**
   * Called by FrameartNewManager, where this activity is registered in fillData and removed in
   * onDestroy. The update is posted to the UI thread so the icon is changed there.
   */
  @Override
  public void reqFrameartNewSuccess() {
    runOnUiThread(new Runnable() {

      @Override
      public void run() {
        showFrameartNew();
      }
    });

  }

  /**
   * Shows the "new" icon only while the manager reports news and the badge has not yet been shown;
   * otherwise it sets the plain icon.
   */
  private void showFrameartNew() {
    boolean hasNew = FrameartNewManager.instance().isShowNew();
    if (hasNew) {
      if (!isFrameartShow) {
        Log.e("", "show new");
        mFrameartTemplateIV.setImageResource(R.drawable.fa_icon_photoframe_new);
        isFrameartShow = true;
      }
    } else {
      Log.e("", "not show new");
      mFrameartTemplateIV.setImageResource(R.drawable.fa_icon_photoframe);
    }
  }

  /**
   * The isShowing guard keeps a second show call from stacking the dialog when it is already open.
   */
  private void showNetworkDialog() {
    if (mNetworkDialog != null && !mNetworkDialog.isShowing()) {
      mNetworkDialog.show();
    }
  }

  private void dismissNetworkDialog() {
    if (mNetworkDialog != null && mNetworkDialog.isShowing()) {
      mNetworkDialog.dismiss();
    }

  }

  /**
   * Connected to disconnected shows the dialog; disconnected to connected dismisses it. A
   * broadcast that repeats the stored state changes nothing, and the stored state is updated every
   * time.
   */
  private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      boolean isActivied = RCAppUtils.isNetworkActived(MainActivity.this);

      if (isNetworkActived && !isActivied) {
        showNetworkDialog();
      } else if (!isNetworkActived && isActivied) {
        dismissNetworkDialog();
      }
      isNetworkActived = isActivied;
    }
  };

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts auto flipping only when both flags are off, as after onStop or a manual swipe whose
    // restart has not run yet.
    if (!viewFlipper.isAutoStart() && !viewFlipper.isFlipping()) {
      Log.e("", "startFlipping");
      viewFlipper.setAutoStart(true);
      viewFlipper.startFlipping();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Pauses auto flipping while hidden; onResume restarts it.
    if (viewFlipper.isAutoStart() && viewFlipper.isFlipping()) {
      Log.e("", "stopFlipping");
      viewFlipper.stopFlipping();
      viewFlipper.setAutoStart(false);
    }
    imgs = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only a task that is still running is cancelled; a finished or pending one is left alone.
    if (mUpdateTask != null && mUpdateTask.getStatus() == AsyncTask.Status.RUNNING) {
      mUpdateTask.cancel(true);
    }
    if (mFullScreenAd != null) {
      mFullScreenAd.release();
    }
    if (mExitDialog != null) {
      mExitDialog.release();
    }
    if (mNativeAd != null) {
      mNativeAd.release();
    }
    // Unregisters this activity from FrameartNewManager, undoing the registration made in
    // fillData.
    FrameartNewManager.instance().removePromptInterface(this);
    dismissNetworkDialog();
    // Paired with registerReceiver in listenNetworkState.
    unregisterReceiver(mConnectivityReceiver);
    ImageLoaderHelper.clearCache();
    releaseFlipper();
    FrameArtApplication.imageLoader.clearMemoryCache();
  }

  private void releaseFlipper() {
    // viewFlipper is set to null only when it was still flipping; imgs is cleared in every case.
    if (viewFlipper.isAutoStart() && viewFlipper.isFlipping()) {
      Log.e("", "destoryFlipping");
      viewFlipper.stopFlipping();
      viewFlipper.setAutoStart(false);
      viewFlipper = null;
    }
    imgs = null;
  }

  @Override
  public void onBackPressed() {
    // The exit ad dialog takes priority. Its exit button closes the application, and the
    // double-press fallback is used only when the dialog is missing or not ready.
    if (mExitDialog != null && mExitDialog.isReadyToShow()) {
      mExitDialog.show();
    } else {
      finishPage();
    }
  }

  /**
   * The first press shows a toast, sets willFinish and schedules its reset after FINISH_DELAY. A
   * second press within that window cancels both pending runnables and exits. For example, presses
   * at 0 s and 5 s exit; presses at 0 s and 25 s only show the toast again.
   */
  private void finishPage() {
    if (willFinish) {
      mHandler.removeCallbacks(mFinishRunnable);
      mHandler.removeCallbacks(mFlipperNextRunnable);
      FrameArtApplication.getApplication().exit();
    } else {
      ToastUtils.showToast(this.getApplicationContext(), R.string.again_press_to_finish, Toast.LENGTH_SHORT);
      willFinish = true;
      mHandler.postDelayed(mFinishRunnable, FINISH_DELAY);
    }
  }

  /**
   * Ends the double-press window, so the next back press counts as a first press again.
   */
  private final Runnable mFinishRunnable = new Runnable() {

    @Override
    public void run() {
      willFinish = false;
    }
  };

  /**
   * Asks for a rating only when SendPreference says so. Rate now and never both stop future
   * prompts, and rate now also opens the app's store page. Later records nothing, so the prompt
   * can appear again.
   */
  private void showAppraiseDialog() {
    if (SendPreference.isNeedShowCommentDialog(getApplicationContext())) {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            SendPreference.setCommentDialogNeverShow(getApplicationContext());
            RCAppUtils.searchAppInGooglePlay(MainActivity.this, getPackageName());

            break;
          case DialogInterface.BUTTON_NEUTRAL:
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            SendPreference.setCommentDialogNeverShow(getApplicationContext());
            break;
          }

        }
      };
      AlertDialog dialog = RCAppUtils.getAlertDialogBuilder(this).setPositiveButton(R.string.rate_now, listener).setNeutralButton(R.string.comment_later, listener)
          .setNegativeButton(R.string.never_attention, listener).setMessage(getString(R.string.comment_us)).create();
      dialog.show();
    }
  }

}
