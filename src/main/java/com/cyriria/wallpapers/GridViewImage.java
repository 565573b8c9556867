/*
 * Supplies the Mainmenu grid with eleven thumbnail images, one ImageView per position, reusing a
 * view the grid hands back for recycling instead of building a new one.
 */
package com.cyriria.wallpapers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridViewImage extends BaseAdapter  {
    private Context mContext;

    public GridViewImage(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The grid's size is exactly the number of thumbnails in mThumbIds.
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only new views get the 2px padding; a recycled view keeps its padding and just has its
        // image swapped.
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            imageView.setPadding(2, 2, 2, 2);
        } else {
            imageView = (ImageView) convertView;
        }

        // The position indexes mThumbIds directly, and Mainmenu maps the same position into its
        // package array, so the two arrays must keep the same order and length.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }

    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.ads_1, R.drawable.ads_2,
            R.drawable.ads_3, R.drawable.ads_6,
            R.drawable.ads_7, R.drawable.ads_8,
            R.drawable.ads_9, R.drawable.ads_10,
            R.drawable.ads_11, R.drawable.ads_12,
            R.drawable.ads_13
    };
}
