/*
 * Declares int getters for sizes, a date height, many colors and a smooth mode. Implementers
 * choose every value and its units.
 */
package com.dorderex.calendar.theme;

public interface IDayTheme {

    int dateHeight();

    int sizeRest();

    int sizeDecor();

    int sizeDay();

    int sizeDesc();

    int colorToday();

    int colorWeekend();

    int colorWeekday();

    int colorRest();

    int colorWork();

    int colorTextRest();

    int colorTextWork();

    int colorDecor();

    int colorDesc();

    int colorSelectBG();

    int colorSelectDay();

    int colorMonthView();

    int colorLine();

    int smoothMode();
}
