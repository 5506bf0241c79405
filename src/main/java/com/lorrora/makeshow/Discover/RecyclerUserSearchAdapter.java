/*
 * Shows Home_Get_Set users as search rows with username and profile picture, and opens a profile
 * when a row is tapped. onCreateViewHolder inflates the row, ViewHolder caches its two views, and
 * onBindViewHolder fills them and attaches a click handler that calls OpenProfile. The adapter
 * keeps the caller's list itself, so the caller must notify the adapter after changing it.
 */
package com.lorrora.makeshow.Discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Home.Home_Get_Set;
import com.lorrora.makeshow.Main_Menu.MainMenuActivity;
import com.lorrora.makeshow.Main_Menu.MainMenuFragment;
import com.lorrora.makeshow.Profile.Profile_F;
import com.lorrora.makeshow.R;
import com.lorrora.makeshow.SimpleClasses.Variables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerUserSearchAdapter extends RecyclerView.Adapter<RecyclerUserSearchAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the fragment transaction, so it must be a
     * MainMenuActivity when a row is tapped.
     */
    Context context;

    ArrayList<Home_Get_Set> arrayList;

    public RecyclerUserSearchAdapter(Context context, ArrayList<Home_Get_Set> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflater.inflate(R.layout.recycler_search_user_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.txt_search_name.setText(arrayList.get(position).username);

        try {
            // An empty string or the literal text "null" means there is no picture, so the
            // placeholder shows without calling Picasso.
            if(arrayList.get(position).profile_pic.equals("") || arrayList.get(position).profile_pic.equals("null"))
            {
                holder.user_image_search.setImageResource(R.drawable.profile_image_placeholder);
            }
            else
            {
                Picasso.with(context).load(arrayList.get(position).profile_pic).into(holder.user_image_search);
            }

        } catch (Exception ex) {
            // Any exception here, such as a null profile_pic making equals throw, also falls back
            // to the placeholder.
            holder.user_image_search.setImageResource(R.drawable.profile_image_placeholder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenProfile(arrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Compares the saved signed-in id, which defaults to "0" when none is stored, with the user's
     * fb_id to choose between selecting a tab and pushing Profile_F.
     */
    private void OpenProfile(Home_Get_Set user){

        // the signed-in user's own profile lives in the profile tab
        if(Variables.sharedPreferences.getString(Variables.u_id,"0").equals(user.fb_id)){
            MainMenuFragment.tabLayout.getTabAt(4).select();
        }else{
            Profile_F profile_f = new Profile_F();

            FragmentTransaction transaction = ((MainMenuActivity)context).getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("user_id",user.fb_id);

            // Joins the first and last name with a space; a null part appears as the text "null".
            bundle.putString("user_name",user.first_name+" "+user.last_name);
            bundle.putString("user_pic",user.profile_pic);
            profile_f.setArguments(bundle);
            // Lets Back undo the replace and return to the previous content of
            // R.id.MainMenuFragment.
            transaction.addToBackStack(null);
            transaction.replace(R.id.MainMenuFragment,profile_f).commit();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_search_name;

        ImageView user_image_search;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_search_name = itemView.findViewById(R.id.txt_search_name);
            user_image_search = itemView.findViewById(R.id.user_image_search);
        }
    }
}
