/*
 * Draws one month as a seven-column grid starting on Sunday, and turns taps and horizontal swipes
 * into date selection and month changes. computeRows rebuilds the rows map from selYear and
 * selMonth. onMeasure sizes the view from that map, and onDraw and clickAt both read it, so every
 * month change must recompute rows before the next layout and draw. Selection is held in selectDay
 * as day numbers of the shown month and is cleared whenever the month steps. Taps are reported
 * through IDateClick and month changes through IMonthLisener, while per-day extras come from the
 * CalendarInfo list.
 */
package com.dorderex.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorderex.calendar.entity.CalendarInfo;
import com.dorderex.calendar.theme.IDayTheme;
import com.dorderex.calendar.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个月的日期格子（周日在第一列）。点日期选中/取消选中，左右滑动换月；
 * 有 CalendarInfo 的日期下面显示它的说明文字。
 */
public class MonthView extends View {

    /**
     * 点了某天：month 为 1-12，isSelect 为点完后这天是否选中
     */
    public interface IDateClick {
        void onClickOnDate(int year, int month, int day, boolean isSelect);
    }

    /**
     * 换了月份（getSelYear/getSelMonth 已是新月份）
     */
    public interface IMonthLisener {
        void setTextMonth();
    }

    /**
     * 当前显示的月份里选中的日期
     */
    public List<Integer> selectDay = new ArrayList<>();

    /**
     * Shown year and month. selMonth uses Calendar's 0-11 numbering and becomes 1-12 only when
     * matching CalendarInfo entries and when calling IDateClick.
     */
    private int selYear;
    private int selMonth;   //0-11
    /**
     * Today's date is read once in the constructor, so the today highlight stays on that date for
     * the life of the view.
     */
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;

    /**
     * 行号（从 1 开始）-> 这一行七列的日期，0 为空格
     */
    private final Map<Integer, int[]> rows = new HashMap<>();
    /**
     * Read on every draw by findInfo. It may stay null, and then no day gets a badge, dot or
     * description.
     */
    private List<CalendarInfo> calendarInfos;
    private IDateClick dateClick;
    private IMonthLisener monthLisener;
    /**
     * Gates onLeftClick and onRightClick, and so swipes too. setSelectDate does not check it.
     */
    private boolean changeMonth = true;

    private final IDayTheme theme;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    /**
     * System touch slop in pixels. A tap must stay under it, and a swipe must exceed three times
     * it.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        theme = new DayTheme(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DATE);
        selYear = todayYear;
        selMonth = todayMonth;
        // Rows must exist before the first measure, so they are built here for today's month.
        computeRows();
    }

    public int getSelYear() {
        return selYear;
    }

    public int getSelMonth() {
        return selMonth;
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setMonthLisener(IMonthLisener monthLisener) {
        this.monthLisener = monthLisener;
    }

    /**
     * 是否允许换月（加载数据时关掉）
     */
    public void setChangeMonth(boolean changeMonth) {
        this.changeMonth = changeMonth;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    /**
     * 显示 year 年 month（0-11）月并选中 day；不通知换月和点击
     */
    public void setSelectDate(int year, int month, int day) {
        // Rows are rebuilt and layout requested only when the month really differs, because the
        // row count, and so the height, can change between months.
        if (year != selYear || month != selMonth) {
            selYear = year;
            selMonth = month;
            computeRows();
            requestLayout();
        }
        selectDay.clear();
        selectDay.add(day);
        invalidate();
    }

    /**
     * 上个月
     */
    public void onLeftClick() {
        if (!changeMonth) {
            return;
        }
        if (selMonth == 0) {
            selYear--;
            selMonth = 11;
        } else {
            selMonth--;
        }
        monthChanged();
    }

    /**
     * 下个月
     */
    public void onRightClick() {
        if (!changeMonth) {
            return;
        }
        if (selMonth == 11) {
            selYear++;
            selMonth = 0;
        } else {
            selMonth++;
        }
        monthChanged();
    }

    /**
     * Shared tail of both month steps. The old selection is dropped because its day numbers belong
     * to the previous month, then rows and height are rebuilt, and the listener runs after the new
     * state is in place.
     */
    private void monthChanged() {
        selectDay.clear();
        computeRows();
        requestLayout();
        invalidate();
        if (monthLisener != null) {
            monthLisener.setTextMonth();
        }
    }

    /**
     * Each day goes to row index/7+1 and column index%7, where index is its offset from the Sunday
     * that opens row 1. Example: a month whose 1st is a Wednesday has first = 4 - 1 = 3, so day 1
     * sits in row 1 column 3 and day 5 (index 7) opens row 2 at column 0. A 31-day month starting
     * on a Friday (first = 5) puts day 31 at index 35, in row 6.
     */
    private void computeRows() {
        rows.clear();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the year, the month and day 1 define the date
        // read below.
        calendar.clear();
        calendar.set(selYear, selMonth, 1);
        // DAY_OF_WEEK values are fixed constants with SUNDAY = 1, so the Sunday-first column order
        // does not depend on the locale's first day of week.
        int first = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            int row = index / 7 + 1;
            int[] week = rows.get(row);
            if (week == null) {
                week = new int[7];
                rows.put(row, week);
            }
            week[index % 7] = day;
        }
    }

