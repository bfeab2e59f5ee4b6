// Stand-in for the NCalendar widget (not served): base of the month/week calendar views (layout, drawing through CalendarPainter, tap/swipe).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarBackground;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * Shared behaviour of the month/week calendars. The selected date always lies in the page shown, so the
 * page is simply the month (or week, starting Monday) of the selected date. Paging selects today when the
 * new page holds today, otherwise the page's first day.
 */
public abstract class BaseCalendar extends FrameLayout {
    /** Weeks start on Monday, as the app's week queries assume. */
    protected static final int FIRST_DAY = CalendarUtil.MONDAY;

    /** Height of one row of day cells. */
    protected final int rowHeight;
    private final int touchSlop;

    private CalendarPainter calendarPainter;
    private CalendarBackground calendarBackground;
    private OnCalendarChangedListener onCalendarChangedListener;

    private LocalDate selectedDate = LocalDate.now();
    private boolean initialized;

    private float downX;
    private float downY;
    private boolean tracking;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rowHeight = Math.round(50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the page shown is a month (6 rows) or a week (1 row). */
    protected abstract CalendarState getPageState();

    /** Height in pixels of the area the day cells fill, from the top of the view. */
    protected abstract int getCalendarHeight();

    /** A vertical swipe over the cells; up is dy &lt; 0. Nothing by default. */
    protected void onVerticalSwipe(float dy) {
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        this.calendarBackground = calendarBackground;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
    }

    /** Redraws every cell, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    // ---- pages ----

    /** The dates of the page shown: 42 for a month page, 7 for a week page. */
    protected List<LocalDate> getPageDates() {
        return getPageState() == CalendarState.MONTH
                ? CalendarUtil.getMonthCalendar(selectedDate, FIRST_DAY)
                : CalendarUtil.getWeekCalendar(selectedDate, FIRST_DAY);
    }

    /** Moves one page forward (1) or back (-1) and reports it as a PAGE change. */
    protected void toPage(int direction) {
        LocalDate today = LocalDate.now();
        LocalDate first;
        boolean holdsToday;
        if (getPageState() == CalendarState.MONTH) {
            first = selectedDate.withDayOfMonth(1).plusMonths(direction);
            holdsToday = CalendarUtil.isEqualsMonth(first, today);
        } else {
            first = CalendarUtil.getFirstDayOfWeek(selectedDate, FIRST_DAY).plusWeeks(direction);
            holdsToday = CalendarUtil.getFirstDayOfWeek(today, FIRST_DAY).equals(first);
        }
        selectedDate = holdsToday ? today : first;
        dateChanged(DateChangeBehavior.PAGE);
    }

    private void dateChanged(DateChangeBehavior behavior) {
        invalidate();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(),
                    selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            // Posted so that listeners set right after inflation hear the first selection.
            post(() -> {
                if (!initialized) {
                    initialized = true;
                    selectedDate = LocalDate.now();
                    dateChanged(DateChangeBehavior.INITIALIZE);
                }
            });
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getCalendarHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        List<LocalDate> dates = getPageDates();
        int rows = dates.size() / 7;
        float cellWidth = width / 7f;
        float cellHeight = height / (float) rows;

        canvas.save();
        canvas.clipRect(0, 0, width, height);
        if (calendarBackground != null) {
            Drawable background = calendarBackground.getBackgroundDrawable(dates.get(0), width, height);
            if (background != null) {
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
            }
        }
        if (calendarPainter != null) {
            boolean monthPage = getPageState() == CalendarState.MONTH;
            LocalDate today = LocalDate.now();
            List<LocalDate> checked = Collections.singletonList(selectedDate);
            for (int i = 0; i < dates.size(); i++) {
                LocalDate date = dates.get(i);
                int row = i / 7;
                int col = i % 7;
                RectF rect = new RectF(col * cellWidth, row * cellHeight,
                        (col + 1) * cellWidth, (row + 1) * cellHeight);
                if (monthPage && !CalendarUtil.isEqualsMonth(date, selectedDate)) {
                    calendarPainter.onDrawLastOrNextMonth(canvas, rect, date, checked);
                } else if (date.equals(today)) {
                    calendarPainter.onDrawToday(canvas, rect, date, checked);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, rect, date, checked);
                }
            }
        }
        canvas.restore();
    }

    // ---- touch: tap selects, horizontal swipe pages, vertical swipe is left to subclasses ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() >= getCalendarHeight()) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                tracking = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(event.getX() - downX) > touchSlop
                        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return tracking;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                    toPage(dx < 0 ? 1 : -1);
                } else if (Math.abs(dy) > touchSlop) {
                    onVerticalSwipe(dy);
                } else {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return true;
            default:
                return tracking;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        int width = getWidth();
        int height = getCalendarHeight();
        if (width <= 0 || height <= 0 || x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        List<LocalDate> dates = getPageDates();
        int rows = dates.size() / 7;
        int col = Math.min(6, (int) (x / (width / 7f)));
        int row = Math.min(rows - 1, (int) (y / (height / (float) rows)));
        LocalDate date = dates.get(row * 7 + col);
        if (date.equals(selectedDate)) {
            return;
        }
        boolean otherMonth = getPageState() == CalendarState.MONTH
                && !CalendarUtil.isEqualsMonth(date, selectedDate);
        selectedDate = date;
        dateChanged(otherMonth ? DateChangeBehavior.PAGE : DateChangeBehavior.CLICK);
    }
}
