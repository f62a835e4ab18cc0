// Stands in for the class Glide's annotation processor (com.github.bumptech.glide:compiler 4.8.0)
// would generate from the app's @GlideModule com.fendatix.p2p.glide.P2pGlideModule; no annotation
// processor runs in this build. Glide finds it by name at start-up, and its request manager
// factory makes GlideApp.with() return the app's GlideRequests.
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fendatix.p2p.glide.GlideRequests;
import com.fendatix.p2p.glide.P2pGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The OkHttp library module is the only library module included, and it needs no options, so
 * applyOptions passes only to the app module.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final P2pGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new P2pGlideModule();
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.fendatix.p2p.glide.P2pGlideModule");
            Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The OkHttp module registers before the app module, so anything the app module registers
        // or replaces comes after the OkHttp components.
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When the app module returns false, Glide skips GlideModule entries declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // Nothing is excluded, so the OkHttp module above always registers.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide creates is a GlideRequests.
        return GlideRequests::new;
    }
}
