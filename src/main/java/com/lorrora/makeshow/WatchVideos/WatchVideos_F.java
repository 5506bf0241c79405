/*
 * Plays one video from a list passed in the Intent: the arraylist extra holds the rows, and the
 * position extra, default 0, picks one. It shows the row's description and sound name, and tapping
 * the sound name opens SameSoundActivity with extras chosen by whether the row has a sound id.
 */
package com.lorrora.makeshow.WatchVideos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrora.makeshow.Home.Home_Get_Set;
import com.lorrora.makeshow.Home.SameSoundActivity;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.Variables;

import java.util.ArrayList;

public class WatchVideos_F extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_videos);
        ArrayList<Home_Get_Set> data_list = (ArrayList<Home_Get_Set>) getIntent().getSerializableExtra("arraylist");
        final Home_Get_Set item = data_list.get(getIntent().getIntExtra("position", 0));

        ((TextView) findViewById(R.id.desc_txt)).setText(item.video_description);
        TextView sound_name = findViewById(R.id.sound_name);
        sound_name.setText(item.sound_name);
        sound_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open_Same_Sound(item);
            }
        });

        VideoView videoView = findViewById(R.id.videoview);
        // Relative paths starting with upload are resolved against base_url, so upload/v1.mp4
        // becomes base_url followed by upload/v1.mp4; full URLs pass through unchanged.
        videoView.setVideoURI(Uri.parse(item.video_url.startsWith("upload") ? Variables.base_url + item.video_url : item.video_url));
        videoView.start();
    }

    private void Open_Same_Sound(Home_Get_Set item) {
        Intent intent = new Intent(this, SameSoundActivity.class);
        // A sound id counts as absent when it is null, empty or the text "null"; in that case the
        // video's own URL and owner id are sent instead.
        if (item.sound_id != null && !item.sound_id.equals("") && !item.sound_id.equals("null")) {
            intent.putExtra("sound_id", item.sound_id);
            intent.putExtra("video_id", item.video_id);
            intent.putExtra("sound_name", item.sound_name);
            intent.putExtra("acc_path", item.acc_path);
        } else {
            intent.putExtra("video_id", item.video_id);
            intent.putExtra("video_url", item.video_url);
            intent.putExtra("fb_id", item.fb_id);
        }
        startActivity(intent);
    }
}
