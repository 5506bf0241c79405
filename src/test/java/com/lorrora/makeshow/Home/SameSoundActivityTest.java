/*
 * Exercises SameSoundActivity against the local API: listing a sound's videos, reloading on
 * resume, error toasts, registering a video's sound when only a video id is given, and downloading
 * a sound before the recorder opens. open always adds sound name, audio path, video URL and owner
 * extras besides the key under test.
 */
package com.lorrora.makeshow.Home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorrora.makeshow.Api;
import com.lorrora.makeshow.Main_Menu.MainMenuActivity;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.*;
import com.lorrora.makeshow.Video_Recording.Video_Recoder_A;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SameSoundActivityTest {

    @Before
    public void startApi() throws Exception {
        Api.start();
    }

    static ActivityController<SameSoundActivity> open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SameSoundActivity.class).putExtra(key, value)
                .putExtra("sound_name", "Summer beat").putExtra("acc_path", Variables.base_url + "sample/s1.aac")
                .putExtra("video_url", "upload/v1.mp4").putExtra("fb_id", "u2");
        // setup runs create, start and resume and makes the activity visible, so whatever it
        // starts in those callbacks is already under way.
        return Robolectric.buildActivity(SameSoundActivity.class, intent).setup();
    }

    @Test
    public void soundListsItsVideosAndReloadsOnReturn() throws Exception {
        ActivityController<SameSoundActivity> controller = open("sound_id", "s1");
        SameSoundActivity activity = controller.get();
        // Three bound rows must come with the progress bar hidden and with thumbnails given as
        // full URLs under base_url.
        Api.waitFor(() -> activity.recycler_same_sound.getChildCount() == 3);
        assertEquals(View.GONE, activity.linear_progress_home.getVisibility());
        assertEquals(Variables.base_url + "sample/t2.png", activity.data_list.get(1).thum);

        // Pause then resume must start a new load: is_api_run is true at once and clears when the
        // three rows are back.
        controller.pause().resume();
        assertTrue(activity.is_api_run);
        Api.waitFor(() -> !activity.is_api_run && activity.data_list.size() == 3);
    }

    @Test
    public void errorAnswersAreToasted() throws Exception {
        // s404 expects an answer without videos, shown as a toast with the progress bar hidden.
        SameSoundActivity activity = open("sound_id", "s404").get();
        Api.waitFor(() -> !activity.is_api_run);
        assertEquals("No videos with this sound", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.linear_progress_home.getVisibility());

        // An unknown endpoint makes ApiRequest pass error text, which must fail parsing and show
        // the generic toast.
        ApiRequest.Call_Api(activity, Variables.base_url + "api/none", new JSONObject(), activity::Parse_data);
        Api.waitFor(() -> "Something wrong with Api".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoRegistersItsSoundThenListsIt() throws Exception {
        // Given only a video id, the activity must register its sound, close its dialog and list
        // just that video under the new id kept in activity.id.
        SameSoundActivity activity = open("video_id", "v4").get();
        Api.waitFor(() -> activity.data_list.size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("v4", activity.data_list.get(0).video_id);
        assertEquals(activity.id, activity.data_list.get(0).sound_id);
    }

    @Test
    public void addSoundAnswerWithoutSoundLeavesListUnloadedAndButtonIdle() throws Exception {
        SameSoundActivity activity = open("video_id", "v404").get();
        // For v404 no sound comes back, so once the dialog closes, a tap on use sound must start
        // nothing and load no list.
        Api.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.btn_use_sound.performClick();
        assertTrue(activity.data_list.isEmpty());
        assertEquals(View.GONE, activity.linear_progress_home.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void useSoundDownloadsItAndOpensTheRecorder() throws Exception {
        SameSoundActivity activity = open("sound_id", "s1").get();
        File audio = new File(Variables.root, Variables.SelectedAudio);
        // Deleted first, so the 1024-byte length checked at the end proves this run downloaded it.
        audio.delete();
        activity.btn_use_sound.performClick();
        Api.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent recorder = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Recoder_A.class.getName(), recorder.getComponent().getClassName());
        assertEquals("yes", recorder.getStringExtra("isSelected"));
        assertEquals("Summer beat", recorder.getStringExtra("sound_name"));
        assertEquals("s1", recorder.getStringExtra("sound_id"));
        assertEquals(1024, audio.length());
    }

    @Test
    public void fragmentShowsItsLayout() {
        MainMenuActivity host = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        SameSoundFragment fragment = new SameSoundFragment();
        // MainMenuActivity serves only as a host; the test checks that the fragment's view sits
        // directly in that container.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.MainMenuFragment, fragment).commitNow();
        assertSame(host.findViewById(R.id.MainMenuFragment), fragment.getView().getParent());
    }
}
