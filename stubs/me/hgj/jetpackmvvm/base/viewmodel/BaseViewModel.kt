// Stand-in for JetpackMvvm's BaseViewModel (library not served), written from its callers.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The app's view models extend this. loadingChange holds the loading dialog the screen shows: a
 * message while a request with isShowDialog runs, null when none does.
 */
open class BaseViewModel : ViewModel() {
    val loadingChange = MutableLiveData<String?>()
}
