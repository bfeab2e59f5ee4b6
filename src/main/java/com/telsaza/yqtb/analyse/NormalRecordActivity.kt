/*
 * Lists past records of one kind (temperature, weight or folate), chosen by an int passed in the
 * start bundle. initView reads the type, sets the header and asks the view model for that kind's
 * field. The view model posts rows to recordResult, and createObserver maps each row into a
 * NormalRecordEntity for the adapter. The key read for each type in the observer must match the
 * field requested in initView.
 */
package com.telsaza.yqtb.analyse

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.telsaza.yqtb.base.BaseActivity
import com.telsaza.yqtb.databinding.ActivityNormalRecordBinding
import com.telsaza.yqtb.stat.entity.NormalRecordEntity

class NormalRecordActivity: BaseActivity<NormalRecordViewModel,ActivityNormalRecordBinding>() {

    /**
     * Stays TYPE_TEMPERATURE when the intent has no type extra. Any value other than the three
     * constants makes no request and leaves the list empty.
     */
    var type=TYPE_TEMPERATURE
    private val recordAdapter by lazy { NormalRecordAdapter() }

    override fun createObserver() {
        //获取数据的观察者
        mViewModel.recordResult.observe(this){
            // Each row's "date" value and field value go through toString, so a missing key shows
            // as the text null. setNewInstance replaces the whole list on every result.
            when(type){
                TYPE_FOLATE -> {
                    recordAdapter.setNewInstance(
                        it.map { item ->
                            NormalRecordEntity(
                                item["date"].toString(),
                                item["menstrualFolateState"].toString()
                            )
                        }.toMutableList()
                    )
                }

                TYPE_WEIGHT -> {
                    recordAdapter.setNewInstance(
                        it.map { item ->
                            NormalRecordEntity(
                                item["date"].toString(),
                                item["weight"].toString()
                            )
                        }.toMutableList()
                    )
                }

                TYPE_TEMPERATURE -> {
                    recordAdapter.setNewInstance(
                        it.map { item ->
                            NormalRecordEntity(
                                item["date"].toString(),
                                item["menstrualTemperature"].toString()
                            )
                        }.toMutableList()
                    )
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type=intent?.getIntExtra(KEY_TYPE, type) ?: type
        mDatabind.titleLayout.titleTextView.text="所有记录"

        mDatabind.recordRecyclerView.adapter=recordAdapter

        when(type) {
            //如果是体温的记录
            TYPE_TEMPERATURE -> {
                mDatabind.unitTextView.text="体温°C"
                //获取体温数据
                mViewModel.getTemperatureRecord()
            }

            //如果是体重的记录
            TYPE_WEIGHT -> {
                mDatabind.unitTextView.text="体重KG"
                //获取体重的数据
                mViewModel.getWeightRecord()
            }

            //如果是叶酸的记录
            TYPE_FOLATE -> {
                // Folate rows have no unit explanation, so the header row is hidden and
                // unitTextView is left unchanged.
                mDatabind.explainLayout.visibility= View.GONE
                mViewModel.getFolateRecord()
            }
        }
    }

    companion object {
        const val TYPE_TEMPERATURE=1
        const val TYPE_WEIGHT=2
        const val TYPE_FOLATE=3
        private const val KEY_TYPE="type"

        /**
         * Puts the type under KEY_TYPE in the extras bundle, which initView reads back; pass one
         * of the TYPE_ constants.
         */
        fun openActivity(type: Int){
            ActivityUtils.startActivity(bundleOf(KEY_TYPE to type),NormalRecordActivity::class.java)
        }
    }
}
