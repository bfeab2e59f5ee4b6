/*
 * Holds no state or requests; the folate screen needs nothing from its view model.
 */
package com.telsaza.yqtb.analyse

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FolateRecordViewModel: BaseViewModel() {
}
