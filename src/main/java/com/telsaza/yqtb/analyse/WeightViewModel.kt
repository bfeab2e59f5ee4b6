/*
 * Backs the weight screen; holds no state or requests.
 */
package com.telsaza.yqtb.analyse

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WeightViewModel: BaseViewModel() {
}
