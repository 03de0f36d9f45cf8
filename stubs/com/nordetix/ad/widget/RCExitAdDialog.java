// Stand-in for the maker's exit-ad dialog: a plain dialog, ready only while the network is up.
package com.nordetix.ad.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nordetix.moreapp.util.RCAppUtils;

public class RCExitAdDialog {
  public static final int STYLE_UNFULLSCREEN = 1;
  private final Context mContext;
  private ExitClickListener mExitClickListener;
  private AlertDialog mDialog;

  public interface ExitClickListener {
    void onClick(RCExitAdDialog exitAd);
  }

  public RCExitAdDialog(Context context, int style) {
    mContext = context;
  }

  public void setExitClickListener(ExitClickListener listener) {
    mExitClickListener = listener;
  }

  public boolean isReadyToShow() {
    return RCAppUtils.isNetworkActived(mContext);
  }

  public void show() {
    mDialog = RCAppUtils.getAlertDialogBuilder(mContext).setMessage("Ad").setNegativeButton("Cancel", null)
        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mExitClickListener.onClick(RCExitAdDialog.this);
          }
        }).show();
  }

  public void release() {
    if (mDialog != null) {
      mDialog.dismiss();
    }
  }
}
