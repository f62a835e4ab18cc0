package com.fendatix.p2p.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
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
     * Each override only narrows the return type to GlideRequestOptions so chained calls keep this
     * type; behaviour is the superclass's.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        // value must lie between 0 and 1, as the annotation states.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions a(boolean value) {
        return (GlideRequestOptions) super.a(value);
    }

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

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions b(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions b(boolean value) {
        return (GlideRequestOptions) super.b(value);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions override(int width, int height) {
        // Width and height are passed to Glide unchanged.
        return (GlideRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions b(@NonNull com.bumptech.glide.load.c option) {
        return (GlideRequestOptions) super.b(option);
    }

    @NonNull
    @Override
    public final GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @NonNull
    @Override
    public final GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    @CheckResult
    public final GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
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

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * The result keeps this type even when other is a plain RequestOptions.
     */
    @NonNull
    @Override
    @CheckResult
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }
}
