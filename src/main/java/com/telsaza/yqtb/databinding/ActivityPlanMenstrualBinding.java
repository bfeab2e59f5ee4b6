/*
 * Exposes the nine views of activity_plan_menstrual as final, non-null fields. These are two
 * TextViews, an ImageView, an EmuiCalendar, a LinearLayout, a RadioGroup, two RadioButtons and a
 * FrameLayout. Static inflate and bind methods produce the concrete binding, either by inflating
 * R.layout.activity_plan_menstrual or by wrapping a view that already holds it. Overloads without
 * a component look up DataBindingUtil's default component and delegate to the deprecated variants
 * that take one. The protected constructor only stores the references the subclass looks up once
 * at creation.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.necer.calendar.EmuiCalendar;
import com.telsaza.yqtb.R;

public abstract class ActivityPlanMenstrualBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final RadioButton menstrualRadioButton;

  @NonNull
  public final RadioGroup menstrualRadioGroup;

  /**
   * Calendar view from the com.necer.calendar library; the field takes its name from the view id
   * miui9Calendar.
   */
  @NonNull
  public final EmuiCalendar miui9Calendar;

  @NonNull
  public final FrameLayout planContentLayout;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final RadioButton symptomRadioButton;

  /**
   * Parameters are in field order, not in the order the views appear in the layout. A subclass
   * must pass each view in the matching position, or a field would hold the wrong view of the same
   * type, such as swapping the two RadioButtons.
   */
  protected ActivityPlanMenstrualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTextView, TextView dateTextView, ImageView expandImageView,
      RadioButton menstrualRadioButton, RadioGroup menstrualRadioGroup, EmuiCalendar miui9Calendar,
      FrameLayout planContentLayout, LinearLayout scrollContentLayout,
      RadioButton symptomRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTextView = backTextView;
    this.dateTextView = dateTextView;
    this.expandImageView = expandImageView;
    this.menstrualRadioButton = menstrualRadioButton;
    this.menstrualRadioGroup = menstrualRadioGroup;
    this.miui9Calendar = miui9Calendar;
    this.planContentLayout = planContentLayout;
    this.scrollContentLayout = scrollContentLayout;
    this.symptomRadioButton = symptomRadioButton;
  }

  /**
   * attachToRoot true adds the inflated root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityPlanMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanMenstrualBinding>inflateInternal(inflater, R.layout.activity_plan_menstrual, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates without a parent, so layout parameters come only from the container the root is later
   * added to.
   */
  @NonNull
  public static ActivityPlanMenstrualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivityPlanMenstrualBinding>inflateInternal(inflater, R.layout.activity_plan_menstrual, null, false, _bindingComponent);
  }

  /**
   * Wraps an existing view inflated from activity_plan_menstrual instead of creating a new
   * hierarchy.
   */
  public static ActivityPlanMenstrualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanMenstrualBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityPlanMenstrualBinding)bind(_bindingComponent, view, R.layout.activity_plan_menstrual);
  }
}
