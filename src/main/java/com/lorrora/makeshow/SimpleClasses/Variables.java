/*
 * Holds app-wide constants plus the preference store set by App. Endpoint URLs are built on
 * base_url, and root together with SelectedAudio names the file a chosen sound is saved to.
 */
package com.lorrora.makeshow.SimpleClasses;

import android.content.SharedPreferences;
import android.os.Environment;

public class Variables {

    /**
     * Null until App.onCreate runs.
     */
    public static SharedPreferences sharedPreferences;
    public static final String pref_name = "pref_name";
    public static final String u_id = "u_id";
    public static final String u_name = "u_name";
    public static final String u_pic = "u_pic";

    /**
     * Evaluated once, when the class loads.
     */
    public static final String root = Environment.getExternalStorageDirectory().toString();
    public static final String SelectedAudio = "SelectedAudio.aac";

    // On this machine the API stand-in in stubs/api.
    public static final String base_url = "http://localhost:8733/";
    public static final String Same_sound = base_url + "api/sameSound";
    public static final String addSound = base_url + "api/addSound";
    public static final String Search_user = base_url + "api/search";
}
