/*
 * Supplies images to a banner. Each page is a rounded image view with 10-pixel corners and center
 * crop, and Glide loads the given path into it.
 */
package com.fendatix.p2p.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        new RequestOptions().centerCrop();
        // The application context keeps the load from being bound to an activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(path).into(imageView) ;
    }
    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(10);
        return imageView;
    }

}
