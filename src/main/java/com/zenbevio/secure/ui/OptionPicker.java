/*
 * Keeps one static adapter whose items are string arrays; it is null until assigned.
 */
package com.zenbevio.secure.ui;

import android.widget.ArrayAdapter;

/**
 * 选项列表，每项为 String[]
 */
class OptionPicker {

    static ArrayAdapter<String[]> adapter;
}
