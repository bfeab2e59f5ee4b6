/*
 * Holds one question title; equal when the titles match.
 */
package com.telsaza.yqtb.start.entity

data class QuestionEntity(val title: String)
