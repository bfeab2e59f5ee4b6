/*
 * Class with no members, so instances compare by identity rather than by value.
 */
package com.telsaza.yqtb.start.entity

class CreatePlanEntity
{
}
