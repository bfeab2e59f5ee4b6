/*
 * Connects the views of fragment_stat_sport to the fields of FragmentStatSportBinding. Twenty view
 * IDs get the slots 1–20, mapBindings fills a 21-entry array from the root, and the private
 * constructor casts each slot and passes it in the superclass order. With no variables or
 * observable fields, the dirty flag only tracks whether executeBindings has run since
 * invalidateAll.
 */
package com.telsaza.yqtb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.R;

public class FragmentStatSportBindingImpl extends FragmentStatSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // week_calendar takes slot 1, and slots 13–16 run from body_bmi_textView through the two
        // spacer views to bmi_type_layout.
        sViewsWithIds.put(R.id.week_calendar, 1);
        sViewsWithIds.put(R.id.exercise_info_layout, 2);
        sViewsWithIds.put(R.id.sport_time_textView, 3);
        sViewsWithIds.put(R.id.calories_textView, 4);
        sViewsWithIds.put(R.id.pregnancy_title_textView, 5);
        sViewsWithIds.put(R.id.type_index_textView, 6);
        sViewsWithIds.put(R.id.more_video_textView, 7);
        sViewsWithIds.put(R.id.cover_imageView, 8);
        sViewsWithIds.put(R.id.video_info_layout, 9);
        sViewsWithIds.put(R.id.name_textView, 10);
        sViewsWithIds.put(R.id.subtitle_textView, 11);
        sViewsWithIds.put(R.id.empty_sport_layout, 12);
        sViewsWithIds.put(R.id.body_bmi_textView, 13);
        sViewsWithIds.put(R.id.left_space_view, 14);
        sViewsWithIds.put(R.id.right_space_view, 15);
        sViewsWithIds.put(R.id.bmi_type_layout, 16);
        sViewsWithIds.put(R.id.previous_imageView, 17);
        sViewsWithIds.put(R.id.sport_range_textView, 18);
        sViewsWithIds.put(R.id.next_imageView, 19);
        sViewsWithIds.put(R.id.sport_type_viewPager, 20);
    }
    /**
     * Starts fully dirty, so a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentStatSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers slots 1–20 plus the root in slot 0. A new view needs slot 21 and a size of 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentStatSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bmiTypeLayout, the first parameter, receives bindings[16], the slot of
        // R.id.bmi_type_layout. weekCalendar, the last parameter, receives bindings[1]. Index
        // mistakes between views of the same type still compile, so keep each index matched to the
        // table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.necer.calendar.WeekCalendar) bindings[1]
            );
        // The root NestedScrollView is slot 0. Its tag is cleared and this binding is recorded on
        // it before the first rebind is requested.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write.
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
        // The layout has no variables, so any ID is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings becomes false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
