/*
 * Declares a marker annotation that stays readable through reflection at runtime.
 */
package com.telsaza.yqtb.stat

@Retention(AnnotationRetention.RUNTIME)
annotation class QueryType
