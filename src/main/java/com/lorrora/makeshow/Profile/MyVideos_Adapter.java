/*
 * Shows video rows as thumbnails, inflating item_myvideo for each row and loading its thum URL
 * with Picasso. A tap is forwarded to the caller's OnItemClickListener with the bound position,
 * the row and the tapped view. The caller's list is held by reference, so the caller must notify
 * the adapter after changing it.
 */
package com.lorrora.makeshow.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrora.makeshow.Home.Home_Get_Set;
import com.lorrora.makeshow.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyVideos_Adapter extends RecyclerView.Adapter<MyVideos_Adapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, Home_Get_Set item, View view);
    }

    Context context;
    ArrayList<Home_Get_Set> dataList;
    OnItemClickListener listener;

    public MyVideos_Adapter(Context context, ArrayList<Home_Get_Set> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is captured at bind time; if rows move without a rebind, a later click reports
        // the old position.
        final Home_Get_Set item = dataList.get(position);
        Picasso.with(context).load(item.thum).into(holder.thumb_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is called without a null check, so one must be passed to the
                // constructor.
                listener.onItemClick(position, item, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb_image = itemView.findViewById(R.id.thumb_image);
        }
    }
}
