// Stand-in for the NCalendar widget (not served): a month calendar that folds to one week, with its child views laid out below the cells.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarStateChangedListener;

public class EmuiCalendar extends BaseCalendar {

    private CalendarState calendarState = CalendarState.MONTH;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        this.onCalendarStateChangedListener = listener;
    }

    /** Unfolds to the month of the selected date. */
    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    /** Folds to the week of the selected date. */
    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    /**
     * Switches at once through a relayout, whereas NCalendar animates the fold between month and
     * week.
     */
    private void setState(CalendarState state) {
        if (calendarState == state) {
            return;
        }
        calendarState = state;
        requestLayout();
        invalidate();
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    @Override
    protected CalendarState getPageState() {
        return calendarState;
    }

    @Override
    protected int getCalendarHeight() {
        return calendarState == CalendarState.MONTH ? rowHeight * 6 : rowHeight;
    }

    /**
     * A finished swipe only picks a state here, whereas NCalendar follows the drag and lets the
     * cells and child view stop part way.
     */
    @Override
    protected void onVerticalSwipe(float dy) {
        if (dy < 0) {
            toWeek();
        } else {
            toMonth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int calendarHeight = getCalendarHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childSpace = Math.max(0, heightSize - calendarHeight);
        int childParentSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(childSpace, heightMode);
        int childrenHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = getChildMeasureSpec(childParentSpec,
                    lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            childrenHeight = Math.max(childrenHeight,
                    child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, calendarHeight + childrenHeight);
        } else {
            height = calendarHeight + childrenHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int calendarHeight = getCalendarHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childLeft = lp.leftMargin;
            int childTop = calendarHeight + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
