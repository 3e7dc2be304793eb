// Stand-in for Pgyer's feedback dialog styling (com.pgyersdk.views.PgyerDialog), not served by any registry. No-ops.
package com.pgyersdk.views;

public class PgyerDialog {

    public static void setDialogTitleBackgroundColor(String color) {
    }

    public static void setDialogTitleTextColor(String color) {
    }
}
