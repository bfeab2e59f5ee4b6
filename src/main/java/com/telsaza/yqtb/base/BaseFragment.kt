/*
 * Gives each screen fragment a view model, and a binding inflated by reflection on its type
 * arguments. It ties the loading dialog and network callbacks to the view's lifetime. The view
 * model is created once in onCreate and survives view recreation. The binding, loading observer
 * and network listener are set up in onViewCreated and torn down in onDestroyView. onResume and
 * onHiddenChanged both lead into onFragmentRefresh, whose first call does the one-time loads.
 */
package com.telsaza.yqtb.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.telsaza.yqtb.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.manager.NetState

/**
 * The view model and the binding come from the type arguments. onFragmentRefresh runs on every
 * show (resume while not hidden, or unhidden while resumed); the first one also runs lazyLoadData
 * and onViewPagerLazyLoad, and isFirstLoad() is true until they are done. onNetworkStateChanged
 * reports connection changes while the view exists.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    var hasViewCreated = false
        private set

    /**
     * This flag is cleared after the first onFragmentRefresh and never set again. A view rebuilt
     * after onDestroyView therefore does not run the lazy loads a second time.
     */
    private var isFirst = true

    private var loadingDialog: Dialog? = null

    /**
     * The same listener object is registered in onViewCreated and unregistered in onDestroyView.
     */
    private val netListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() = onNetworkStateChanged(NetState(false))

        override fun onConnected(networkType: NetworkUtils.NetworkType?) = onNetworkStateChanged(NetState(true))
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun lazyLoadData() {}

    open fun onViewPagerLazyLoad() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    fun isFirstLoad(): Boolean = isFirst

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class found
        // among the type arguments. Passing false leaves attaching the view to the fragment
        // manager.
        mDatabind = typeArgument(ViewDataBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        hasViewCreated = true
        // Tied to viewLifecycleOwner, so the observer stops with the view. A null message hides
        // the dialog; any other text shows it with that text.
        mViewModel.loadingChange.observe(viewLifecycleOwner) { if (it == null) dismissLoading() else showLoading(it) }
        NetworkUtils.registerNetworkStatusChangedListener(netListener)
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Together with onResume, this refreshes only when the fragment is both visible and
        // resumed.
        if (!hidden && isResumed) onFragmentRefresh()
    }

    open fun onFragmentRefresh() {
        if (isFirst) {
            lazyLoadData()
            onViewPagerLazyLoad()
            isFirst = false
        }
    }

    fun showLoading(message: String = "加载中...") {
        loadingDialog = loadingDialog ?: loadingDialog(requireContext())
        loadingDialog?.findViewById<TextView>(R.id.loading_message_textView)?.text = message
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        NetworkUtils.unregisterNetworkStatusChangedListener(netListener)
        hasViewCreated = false
        dismissLoading()
        // Dropped so that showLoading builds a new dialog for the next view.
        loadingDialog = null
        super.onDestroyView()
    }
}
