/*
 * Loads images into ImageViews through Glide, tying each request to a Context or Fragment
 * lifecycle. Every load goes through placeholder, which uses one resource both while loading and
 * on error. When the caller gives none, it uses the default set by init. The round variants
 * center-crop first and then round the corners.
 */
package lib.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image loading. The model may be a URL String, a File or a Uri. Without an own placeholder
 * the default image set by init is shown while loading and on failure.
 */
public final class ImageUtil {
    /**
     * Stays 0 until init is called, and 0 makes placeholder add neither a placeholder nor an error
     * image.
     */
    @DrawableRes
    private static int defaultRes;

    private ImageUtil() {
    }

    /**
     * Must run before any load that relies on the default image; later changes affect only loads
     * started afterwards.
     */
    public static void init(Resources resources, @DrawableRes int defaultImageRes) {
        defaultRes = defaultImageRes;
    }

    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(placeholder(defaultRes)).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object model, ImageView imageView) {
        Glide.with(fragment).load(model).apply(placeholder(defaultRes)).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, Object model, ImageView imageView, @DrawableRes int placeholderRes) {
        Glide.with(context).load(model).apply(placeholder(placeholderRes)).into(imageView);
    }

    /**
     * radius is in pixels.
     */
    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius) {
        loadRoundImage(context, model, imageView, radius, defaultRes);
    }

    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius, @DrawableRes int placeholderRes) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped, view-sized
        // image rather than on the source.
        Glide.with(context).load(model)
                .apply(placeholder(placeholderRes).transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void displayBitmap(Context context, Bitmap bitmap, ImageView imageView, int radius) {
        // Gets no placeholder or error image, only the rounded corners.
        Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    private static RequestOptions placeholder(@DrawableRes int res) {
        // 0 is never a valid resource id, so it stands for none and yields plain options.
        return res == 0 ? new RequestOptions() : new RequestOptions().placeholder(res).error(res);
    }
}
