/*
 * Animates an arrow ImageView between pointing down and pointing up.
 */
package com.dorderex.utils;

import android.widget.ImageView;

/**
 * 箭头旋转
 */
public class RotateUtils {

    /**
     * 展开时箭头转到朝上（180度），收起时转回（0度）
     */
    public static void rotateArrow(ImageView arrow, boolean open) {
        // The rotation target is absolute, so calling twice with the same flag leaves the arrow
        // where it is.
        arrow.animate().rotation(open ? 180f : 0f).setDuration(200).start();
    }
}
