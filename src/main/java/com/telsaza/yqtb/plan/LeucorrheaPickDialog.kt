/*
 * Dialog that lets the user pick one of five fixed discharge types. An option is preselected by
 * matching defaultItem against titles. Tapping a row highlights it, passes its title to
 * onChooseListener, and closes the dialog after 300 ms. The adapter belongs to the fragment so
 * both setters and initView work on the same instance.
 */
package com.telsaza.yqtb.plan

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telsaza.yqtb.R
import com.telsaza.yqtb.databinding.DialogChooseLeucorrheaBinding

class LeucorrheaPickDialog : DialogFragment() {

    /**
     * The setter matches against the adapter's current data. Before initView fills the list it
     * finds nothing and sets -1, but initView looks up defaultItem again afterwards.
     */
    var defaultItem: String? = null
        set(value) {
            field = value
            leucorrheaAdapter.index = leucorrheaAdapter.data.indexOfFirst { it.title == value }
        }

    var onChooseListener: OnChooseListener? = null

    /**
     * Created along with the fragment so defaultItem can be set before the dialog exists.
     */
    private val leucorrheaAdapter = LeucorrheaAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Translucent_HALF)
        val mDataBinding = DialogChooseLeucorrheaBinding.inflate(layoutInflater)
        dialog.setContentView(mDataBinding.root)

        val window = dialog.window
        if (window != null) {
            val layoutParams = dialog.window?.attributes
            // The dialog is as wide as the app screen minus 52 dp.
            layoutParams?.width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(52f)
            window.attributes = layoutParams
        }

        initView(mDataBinding)

        return dialog
    }

    private fun initView(mDataBinding: DialogChooseLeucorrheaBinding) {
        mDataBinding.leucorrheaRecyclerView.adapter = leucorrheaAdapter
        val data = mutableListOf<LeucorrheaEntity>()
        data.add(LeucorrheaEntity("干燥", "无分泌物，内裤干爽或轻微湿滑 "))
        data.add(LeucorrheaEntity("粘稠", "经期后，分泌物稠厚，触感似胶状物有颗粒感，外阴湿润"))
        data.add(LeucorrheaEntity("乳液状", "经期后至排卵期前，分泌物呈珍珠白或奶黄色，触感似霜状物"))
        data.add(LeucorrheaEntity("水状", "接近排卵期，分泌物呈水状、透明，指尖似水滴划过，下体有漏尿感"))
        data.add(LeucorrheaEntity("蛋清状", "排卵期中，分泌物似蛋清透明，两指尖可拉丝 4~15cm, 且不易断，是可能出现最佳受孕期的象征"))
        // The index comes from the local list because the adapter has no data yet. A missing or
        // null defaultItem gives -1, so no row is selected.
        leucorrheaAdapter.index = data.indexOfFirst { it.title == defaultItem }
        leucorrheaAdapter.setNewInstance(data)
        leucorrheaAdapter.setOnItemClickListener { adapter, view, position ->
            leucorrheaAdapter.index = position
            // The listener receives the option's title, not its position.
            onChooseListener?.onChoose(leucorrheaAdapter.getItem(position).title)
            // The delay keeps the dialog open briefly so the new highlight is visible before it
            // closes.
            ThreadUtils.runOnUiThreadDelayed({
                dismiss()
            }, 300)
        }
    }

}
