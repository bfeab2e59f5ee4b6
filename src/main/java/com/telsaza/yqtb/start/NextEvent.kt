/*
 * Declares a class with no state, so its type alone carries meaning.
 */
package com.telsaza.yqtb.start

class NextEvent
