package com.dorderex.fragment.user;

import android.widget.ImageView;

import com.dorderex.Host;

/** What a person using the account screens does besides Host's taps and typing: reads the image captcha. */
final class Jobs {

    private Jobs() {
    }

    /** The code a person reads off the image captcha once the view shows it (drawn for the app's token). */
    static String imageCode(final ImageView image) throws Exception {
        // One place for reading the captcha, shared by the account tests.
        return Host.imageCode(image);
    }
}
