/*
 * Groups a title, a discription text and a list of Home_Get_Set entries.
 */
package com.lorrora.makeshow.Discover;

import com.lorrora.makeshow.Home.Home_Get_Set;

import java.util.ArrayList;

public class Discover_Get_Set {



    String title;
    String discription;
    ArrayList<Home_Get_Set> arrayList;

}
