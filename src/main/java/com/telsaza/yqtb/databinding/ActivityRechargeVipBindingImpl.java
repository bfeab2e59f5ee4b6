/*
 * Concrete binding for activity_recharge_vip with no variables and no observed fields. The public
 * constructor collects sixteen slots from the inflated tree. The private constructor casts fifteen
 * of them into the base-class fields, keeps the root ConstraintLayout from slot 0, clears the
 * root's tag and calls invalidateAll. One dirty bit is set by invalidateAll and cleared by
 * executeBindings, which writes no view values.
 */
package com.telsaza.yqtb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityRechargeVipBindingImpl extends ActivityRechargeVipBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 15 follow this table; slot 0 is the root.
    sViewsWithIds.put(R.id.bg_image_transView, 1);
    sViewsWithIds.put(R.id.top_bg_imageView, 2);
    sViewsWithIds.put(R.id.top_info_layout, 3);
    sViewsWithIds.put(R.id.unlock_textView, 4);
    sViewsWithIds.put(R.id.title_textView, 5);
    sViewsWithIds.put(R.id.diet_imageView, 6);
    sViewsWithIds.put(R.id.bottom_layout, 7);
    sViewsWithIds.put(R.id.buy_textView, 8);
    sViewsWithIds.put(R.id.price_recyclerView, 9);
    sViewsWithIds.put(R.id.vip_agreement_textView, 10);
    sViewsWithIds.put(R.id.pay_type_radioGroup, 11);
    sViewsWithIds.put(R.id.type_wechat_radioButton, 12);
    sViewsWithIds.put(R.id.divider_pay_type, 13);
    sViewsWithIds.put(R.id.type_alipay_radioButton, 14);
    sViewsWithIds.put(R.id.cut_down_layout, 15);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityRechargeVipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the root slot plus the fifteen id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityRechargeVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, not slot order. For example,
    // bottomLayout is second from slot 7 and cutDownLayout fourth from slot 15.
    super(bindingComponent, root, 0
        , (com.telsaza.yqtb.view.EdgeTransparentView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[13]
        , (android.widget.RadioGroup) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag, so 0x1 is the whole invalidation.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every change report is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bit makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
