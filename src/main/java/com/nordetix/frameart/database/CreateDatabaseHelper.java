package com.nordetix.frameart.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one helper on its database. Its tables come from the SQL that MainActivity runs once.
 */
public class CreateDatabaseHelper extends SQLiteOpenHelper {
  private static CreateDatabaseHelper mInstance;

  private CreateDatabaseHelper(Context context) {
    super(context, "frameart.db", null, 1);
  }

  public static synchronized CreateDatabaseHelper getInstanceDatabaseHelper(Context context) {
    if (mInstance == null) {
      mInstance = new CreateDatabaseHelper(context.getApplicationContext());
    }
    return mInstance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
