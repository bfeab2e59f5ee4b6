/*
 * Concrete binding for activity_plan_menstrual. Nine view ids map to slots 1 to 9 of the bindings
 * array, which mapBindings fills by walking the root, and the root LinearLayout sits in slot 0.
 * The private constructor casts each slot into the matching base-class field. There are no
 * variables, observables or includes, so the one dirty flag only records that a rebind is due, and
 * executeBindings clears it without touching any view.
 */
package com.telsaza.yqtb.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityPlanMenstrualBindingImpl extends ActivityPlanMenstrualBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // For example, menstrual_radioButton is slot 7 and symptom_radioButton slot 8, both cast
        // to RadioButton. Because the constructor passes them in field order rather than slot
        // order, each index must be checked against the base constructor's parameters.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_textView, 1);
        sViewsWithIds.put(R.id.date_textView, 2);
        sViewsWithIds.put(R.id.expand_imageView, 3);
        sViewsWithIds.put(R.id.miui9Calendar, 4);
        sViewsWithIds.put(R.id.scroll_content_layout, 5);
        sViewsWithIds.put(R.id.menstrual_radioGroup, 6);
        sViewsWithIds.put(R.id.menstrual_radioButton, 7);
        sViewsWithIds.put(R.id.symptom_radioButton, 8);
        sViewsWithIds.put(R.id.plan_content_layout, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlanMenstrualBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 slots: the root at index 0 plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlanMenstrualBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (com.necer.calendar.EmuiCalendar) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, the whole-layout flag of the mapping below, marks the binding
                // dirty before a rebind is requested.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and returns true, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind pass only resets the flag to clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero from construction, so hasPendingBindings stays true until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
