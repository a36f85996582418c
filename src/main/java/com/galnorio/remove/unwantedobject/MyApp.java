package com.galnorio.remove.unwantedobject;

import a.q.e;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
  @Override
  public void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    // Runs right after the base context is attached, before onCreate.
    e.f(this);
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    getApplicationContext();
  }
}
