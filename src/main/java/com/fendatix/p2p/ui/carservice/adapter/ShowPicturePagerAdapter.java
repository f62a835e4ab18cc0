/*
 * Pages through pictures given as URL strings, each shown in a zoomable TouchImageView loaded by
 * Glide. setPictures builds one page view per picture up front and notifies the pager.
 * instantiateItem and destroyItem then only add and remove these prebuilt views, and each page
 * view is its own key for isViewFromObject. setImageViewOnclick must be called before setPictures,
 * since the listener is attached while the views are built.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.widget.TouchImageView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看适配器
 */

public class ShowPicturePagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();
    private Activity activity;
    private View.OnClickListener clickListener;

    public ShowPicturePagerAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setImageViewOnclick(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    public void setPictures(List<String> pictures) {
        // Replaces the previous pages; an empty list leaves the pager with no pages.
        views.clear();
        for (int i = 0; i < pictures.size(); i++) {
            // Inflated without a parent, because the pager's container attaches the view later in
            // instantiateItem.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_picture_touch_img, null);
            TouchImageView imageView = (TouchImageView) view.findViewById(R.id.tiv_content);
            imageView.setOnClickListener(clickListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each image gets its own name, "showView0", "showView1" and so on, for
                // shared-element transitions, an API that exists only from Lollipop on.
                imageView.setTransitionName("showView" + i);
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_default).fitCenter();
            // Loading through the application context ties the requests to the application's
            // lifecycle rather than to the activity's.
            GlideApp.with(activity.getApplicationContext())
                    .load(pictures.get(i))
                    .apply(requestOptions)
                    .into(imageView);
            views.add(view);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }


}
