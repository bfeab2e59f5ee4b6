/*
 * Concrete binding for the pressure analysis layout, including the nested title_top binding.
 * mapBindings fills a six-slot array: the root LinearLayout in slot 0, the included
 * TitleTopBinding in slot 1, and the four id-mapped views in slots 2 to 5. The private constructor
 * casts these into the base fields. The child binding is observed as local field 0, with dirty bit
 * 0x1 for a change on it and bit 0x2 for a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all also reach into titleLayout, so the title bar
 * refreshes together with this screen.
 */
package com.telsaza.yqtb.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityPressureAnalyseBindingImpl extends ActivityPressureAnalyseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 6 is the slot count. Index 0 of the include table marks the root as holding a single
        // title_top include, built into slot 1 from R.layout.title_top.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"title_top"},
                new int[] {1},
                new int[] {R.layout.title_top});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 must match the constructor casts. For example, emotion_empty_layout is slot
        // 5 and is cast to LinearLayout, then passed as the first base argument.
        sViewsWithIds.put(R.id.pressure_textView, 2);
        sViewsWithIds.put(R.id.pressure_pieChart, 3);
        sViewsWithIds.put(R.id.record_info_textView, 4);
        sViewsWithIds.put(R.id.emotion_empty_layout, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPressureAnalyseBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Same 6 as in sIncludes: root, include and four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPressureAnalyseBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 declares one observable local field, the title binding, delivered to onFieldChange
        // as id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.github.mikephil.charting.charts.PieChart) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.telsaza.yqtb.databinding.TitleTopBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of titleLayout, so a rebind the child requests is
        // scheduled through this parent.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit; the child's bit stays clear because the child is
                // invalidated directly afterwards.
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
        // Checked after releasing the lock, since the child guards its own state. This reports
        // pending work when either this binding or the title bar still needs a rebind.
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
        // Keeps the included title bar on the same lifecycle owner as this layout.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.telsaza.yqtb.databinding.TitleTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.telsaza.yqtb.databinding.TitleTopBinding TitleLayout, int fieldId) {
        // Field id 0 means the whole child object changed, so bit 0x1 is set and true asks for a
        // rebind; other field ids return false.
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
        // Resets the flags first, so a change raised while the child runs sets a new flag rather
        // than being erased.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass as this binding.
        executeBindingsOn(titleLayout);
    }
    /**
     * Bit 0 is titleLayout and bit 1 covers everything else. After the constructor's invalidateAll
     * the value is 0x2, so a rebind stays pending until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
