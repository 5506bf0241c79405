/*
 * Inflates the fragment_same_sound layout, keeps the view in rootView and returns it; the fragment
 * holds no other state or behaviour.
 */
package com.lorrora.makeshow.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorrora.makeshow.R;

public class SameSoundFragment extends Fragment {

    View rootView;
    public SameSoundFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_same_sound, container, false);
    return rootView;
    }

}
