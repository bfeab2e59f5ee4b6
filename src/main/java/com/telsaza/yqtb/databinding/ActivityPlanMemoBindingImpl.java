/*
 * Concrete binding for the memo layout that also owns the nested title_top binding. mapBindings
 * uses sIncludes to build a TitleTopBinding into slot 1 and sViewsWithIds to put the EditText into
 * slot 2, with the root LinearLayout in slot 0. The child binding is tracked as local field 0: a
 * whole-object change on it sets flag 0x1, while invalidateAll sets 0x2 and forwards to the child.
 * executeBindings clears the flags and then runs the child's pending bindings. hasPendingBindings
 * and setLifecycleOwner also consult or forward to the child.
 */
package com.telsaza.yqtb.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityPlanMemoBindingImpl extends ActivityPlanMemoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 3 is the number of slots. The include entry at index 0 says the root view holds one
        // include named title_top, stored in slot 1 and inflated from R.layout.title_top.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"title_top"},
                new int[] {1},
                new int[] {R.layout.title_top});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 must match the EditText cast in the private constructor.
        sViewsWithIds.put(R.id.memo_editText, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlanMemoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlanMemoBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 declares one observable local field, the child binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.telsaza.yqtb.databinding.TitleTopBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding as the container of titleLayout, so a rebind requested by the child
        // is scheduled through this parent.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (the whole-layout flag in the mapping below); the child's bit
                // 0x1 stays clear because the child is invalidated directly on the next step.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since the child guards its own flags.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes the same lifecycle owner as this layout.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.telsaza.yqtb.databinding.TitleTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.telsaza.yqtb.databinding.TitleTopBinding TitleLayout, int fieldId) {
        // Field id 0 means the whole child object changed, so bit 0x1 is set and true is returned
        // to ask for a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the child, so a change reported during the child's
            // pass sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Bit 0 stands for titleLayout and bit 1 for everything else. The all-ones start is replaced
     * by 0x2 in the constructor, so work stays pending until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
