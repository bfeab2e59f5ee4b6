/*
 * An event value that carries only a plan id, fixed at construction.
 */
package com.telsaza.yqtb.plan

class PlanChangeEvent(val planId:Int)
