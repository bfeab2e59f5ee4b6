/*
 * Gives typed handles on the activity_pressure_analyse layout: a PieChart, two TextViews, a
 * LinearLayout and the TitleTopBinding of the included title bar. Static helpers either inflate
 * that layout or bind an existing view holding it. The overloads without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which hand
 * R.layout.activity_pressure_analyse to ViewDataBinding. The protected constructor only stores
 * references the concrete subclass resolves once when the binding is built.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.telsaza.yqtb.R;

public abstract class ActivityPressureAnalyseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emotionEmptyLayout;

  /**
   * Chart view from the com.github.mikephil.charting library, inflated as part of this layout.
   */
  @NonNull
  public final PieChart pressurePieChart;

  @NonNull
  public final TextView pressureTextView;

  @NonNull
  public final TextView recordInfoTextView;

  /**
   * Nested binding of the included title bar, not a view; its own views are reached through it.
   */
  @NonNull
  public final TitleTopBinding titleLayout;

  /**
   * Parameters follow field order, so a subclass must pass emotionEmptyLayout first and
   * titleLayout last, whatever their slots in the view array.
   */
  protected ActivityPressureAnalyseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emotionEmptyLayout, PieChart pressurePieChart, TextView pressureTextView,
      TextView recordInfoTextView, TitleTopBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emotionEmptyLayout = emotionEmptyLayout;
    this.pressurePieChart = pressurePieChart;
    this.pressureTextView = pressureTextView;
    this.recordInfoTextView = recordInfoTextView;
    this.titleLayout = titleLayout;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityPressureAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPressureAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPressureAnalyseBinding>inflateInternal(inflater, R.layout.activity_pressure_analyse, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates without a parent, leaving layout parameters to whichever container later receives the
   * root.
   */
  @NonNull
  public static ActivityPressureAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPressureAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPressureAnalyseBinding>inflateInternal(inflater, R.layout.activity_pressure_analyse, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_pressure_analyse instead of inflating a new one.
   */
  public static ActivityPressureAnalyseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPressureAnalyseBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityPressureAnalyseBinding)bind(_bindingComponent, view, R.layout.activity_pressure_analyse);
  }
}
