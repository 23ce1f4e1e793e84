/*
 * Static shortcuts to Glide for its cache directory, its singleton, setup and teardown, and
 * request managers. Each with overload passes its lifecycle owner to Glide.with and casts the
 * result to GlideRequests. That cast works only when Glide creates GlideRequests instances;
 * otherwise it throws ClassCastException. The private constructor blocks instantiation.
 */
package cn.tellazo.lieshang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link com.bumptech.glide.Glide} and return
 * {@link GlideRequests}.
 */
public final class GlideApp {
  private GlideApp() { }

  /**
   * Glide's default photo cache directory, which may be null as annotated.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * Same, but names the cache subdirectory.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Get the singleton.
   *
   * @return the singleton
   */
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * Installs a ready-made Glide instance as the singleton; it is marked for tests and deprecated.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Builds the singleton from the given builder instead of the default configuration.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(@NonNull Context context, @NonNull GlideBuilder
      builder) {
    Glide.init(context, builder);
  }

  /**
   * Resets the singleton so tests can initialize Glide again.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(Context)}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(Activity)}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(FragmentActivity)}.
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(Fragment)}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(android.app.Fragment)}.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    // Overload for the framework Fragment; deprecated like its Glide counterpart.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * <p/>See
   * {@link com.bumptech.glide.Glide#with(View)}.
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide ties the request to the fragment or activity that contains the view.
    return (GlideRequests) Glide.with(view);
  }
}
