/*
 * EventBus marker posted when a fullscreen course video finishes playing.
 */
package com.telsaza.yqtb.course

class PlayEndEvent
