/*
 * Searches users by keyword. An editor action on the search field posts its text to the search
 * endpoint, and Parse_data turns the answer's msg array into Home_Get_Set rows for the list. One
 * data_list is shared with the adapter from onCreateView on and is refilled in place, so the
 * adapter must exist before an answer arrives.
 */
package com.lorrora.makeshow.Discover;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Home.Home_Get_Set;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.ApiRequest;
import com.lorrora.makeshow.SimpleClasses.Callback;
import com.lorrora.makeshow.SimpleClasses.Variables;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// The Discover tab: searches users by the typed text.
public class Discover_F extends Fragment {

    /**
     * Passed to the adapter by reference; Parse_data clears and refills it but never replaces it.
     */
    ArrayList<Home_Get_Set> data_list = new ArrayList<>();
    RecyclerUserSearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        EditText search_edit = view.findViewById(R.id.search_edit);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerUserSearchAdapter(getContext(), data_list);
        recyclerView.setAdapter(adapter);

        // Any editor action starts a search, even when the text is empty; returning true consumes
        // the action.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Call_Api_For_Search(v.getText().toString());
                return true;
            }
        });
        return view;
    }

    private void Call_Api_For_Search(String keyword) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Errors arrive here too, as their text, which is not JSON, so they end in the toast
        // below.
        ApiRequest.Call_Api(getContext(), Variables.Search_user, parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }

    public void Parse_data(String responce) {
        // Cleared first: if parsing fails midway, only the rows read before the bad element
        // remain, and the adapter is notified either way.
        data_list.clear();
        try {
            JSONObject mainJson = new JSONObject(responce);
            JSONArray msgArray = mainJson.getJSONArray("msg");
            for (int i = 0; i < msgArray.length(); i++) {
                JSONObject object = msgArray.getJSONObject(i);
                Home_Get_Set item = new Home_Get_Set();
                // optString gives "" for a missing key and the text "null" for a JSON null, so
                // later checks such as Profile_F's test for both.
                item.fb_id = object.optString("fb_id");
                item.username = object.optString("username");
                item.first_name = object.optString("first_name");
                item.last_name = object.optString("last_name");
                item.profile_pic = object.optString("profile_pic");
                data_list.add(item);
            }
        } catch (JSONException e) {
            Toast.makeText(getContext(), "Something wrong with Api", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
