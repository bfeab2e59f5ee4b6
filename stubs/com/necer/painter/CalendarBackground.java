// Stand-in for the NCalendar widget (not served): supplies the drawable drawn behind the cells of each page.
package com.necer.painter;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarBackground {
    /**
     * @param localDate the first day of the page (the first cell)
     * @param width     the page's width in pixels
     * @param height    the page's height in pixels
     * @return the drawable to fill the page with, or null for none
     */
    Drawable getBackgroundDrawable(LocalDate localDate, int width, int height);
}
