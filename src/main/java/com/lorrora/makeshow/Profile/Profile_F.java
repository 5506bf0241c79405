/*
 * Shows a user's name and picture from the user_name and user_pic arguments, so arguments must be
 * set before the view is created.
 */
package com.lorrora.makeshow.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrora.makeshow.R;
import com.squareup.picasso.Picasso;

public class Profile_F extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        TextView username_txt = view.findViewById(R.id.username_txt);
        ImageView user_image = view.findViewById(R.id.user_image);

        username_txt.setText(getArguments().getString("user_name"));
        String user_pic = getArguments().getString("user_pic", "");
        // Parsed JSON fields can hold "" or the text "null"; both show the placeholder drawable
        // instead of starting a Picasso load.
        if (user_pic.equals("") || user_pic.equals("null")) {
            user_image.setImageResource(R.drawable.profile_image_placeholder);
        } else {
            Picasso.with(getContext()).load(user_pic).into(user_image);
        }
        return view;
    }
}
