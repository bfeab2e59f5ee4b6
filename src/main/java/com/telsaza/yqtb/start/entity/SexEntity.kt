/*
 * Holds one sex option title; equality goes by title alone.
 */
package com.telsaza.yqtb.start.entity

data class SexEntity(val title: String)
