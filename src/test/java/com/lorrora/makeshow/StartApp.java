/*
 * Smoke run that needs the local API, builds the menu activity through setup and prints each tab's
 * title; it asserts nothing, so it fails only on an exception.
 */
package com.lorrora.makeshow;

import com.google.android.material.tabs.TabLayout;
import com.lorrora.makeshow.Main_Menu.MainMenuActivity;
import com.lorrora.makeshow.Main_Menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app as its host would and prints the tab titles it shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Api.start();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Read from the static field, which setup has just filled.
        TabLayout tabs = MainMenuFragment.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
    }
}
