/*
 * Installs MultiDex in attachBaseContext, before onCreate runs, so classes from secondary dex
 * files can load afterwards.
 */
package com.galnorio.remove.unwantedobject;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApp extends Application {
  @Override
  public void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    MultiDex.install(this);
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    getApplicationContext();
  }
}
