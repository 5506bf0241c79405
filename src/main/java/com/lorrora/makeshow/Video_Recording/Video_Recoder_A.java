package com.lorrora.makeshow.Video_Recording;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrora.makeshow.R;

// Shows the chosen sound; recording needs a camera, a device not rebuilt here.
public class Video_Recoder_A extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recoder);
        if ("yes".equals(getIntent().getStringExtra("isSelected"))) {
            ((TextView) findViewById(R.id.sound_name)).setText(getIntent().getStringExtra("sound_name"));
        }
    }
}
