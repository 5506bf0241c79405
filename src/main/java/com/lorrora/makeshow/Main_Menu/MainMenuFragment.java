/*
 * Builds a five-tab bar and, on each selection, replaces the fragment in the child tab_container
 * with a new one for that position; the profile tab is filled from the signed-in user's stored id,
 * name and picture. The TabLayout is published in a static field, which other code and tests use
 * to read or select tabs.
 */
package com.lorrora.makeshow.Main_Menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lorrora.makeshow.Discover.Discover_F;
import com.lorrora.makeshow.Profile.Profile_F;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.Variables;

// Of the five tabs only Discover (1) and Profile (4) have screens here.
public class MainMenuFragment extends Fragment {

    /**
     * Reassigned on every onCreateView, so it refers only to the tabs of the latest view.
     */
    public static TabLayout tabLayout;
    // Kept while a profile opened from the search covers this fragment, so back shows that tab.
    int selected = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        for (String title : new String[]{"Home", "Discover", "Upload", "Inbox", "Profile"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Runs before the listener is added, so this selection creates no content fragment.
        tabLayout.getTabAt(selected).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selected = tab.getPosition();
                getChildFragmentManager().beginTransaction().replace(R.id.tab_container, Tab_Fragment(selected)).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    private Fragment Tab_Fragment(int position) {
        if (position == 1) {
            return new Discover_F();
        } else if (position != 4) {
            return new Fragment();
        }
        Profile_F profile_f = new Profile_F();
        Bundle bundle = new Bundle();
        // Reads the preferences opened in App; with no stored user each value is an empty string.
        bundle.putString("user_id", Variables.sharedPreferences.getString(Variables.u_id, ""));
        bundle.putString("user_name", Variables.sharedPreferences.getString(Variables.u_name, ""));
        bundle.putString("user_pic", Variables.sharedPreferences.getString(Variables.u_pic, ""));
        profile_f.setArguments(bundle);
        return profile_f;
    }
}
