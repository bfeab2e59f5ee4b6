// Stand-in for the NCalendar widget (not served): why the selected date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** The first selection, made once when the calendar is first shown (today). */
    INITIALIZE,
    /** The user tapped a day of the page being shown. */
    CLICK,
    /** The calendar moved to another page (a swipe, or a tap on a day of the last or next month). */
    PAGE
}
