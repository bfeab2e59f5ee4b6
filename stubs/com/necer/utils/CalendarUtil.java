// Stand-in for the NCalendar widget (not served): the date grids the calendars lay out.
package com.necer.utils;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public final class CalendarUtil {
    /** First-day type: weeks run Monday..Sunday (what the app passes and expects). */
    public static final int MONDAY = 300;
    /** First-day type: weeks run Sunday..Saturday. */
    public static final int SUNDAY = 301;

    private CalendarUtil() {
    }

    /** The first day of the week holding localDate. */
    public static LocalDate getFirstDayOfWeek(LocalDate localDate, int firstDayType) {
        int dayOfWeek = localDate.getDayOfWeek(); // Monday 1 .. Sunday 7
        int back = firstDayType == SUNDAY
                ? dayOfWeek % 7                                    // Sunday 0, Monday 1 .. Saturday 6
                : dayOfWeek - DateTimeConstants.MONDAY;            // Monday 0 .. Sunday 6
        return localDate.minusDays(back);
    }

    /** The 7 days of the week holding localDate, index 0 being the first day of that week. */
    public static List<LocalDate> getWeekCalendar(LocalDate localDate, int firstDayType) {
        LocalDate first = getFirstDayOfWeek(localDate, firstDayType);
        List<LocalDate> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(first.plusDays(i));
        }
        return days;
    }

    /** The 42 days (6 rows × 7) of the month page holding localDate, starting on the week of the 1st. */
    public static List<LocalDate> getMonthCalendar(LocalDate localDate, int firstDayType) {
        LocalDate first = getFirstDayOfWeek(localDate.withDayOfMonth(1), firstDayType);
        List<LocalDate> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            days.add(first.plusDays(i));
        }
        return days;
    }

    public static boolean isEqualsMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }
}
