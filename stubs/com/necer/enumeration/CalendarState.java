// Stand-in for the NCalendar widget (not served): whether a calendar shows a whole month or one week.
package com.necer.enumeration;

public enum CalendarState {
    MONTH,
    WEEK
}
