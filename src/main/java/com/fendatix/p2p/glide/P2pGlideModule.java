/*
 * Configures Glide app-wide: a 100 MB disk cache under a directory from StoragePaths when one is
 * available, a 15 MB memory cache, and an OkHttp client with fixed timeouts that replaces the
 * default network loader for url models.
 */
package com.fendatix.p2p.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.fendatix.lib.util.StoragePaths;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class P2pGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        /*配置目录时使用100mb的磁盘缓存*/
        String glideCacheDir = StoragePaths.getInstance().getGlideCacheDir(context);
        // An empty or null directory leaves Glide's default disk cache in place. 100L * 1024 *
        // 1024 is 104,857,600 bytes, computed in long arithmetic.
        if (!TextUtils.isEmpty(glideCacheDir)) {
            builder.setDiskCache(new DiskLruCacheFactory(glideCacheDir, 100L * 1024 * 1024));
        }
        /*创建15mb的内存缓存*/
        builder.setMemoryCache(new LruResourceCache(15L * 1024 * 1024));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        /*配置okhttp,作为 glide 的图片加载 */
        OkHttpClient.Builder builder = createOkHttpClient();
        // replace drops the default GlideUrl-to-InputStream loaders, so every url image fetch goes
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    /**
     * create an {@link OkHttpClient.Builder} with the timeouts set
     *
     * @return the configured builder
     */
    private OkHttpClient.Builder createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting fails after 20 seconds; a read or write that stalls for 30 seconds fails.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        return builder;
    }
}
