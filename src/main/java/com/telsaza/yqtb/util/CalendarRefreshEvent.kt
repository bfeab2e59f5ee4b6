/*
 * Memberless class, so any two instances carry nothing but their type.
 */
package com.telsaza.yqtb.util

class CalendarRefreshEvent
