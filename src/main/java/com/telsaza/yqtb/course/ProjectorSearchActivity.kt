/*
 * Shows one of three layouts in a shared content container, chosen by Wi-Fi state and by the DLNA
 * devices found so far. Network callbacks switch between the no-Wi-Fi and search layouts. The
 * search layout registers this activity for device events, and device additions and removals move
 * it between the search and result layouts. The cast service is bound in onStart and unbound in
 * onStop, and both listeners are removed in onDestroy.
 */
package com.telsaza.yqtb.course

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.OnDeviceRegistryListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityProjectorSearchBinding
import com.telsaza.yqtb.databinding.LayoutProjectorNoWifiBinding
import com.telsaza.yqtb.databinding.LayoutProjectorSearchBinding
import com.telsaza.yqtb.databinding.LayoutProjectorSearchResultBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.fourthline.cling.model.meta.Device

class ProjectorSearchActivity :
    BaseActivity<BaseViewModel, ActivityProjectorSearchBinding>(),
    NetworkUtils.OnNetworkStatusChangedListener ,OnDeviceRegistryListener
{
    // Created once for the activity's life, so the found devices stay listed when the screen falls
    // back to the search layout and returns.
    private val renderAdapter by lazy {
        RenderAdapter()
    }
    // Each layout is inflated once and its root is re-added on every switch. This only works
    // because removeAllViews first detaches the old root, since adding a view that still has a
    // parent throws.
    private val noWifiBinding by lazy {
        LayoutProjectorNoWifiBinding.inflate(layoutInflater)
    }
    private val searchBinding by lazy {
        LayoutProjectorSearchBinding.inflate(layoutInflater)
    }
    private val resultBinding by lazy {
        LayoutProjectorSearchResultBinding.inflate(layoutInflater)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The first layout comes from the current network type. The listener then keeps the screen
        // in step with later network changes until it is destroyed.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI){
            searchRender()
        }else{
            showNoWifiLayout()
        }
    }
    // The cast service is bound only while the activity is visible; onStop releases it.
    override fun onStart() {
        super.onStart()
        DLNACastManager.getInstance().bindCastService(this)
    }
    override fun onStop() {
        super.onStop()
        DLNACastManager.getInstance().unbindCastService(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        DLNACastManager.getInstance().unregisterListener(this)
    }

    private fun showNoWifiLayout(){
        mDatabind.titleLayout.titleTextView.text = "未连接WiFi，请检查网络设置"
        mDatabind.networkInfoTextView.text = "当前是移动网络数据"
        mDatabind.contentLayout.removeAllViews()
        mDatabind.contentLayout.addView(noWifiBinding.root, ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT))
    }
    // Losing the network also stops device events. The search layout registers for them again when
    // Wi-Fi returns.
    override fun onDisconnected() {
        showNoWifiLayout()
        DLNACastManager.getInstance().unregisterListener(this)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // Connecting over a non-Wi-Fi network leaves the current layout as it is.
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            searchRender()
        }
    }
    private fun searchRender(){
        showSearchLayout()
    }
    private fun showSearchLayout(){
        mDatabind.titleLayout.titleTextView.text = "正在搜索投屏设备"
        mDatabind.networkInfoTextView.text = "当前是WIFI网络"
        mDatabind.contentLayout.removeAllViews()
        mDatabind.contentLayout.addView(searchBinding.root, ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT))
        // This runs on each Wi-Fi connect and whenever the last device is removed, so registration
        // is repeated each time the search layout appears.
        DLNACastManager.getInstance().registerDeviceListener(this)
        // Setting the listener again replaces the earlier one instead of stacking handlers.
        searchBinding.reSearchTextView.setOnClickListener {
            DLNACastManager.getInstance().search(null, 60)
        }
    }

    private fun showSearchResultLayout(){
        mDatabind.titleLayout.titleTextView.text = "搜索完成"
        mDatabind.networkInfoTextView.text = "当前是WIFI网络"
        mDatabind.contentLayout.removeAllViews()
        mDatabind.contentLayout.addView(resultBinding.root, ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT))
        // The same adapter is attached on every switch, so the existing items show at once.
        resultBinding.renderRecyclerView.adapter = renderAdapter
    }
    override fun createObserver() {

    }

    override fun onDeviceAdded(device: Device<*, *, *>) {
        // After an add the count is at least one, so the first device switches to results. Later
        // devices re-run the same switch.
        renderAdapter.addData(device)
        if (renderAdapter.itemCount>0){
            showSearchResultLayout()
        }
    }

    override fun onDeviceUpdated(device: Device<*, *, *>) {
        // Updates are only logged, and the list is not changed.
        LogUtils.e(device)
    }

    override fun onDeviceRemoved(device: Device<*, *, *>) {
        // When the last device leaves, the count drops to 0 and the search layout and device
        // listener come back.
        renderAdapter.remove(device)
        if (renderAdapter.itemCount == 0){
            showSearchLayout()
        }
    }


}
