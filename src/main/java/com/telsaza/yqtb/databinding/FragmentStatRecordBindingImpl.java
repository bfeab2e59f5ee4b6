/*
 * Connects the views of fragment_stat_record to the fields of FragmentStatRecordBinding. A static
 * table gives 36 view IDs the slots 1–36. mapBindings walks the root view once to fill a 37-entry
 * array, and the private constructor casts each slot to its field's type and passes them in the
 * superclass parameter order. The layout has no variables or observable fields, so the dirty flag
 * only records whether executeBindings has run since the last invalidateAll.
 */
package com.telsaza.yqtb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.R;

public class FragmentStatRecordBindingImpl extends FragmentStatRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are grouped by name prefix: blood 2–6, color 7–11, character 12–16, dysmenorrhea
        // 17–21, symptom 22–27, emotion 28–31 and pressure 32–36, with record_info_textView at 35.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.blood_layout, 2);
        sViewsWithIds.put(R.id.blood_record_textView, 3);
        sViewsWithIds.put(R.id.blood_record_chartView, 4);
        sViewsWithIds.put(R.id.blood_record_recyclerView, 5);
        sViewsWithIds.put(R.id.blood_empty_layout, 6);
        sViewsWithIds.put(R.id.color_layout, 7);
        sViewsWithIds.put(R.id.color_record_textView, 8);
        sViewsWithIds.put(R.id.color_record_chartView, 9);
        sViewsWithIds.put(R.id.color_record_recyclerView, 10);
        sViewsWithIds.put(R.id.color_empty_layout, 11);
        sViewsWithIds.put(R.id.character_layout, 12);
        sViewsWithIds.put(R.id.character_record_textView, 13);
        sViewsWithIds.put(R.id.character_record_chartView, 14);
        sViewsWithIds.put(R.id.character_record_recyclerView, 15);
        sViewsWithIds.put(R.id.character_empty_layout, 16);
        sViewsWithIds.put(R.id.dysmenorrhea_layout, 17);
        sViewsWithIds.put(R.id.dysmenorrhea_record_textView, 18);
        sViewsWithIds.put(R.id.dysmenorrhea_record_chartView, 19);
        sViewsWithIds.put(R.id.dysmenorrhea_record_recyclerView, 20);
        sViewsWithIds.put(R.id.dysmenorrhea_empty_layout, 21);
        sViewsWithIds.put(R.id.symptom_layout, 22);
        sViewsWithIds.put(R.id.symptom_record_textView, 23);
        sViewsWithIds.put(R.id.today_record_flowLayout, 24);
        sViewsWithIds.put(R.id.week_record_flowLayout, 25);
        sViewsWithIds.put(R.id.period_record_flowLayout, 26);
        sViewsWithIds.put(R.id.symptom_empty_layout, 27);
        sViewsWithIds.put(R.id.emotion_layout, 28);
        sViewsWithIds.put(R.id.emotion_textView, 29);
        sViewsWithIds.put(R.id.emotion_pieChart, 30);
        sViewsWithIds.put(R.id.emotion_empty_layout, 31);
        sViewsWithIds.put(R.id.pressure_layout, 32);
        sViewsWithIds.put(R.id.pressure_textView, 33);
        sViewsWithIds.put(R.id.pressure_pieChart, 34);
        sViewsWithIds.put(R.id.record_info_textView, 35);
        sViewsWithIds.put(R.id.pressure_empty_layout, 36);
    }
    /**
     * -1 marks every bit dirty until the first executeBindings clears the flags to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentStatRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one more than the highest slot, 36, because slot 0 holds the root. A new view
        // would need slot 37 and a size of 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentStatRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the superclass parameters. For example, the first
        // parameter, bloodEmptyLayout, receives bindings[6], the slot the table gives
        // R.id.blood_empty_layout, and periodRecordFlowLayout receives bindings[26]. A wrong index
        // between two views of the same type, such as two LinearLayouts, still compiles and casts
        // without error, so check each index against the table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.telsaza.yqtb.view.MenstrualRecordChartView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.telsaza.yqtb.view.MenstrualCharacterRecordChartView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telsaza.yqtb.view.MenstrualColorRecordChartView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (com.telsaza.yqtb.view.MenstrualDysmenorrheaRecordChartView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (com.github.mikephil.charting.charts.PieChart) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[32]
            , (com.github.mikephil.charting.charts.PieChart) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[24]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[25]
            );
        // Slot 0 is the root itself, a NestedScrollView. Its tag is cleared after mapping, and
        // setRootTag then records this binding on it before the first rebind is requested.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x1 and then calling requestRebind schedules executeBindings. The lock
        // guards mDirtyFlags, which hasPendingBindings and executeBindings also use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every ID is accepted without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because the 0 passed to the superclass means no fields are
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data. Clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
