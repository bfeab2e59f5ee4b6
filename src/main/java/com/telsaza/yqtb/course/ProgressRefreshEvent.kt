/*
 * EventBus payload with the total progress value and its display text.
 */
package com.telsaza.yqtb.course

class ProgressRefreshEvent(val progress: Int, val progressText: CharSequence)