    private int rowCount() {
        // onMeasure, onDraw and the grid lines all size the grid from this value.
        return Utils.MaxNumber(rows);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; height is always rows times the theme's row height, so a
        // six-row month is one row taller than a five-row one.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, rowCount() * theme.dateHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float columnWidth = width / 7f;
        int rowHeight = theme.dateHeight();
        int rowCount = rowCount();
        canvas.drawColor(theme.colorMonthView());

        paint.setTextAlign(Paint.Align.CENTER);
        for (int row = 1; row <= rowCount; row++) {
            int[] week = rows.get(row);
            if (week == null) {
                continue;
            }
            float top = (row - 1) * rowHeight;
            for (int column = 0; column < 7; column++) {
                int day = week[column];
                if (day == 0) {
                    continue;
                }
                // The day number is centred at 42% of the row height and the description at 80%.
                float centerX = column * columnWidth + columnWidth / 2;
                float dayY = top + rowHeight * 0.42f;
                boolean selected = selectDay.contains(day);

                paint.setStyle(Paint.Style.FILL);
                // Colour priority runs selected, then today, then weekend, then weekday. Columns 0
                // and 6 are Sunday and Saturday.
                if (selected) {
                    paint.setColor(theme.colorSelectBG());
                    // The circle's radius is 30% of the smaller cell side, so it fits whether
                    // cells are wide or tall.
                    canvas.drawCircle(centerX, dayY, Math.min(columnWidth, rowHeight) * 0.3f, paint);
                    paint.setColor(theme.colorSelectDay());
                } else if (selYear == todayYear && selMonth == todayMonth && day == todayDay) {
                    paint.setColor(theme.colorToday());
                } else if (column == 0 || column == 6) {
                    paint.setColor(theme.colorWeekend());
                } else {
                    paint.setColor(theme.colorWeekday());
                }
                paint.setTextSize(theme.sizeDay());
                canvas.drawText(String.valueOf(day), centerX, baseline(dayY), paint);

                CalendarInfo info = findInfo(day);
                if (info == null) {
                    continue;
                }
                // Any other rest value gets a small dot near the top-right corner instead of the
                // badge.
                if (info.rest == 2) {
                    //当天有本金回款：右上角画一个“本”字角标
                    paint.setTextSize(theme.sizeRest());
                    // The badge is a square with side 1.4 × sizeRest, its top and right edges kept
                    // 2 px inside the cell, and its corners rounded by a quarter of the side.
                    float half = theme.sizeRest() * 0.7f;
                    float badgeX = column * columnWidth + columnWidth - half - 2;
                    float badgeY = top + half + 2;
                    rectF.set(badgeX - half, badgeY - half, badgeX + half, badgeY + half);
                    paint.setColor(theme.colorWork());
                    canvas.drawRoundRect(rectF, half / 2, half / 2, paint);
                    paint.setColor(theme.colorTextWork());
                    canvas.drawText("本", badgeX, baseline(badgeY), paint);
                } else {
                    paint.setColor(theme.colorDecor());
                    canvas.drawCircle(column * columnWidth + columnWidth - theme.sizeDecor(), top + theme.sizeDecor(),
                            theme.sizeDecor() / 2f, paint);
                }
                // A description is drawn for any matching info, whether it has a badge or a dot,
                // but only when des is non-null.
                if (info.des != null) {
                    paint.setTextSize(theme.sizeDesc());
                    paint.setColor(info.rest == 2 ? theme.colorWork() : theme.colorDesc());
                    canvas.drawText(info.des, centerX, baseline(top + rowHeight * 0.8f), paint);
                }
            }
        }

        //格子线
        paint.setColor(theme.colorLine());
        paint.setStrokeWidth(1);
        // One horizontal line per row boundary, top and bottom included. The bottom line is
        // clamped to the last pixel row inside the measured height. Example: rowHeight 100 and 5
        // rows give lines at 0, 100, 200, 300, 400 and 499 instead of 500.
        for (int row = 0; row <= rowCount; row++) {
            float y = Math.min(row * rowHeight, rowCount * rowHeight - 1);
            canvas.drawLine(0, y, width, y, paint);
        }
        // Only the six inner column boundaries are drawn; the left and right edges get no line.
        for (int column = 1; column < 7; column++) {
            float x = column * columnWidth;
            canvas.drawLine(x, 0, x, rowCount * rowHeight, paint);
        }
    }

