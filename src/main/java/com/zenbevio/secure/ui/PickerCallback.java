/*
 * Receives the month and year chosen in the expiry picker, month first.
 */
package com.zenbevio.secure.ui;

/**
 * 月/年选择结果
 */
interface PickerCallback {

    void onPicked(int month, int year);
}
