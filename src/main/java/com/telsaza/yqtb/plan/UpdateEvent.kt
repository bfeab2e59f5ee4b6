/*
 * Empty class with no members; an instance carries nothing beyond its type.
 */
package com.telsaza.yqtb.plan

class UpdateEvent
