/*
 * Narrows Glide's RequestOptions so every chained option call returns GlideRequestOptions. Each
 * override delegates to the superclass and casts the result back, and GlideRequests relies on
 * apply here to copy plain options into this type.
 */
package com.fendatix.p2p.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * An extension of {@link RequestOptions} whose builder methods return
 * {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Scales the target's size before loading; 0.5 on a 400x300 view decodes about 200x150. The
     * annotation limits values to 0 through 1.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions useAnimationPool(boolean value) {
        return (GlideRequestOptions) super.useAnimationPool(value);
    }

    /**
     * Chooses what the disk cache keeps; with P2pGlideModule that is the 100 MB cache in the
     * configured directory when one exists.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * placeholder shows this drawable while the load runs; error shows its drawable when the load
     * fails.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * true bypasses the 15 MB in-memory cache set up in P2pGlideModule for this request.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions skipMemoryCache(boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    /**
     * Loads at these pixel dimensions instead of the target's measured size.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The key is mixed into the cache key, so a new signature makes earlier cached results miss.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions signature(@NonNull Key option) {
        return (GlideRequestOptions) super.signature(option);
    }

    /**
     * Freezes these options; later setters throw unless autoClone is enabled.
     */
    @NonNull
    @Override
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * Combined with lock, lets shared options be reused: each later setter returns a changed clone
     * and leaves the locked original untouched.
     */
    @NonNull
    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public final <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * The optional variants leave unsupported resource types untransformed, while the plain
     * variants make the transformation required.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Merges the set values of other into these options; GlideRequests.setRequestOptions calls it
     * on a new instance to convert plain RequestOptions, so one with centerCrop and a placeholder
     * becomes a GlideRequestOptions carrying both.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }
}
