/*
 * Concrete binding for activity_recharge_rehan, with no variables and no observed fields. The
 * public constructor maps the inflated tree into ten slots. The private one casts them into the
 * nine base-class fields, clears the root's tag, sets the root tag and calls invalidateAll. The
 * single dirty bit is set by invalidateAll and cleared by executeBindings, which does nothing
 * else, so a rebind only resets state.
 */
package com.telsaza.yqtb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsaza.yqtb.R;

public class ActivityRechargeRehanBindingImpl extends ActivityRechargeRehanBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 9 follow this table; slot 0 is the root ConstraintLayout.
    sViewsWithIds.put(R.id.top_bg_imageView, 1);
    sViewsWithIds.put(R.id.price_layout, 2);
    sViewsWithIds.put(R.id.vip_agreement_textView, 3);
    sViewsWithIds.put(R.id.pay_type_radioGroup, 4);
    sViewsWithIds.put(R.id.type_alipay_radioButton, 5);
    sViewsWithIds.put(R.id.divider_pay_type, 6);
    sViewsWithIds.put(R.id.type_wechat_radioButton, 7);
    sViewsWithIds.put(R.id.cut_down_layout, 8);
    sViewsWithIds.put(R.id.buy_textView, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityRechargeRehanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the root slot plus the nine id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityRechargeRehanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: buyTextView comes first from
    // slot 9, and topBgImageView sixth from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[6]
        , (android.widget.RadioGroup) bindings[4]
        , (com.telsaza.yqtb.view.RatioLinearLayout) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.TextView) bindings[3]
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
    // Nothing is observed, so every change report is declined and no rebind follows.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bit makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
