/*
 * Delegates the three configuration hooks to one EberAppGlideModule instance created in the
 * constructor. The two package-private hooks answer Glide directly: an empty exclusion set and a
 * constructor reference as the request-manager factory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.jalnoria.eber.utils.EberAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.util.GlideRequests;

/**
 * What Glide's annotation processor writes for the app's AppGlideModule (Glide looks this class up
 * by name): it applies EberAppGlideModule and makes Glide.with(..) return GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final EberAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new EberAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide also reads modules declared in the manifest only when the delegate returns true
        // here.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module class, so none is dropped on this module's account.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's build method, so each request manager
        // built through it is a GlideRequests.
        return GlideRequests::new;
    }
}
