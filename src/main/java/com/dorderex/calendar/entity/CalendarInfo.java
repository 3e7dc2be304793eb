/*
 * Plain mutable holder for one date's caption and marker; the four-argument constructor defaults
 * the marker to 0, meaning no marker.
 */
package com.dorderex.calendar.entity;

/**
 * 日历上某一天要显示的说明（如当天回款金额）
 */
public class CalendarInfo {
    public int year;
    public int month;   //1-12
    public int day;
    public String des;  //显示在日期下面的文字
    public int rest;    //标记：0 无，2 当天有本金回款（画成另一种颜色）

    public CalendarInfo(int year, int month, int day, String des) {
        this(year, month, day, des, 0);
    }

    public CalendarInfo(int year, int month, int day, String des, int rest) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
        this.rest = rest;
    }
}
