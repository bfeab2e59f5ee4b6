/*
 * An empty marker type that carries no fields, so subscribers react only to its type.
 */
package com.telsaza.yqtb.plan

class MenstrualRefreshEvent {
}
