/*
 * One page of a list reply: total count and items, possibly null.
 */
package com.telsaza.yqtb.net

data class BaseListData<T>(
    val total: Int,
    val items : List<T>?
)
