/*
 * Concrete binding for the diet-creating layout. The static table maps five view ids to slots 1 to
 * 5 of the array that mapBindings fills while walking the root, with the root LinearLayout in slot
 * 0. The private constructor then casts each slot to the field type the base class expects. The
 * layout declares no variables, observables or includes, so the dirty flag is the only state:
 * invalidateAll sets its single bit and requests a rebind, and executeBindings just clears it.
 */
package com.telsaza.yqtb.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityPlanDietCreatingBindingImpl extends ActivityPlanDietCreatingBinding {

    /**
     * Null because no other binding layout is included here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The values are array slots, not ids, and must agree with the casts in the private
        // constructor. For example, create_progressBar lands in bindings[1] and is cast to
        // RoundProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_progressBar, 1);
        sViewsWithIds.put(R.id.progress_textView, 2);
        sViewsWithIds.put(R.id.progress_1_checkBox, 3);
        sViewsWithIds.put(R.id.progress_2_checkBox, 4);
        sViewsWithIds.put(R.id.progress_3_checkBox, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlanDietCreatingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the array length: the root at index 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlanDietCreatingBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.telsaza.yqtb.view.RoundProgressBar) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the root view can
        // later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this lock.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything, since the layout has no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only marks this binding
        // clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor; invalidateAll then narrows the value
     * to 0x1. Either way it is nonzero, so hasPendingBindings reports true until executeBindings
     * clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
