package com.telsaza.yqtb.entity

import java.io.Serializable

/**
 * A difficulty level (id 1..3) with its title; passed to the list screen as an extra.
 */
data class ExerciseDifficultEntity(
    val id: Int,
    val title: String?
) : Serializable
