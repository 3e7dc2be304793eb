package icyd.com.library.base.core;

/**
 * 页面切换动画：none 无动画，present 由下向上，slide 左右滑动，fade 淡入淡出，zoom 缩放
 */
public enum CoreAnim {
    /**
     * Lowercase constants; valueOf needs exactly these spellings.
     */
    none, present, slide, fade, zoom
}
