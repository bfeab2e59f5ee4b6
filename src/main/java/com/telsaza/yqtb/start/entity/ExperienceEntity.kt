/*
 * Pairs content and level strings; unlike DanceLevelEntity it carries no resId.
 */
package com.telsaza.yqtb.start.entity

data class ExperienceEntity(val content:String,val level:String)
