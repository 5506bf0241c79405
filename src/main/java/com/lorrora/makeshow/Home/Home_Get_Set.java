/*
 * Plain field bag for one user or video row; it is Serializable so a whole list can travel in an
 * Intent extra.
 */
package com.lorrora.makeshow.Home;

import java.io.Serializable;

public class Home_Get_Set implements Serializable {

    public String fb_id, username, first_name, last_name, profile_pic;
    public String sound_id, sound_name, sound_pic, acc_path;
    public String like_count, video_comment_count, views;
    public String video_id, liked, video_url, video_description, thum, created_date;
}
