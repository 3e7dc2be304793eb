/*
 * Lazily builds one shared display-options object for Universal Image Loader and returns the same
 * object on every later call.
 */
package com.dorderex.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader 的显示参数（广告图等）
 */
public class ImageLoaderPicture {

    private static DisplayImageOptions options;

    public static DisplayImageOptions getOptions() {
        if (options == null) {
            // Images are cached in memory and on disk, rotated by EXIF data and scaled exactly to
            // the target view. RGB_565 uses 2 bytes per pixel and drops alpha.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }
}
