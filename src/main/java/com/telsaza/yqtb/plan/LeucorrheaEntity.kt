/*
 * One option shown in the picker: a short title and a longer description.
 */
package com.telsaza.yqtb.plan

data class LeucorrheaEntity(val title: String, val describe: String)
