/*
 * Receives the option array the user picked from an option list.
 */
package com.zenbevio.secure.ui;

interface OptionSelectCallback {

    void onOptionSelected(String[] option);
}
