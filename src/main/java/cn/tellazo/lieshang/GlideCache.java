/*
 * Configures Glide for the app, with a disk cache in a Glide folder under FileUtil's root
 * directory and manifest module scanning turned off.
 */
package cn.tellazo.lieshang;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import lib.common.utils.FileUtil;

@GlideModule
public class GlideCache extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull  Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 1024 equals 1,073,741,824 bytes, which still fits in an int.
        builder.setDiskCache(new DiskLruCacheFactory(
                FileUtil.getRootDir().getAbsolutePath() + "/Glide",
                1024 * 1024 * 1024));//1GB 欲分配的磁盘最大内存
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips looking in the manifest for GlideModule entries.
        return false;
    }
}
