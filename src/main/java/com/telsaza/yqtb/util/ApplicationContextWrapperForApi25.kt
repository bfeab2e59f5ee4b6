/*
 * Wraps the application context from Utils.getApp() so that asking it for the window service gives
 * a WindowManagerWrapper, while every other service name goes to the normal ContextWrapper lookup.
 * Each window-service request builds a new wrapper around the real manager. The wrapper changes
 * only addView; all other calls go straight to the real manager.
 */
package com.telsaza.yqtb.util

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.blankj.utilcode.util.Utils

/**
 * 包装系统 WindowManager，addView 时抛出的 BadTokenException 等异常只打印不抛出
 * */
class ApplicationContextWrapperForApi25 : ContextWrapper(Utils.getApp()) {

    /**
     * Returning this rather than the real application keeps callers that ask for the application
     * context on the wrapper, so they still get the wrapped window manager.
     */
    override fun getApplicationContext(): Context {
        return this
    }

    override fun getSystemService(name: String): Any {

        return if (Context.WINDOW_SERVICE == name) {
            WindowManagerWrapper(baseContext.getSystemService(name) as WindowManager)
        } else super.getSystemService(name)
    }

    private inner class WindowManagerWrapper(private val base: WindowManager) :
        WindowManager {

        override fun getDefaultDisplay(): Display {
            return base.defaultDisplay
        }

        override fun removeViewImmediate(view: View) {
            base.removeViewImmediate(view)
        }

        /**
         * Only this method is guarded. If an add fails here, the view is not attached, and a later
         * removeView or updateViewLayout reaches the real manager unguarded.
         */
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                base.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            base.updateViewLayout(view, params)
        }

        override fun removeView(view: View) {
            base.removeView(view)
        }

        // Declared abstract by the host's android.jar build (hidden API), so the wrapper hands them on too.
        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver, deviceId: Int) {
            base.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        override fun getCurrentImeTouchRegion(): Region = base.currentImeTouchRegion

    }
}
