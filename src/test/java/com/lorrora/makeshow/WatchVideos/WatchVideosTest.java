/*
 * Follows a sound's video grid to the player and on to a sound list, checking the extras passed at
 * each step, and checks that the recorder shows a given sound name.
 */
package com.lorrora.makeshow.WatchVideos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Api;
import com.lorrora.makeshow.Home.*;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.Video_Recording.Video_Recoder_A;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WatchVideosTest {

    /**
     * Opens the player from watch, checks that it shows the Dance move row, taps the sound name
     * and returns the Intent that tap started.
     */
    static Intent tapSound(Intent watch) {
        Activity video = Robolectric.buildActivity(WatchVideos_F.class, watch).setup().get();
        assertEquals("Dance move", ((TextView) video.findViewById(R.id.desc_txt)).getText().toString());
        video.findViewById(R.id.sound_name).performClick();
        return shadowOf(video).getNextStartedActivity();
    }

    @Test
    public void gridTapOpensTheVideoWhoseSoundOpensItsList() throws Exception {
        Api.start();
        Intent bySound = new Intent(RuntimeEnvironment.getApplication(), SameSoundActivity.class).putExtra("sound_id", "s1");
        SameSoundActivity list = Robolectric.buildActivity(SameSoundActivity.class, bySound).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler_same_sound);
        Api.waitFor(() -> grid.getChildCount() == 3);
        // Row 1 of the grid must open the player on that row: video v2 with sound s1.
        grid.getChildAt(1).performClick();
        Intent watch = shadowOf(list).getNextStartedActivity();

        Intent same = tapSound(watch);
        assertEquals("s1", same.getStringExtra("sound_id"));
        assertEquals("v2", same.getStringExtra("video_id"));
        assertEquals("Summer beat", same.getStringExtra("sound_name"));

        ArrayList<Home_Get_Set> videos = (ArrayList<Home_Get_Set>) watch.getSerializableExtra("arraylist");
        // A blank sound id sends the player down its other branch, which passes the raw video URL
        // and the owner instead of sound extras.
        videos.get(1).sound_id = "";
        same = tapSound(watch.putExtra("arraylist", videos));
        assertNull(same.getStringExtra("sound_id"));
        assertEquals("upload/v1.mp4", same.getStringExtra("video_url"));
        assertEquals("u2", same.getStringExtra("fb_id"));
    }

    @Test
    public void recorderShowsTheChosenSound() {
        // The recorder shows sound_name only when isSelected is exactly yes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Recoder_A.class)
                .putExtra("isSelected", "yes").putExtra("sound_name", "Summer beat").putExtra("sound_id", "s1");
        Activity recorder = Robolectric.buildActivity(Video_Recoder_A.class, intent).setup().get();
        assertEquals("Summer beat", ((TextView) recorder.findViewById(R.id.sound_name)).getText().toString());
    }
}
