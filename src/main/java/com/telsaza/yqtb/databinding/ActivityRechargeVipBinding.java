/*
 * Declares fifteen views of the activity_recharge_vip layout as final fields, among them a price
 * RecyclerView, a Lottie animation view and a pay-type RadioGroup. It also offers static factories
 * that inflate or bind that layout. The constructor only stores views that a subclass has taken
 * from the inflated tree. Overloads without a component argument pass DataBindingUtil's default
 * component to deprecated overloads, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_recharge_vip.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaza.yqtb.R;
import com.telsaza.yqtb.view.EdgeTransparentView;

public abstract class ActivityRechargeVipBinding extends ViewDataBinding {
  @NonNull
  public final EdgeTransparentView bgImageTransView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView buyTextView;

  @NonNull
  public final LinearLayout cutDownLayout;

  @NonNull
  public final ImageView dietImageView;

  @NonNull
  public final View dividerPayType;

  @NonNull
  public final RadioGroup payTypeRadioGroup;

  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LottieAnimationView topBgImageView;

  @NonNull
  public final LinearLayout topInfoLayout;

  @NonNull
  public final RadioButton typeAlipayRadioButton;

  @NonNull
  public final RadioButton typeWechatRadioButton;

  @NonNull
  public final TextView unlockTextView;

  @NonNull
  public final TextView vipAgreementTextView;

  /**
   * Parameters run in alphabetical field order, from bgImageTransView to vipAgreementTextView.
   * Several share a type, such as the four TextViews, so a subclass passing them in another order
   * would compile yet fill the wrong fields.
   */
  protected ActivityRechargeVipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EdgeTransparentView bgImageTransView, LinearLayout bottomLayout,
      TextView buyTextView, LinearLayout cutDownLayout, ImageView dietImageView,
      View dividerPayType, RadioGroup payTypeRadioGroup, RecyclerView priceRecyclerView,
      TextView titleTextView, LottieAnimationView topBgImageView, LinearLayout topInfoLayout,
      RadioButton typeAlipayRadioButton, RadioButton typeWechatRadioButton,
      TextView unlockTextView, TextView vipAgreementTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImageTransView = bgImageTransView;
    this.bottomLayout = bottomLayout;
    this.buyTextView = buyTextView;
    this.cutDownLayout = cutDownLayout;
    this.dietImageView = dietImageView;
    this.dividerPayType = dividerPayType;
    this.payTypeRadioGroup = payTypeRadioGroup;
    this.priceRecyclerView = priceRecyclerView;
    this.titleTextView = titleTextView;
    this.topBgImageView = topBgImageView;
    this.topInfoLayout = topInfoLayout;
    this.typeAlipayRadioButton = typeAlipayRadioButton;
    this.typeWechatRadioButton = typeWechatRadioButton;
    this.unlockTextView = unlockTextView;
    this.vipAgreementTextView = vipAgreementTextView;
  }

  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component may be null if none was set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent and attaches the root only when attachToParent is true; the result is
    // cast to this type.
    return ViewDataBinding.<ActivityRechargeVipBinding>inflateInternal(inflater, R.layout.activity_recharge_vip, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached and must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<ActivityRechargeVipBinding>inflateInternal(inflater, R.layout.activity_recharge_vip, null, false, component);
  }

  public static ActivityRechargeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree of this layout rather than inflating a new one.
    return (ActivityRechargeVipBinding)bind(component, view, R.layout.activity_recharge_vip);
  }
}
