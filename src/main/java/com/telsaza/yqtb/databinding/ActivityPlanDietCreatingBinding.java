/*
 * Gives typed, non-null access to the five views of the activity_plan_diet_creating layout: a
 * RoundProgressBar, a TextView and three CheckBoxes. It also provides the static entry points that
 * either inflate that layout or wrap a view that already holds it. Each inflate or bind overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin passes R.layout.activity_plan_diet_creating to ViewDataBinding's
 * inflateInternal or bind. The constructor is protected, so instances come only through those
 * helpers, which build the concrete subclass and hand it the views found in the hierarchy.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.R;
import com.telsaza.yqtb.view.RoundProgressBar;

public abstract class ActivityPlanDietCreatingBinding extends ViewDataBinding {
  @NonNull
  public final RoundProgressBar createProgressBar;

  @NonNull
  public final CheckBox progress1CheckBox;

  @NonNull
  public final CheckBox progress2CheckBox;

  @NonNull
  public final CheckBox progress3CheckBox;

  @NonNull
  public final TextView progressTextView;

  /**
   * Each field is final, so a binding keeps the same views for its whole life. _localFieldCount
   * tells the superclass how many observable local fields it must track.
   */
  protected ActivityPlanDietCreatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundProgressBar createProgressBar, CheckBox progress1CheckBox, CheckBox progress2CheckBox,
      CheckBox progress3CheckBox, TextView progressTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createProgressBar = createProgressBar;
    this.progress1CheckBox = progress1CheckBox;
    this.progress2CheckBox = progress2CheckBox;
    this.progress3CheckBox = progress3CheckBox;
    this.progressTextView = progressTextView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it. With true, it is added immediately.
   */
  @NonNull
  public static ActivityPlanDietCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDietCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanDietCreatingBinding>inflateInternal(inflater, R.layout.activity_plan_diet_creating, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets layout parameters only once a caller adds it to
   * a container.
   */
  @NonNull
  public static ActivityPlanDietCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDietCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanDietCreatingBinding>inflateInternal(inflater, R.layout.activity_plan_diet_creating, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_plan_diet_creating, such as one set with
   * setContentView, instead of inflating a new hierarchy.
   */
  public static ActivityPlanDietCreatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanDietCreatingBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id passed here is what the superclass uses to pick the concrete binding class for
    // the view.
    return (ActivityPlanDietCreatingBinding)bind(_bindingComponent, view, R.layout.activity_plan_diet_creating);
  }
}
