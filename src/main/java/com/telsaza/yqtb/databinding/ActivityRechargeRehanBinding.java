/*
 * Declares the views of the activity_recharge_rehan layout as nine final fields and offers static
 * factories that inflate that layout or bind an existing view of it. The constructor only stores
 * views that a subclass has already pulled out of the inflated tree. Each overload without a
 * component argument passes DataBindingUtil's default component to a deprecated overload. That
 * overload calls ViewDataBinding's inflateInternal or bind with this layout's resource id, so
 * every entry point ends in one of those two calls.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaza.yqtb.R;
import com.telsaza.yqtb.view.RatioLinearLayout;

public abstract class ActivityRechargeRehanBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyTextView;

  @NonNull
  public final LinearLayout cutDownLayout;

  @NonNull
  public final View dividerPayType;

  @NonNull
  public final RadioGroup payTypeRadioGroup;

  @NonNull
  public final RatioLinearLayout priceLayout;

  @NonNull
  public final LottieAnimationView topBgImageView;

  @NonNull
  public final RadioButton typeAlipayRadioButton;

  @NonNull
  public final RadioButton typeWechatRadioButton;

  @NonNull
  public final TextView vipAgreementTextView;

  /**
   * Parameters are in alphabetical field order. typeAlipayRadioButton and typeWechatRadioButton
   * share a type, so passing them swapped would still compile and store each in the other's field.
   */
  protected ActivityRechargeRehanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyTextView, LinearLayout cutDownLayout, View dividerPayType,
      RadioGroup payTypeRadioGroup, RatioLinearLayout priceLayout,
      LottieAnimationView topBgImageView, RadioButton typeAlipayRadioButton,
      RadioButton typeWechatRadioButton, TextView vipAgreementTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTextView = buyTextView;
    this.cutDownLayout = cutDownLayout;
    this.dividerPayType = dividerPayType;
    this.payTypeRadioGroup = payTypeRadioGroup;
    this.priceLayout = priceLayout;
    this.topBgImageView = topBgImageView;
    this.typeAlipayRadioButton = typeAlipayRadioButton;
    this.typeWechatRadioButton = typeWechatRadioButton;
    this.vipAgreementTextView = vipAgreementTextView;
  }

  @NonNull
  public static ActivityRechargeRehanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever was last set through DataBindingUtil, and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeRehanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent and attaches only when attachToParent is true. It returns the binding
    // for the new root, cast to this type.
    return ViewDataBinding.<ActivityRechargeRehanBinding>inflateInternal(inflater, R.layout.activity_recharge_rehan, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRechargeRehanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeRehanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached root that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityRechargeRehanBinding>inflateInternal(inflater, R.layout.activity_recharge_rehan, null, false, component);
  }

  public static ActivityRechargeRehanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeRehanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (ActivityRechargeRehanBinding)bind(component, view, R.layout.activity_recharge_rehan);
  }
}
