/*
 * A course stage: its name, completion rate as text, and its course items.
 */
package com.telsaza.yqtb.course.entity

data class PlanCourse(
    val stageName: String,
    val completeRate: String,
    val courseList: List<CourseItemEntity>
)
{
}
