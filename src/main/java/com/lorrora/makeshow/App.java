/*
 * Runs before any activity starts: stores the app's private preferences in the static
 * Variables.sharedPreferences field and initializes the downloader with the application context.
 */
package com.lorrora.makeshow;

import android.app.Application;
import android.content.Context;

import com.lorrora.makeshow.SimpleClasses.Variables;
import com.downloader.PRDownloader;

/**
 * Sets up what every screen reads, whichever opens first.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Variables.sharedPreferences = getSharedPreferences(Variables.pref_name, Context.MODE_PRIVATE);
        PRDownloader.initialize(getApplicationContext());
    }
}
