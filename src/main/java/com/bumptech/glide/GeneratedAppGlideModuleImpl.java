/*
 * Connects Glide's generated-module hooks to the app's GlideCache module. Options, component
 * registration and the manifest-parsing switch are all delegated to a single GlideCache instance
 * that is created together with this object.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.GlideCache;
import cn.tellazo.lieshang.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide looks this class
 * up by name, applies GlideCache and hands out GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The one GlideCache instance that all three delegating methods call.
   */
  private final GlideCache appGlideModule = new GlideCache();

  public GeneratedAppGlideModuleImpl() {
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no library module is excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // A constructor reference serves as the factory, so every request manager Glide hands out is a
    // GlideRequests instance.
    return GlideRequests::new;
  }
}
