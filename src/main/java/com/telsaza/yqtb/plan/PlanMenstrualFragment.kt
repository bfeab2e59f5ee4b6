/*
 * Shows and edits one day's pregnancy-plan record: a period switch with a detail list, ovulation,
 * roommate and folate switches, and a temperature field. A record passed to updateRecord is drawn
 * by updateView once initView has built the adapter, or later by lazyLoadData, which then attaches
 * the switch listeners. Each user change is turned into a payload by one of the view model's
 * getMenstrual* methods and sent through its updateRecord. The period switch also saves the start
 * date, may ask for confirmation, and refreshes MenstrualUtil and LocalMenstrualRecord. dateText
 * picks the day and is copied into the view model.
 */
package com.telsaza.yqtb.plan

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.telsaza.yqtb.analyse.FolateRecordActivity
import com.telsaza.yqtb.analyse.TemperatureAnalyseActivity
import com.telsaza.yqtb.base.BaseFragment
import com.telsaza.yqtb.databinding.FragmentPlanMenstrualBinding
import com.telsaza.yqtb.plan.entity.PlanRecordEntity
import com.telsaza.yqtb.plan.entity.getMenstrualInfoList
import com.telsaza.yqtb.util.MenstrualUtil
import com.telsaza.yqtb.util.UserInfoManager
import com.telsaza.yqtb.util.ZZDialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlanMenstrualFragment :
    BaseFragment<MenstrualViewModel, FragmentPlanMenstrualBinding>() {

    companion object {
        const val MENSTRUAL_COME = "姨妈来了"
        const val MENSTRUAL_GONE = "姨妈走了"
    }

    lateinit var menstrualInfoAdapter: MenstrualInfoAdapter

    var record: PlanRecordEntity? = null

    /**
     * The setter copies the date into the view model. Before mViewModel exists, that access throws
     * UninitializedPropertyAccessException, which is swallowed here; createObserver copies the
     * value again later.
     */
    var dateText: String = ""
        set(value) {
            field = value
            try {
                mViewModel.dateText = value
            } catch (e: UninitializedPropertyAccessException) {
            }
        }

    /**
     * The record is always stored. It is drawn right away only after initView has created the
     * adapter; otherwise lazyLoadData draws the stored record.
     */
    fun updateRecord(record: PlanRecordEntity?) {
        this.record = record
        if (!::menstrualInfoAdapter.isInitialized) return
        updateView(record)
    }

    /**
     * Whether the day is a period day comes from MenstrualUtil.getTypeOfIndex (first element equal
     * to 1), not from the record. dateText must parse with DEFAULT_DATE_FORMAT, or the !! throws.
     */
    private fun updateView(record: PlanRecordEntity?) {
        val targetInDate = TimeUtils.string2Date(
            dateText,
            MenstrualUtil.DEFAULT_DATE_FORMAT
        )
        val inMenstrualDate =
            MenstrualUtil.getTypeOfIndex(targetInDate!!)[0] == 1
        // No record for this day. On a period day the switch is shown on, the default detail list
        // is loaded when the adapter is empty, and a period-on state is saved at once, so just
        // viewing such a day writes a record.
        if (record == null) {
            menstrualInfoAdapter.setNewInstance(null)
            if (inMenstrualDate) {
                mDatabind.menstrualSwitchButton.setChecked(true, false)
                if (menstrualInfoAdapter.data.isEmpty()) {
                    menstrualInfoAdapter.setNewInstance(getMenstrualInfoList())
                }
                mDatabind.menstrualInfoRecyclerView.visibility = View.VISIBLE
                mDatabind.menstrualStateTextView.text = MENSTRUAL_COME
                mViewModel.updateRecord(mViewModel.getMenstrualState(true))
            } else {
                mDatabind.menstrualSwitchButton.setChecked(false, false)
                mDatabind.menstrualStateTextView.text = MENSTRUAL_GONE
                mDatabind.menstrualInfoRecyclerView.visibility = View.GONE
            }
            // Without a record, the three flags show off and the temperature field is blank.
            mDatabind.ovulationSwitchButton.setChecked(false, false)
            mDatabind.roommateSwitchButton.setChecked(false, false)
            mDatabind.folateSwitchButton.setChecked(false, false)
            mDatabind.temperatureEditText.setText("")
        } else {
            // A record exists. The default list is rebuilt, and each group's selection is set by
            // matching its stored text against item content. Groups are fixed by index: 0 blood, 1
            // color, 2 character, 3 dysmenorrhea. For example, if blood equals the content of one
            // group-0 item, that item is selected and the others in group 0 are cleared. A null
            // field leaves its group as it was built.
            if (inMenstrualDate) {
                menstrualInfoAdapter.setNewInstance(getMenstrualInfoList())
                record.menstrualInfo?.also { menstrualInfo ->
                    menstrualInfo.blood?.also { blood ->
                        menstrualInfoAdapter.getItem(0).infoList.forEach {
                            it.selected = it.content == blood
                        }
                    }
                    menstrualInfo.color?.also { color ->
                        menstrualInfoAdapter.getItem(1).infoList.forEach {
                            it.selected = it.content == color
                        }
                    }
                    menstrualInfo.character?.also { character ->
                        menstrualInfoAdapter.getItem(2).infoList.forEach {
                            it.selected = it.content == character
                        }
                    }
                    menstrualInfo.dysmenorrhea?.also { dysmenorrhea ->
                        menstrualInfoAdapter.getItem(3).infoList.forEach {
                            it.selected = it.content == dysmenorrhea
                        }
                    }
                }
                mDatabind.menstrualInfoRecyclerView.visibility = View.VISIBLE
                mDatabind.menstrualSwitchButton.setChecked(true, false)
                mDatabind.menstrualStateTextView.text = MENSTRUAL_COME
            } else {
                mDatabind.menstrualInfoRecyclerView.visibility = View.GONE
                mDatabind.menstrualSwitchButton.setChecked(false, false)
                mDatabind.menstrualStateTextView.text = MENSTRUAL_GONE
            }
            // Each flag shows on only when its stored state is exactly 1; 0 or any other value
            // shows off.
            mDatabind.ovulationSwitchButton.setChecked(
                record.menstrualOvulationState == 1,
                false
            )
            mDatabind.roommateSwitchButton.setChecked(
                record.menstrualRoommateState == 1,
                false
            )
            mDatabind.folateSwitchButton.setChecked(
                record.menstrualFolateState == 1,
                false
            )
            mDatabind.temperatureEditText.setText(record.menstrualTemperature)
        }
    }

    /**
     * dateText is copied again here because the setter may have run before the view model existed.
     */
    override fun createObserver() {
        mViewModel.dateText = dateText
        mViewModel.updateResult.observe(this) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // 月经相关数据列表
        menstrualInfoAdapter = MenstrualInfoAdapter()
        mDatabind.menstrualInfoRecyclerView.adapter = menstrualInfoAdapter

        //体温数据编辑框
        mDatabind.temperatureEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Temperature is saved only when the field loses focus. The keyboard listener
                // below clears focus once the keyboard height drops under 100dp, so hiding the
                // keyboard also saves.
                mViewModel.updateRecord(
                    mViewModel.getMenstrualTemperature(mDatabind.temperatureEditText.text.toString())
                )
            }
        }
        //体温分析
        mDatabind.temperatureAnalyseTextView.setOnClickListener {
            ActivityUtils.startActivity(TemperatureAnalyseActivity::class.java)
        }
        //叶酸记录
        mDatabind.folateLayout.setOnClickListener {
            ActivityUtils.startActivity(FolateRecordActivity::class.java)
        }

        // 键盘高度监听
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            if (it < SizeUtils.dp2px(100f))
                mDatabind.temperatureEditText.clearFocus()
        }
    }

    /**
     * Detaches all four switch listeners; registerListener attaches new ones.
     */
    private fun removeListener() {
        mDatabind.menstrualSwitchButton.setOnCheckedChangeListener(null)
        mDatabind.ovulationSwitchButton.setOnCheckedChangeListener(null)
        mDatabind.roommateSwitchButton.setOnCheckedChangeListener(null)
        mDatabind.folateSwitchButton.setOnCheckedChangeListener(null)
    }

    /**
     * Listeners are attached only from lazyLoadData, after the first draw.
     */
    private fun registerListener() {
        //月经开关状态变更
        mDatabind.menstrualSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            val targetDate =
                TimeUtils.string2Date(dateText, MenstrualUtil.DEFAULT_DATE_FORMAT)
            // Switching on fills the list if empty, saves a period-on state and stores dateText as
            // the period start date.
            if (isChecked) {
                if (menstrualInfoAdapter.data.isEmpty()) {
                    menstrualInfoAdapter.setNewInstance(getMenstrualInfoList())
                }
                mDatabind.menstrualInfoRecyclerView.visibility = View.VISIBLE
                mDatabind.menstrualStateTextView.text = MENSTRUAL_COME
                mViewModel.updateRecord(mViewModel.getMenstrualState(true))
                UserInfoManager.saveMenstrualStartDate(dateText)
            } else {
                // Switching off uses the day's index within the period. Index 0 to 3 opens a
                // confirmation dialog: confirm closes the period, and cancel turns the switch back
                // on. For example, index 2 asks first, while index 5 calls closeMenstrual(5)
                // directly.
                val total = MenstrualUtil.menstrualIndexOfMonth(targetDate!!)
                if (total in 0..3) {
                    ZZDialogUtil.showMessageDialog(
                        requireContext(),
                        "友情提示",
                        "数据异常，当前月经期过短，是否确认更改",
                        "确定",
                        { closeMenstrual(total) },
                        "取消",
                        { mDatabind.menstrualSwitchButton.setChecked(true, false) }
                    )
                } else {
                    closeMenstrual(total)
                }
            }

            //刷新本地月经记录
            MenstrualUtil.init()
            // This refresh runs right after the switch change, without waiting for the dialog's
            // answer.
            val typeOfIndex = MenstrualUtil.getTypeOfIndex(
                TimeUtils.string2Date(dateText, "yyyy-MM-dd"),
                false
            )
            LocalMenstrualRecord.updateRecord(dateText, typeOfIndex)
        }
        //排卵开关状态变更
        mDatabind.ovulationSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.updateRecord(mViewModel.getMenstrualOvulation(isChecked))
        }
        //室友见红状态变更
        mDatabind.roommateSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.updateRecord(mViewModel.getMenstrualRoommate(isChecked))
        }
        //叶酸
        mDatabind.folateSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.updateRecord(mViewModel.getMenstrualFolate(isChecked))
        }
    }

    /**
     * At index 0 nothing is saved and the label and list stay as they were. Otherwise the index
     * becomes the average period length, both in the cached user info and in the map sent by
     * updateUserInfo; for example, index 5 stores "5" locally and sends 5. Then the list is hidden
     * and a period-off state is saved.
     */
    private fun closeMenstrual(indexOfMonth: Int) {
        //如果仅记录一天的月经，不进行记录
        if (indexOfMonth == 0) {
            return
        }
        UserInfoManager.getUserInfo()?.menstruationAverageDay = indexOfMonth.toString()
        mViewModel.updateUserInfo(mutableMapOf<String, Any>("menstruationAverageDay" to indexOfMonth))
        mDatabind.menstrualStateTextView.text = MENSTRUAL_GONE
        mDatabind.menstrualInfoRecyclerView.visibility = View.GONE
        mViewModel.updateRecord(mViewModel.getMenstrualState(false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The stored record is drawn before the listeners exist, so the setChecked calls in that first
     * draw reach no listener.
     */
    override fun lazyLoadData() {
        this.record?.also {
            updateView(it)
        }
        registerListener()
    }

    @Subscribe
    fun needUpdateMenstrual(event: UpdateEvent) {
        // For each detail group, the content of its first selected item is stored under the
        // group's type. Groups with nothing selected are left out. The map is sent with a
        // period-on state.
        val infoMap = mutableMapOf<String, String>()
        menstrualInfoAdapter.data.forEach {
            it.infoList.find { info -> info.selected }?.also { info ->
                infoMap[it.type] = info.content
            }
        }
        mViewModel.updateRecord(
            mViewModel.getMenstrualState(
                true,
                infoMap
            )
        )
    }
}
