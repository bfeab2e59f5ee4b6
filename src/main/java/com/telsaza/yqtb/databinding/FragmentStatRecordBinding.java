/*
 * Gives typed, final handles to the views of R.layout.fragment_stat_record, along with the static
 * ways to get them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. bind attaches to a view already inflated from that layout. In
 * both cases the data binding library creates the concrete subclass, which locates each view and
 * passes it to the protected constructor. The fields fall into groups by name prefix: blood,
 * character, color and dysmenorrhea each have five views, and the symptom, emotion and pressure
 * groups are built from text views, flow layouts, lists and pie charts.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.telsaza.yqtb.R;
import com.telsaza.yqtb.view.MenstrualCharacterRecordChartView;
import com.telsaza.yqtb.view.MenstrualColorRecordChartView;
import com.telsaza.yqtb.view.MenstrualDysmenorrheaRecordChartView;
import com.telsaza.yqtb.view.MenstrualRecordChartView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentStatRecordBinding extends ViewDataBinding {
  /**
   * The blood group is five views sharing the blood prefix: an outer LinearLayout, an EmptyLayout,
   * a MenstrualRecordChartView, a RecyclerView and a TextView. The character, color and
   * dysmenorrhea groups repeat this shape, each with its own chart view type.
   */
  @NonNull
  public final LinearLayout bloodEmptyLayout;

  @NonNull
  public final LinearLayout bloodLayout;

  @NonNull
  public final MenstrualRecordChartView bloodRecordChartView;

  @NonNull
  public final RecyclerView bloodRecordRecyclerView;

  @NonNull
  public final TextView bloodRecordTextView;

  @NonNull
  public final LinearLayout characterEmptyLayout;

  @NonNull
  public final LinearLayout characterLayout;

  @NonNull
  public final MenstrualCharacterRecordChartView characterRecordChartView;

  @NonNull
  public final RecyclerView characterRecordRecyclerView;

  @NonNull
  public final TextView characterRecordTextView;

  @NonNull
  public final LinearLayout colorEmptyLayout;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final MenstrualColorRecordChartView colorRecordChartView;

  @NonNull
  public final RecyclerView colorRecordRecyclerView;

  @NonNull
  public final TextView colorRecordTextView;

  /**
   * contentLayout belongs to no named group. FragmentStatRecordBindingImpl fills it from slot 1,
   * the first ID in its table.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout dysmenorrheaEmptyLayout;

  @NonNull
  public final LinearLayout dysmenorrheaLayout;

  @NonNull
  public final MenstrualDysmenorrheaRecordChartView dysmenorrheaRecordChartView;

  @NonNull
  public final RecyclerView dysmenorrheaRecordRecyclerView;

  @NonNull
  public final TextView dysmenorrheaRecordTextView;

  /**
   * The emotion and pressure groups replace the chart view and list with a PieChart from the
   * MPAndroidChart library and keep a layout, an EmptyLayout and a TextView.
   */
  @NonNull
  public final LinearLayout emotionEmptyLayout;

  @NonNull
  public final LinearLayout emotionLayout;

  @NonNull
  public final PieChart emotionPieChart;

  @NonNull
  public final TextView emotionTextView;

  /**
   * Typed as a RecyclerView, unlike the two TagFlowLayout fields at the end, so it is filled
   * through a RecyclerView adapter.
   */
  @NonNull
  public final RecyclerView periodRecordFlowLayout;

  @NonNull
  public final LinearLayout pressureEmptyLayout;

  @NonNull
  public final LinearLayout pressureLayout;

  @NonNull
  public final PieChart pressurePieChart;

  @NonNull
  public final TextView pressureTextView;

  /**
   * Carries no group prefix, although the Impl's slot table places it among the pressure views, at
   * slot 35.
   */
  @NonNull
  public final TextView recordInfoTextView;

  /**
   * The symptom group has a layout, an EmptyLayout and a text view but no chart. In the Impl's
   * table, the today, week and period views sit between its text view and its EmptyLayout, in
   * slots 24–26.
   */
  @NonNull
  public final LinearLayout symptomEmptyLayout;

  @NonNull
  public final LinearLayout symptomLayout;

  @NonNull
  public final TextView symptomRecordTextView;

  @NonNull
  public final TagFlowLayout todayRecordFlowLayout;

  @NonNull
  public final TagFlowLayout weekRecordFlowLayout;

  /**
   * Each argument is stored once in its final field, in the same alphabetical order as the fields.
   * A subclass must pass the views in exactly this order: many share a type, so a swapped argument
   * still compiles. _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentStatRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bloodEmptyLayout, LinearLayout bloodLayout,
      MenstrualRecordChartView bloodRecordChartView, RecyclerView bloodRecordRecyclerView,
      TextView bloodRecordTextView, LinearLayout characterEmptyLayout,
      LinearLayout characterLayout, MenstrualCharacterRecordChartView characterRecordChartView,
      RecyclerView characterRecordRecyclerView, TextView characterRecordTextView,
      LinearLayout colorEmptyLayout, LinearLayout colorLayout,
      MenstrualColorRecordChartView colorRecordChartView, RecyclerView colorRecordRecyclerView,
      TextView colorRecordTextView, LinearLayout contentLayout,
      LinearLayout dysmenorrheaEmptyLayout, LinearLayout dysmenorrheaLayout,
      MenstrualDysmenorrheaRecordChartView dysmenorrheaRecordChartView,
      RecyclerView dysmenorrheaRecordRecyclerView, TextView dysmenorrheaRecordTextView,
      LinearLayout emotionEmptyLayout, LinearLayout emotionLayout, PieChart emotionPieChart,
      TextView emotionTextView, RecyclerView periodRecordFlowLayout,
      LinearLayout pressureEmptyLayout, LinearLayout pressureLayout, PieChart pressurePieChart,
      TextView pressureTextView, TextView recordInfoTextView, LinearLayout symptomEmptyLayout,
      LinearLayout symptomLayout, TextView symptomRecordTextView,
      TagFlowLayout todayRecordFlowLayout, TagFlowLayout weekRecordFlowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodEmptyLayout = bloodEmptyLayout;
    this.bloodLayout = bloodLayout;
    this.bloodRecordChartView = bloodRecordChartView;
    this.bloodRecordRecyclerView = bloodRecordRecyclerView;
    this.bloodRecordTextView = bloodRecordTextView;
    this.characterEmptyLayout = characterEmptyLayout;
    this.characterLayout = characterLayout;
    this.characterRecordChartView = characterRecordChartView;
    this.characterRecordRecyclerView = characterRecordRecyclerView;
    this.characterRecordTextView = characterRecordTextView;
    this.colorEmptyLayout = colorEmptyLayout;
    this.colorLayout = colorLayout;
    this.colorRecordChartView = colorRecordChartView;
    this.colorRecordRecyclerView = colorRecordRecyclerView;
    this.colorRecordTextView = colorRecordTextView;
    this.contentLayout = contentLayout;
    this.dysmenorrheaEmptyLayout = dysmenorrheaEmptyLayout;
    this.dysmenorrheaLayout = dysmenorrheaLayout;
    this.dysmenorrheaRecordChartView = dysmenorrheaRecordChartView;
    this.dysmenorrheaRecordRecyclerView = dysmenorrheaRecordRecyclerView;
    this.dysmenorrheaRecordTextView = dysmenorrheaRecordTextView;
    this.emotionEmptyLayout = emotionEmptyLayout;
    this.emotionLayout = emotionLayout;
    this.emotionPieChart = emotionPieChart;
    this.emotionTextView = emotionTextView;
    this.periodRecordFlowLayout = periodRecordFlowLayout;
    this.pressureEmptyLayout = pressureEmptyLayout;
    this.pressureLayout = pressureLayout;
    this.pressurePieChart = pressurePieChart;
    this.pressureTextView = pressureTextView;
    this.recordInfoTextView = recordInfoTextView;
    this.symptomEmptyLayout = symptomEmptyLayout;
    this.symptomLayout = symptomLayout;
    this.symptomRecordTextView = symptomRecordTextView;
    this.todayRecordFlowLayout = todayRecordFlowLayout;
    this.weekRecordFlowLayout = weekRecordFlowLayout;
  }

  /**
   * Uses the default component registered with DataBindingUtil, so callers need not pass one. The
   * inflated root is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overload that the non-deprecated one routes through. inflateInternal inflates
   * R.layout.fragment_stat_record and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static FragmentStatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatRecordBinding>inflateInternal(inflater, R.layout.fragment_stat_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static FragmentStatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStatRecordBinding>inflateInternal(inflater, R.layout.fragment_stat_record, null, false, component);
  }

  /**
   * For a view already inflated from fragment_stat_record. The layout ID tells the library which
   * binding to create for it.
   */
  public static FragmentStatRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns a general ViewDataBinding.
   */
  @Deprecated
  public static FragmentStatRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStatRecordBinding)bind(component, view, R.layout.fragment_stat_record);
  }
}
