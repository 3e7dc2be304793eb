/*
 * Declares int getters for text and line sizes and several colors.
 */
package com.dorderex.calendar.theme;

public interface IWeekTheme {

    int sizeText();

    int sizeLine();

    int colorWeekend();

    int colorWeekday();

    int colorTopLinen();

    int colorWeekView();

    int colorBottomLine();
}
