/*
 * Hosts MainMenuFragment in its container and adds it only on a fresh start, because after
 * recreation the fragment manager restores the first copy and adding again would make a second.
 */
package com.lorrora.makeshow.Main_Menu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrora.makeshow.R;

public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainMenuFragment, new MainMenuFragment()).commit();
        }
    }
}
