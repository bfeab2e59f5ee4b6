/*
 * Gives typed, final handles to the views of R.layout.fragment_stat_sport, along with static ways
 * to get them. inflate inflates that layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from it. The concrete subclass passes each located view into the
 * protected constructor. The views include a WeekCalendar, exercise and video info groups,
 * previous and next image views, a range text, a ViewPager, and BMI-named text and layout views
 * with two spacer views.
 */
package com.telsaza.yqtb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.necer.calendar.WeekCalendar;
import com.telsaza.yqtb.R;

public abstract class FragmentStatSportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bmiTypeLayout;

  @NonNull
  public final TextView bodyBmiTextView;

  @NonNull
  public final TextView caloriesTextView;

  /**
   * RoundedImageView comes from the makeramen library and is an ImageView subclass.
   */
  @NonNull
  public final RoundedImageView coverImageView;

  @NonNull
  public final FrameLayout emptySportLayout;

  @NonNull
  public final LinearLayout exerciseInfoLayout;

  /**
   * leftSpaceView and rightSpaceView are typed only as View, so they offer no widget-specific
   * methods.
   */
  @NonNull
  public final View leftSpaceView;

  @NonNull
  public final TextView moreVideoTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final TextView pregnancyTitleTextView;

  @NonNull
  public final ImageView previousImageView;

  @NonNull
  public final View rightSpaceView;

  @NonNull
  public final TextView sportRangeTextView;

  @NonNull
  public final TextView sportTimeTextView;

  /**
   * A plain androidx ViewPager, unlike the HackyViewPager that FragmentStatBindingImpl casts for
   * the stat fragment.
   */
  @NonNull
  public final ViewPager sportTypeViewPager;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView typeIndexTextView;

  @NonNull
  public final LinearLayout videoInfoLayout;

  /**
   * WeekCalendar comes from the com.necer calendar library. The Impl fills it from slot 1, even
   * though it is the last constructor parameter.
   */
  @NonNull
  public final WeekCalendar weekCalendar;

  /**
   * Fields are assigned in alphabetical order, which is the order a subclass must pass them.
   * Several TextView and LinearLayout parameters sit side by side, so a swapped argument still
   * compiles.
   */
  protected FragmentStatSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bmiTypeLayout, TextView bodyBmiTextView, TextView caloriesTextView,
      RoundedImageView coverImageView, FrameLayout emptySportLayout,
      LinearLayout exerciseInfoLayout, View leftSpaceView, TextView moreVideoTextView,
      TextView nameTextView, ImageView nextImageView, TextView pregnancyTitleTextView,
      ImageView previousImageView, View rightSpaceView, TextView sportRangeTextView,
      TextView sportTimeTextView, ViewPager sportTypeViewPager, TextView subtitleTextView,
      TextView typeIndexTextView, LinearLayout videoInfoLayout, WeekCalendar weekCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiTypeLayout = bmiTypeLayout;
    this.bodyBmiTextView = bodyBmiTextView;
    this.caloriesTextView = caloriesTextView;
    this.coverImageView = coverImageView;
    this.emptySportLayout = emptySportLayout;
    this.exerciseInfoLayout = exerciseInfoLayout;
    this.leftSpaceView = leftSpaceView;
    this.moreVideoTextView = moreVideoTextView;
    this.nameTextView = nameTextView;
    this.nextImageView = nextImageView;
    this.pregnancyTitleTextView = pregnancyTitleTextView;
    this.previousImageView = previousImageView;
    this.rightSpaceView = rightSpaceView;
    this.sportRangeTextView = sportRangeTextView;
    this.sportTimeTextView = sportTimeTextView;
    this.sportTypeViewPager = sportTypeViewPager;
    this.subtitleTextView = subtitleTextView;
    this.typeIndexTextView = typeIndexTextView;
    this.videoInfoLayout = videoInfoLayout;
    this.weekCalendar = weekCalendar;
  }

  /**
   * Default-component overload. The inflated root is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentStatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatSportBinding>inflateInternal(inflater, R.layout.fragment_stat_sport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: no container layout params apply, and the root is not attached.
   */
  @NonNull
  @Deprecated
  public static FragmentStatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStatSportBinding>inflateInternal(inflater, R.layout.fragment_stat_sport, null, false, component);
  }

  public static FragmentStatSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a general ViewDataBinding, hence the cast. The layout ID selects which
   * binding is built.
   */
  @Deprecated
  public static FragmentStatSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStatSportBinding)bind(component, view, R.layout.fragment_stat_sport);
  }
}
