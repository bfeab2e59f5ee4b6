// Stand-in for the NCalendar widget (not served): told whenever the selected date or the page changes.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /**
     * @param baseCalendar the calendar that changed
     * @param year         year of the page shown (of the selected date on a week page)
     * @param month        month 1..12 of the page shown (of the selected date on a week page)
     * @param localDate    the selected date
     * @param dateChangeBehavior why it changed
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate,
                          DateChangeBehavior dateChangeBehavior);
}
