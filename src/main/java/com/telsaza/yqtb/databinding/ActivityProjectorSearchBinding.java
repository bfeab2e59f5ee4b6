/*
 * Holds typed references for activity_projector_search: a FrameLayout, a TextView and the
 * TitleTopBinding of the included title bar. Static inflate and bind helpers create the concrete
 * binding by inflating R.layout.activity_projector_search or by wrapping a view that already holds
 * it. The overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to deprecated overloads that accept one. The protected constructor only stores what the
 * subclass passes it.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.R;

public abstract class ActivityProjectorSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView networkInfoTextView;

  /**
   * Nested binding of the included title bar; its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final TitleTopBinding titleLayout;

  /**
   * Arguments arrive in field order, so contentLayout, networkInfoTextView and titleLayout must be
   * passed in that sequence. _localFieldCount tells the superclass how many observable fields to
   * track.
   */
  protected ActivityProjectorSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentLayout, TextView networkInfoTextView,
      TitleTopBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.networkInfoTextView = networkInfoTextView;
    this.titleLayout = titleLayout;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityProjectorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityProjectorSearchBinding>inflateInternal(inflater, R.layout.activity_projector_search, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view receives layout parameters only when later added to
   * a container.
   */
  @NonNull
  public static ActivityProjectorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityProjectorSearchBinding>inflateInternal(inflater, R.layout.activity_projector_search, null, false, _bindingComponent);
  }

  /**
   * Wraps an existing view inflated from activity_projector_search instead of inflating a new
   * hierarchy.
   */
  public static ActivityProjectorSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectorSearchBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id is what the superclass uses to choose the concrete binding class for this
    // view.
    return (ActivityProjectorSearchBinding)bind(_bindingComponent, view, R.layout.activity_projector_search);
  }
}
