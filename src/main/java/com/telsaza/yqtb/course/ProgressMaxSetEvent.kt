/*
 * EventBus payload with the new maximum for the total progress bar.
 */
package com.telsaza.yqtb.course

class ProgressMaxSetEvent(val max: Int)