    /**
     * 让文字在 centerY 上垂直居中的基线
     */
    private float baseline(float centerY) {
        // Depends on the paint's current text size, so set the size before calling. ascent is
        // negative and descent positive, so subtracting their mean centres the glyph box. Example:
        // ascent -28, descent 8 and centerY 100 give 100 + 10 = 110.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return centerY - (metrics.ascent + metrics.descent) / 2;
    }

    /**
     * A linear scan that returns the first entry whose year, 1-12 month and day match the shown
     * month. With duplicates, only the first is used.
     */
    private CalendarInfo findInfo(int day) {
        if (calendarInfos == null) {
            return null;
        }
        for (CalendarInfo info : calendarInfos) {
            if (info.year == selYear && info.month == selMonth + 1 && info.day == day) {
                return info;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN must return true, or the view would not receive the matching UP.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe needs horizontal travel above three touch slops and larger than the
                // vertical travel. Dragging left (dx < 0) shows the next month. Example: with a 24
                // px slop, 80 px left and 10 px down moves forward one month, while a 50 px move
                // is neither a swipe nor a tap and is ignored.
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        onRightClick();
                    } else {
                        onLeftClick();
                    }
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    // performClick runs first for click listeners and accessibility, then clickAt
                    // finds the tapped date.
                    performClick();
                    clickAt(event.getX(), event.getY());
                }
                return true;
            default:
                // MOVE, CANCEL and other actions fall through to View's default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void clickAt(float x, float y) {
        // Guards the division below before the view has been laid out.
        if (getWidth() == 0) {
            return;
        }
        // Integer division by the cell size gives the column and the row; rows count from 1 to
        // match the rows map. Empty cells (0) and rows outside the map are ignored.
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / theme.dateHeight()) + 1;
        int[] week = rows.get(row);
        if (week == null || column < 0 || column > 6 || week[column] == 0) {
            return;
        }
        int day = week[column];
        boolean isSelect;
        // Tapping the selected day deselects it, and tapping any other day replaces the selection,
        // so these branches keep at most one day selected.
        if (selectDay.contains(day)) {
            // Integer.valueOf forces remove(Object); remove(int) would treat day as a list index.
            selectDay.remove(Integer.valueOf(day));
            isSelect = false;
        } else {
            selectDay.clear();
            selectDay.add(day);
            isSelect = true;
        }
        invalidate();
        if (dateClick != null) {
            // The callback gets the 1-12 month, unlike getSelMonth's 0-11.
            dateClick.onClickOnDate(selYear, selMonth + 1, day, isSelect);
        }
    }

    /**
     * 默认的日期样式
     */
    private static class DayTheme implements IDayTheme {
        private final Context context;

        DayTheme(Context context) {
            this.context = context;
        }

        /**
         * The cast truncates, so fractional pixel sizes round down, unlike DensityUtil.dip2px,
         * which rounds to nearest.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        private int sp(float value) {
            // Unlike dp, sp also follows the user's font scale, which is why the text sizes use
            // it.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
        }

        @Override
        public int dateHeight() {
            // The same value drives measuring, drawing and tap hit-testing, so the three stay in
            // step.
            return dp(54);
        }

        @Override
        public int sizeRest() {
            return sp(9);
        }

        @Override
        public int sizeDecor() {
            return dp(6);
        }

        @Override
        public int sizeDay() {
            return sp(15);
        }

        @Override
        public int sizeDesc() {
            return sp(10);
        }

        @Override
        public int colorToday() {
            return 0xFFFF6600;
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
        public int colorRest() {
            return 0xFF1EA87B;
        }

        @Override
        public int colorWork() {
            return 0xFFF25C3C;
        }

        @Override
        public int colorTextRest() {
            return 0xFFFFFFFF;
        }

        @Override
        public int colorTextWork() {
            return 0xFFFFFFFF;
        }

        @Override
        public int colorDecor() {
            return 0xFFFF9900;
        }

        @Override
        public int colorDesc() {
            return 0xFFFF9900;
        }

        @Override
        public int colorSelectBG() {
            return 0xFFFF6600;
        }

        @Override
        public int colorSelectDay() {
            return 0xFFFFFFFF;
        }

        @Override
        public int colorMonthView() {
            return 0xFFFFFFFF;
        }

        @Override
        public int colorLine() {
            return 0xFFEEEEEE;
        }

        @Override
        public int smoothMode() {
            return 0;
        }
    }
}
