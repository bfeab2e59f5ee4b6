/*
 * Extensions that pass the receiver to the default EventBus for posting, sticky posting,
 * registering or unregistering.
 */
package com.telsaza.yqtb.util

import org.greenrobot.eventbus.EventBus

fun Any.postEvent() {
    EventBus.getDefault().post(this)
}

fun Any.postSticky() {
    EventBus.getDefault().postSticky(this)
}

fun Any.registerEvent() {
    EventBus.getDefault().register(this)
}

fun Any.unregisterEvent() {
    EventBus.getDefault().unregister(this)
}

/**
 * The JvmName is needed because the extension and this function would both compile to
 * postEvent(Object).
 */
@JvmName("postEventOf") fun postEvent(event: Any) = event.postEvent()
@JvmName("registerEventOf") fun registerEvent(subscriber: Any) = subscriber.registerEvent()
@JvmName("unregisterEventOf") fun unregisterEvent(subscriber: Any) = subscriber.unregisterEvent()
