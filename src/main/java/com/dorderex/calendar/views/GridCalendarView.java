/*
 * Vertical calendar widget built entirely in code. From top to bottom it holds a title row with
 * previous and next arrows around the year and month text, a thin line, a seven-column weekday
 * bar, another line, and a MonthView that draws the days. The arrows forward clicks to MonthView,
 * and its month listener calls back here to rewrite the title from the selected year and month.
 * Colors and sizes come from a private WeekTheme. Date clicks, month-change locking and per-day
 * captions are handed straight to the MonthView.
 */
package com.dorderex.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderex.calendar.component.MonthView;
import com.dorderex.calendar.entity.CalendarInfo;
import com.dorderex.calendar.theme.IWeekTheme;

import java.util.List;

/**
 * 带格子线的月历：上面是“‹ 2017年 5月 ›”和星期栏，下面是 MonthView。
 * 换月时默认更新年月文字；调用方用 gridMonthView.setMonthLisener 接管时自己更新。
 */
public class GridCalendarView extends LinearLayout {

    /**
     * Starts on Sunday to match the seven equal columns built in createWeek; the first and last
     * entries get the weekend color.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    public MonthView gridMonthView;
    public TextView textViewYear;
    public TextView textViewMonth;

    private final IWeekTheme weekTheme;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The theme must exist before any child view is built, because every builder reads colors
        // and sizes from it.
        weekTheme = new WeekTheme(context);
        gridMonthView = new MonthView(context);

        // The order of children fixes the layout: a 44dp title, a line, a 32dp weekday bar, a
        // second line, then the month grid at its own height.
        addView(createTitle(context), new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        addView(createLine(context, weekTheme.colorTopLinen()), new LayoutParams(LayoutParams.MATCH_PARENT, weekTheme.sizeLine()));
        addView(createWeek(context), new LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));
        addView(createLine(context, weekTheme.colorBottomLine()), new LayoutParams(LayoutParams.MATCH_PARENT, weekTheme.sizeLine()));
        addView(gridMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Each month change reported by MonthView comes back here to refresh the year and month
        // texts.
        gridMonthView.setMonthLisener(new MonthView.IMonthLisener() {
            @Override
            public void setTextMonth() {
                showMonth();
            }
        });
        // Fills the title for the month MonthView starts on.
        showMonth();
    }

    private View createTitle(Context context) {
        LinearLayout title = new LinearLayout(context);
        title.setOrientation(HORIZONTAL);
        title.setGravity(Gravity.CENTER);

        TextView left = createTitleText(context, "‹");
        left.setPadding(dp(16), 0, dp(16), 0);
        // The arrows only forward clicks; moving the month and notifying the listener are left to
        // MonthView.
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gridMonthView.onLeftClick();
            }
        });
        textViewYear = createTitleText(context, "");
        textViewMonth = createTitleText(context, "");
        TextView right = createTitleText(context, "›");
        right.setPadding(dp(16), 0, dp(16), 0);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gridMonthView.onRightClick();
            }
        });

        // One params object is shared by all four title children. Each takes its content width and
        // the full title height, and the row's gravity centers the group.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        title.addView(left, params);
        title.addView(textViewYear, params);
        title.addView(textViewMonth, params);
        title.addView(right, params);
        return title;
    }

    private TextView createTitleText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTextColor(weekTheme.colorWeekday());
        textView.setText(text);
        return textView;
    }

    private View createWeek(Context context) {
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        week.setBackgroundColor(weekTheme.colorWeekView());
        for (int i = 0; i < WEEKS.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekTheme.sizeText());
            // Index 0 and the last index are Sunday and Saturday, so both get the weekend color.
            textView.setTextColor(i == 0 || i == WEEKS.length - 1 ? weekTheme.colorWeekend() : weekTheme.colorWeekday());
            textView.setText(WEEKS[i]);
            // Zero width with weight 1 splits the bar into seven equal columns.
            week.addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        return week;
    }

    private View createLine(Context context, int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        return line;
    }

    private void showMonth() {
        textViewYear.setText(gridMonthView.getSelYear() + "年");
        // The selected month is zero-based, so 1 is added: a selected month of 4 shows as 5.
        textViewMonth.setText((gridMonthView.getSelMonth() + 1) + "月");
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        gridMonthView.setDateClick(dateClick);
    }

    /**
     * 是否允许换月（数据加载中时为 false）
     */
    public void setChangeMoth(boolean changeMoth) {
        gridMonthView.setChangeMonth(changeMoth);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        gridMonthView.setCalendarInfos(calendarInfos);
    }

    private int dp(float value) {
        // Converts dp to pixels for this display, truncating the result; 44dp at density 2.0 gives
        // 88px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 默认的星期栏样式
     */
    private static class WeekTheme implements IWeekTheme {
        private final Context context;

        WeekTheme(Context context) {
            this.context = context;
        }

        @Override
        public int sizeText() {
            // Converts 13sp to pixels. createWeek applies it with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        }

        @Override
        public int sizeLine() {
            // The cast binds before the division, so the density is truncated first and then
            // halved, with a floor of 1px. Density 4.0 gives 2px, 2.75 gives 1px, and 1.5 gives 0,
            // which is raised to 1px.
            return Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        }

        @Override
        public int colorWeekend() {
            return 0xFF999999;
        }

        @Override
        public int colorWeekday() {
            return 0xFF333333;
        }

        @Override
        public int colorTopLinen() {
            return 0xFFEEEEEE;
        }

        @Override
        public int colorWeekView() {
            return 0xFFF7F7F7;
        }

        @Override
        public int colorBottomLine() {
            return 0xFFEEEEEE;
        }
    }
}
