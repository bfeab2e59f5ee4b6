/*
 * Gives typed access to the memo EditText in activity_plan_memo and to the TitleTopBinding of the
 * title_top layout included there. Static inflate and bind helpers create the concrete binding.
 * The overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass R.layout.activity_plan_memo to ViewDataBinding.
 * The title bar is exposed as a nested binding rather than a view, so its own views are reached
 * through titleLayout.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.R;

public abstract class ActivityPlanMemoBinding extends ViewDataBinding {
  @NonNull
  public final EditText memoEditText;

  @NonNull
  public final TitleTopBinding titleLayout;

  /**
   * titleLayout arrives as an already built child binding; the concrete subclass registers it so
   * rebinds and lifecycle changes reach it.
   */
  protected ActivityPlanMemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText memoEditText, TitleTopBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memoEditText = memoEditText;
    this.titleLayout = titleLayout;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPlanMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanMemoBinding>inflateInternal(inflater, R.layout.activity_plan_memo, root, attachToRoot, _bindingComponent);
  }

  /**
   * No parent is given, so the root view has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivityPlanMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanMemoBinding>inflateInternal(inflater, R.layout.activity_plan_memo, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_plan_memo instead of inflating a new one.
   */
  public static ActivityPlanMemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanMemoBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ActivityPlanMemoBinding)bind(_bindingComponent, view, R.layout.activity_plan_memo);
  }
}
