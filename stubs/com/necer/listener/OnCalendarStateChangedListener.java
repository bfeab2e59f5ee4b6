// Stand-in for the NCalendar widget (not served): told when a calendar folds to a week or unfolds to a month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
