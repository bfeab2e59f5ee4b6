/*
 * Shows and edits the symptom part of one day's plan record: emotion, pressure and symptom tag
 * lists, a weight field, a leucorrhea choice and a memo entry. A record arrives through
 * updateRecord, and updateView turns it into selection flags on copies of the shared tag lists.
 * Each user edit is sent back as a key-to-value map to SymptomViewModel.updateRecord, built by
 * getWeight, getList or the KEY_LEUCORRHEA entry. dateText reaches the view model either through
 * its setter or in createObserver, whichever runs after the view model exists. The tag adapters
 * are attached only in onViewPagerLazyLoad.
 */
package com.telsaza.yqtb.plan

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telsaza.yqtb.R
import com.telsaza.yqtb.analyse.PressureAnalyseActivity
import com.telsaza.yqtb.analyse.WeightAnalyseActivity
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentPlanSymptomBinding
import com.telsaza.yqtb.plan.entity.PlanRecordEntity
import com.telsaza.yqtb.plan.entity.SymptomTagEntity
import com.telsaza.yqtb.plan.entity.symptomEmotionList
import com.telsaza.yqtb.plan.entity.symptomList
import com.telsaza.yqtb.plan.entity.symptomPressureList

class PlanSymptomFragment : BaseFragment<SymptomViewModel, FragmentPlanSymptomBinding>(),
    View.OnClickListener {

    /**
     * Kept so the record can be shown later, once the lazy load attaches the adapters, and so the
     * memo screen gets its current text.
     */
    var record: PlanRecordEntity? = null
    var dateText: String = ""
        set(value) {
            field = value
            // The view model may not be created yet
            try {
                mViewModel.dateText = field
            } catch (e: UninitializedPropertyAccessException) {
            }
        }

    /**
     * Created on first use; the default item is taken from leucorrheaTextView on every opening.
     */
    private val leucorrheaPickDialog: LeucorrheaPickDialog by lazy {
        LeucorrheaPickDialog().apply {
            onChooseListener = (object : OnChooseListener {
                override fun onChoose(title: String) {
                    mDatabind.leucorrheaTextView.text = title
                    mViewModel.updateRecord(
                        mutableMapOf(
                            SymptomViewModel.KEY_LEUCORRHEA to title
                        )
                    )
                }

            })
        }
    }

    override fun createObserver() {
        // Sends on a date that was set before the view model existed, when the setter's write was
        // skipped.
        mViewModel.dateText = dateText
        mViewModel.updateResult.observe(this) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Weight is saved only when the field loses focus, not on every keystroke.
        mDatabind.weightEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    mViewModel.updateRecord(
                        mViewModel.getWeight(mDatabind.weightEditText.text.toString())
                    )
                }
            }
        // Treats a soft-input height under 100dp as the keyboard closing and clears focus, which
        // fires the focus listener above and saves the weight.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height < SizeUtils.dp2px(100f)){
                mDatabind.weightEditText.clearFocus()
            }
        }

        mDatabind.memoLayout.setOnClickListener(this)
        mDatabind.leucorrheaLayout.setOnClickListener(this)
        mDatabind.pressureAnalyseImageView.setOnClickListener(this)
        mDatabind.leucorrheaAnalyseImageView.setOnClickListener(this)
        mDatabind.symptomAnalyseImageView.setOnClickListener(this)
        mDatabind.weightAnalyseImageView.setOnClickListener(this)
    }

    /**
     * Public entry point for a new day's record; null clears the weight and leucorrhea text.
     */
    fun updateRecord(record: PlanRecordEntity?) {
        this.record = record
        updateView(this.record)
    }

    private fun updateView(record: PlanRecordEntity?) {
        // Fresh, unselected tags on every call, so one day's selection never shows on another.
        val emotionList = symptomEmotionList.toMutableList()
        val pressureList = symptomPressureList.toMutableList()
        val symptomList = symptomList.toMutableList()

        record?.let {
            // A tag is marked selected when the record's value contains its name; a null value
            // leaves that list's flags as they were.
            it.symptomEmotion?.let { emotion ->
                emotionList.forEach { entity ->
                    entity.selected = emotion.contains(entity.name)
                }
            }
            it.symptomPressure?.let { pressure ->
                pressureList.forEach { entity ->
                    entity.selected = pressure.contains(entity.name)
                }
            }
            it.symptom?.let { symptom ->
                symptomList.forEach { entity ->
                    entity.selected = symptom.contains(entity.name)
                }
            }
        }
        emotionAdapter.setNewInstance(emotionList)
        pressureAdapter.setNewInstance(pressureList)
        symptomAdapter.setNewInstance(symptomList)

        try {
            mDatabind.weightEditText.setText(record?.weight)
        } catch (e: Exception) {
        }
        mDatabind.leucorrheaTextView.text = record?.leucorrhea
    }

    override fun onViewPagerLazyLoad() {
        // Adapters are attached only on the lazy load, then show the record loaded so far.
        mDatabind.emotionRecyclerView.adapter = emotionAdapter.apply {
            setNewInstance(symptomEmotionList.toMutableList())
        }
        mDatabind.pressureRecyclerView.adapter = pressureAdapter.apply {
            setNewInstance(symptomPressureList.toMutableList())
        }
        mDatabind.symptomRecyclerView.adapter = symptomAdapter.apply {
            setNewInstance(symptomList.toMutableList())
        }
        updateView(record)
    }

    override fun onClick(v: View?) {
        when (v) {
            mDatabind.pressureAnalyseImageView -> {
                ActivityUtils.startActivity(PressureAnalyseActivity::class.java)
            }

            mDatabind.memoLayout -> {
                // A record with no memo opens the memo screen with an empty string.
                PlanMemoActivity.openActivity(dateText, record?.memo ?: "")
            }

            mDatabind.leucorrheaLayout -> {
                // The dialog opens on the value now shown, so it reflects the last pick even
                // before a record is reloaded.
                leucorrheaPickDialog.defaultItem = mDatabind.leucorrheaTextView.text.toString()
                leucorrheaPickDialog.show(childFragmentManager, "leucorrhea")
            }

            mDatabind.weightAnalyseImageView -> {
                ActivityUtils.startActivity(WeightAnalyseActivity::class.java)
            }
        }
    }

    /**
     * Built with the fragment, so updateView can fill them before they are attached; only the
     * pressure list is single-choice.
     */
    var emotionAdapter = SymptomTagAdapter(SymptomViewModel.KEY_SYMPTOM_EMOTION)
    var pressureAdapter = SymptomTagAdapter(SymptomViewModel.KEY_SYMPTOM_PRESSURE, true)
    var symptomAdapter = SymptomTagAdapter(SymptomViewModel.KEY_SYMPTOM)

    /**
     * Inner, so item clicks can reach mViewModel; type tells getList which record field the tags
     * belong to.
     */
    inner class SymptomTagAdapter(
        private val type: String, private val isSingle: Boolean = false
    ) : BaseQuickAdapter<SymptomTagEntity, BaseViewHolder>(R.layout.item_symptom_tag),
        OnItemClickListener {

        init {
            setOnItemClickListener(this)
        }

        override fun convert(holder: BaseViewHolder, item: SymptomTagEntity) {
            holder.setText(R.id.content_textView, item.name)
            holder.getView<View>(R.id.content_textView).isSelected = item.selected
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            getItem(position).let {
                // In single mode, tapping position 2 leaves only item 2 selected, so every row may
                // change and all are redrawn.
                if (isSingle) {
                    data.forEachIndexed { index, symptomTagEntity ->
                        symptomTagEntity.selected = index == position
                    }
                    notifyDataSetChanged()
                } else {
                    // In multi mode only the tapped tag flips, so only its row is redrawn.
                    it.selected = !it.selected
                    notifyItemChanged(position)
                }
                // The whole list is sent, not just the tapped tag, so the stored value matches
                // every current flag.
                mViewModel.updateRecord(mViewModel.getList(type, data))
            }
        }
    }
}
