/*
 * A plain Switch subclass with only the two-argument constructor, so it can be inflated from XML
 * layouts but has no Context-only constructor.
 */
package com.dorderex.SwitchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮（FreeFragment 的免密投资/债权出让开关）：点按切换，setChecked/setOnCheckedChangeListener 来自 CompoundButton
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
