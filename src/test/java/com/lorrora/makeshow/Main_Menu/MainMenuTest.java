/*
 * Runs MainMenuActivity with a signed-in user in preferences and checks the tab bar, the user's
 * own profile tab, and the search flow from results to a profile and back.
 */
package com.lorrora.makeshow.Main_Menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Api;
import com.lorrora.makeshow.Discover.Discover_F;
import com.lorrora.makeshow.Profile.Profile_F;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.Variables;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    MainMenuActivity activity;

    @Before
    public void signInAndStart() throws Exception {
        Api.start();
        // No u_pic is stored, so the user's own profile must show the placeholder drawable.
        Variables.sharedPreferences.edit().putString(Variables.u_id, "u1").putString(Variables.u_name, "Anna Kovacs").commit();
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    Fragment select(int position) {
        MainMenuFragment.tabLayout.getTabAt(position).select();
        // Selecting only queues the child transaction; idling the main looper commits it before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment)
                .getChildFragmentManager().findFragmentById(R.id.tab_container);
    }

    static void assertProfile(String name, View profile) {
        assertEquals(name, ((TextView) profile.findViewById(R.id.username_txt)).getText().toString());
        assertPlaceholder(profile.findViewById(R.id.user_image));
    }

    static void assertPlaceholder(ImageView image) {
        // Robolectric records the resource a drawable was created from, which tells the
        // placeholder apart from a Picasso load.
        assertEquals(R.drawable.profile_image_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsShowDiscoverAndOwnProfile() {
        assertEquals(5, MainMenuFragment.tabLayout.getTabCount());
        assertTrue(select(1) instanceof Discover_F);
        assertProfile("Anna Kovacs", select(4).getView());
    }

    @Test
    public void searchListsUsersAndOpensTheirProfiles() throws Exception {
        select(1);
        EditText search = activity.findViewById(R.id.search_edit);
        search.setText("a");
        // Sent straight to the field, as an IME search key would, to trigger Discover_F's request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recylerview);
        Api.waitFor(() -> list.getChildCount() == 3);
        // Rows must fill the list's width, which requires inflating them against the list as
        // parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.getChildAt(0).getLayoutParams().width);
        assertPlaceholder(list.getChildAt(1).findViewById(R.id.user_image_search)); // ""
        assertPlaceholder(list.getChildAt(2).findViewById(R.id.user_image_search)); // null

        list.getChildAt(1).performClick();
        // A tap on a user must replace the whole menu with that user's profile; pending
        // transactions run first so the profile is in place.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertProfile("Ben Ortiz", activity.findViewById(R.id.MainMenuFragment));

        // Back must return to the menu on Discover, so the list is looked up again in the new view
        // and refilled.
        activity.onBackPressed();
        RecyclerView back = activity.findViewById(R.id.recylerview);
        Api.waitFor(() -> back.getChildCount() == 3);

        back.getChildAt(0).performClick(); // the signed-in user
        // Tapping one's own result must switch to tab 4 instead of opening a separate profile.
        assertEquals(4, MainMenuFragment.tabLayout.getSelectedTabPosition());
        assertTrue(select(4) instanceof Profile_F);
    }
}
