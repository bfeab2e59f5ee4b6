/*
 * Two-callback contract: implementers react to an agree choice or a refuse choice.
 */
package com.telsaza.yqtb.start

interface OnPrivacyListener {

    fun onAgree()

    fun onRefuse()

}
