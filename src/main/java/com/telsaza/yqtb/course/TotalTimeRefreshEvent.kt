/*
 * Holds one read-only string, current, set at construction.
 */
package com.telsaza.yqtb.course

class TotalTimeRefreshEvent(val current:String){
}
