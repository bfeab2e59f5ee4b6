/*
 * Holds a single body-part name as its only data.
 */
package com.telsaza.yqtb.start.entity

data class BodyPartEntity(val name: String)
