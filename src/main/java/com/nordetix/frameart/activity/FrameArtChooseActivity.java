package com.nordetix.frameart.activity;

import android.os.Bundle;

import com.nordetix.frameart.manager.FrameartNewManager;

public class FrameArtChooseActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Opening the chooser counts as having seen the newest frame art.
    FrameartNewManager.instance().setSeen(this);
  }
}
