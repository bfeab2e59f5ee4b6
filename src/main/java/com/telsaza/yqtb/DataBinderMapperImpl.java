/*
 * Maps this app's R.layout resource ids to the binding classes built for them. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 107. getDataBinder
 * splits that number into blocks of 50 and passes it to one of three helper switches. The chosen
 * helper checks that the root view's tag string names the same layout before it constructs the
 * matching binding class. getLayoutId goes the other way, from a tag string to an R.layout id,
 * through a HashMap held in a nested class, and collectDependencies returns four further mappers
 * from other packages.
 */
package com.telsaza.yqtb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsaza.yqtb.databinding.ActivityAboutUsBindingImpl;
import com.telsaza.yqtb.databinding.ActivityAppWebBindingImpl;
import com.telsaza.yqtb.databinding.ActivityCourseDetailBindingImpl;
import com.telsaza.yqtb.databinding.ActivityCoursePlayerBindingImpl;
import com.telsaza.yqtb.databinding.ActivityDietGuidePlanBindingImpl;
import com.telsaza.yqtb.databinding.ActivityDifficultyListBindingImpl;
import com.telsaza.yqtb.databinding.ActivityExerciseCompleteBindingImpl;
import com.telsaza.yqtb.databinding.ActivityFolateRecordBindingImpl;
import com.telsaza.yqtb.databinding.ActivityGuideEndBindingImpl;
import com.telsaza.yqtb.databinding.ActivityGuideFirstBindingImpl;
import com.telsaza.yqtb.databinding.ActivityGuidePlanBindingImpl;
import com.telsaza.yqtb.databinding.ActivityLoginBindingImpl;
import com.telsaza.yqtb.databinding.ActivityMainBindingImpl;
import com.telsaza.yqtb.databinding.ActivityMoreSportListBindingImpl;
import com.telsaza.yqtb.databinding.ActivityNormalRecordBindingImpl;
import com.telsaza.yqtb.databinding.ActivityNormalRecyclerBindingImpl;
import com.telsaza.yqtb.databinding.ActivityPlanCreatingBindingImpl;
import com.telsaza.yqtb.databinding.ActivityPlanDietCreatingBindingImpl;
import com.telsaza.yqtb.databinding.ActivityPlanMemoBindingImpl;
import com.telsaza.yqtb.databinding.ActivityPlanMenstrualBindingImpl;
import com.telsaza.yqtb.databinding.ActivityPressureAnalyseBindingImpl;
import com.telsaza.yqtb.databinding.ActivityProjectorSearchBindingImpl;
import com.telsaza.yqtb.databinding.ActivityRechargeRehanBindingImpl;
import com.telsaza.yqtb.databinding.ActivityRechargeSecondBindingImpl;
import com.telsaza.yqtb.databinding.ActivityRechargeVipBindingImpl;
import com.telsaza.yqtb.databinding.ActivityRechargeVipNewBindingImpl;
import com.telsaza.yqtb.databinding.ActivityRechargeWebBindingImpl;
import com.telsaza.yqtb.databinding.ActivityScreenProjectorBindingImpl;
import com.telsaza.yqtb.databinding.ActivitySettingBindingImpl;
import com.telsaza.yqtb.databinding.ActivitySplashBindingImpl;
import com.telsaza.yqtb.databinding.ActivityTemperatureAnalyseBindingImpl;
import com.telsaza.yqtb.databinding.ActivityTestBindingImpl;
import com.telsaza.yqtb.databinding.ActivityUserExerciseBindingImpl;
import com.telsaza.yqtb.databinding.ActivityUserInfoBindingImpl;
import com.telsaza.yqtb.databinding.ActivityWeightAnalyseBindingImpl;
import com.telsaza.yqtb.databinding.DialogAppPricacyBindingImpl;
import com.telsaza.yqtb.databinding.DialogAppUpdateBindingImpl;
import com.telsaza.yqtb.databinding.DialogChooseLeucorrheaBindingImpl;
import com.telsaza.yqtb.databinding.DialogCourseExitBindingImpl;
import com.telsaza.yqtb.databinding.DialogDatePickerBindingImpl;
import com.telsaza.yqtb.databinding.DialogEditContentBindingImpl;
import com.telsaza.yqtb.databinding.DialogLoginBindingImpl;
import com.telsaza.yqtb.databinding.DialogLogoutBindingImpl;
import com.telsaza.yqtb.databinding.DialogPlanCreateQuestionBindingImpl;
import com.telsaza.yqtb.databinding.DialogPrivacyConfirmAgainBindingImpl;
import com.telsaza.yqtb.databinding.DialogRechargeDiscountBindingImpl;
import com.telsaza.yqtb.databinding.DialogTextPickerBindingImpl;
import com.telsaza.yqtb.databinding.DialogTimePickerBindingImpl;
import com.telsaza.yqtb.databinding.FragmentExerciseBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuide2PartAnimalBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuide2PartBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideBirthdayBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideCycleBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideExerciseTimeBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideGenderBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideHeightBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuidePurposeBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideQuestionBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideTimeBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideTimetableBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideWeightAnimalBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideWeightBindingImpl;
import com.telsaza.yqtb.databinding.FragmentGuideWeightHopeBindingImpl;
import com.telsaza.yqtb.databinding.FragmentPlanBindingImpl;
import com.telsaza.yqtb.databinding.FragmentPlanMenstrualBindingImpl;
import com.telsaza.yqtb.databinding.FragmentPlanSymptomBindingImpl;
import com.telsaza.yqtb.databinding.FragmentSportDataBindingImpl;
import com.telsaza.yqtb.databinding.FragmentStatBindingImpl;
import com.telsaza.yqtb.databinding.FragmentStatRecordBindingImpl;
import com.telsaza.yqtb.databinding.FragmentStatSportBindingImpl;
import com.telsaza.yqtb.databinding.FragmentUserBindingImpl;
import com.telsaza.yqtb.databinding.ItemCourseBodyPartBindingImpl;
import com.telsaza.yqtb.databinding.ItemExerciseBindingImpl;
import com.telsaza.yqtb.databinding.ItemExerciseCourseBindingImpl;
import com.telsaza.yqtb.databinding.ItemExerciseCourseSmallBindingImpl;
import com.telsaza.yqtb.databinding.ItemExerciseDifficultyBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideAgeBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideBirthdayBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideHeightBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuidePurposeBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideQuestionBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideTimeExerciseTitleBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideTimeTitleBindingImpl;
import com.telsaza.yqtb.databinding.ItemGuideWeightBindingImpl;
import com.telsaza.yqtb.databinding.ItemHomeActivityFourBindingImpl;
import com.telsaza.yqtb.databinding.ItemHomeActivityOneBindingImpl;
import com.telsaza.yqtb.databinding.ItemHomeActivityTwoBindingImpl;
import com.telsaza.yqtb.databinding.ItemItemHomeActivityThreeBindingImpl;
import com.telsaza.yqtb.databinding.ItemItemHomeActivityTwoBindingImpl;
import com.telsaza.yqtb.databinding.ItemMenstrualInfoBindingImpl;
import com.telsaza.yqtb.databinding.ItemMorePlanVideoBindingImpl;
import com.telsaza.yqtb.databinding.ItemPlanCourseBindingImpl;
import com.telsaza.yqtb.databinding.ItemPlanCourseChildBindingImpl;
import com.telsaza.yqtb.databinding.ItemPlanCourseGroupBindingImpl;
import com.telsaza.yqtb.databinding.ItemRechargePriceBindingImpl;
import com.telsaza.yqtb.databinding.ItemRechargePriceNewBindingImpl;
import com.telsaza.yqtb.databinding.ItemRechargePriceRehanBindingImpl;
import com.telsaza.yqtb.databinding.LayoutCourseVideoBindingImpl;
import com.telsaza.yqtb.databinding.LayoutEmptyFutureBindingImpl;
import com.telsaza.yqtb.databinding.LayoutNetworkErrorBindingImpl;
import com.telsaza.yqtb.databinding.LayoutPermissionTipsBindingImpl;
import com.telsaza.yqtb.databinding.LayoutProjectorNoWifiBindingImpl;
import com.telsaza.yqtb.databinding.LayoutProjectorSearchBindingImpl;
import com.telsaza.yqtb.databinding.LayoutProjectorSearchResultBindingImpl;
import com.telsaza.yqtb.databinding.PopupSportRangePickerBindingImpl;
import com.telsaza.yqtb.databinding.PopupUserTipBindingImpl;
import com.telsaza.yqtb.databinding.TitleTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, so all instances share the same lookups, and
 * creating one allocates nothing beyond the object itself. The three tables must agree for every
 * layout: the R.layout id to internal id array, the switch case that checks the tag string, and
 * the tag to R.layout map in InnerLayoutIdLookup. Adding or removing a layout means touching all
 * three, and the constant that gives it its internal number.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 107 with no gaps, in the same order as the static block and the
   * switch cases. 0 is never used as an id, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAPPWEB = 2;

  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCOURSEPLAYER = 4;

  private static final int LAYOUT_ACTIVITYDIETGUIDEPLAN = 5;

  private static final int LAYOUT_ACTIVITYDIFFICULTYLIST = 6;

  private static final int LAYOUT_ACTIVITYEXERCISECOMPLETE = 7;

  private static final int LAYOUT_ACTIVITYFOLATERECORD = 8;

  private static final int LAYOUT_ACTIVITYGUIDEEND = 9;

  private static final int LAYOUT_ACTIVITYGUIDEFIRST = 10;

  private static final int LAYOUT_ACTIVITYGUIDEPLAN = 11;

  /**
   * activity_login is internal 12; (12 - 1) / 50 = 0, so internalGetViewDataBinding0 builds its
   * binding.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMORESPORTLIST = 14;

  private static final int LAYOUT_ACTIVITYNORMALRECORD = 15;

  private static final int LAYOUT_ACTIVITYNORMALRECYCLER = 16;

  private static final int LAYOUT_ACTIVITYPLANCREATING = 17;

  private static final int LAYOUT_ACTIVITYPLANDIETCREATING = 18;

  private static final int LAYOUT_ACTIVITYPLANMEMO = 19;

  private static final int LAYOUT_ACTIVITYPLANMENSTRUAL = 20;

  /**
   * Internal 21; like every constant here it only matters through the lookup table and the switch
   * case that use it, and its exact value only decides which helper block it lands in.
   */
  private static final int LAYOUT_ACTIVITYPRESSUREANALYSE = 21;

  private static final int LAYOUT_ACTIVITYPROJECTORSEARCH = 22;

  private static final int LAYOUT_ACTIVITYRECHARGEREHAN = 23;

  private static final int LAYOUT_ACTIVITYRECHARGESECOND = 24;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 25;

  private static final int LAYOUT_ACTIVITYRECHARGEVIPNEW = 26;

  private static final int LAYOUT_ACTIVITYRECHARGEWEB = 27;

  private static final int LAYOUT_ACTIVITYSCREENPROJECTOR = 28;

  private static final int LAYOUT_ACTIVITYSETTING = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYTEMPERATUREANALYSE = 31;

  private static final int LAYOUT_ACTIVITYTEST = 32;

  private static final int LAYOUT_ACTIVITYUSEREXERCISE = 33;

  private static final int LAYOUT_ACTIVITYUSERINFO = 34;

  private static final int LAYOUT_ACTIVITYWEIGHTANALYSE = 35;

  /**
   * dialog_app_pricacy is internal 36. The same spelling appears in the R.layout name, the tag
   * string and the binding class name, and all three must stay identical for the lookup to
   * succeed.
   */
  private static final int LAYOUT_DIALOGAPPPRICACY = 36;

  private static final int LAYOUT_DIALOGAPPUPDATE = 37;

  private static final int LAYOUT_DIALOGCHOOSELEUCORRHEA = 38;

  private static final int LAYOUT_DIALOGCOURSEEXIT = 39;

  private static final int LAYOUT_DIALOGDATEPICKER = 40;

  private static final int LAYOUT_DIALOGEDITCONTENT = 41;

  private static final int LAYOUT_DIALOGLOGIN = 42;

  private static final int LAYOUT_DIALOGLOGOUT = 43;

  private static final int LAYOUT_DIALOGPLANCREATEQUESTION = 44;

  private static final int LAYOUT_DIALOGPRIVACYCONFIRMAGAIN = 45;

  private static final int LAYOUT_DIALOGRECHARGEDISCOUNT = 46;

  private static final int LAYOUT_DIALOGTEXTPICKER = 47;

  private static final int LAYOUT_DIALOGTIMEPICKER = 48;

  private static final int LAYOUT_FRAGMENTEXERCISE = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so internalGetViewDataBinding0 handles it.
   * Inserting a new constant before this one would push it to 51, and its case would then have to
   * move into internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTGUIDE2PART = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1,
   * although its layout name differs from the previous one only by the _animal suffix.
   */
  private static final int LAYOUT_FRAGMENTGUIDE2PARTANIMAL = 51;

  private static final int LAYOUT_FRAGMENTGUIDEBIRTHDAY = 52;

  private static final int LAYOUT_FRAGMENTGUIDECYCLE = 53;

  private static final int LAYOUT_FRAGMENTGUIDEEXERCISETIME = 54;

  private static final int LAYOUT_FRAGMENTGUIDEGENDER = 55;

  private static final int LAYOUT_FRAGMENTGUIDEHEIGHT = 56;

  private static final int LAYOUT_FRAGMENTGUIDEPURPOSE = 57;

  private static final int LAYOUT_FRAGMENTGUIDEQUESTION = 58;

  private static final int LAYOUT_FRAGMENTGUIDETIME = 59;

  private static final int LAYOUT_FRAGMENTGUIDETIMETABLE = 60;

  /**
   * fragment_guide_weight, fragment_guide_weight_animal and fragment_guide_weight_hope take 61, 62
   * and 63; all three fall in block 1, since (61 - 1) / 50 and (63 - 1) / 50 both give 1.
   */
  private static final int LAYOUT_FRAGMENTGUIDEWEIGHT = 61;

  private static final int LAYOUT_FRAGMENTGUIDEWEIGHTANIMAL = 62;

  private static final int LAYOUT_FRAGMENTGUIDEWEIGHTHOPE = 63;

  private static final int LAYOUT_FRAGMENTPLAN = 64;

  private static final int LAYOUT_FRAGMENTPLANMENSTRUAL = 65;

  private static final int LAYOUT_FRAGMENTPLANSYMPTOM = 66;

  private static final int LAYOUT_FRAGMENTSPORTDATA = 67;

  private static final int LAYOUT_FRAGMENTSTAT = 68;

  private static final int LAYOUT_FRAGMENTSTATRECORD = 69;

  private static final int LAYOUT_FRAGMENTSTATSPORT = 70;

  private static final int LAYOUT_FRAGMENTUSER = 71;

  private static final int LAYOUT_ITEMCOURSEBODYPART = 72;

  private static final int LAYOUT_ITEMEXERCISE = 73;

  private static final int LAYOUT_ITEMEXERCISECOURSE = 74;

  private static final int LAYOUT_ITEMEXERCISECOURSESMALL = 75;

  private static final int LAYOUT_ITEMEXERCISEDIFFICULTY = 76;

  private static final int LAYOUT_ITEMGUIDEAGE = 77;

  private static final int LAYOUT_ITEMGUIDEBIRTHDAY = 78;

  private static final int LAYOUT_ITEMGUIDEHEIGHT = 79;

  private static final int LAYOUT_ITEMGUIDEPURPOSE = 80;

  private static final int LAYOUT_ITEMGUIDEQUESTION = 81;

  private static final int LAYOUT_ITEMGUIDETIMEEXERCISETITLE = 82;

  private static final int LAYOUT_ITEMGUIDETIMETITLE = 83;

  private static final int LAYOUT_ITEMGUIDEWEIGHT = 84;

  /**
   * The numbers here run four, one, two (85, 86, 87), so the value of each constant does not
   * follow the word in its layout name.
   */
  private static final int LAYOUT_ITEMHOMEACTIVITYFOUR = 85;

  private static final int LAYOUT_ITEMHOMEACTIVITYONE = 86;

  private static final int LAYOUT_ITEMHOMEACTIVITYTWO = 87;

  private static final int LAYOUT_ITEMITEMHOMEACTIVITYTHREE = 88;

  private static final int LAYOUT_ITEMITEMHOMEACTIVITYTWO = 89;

  private static final int LAYOUT_ITEMMENSTRUALINFO = 90;

  private static final int LAYOUT_ITEMMOREPLANVIDEO = 91;

  private static final int LAYOUT_ITEMPLANCOURSE = 92;

  private static final int LAYOUT_ITEMPLANCOURSECHILD = 93;

  private static final int LAYOUT_ITEMPLANCOURSEGROUP = 94;

  private static final int LAYOUT_ITEMRECHARGEPRICE = 95;

  private static final int LAYOUT_ITEMRECHARGEPRICENEW = 96;

  private static final int LAYOUT_ITEMRECHARGEPRICEREHAN = 97;

  private static final int LAYOUT_LAYOUTCOURSEVIDEO = 98;

  private static final int LAYOUT_LAYOUTEMPTYFUTURE = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1 keeps it in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTNETWORKERROR = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2 sends it to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTPERMISSIONTIPS = 101;

  private static final int LAYOUT_LAYOUTPROJECTORNOWIFI = 102;

  private static final int LAYOUT_LAYOUTPROJECTORSEARCH = 103;

  private static final int LAYOUT_LAYOUTPROJECTORSEARCHRESULT = 104;

  private static final int LAYOUT_POPUPSPORTRANGEPICKER = 105;

  private static final int LAYOUT_POPUPUSERTIP = 106;

  /**
   * Highest internal id: (107 - 1) / 50 = 2. It also equals the number of layouts, which is the
   * initial capacity given to both INTERNAL_LAYOUT_ID_LOOKUP and the HashMap in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TITLETOP = 107;

  /**
   * Keyed by R.layout resource id, with the internal id as value. Initial capacity 107 fits all
   * 107 puts in the static block without growing. A layout id that was never put reads back as 0,
   * which getDataBinder uses as its not-found signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder call
    // can read it. Each R.layout id may appear only once; a second put with the same key would
    // overwrite the first value. The order of the puts does not affect lookups, because
    // SparseIntArray keeps its keys sorted for binary search on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_app_web, LAYOUT_ACTIVITYAPPWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_course_player, LAYOUT_ACTIVITYCOURSEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_diet_guide_plan, LAYOUT_ACTIVITYDIETGUIDEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_difficulty_list, LAYOUT_ACTIVITYDIFFICULTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_exercise_complete, LAYOUT_ACTIVITYEXERCISECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_folate_record, LAYOUT_ACTIVITYFOLATERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_guide_end, LAYOUT_ACTIVITYGUIDEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_guide_first, LAYOUT_ACTIVITYGUIDEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_guide_plan, LAYOUT_ACTIVITYGUIDEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // activity_main maps to 13. A lookup for R.layout.activity_main therefore selects helper 0 and
    // the LAYOUT_ACTIVITYMAIN case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_more_sport_list, LAYOUT_ACTIVITYMORESPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_normal_record, LAYOUT_ACTIVITYNORMALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_normal_recycler, LAYOUT_ACTIVITYNORMALRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_plan_creating, LAYOUT_ACTIVITYPLANCREATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_plan_diet_creating, LAYOUT_ACTIVITYPLANDIETCREATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_plan_memo, LAYOUT_ACTIVITYPLANMEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_plan_menstrual, LAYOUT_ACTIVITYPLANMENSTRUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_pressure_analyse, LAYOUT_ACTIVITYPRESSUREANALYSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_projector_search, LAYOUT_ACTIVITYPROJECTORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_recharge_rehan, LAYOUT_ACTIVITYRECHARGEREHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_recharge_second, LAYOUT_ACTIVITYRECHARGESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_recharge_vip_new, LAYOUT_ACTIVITYRECHARGEVIPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_recharge_web, LAYOUT_ACTIVITYRECHARGEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_screen_projector, LAYOUT_ACTIVITYSCREENPROJECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_temperature_analyse, LAYOUT_ACTIVITYTEMPERATUREANALYSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_user_exercise, LAYOUT_ACTIVITYUSEREXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.activity_weight_analyse, LAYOUT_ACTIVITYWEIGHTANALYSE);
    // Key and constant both carry the pricacy spelling as it stands; the key is the R.layout
    // field, so renaming the layout resource changes this line as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_app_pricacy, LAYOUT_DIALOGAPPPRICACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_choose_leucorrhea, LAYOUT_DIALOGCHOOSELEUCORRHEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_course_exit, LAYOUT_DIALOGCOURSEEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_edit_content, LAYOUT_DIALOGEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_plan_create_question, LAYOUT_DIALOGPLANCREATEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_privacy_confirm_again, LAYOUT_DIALOGPRIVACYCONFIRMAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_recharge_discount, LAYOUT_DIALOGRECHARGEDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_text_picker, LAYOUT_DIALOGTEXTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_exercise, LAYOUT_FRAGMENTEXERCISE);
    // fragment_guide2_part maps to 50 and fragment_guide2_part_animal on the next line to 51. The
    // pair straddles the boundary between the first and second helper methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide2_part, LAYOUT_FRAGMENTGUIDE2PART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide2_part_animal, LAYOUT_FRAGMENTGUIDE2PARTANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_birthday, LAYOUT_FRAGMENTGUIDEBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_cycle, LAYOUT_FRAGMENTGUIDECYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_exercise_time, LAYOUT_FRAGMENTGUIDEEXERCISETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_gender, LAYOUT_FRAGMENTGUIDEGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_height, LAYOUT_FRAGMENTGUIDEHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_purpose, LAYOUT_FRAGMENTGUIDEPURPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_question, LAYOUT_FRAGMENTGUIDEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_time, LAYOUT_FRAGMENTGUIDETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_timetable, LAYOUT_FRAGMENTGUIDETIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_weight, LAYOUT_FRAGMENTGUIDEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_weight_animal, LAYOUT_FRAGMENTGUIDEWEIGHTANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_guide_weight_hope, LAYOUT_FRAGMENTGUIDEWEIGHTHOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_plan, LAYOUT_FRAGMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_plan_menstrual, LAYOUT_FRAGMENTPLANMENSTRUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_plan_symptom, LAYOUT_FRAGMENTPLANSYMPTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_sport_data, LAYOUT_FRAGMENTSPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_stat, LAYOUT_FRAGMENTSTAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_stat_record, LAYOUT_FRAGMENTSTATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_stat_sport, LAYOUT_FRAGMENTSTATSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_course_body_part, LAYOUT_ITEMCOURSEBODYPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_exercise, LAYOUT_ITEMEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_exercise_course, LAYOUT_ITEMEXERCISECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_exercise_course_small, LAYOUT_ITEMEXERCISECOURSESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_exercise_difficulty, LAYOUT_ITEMEXERCISEDIFFICULTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_age, LAYOUT_ITEMGUIDEAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_birthday, LAYOUT_ITEMGUIDEBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_height, LAYOUT_ITEMGUIDEHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_purpose, LAYOUT_ITEMGUIDEPURPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_question, LAYOUT_ITEMGUIDEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_time_exercise_title, LAYOUT_ITEMGUIDETIMEEXERCISETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_time_title, LAYOUT_ITEMGUIDETIMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_guide_weight, LAYOUT_ITEMGUIDEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_home_activity_four, LAYOUT_ITEMHOMEACTIVITYFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_home_activity_one, LAYOUT_ITEMHOMEACTIVITYONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_home_activity_two, LAYOUT_ITEMHOMEACTIVITYTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_item_home_activity_three, LAYOUT_ITEMITEMHOMEACTIVITYTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_item_home_activity_two, LAYOUT_ITEMITEMHOMEACTIVITYTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_menstrual_info, LAYOUT_ITEMMENSTRUALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_more_plan_video, LAYOUT_ITEMMOREPLANVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_plan_course, LAYOUT_ITEMPLANCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_plan_course_child, LAYOUT_ITEMPLANCOURSECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_plan_course_group, LAYOUT_ITEMPLANCOURSEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_recharge_price, LAYOUT_ITEMRECHARGEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_recharge_price_new, LAYOUT_ITEMRECHARGEPRICENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.item_recharge_price_rehan, LAYOUT_ITEMRECHARGEPRICEREHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_course_video, LAYOUT_LAYOUTCOURSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_empty_future, LAYOUT_LAYOUTEMPTYFUTURE);
    // layout_network_error gets 100 and layout_permission_tips on the next line gets 101. The pair
    // straddles the boundary between the second and third helper methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_network_error, LAYOUT_LAYOUTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_permission_tips, LAYOUT_LAYOUTPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_projector_no_wifi, LAYOUT_LAYOUTPROJECTORNOWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_projector_search, LAYOUT_LAYOUTPROJECTORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.layout_projector_search_result, LAYOUT_LAYOUTPROJECTORSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.popup_sport_range_picker, LAYOUT_POPUPSPORTRANGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.popup_user_tip, LAYOUT_POPUPUSERTIP);
    // Last of the 107 entries; title_top maps to 107, the highest internal id and the last case of
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telsaza.yqtb.R.layout.title_top, LAYOUT_TITLETOP);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the view's tag with the one exact
   * string for its layout and, on a match, constructs that layout's binding from component and
   * view. Any other tag value throws an IllegalArgumentException that carries the received tag. So
   * a view whose root was not tagged for this layout is never bound with this layout's class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the dense internal id, not on the R.layout id. Each case label is therefore
    // one of the compile-time constants declared above.
    switch(internalId) {
      // Worked path: R.layout.activity_about_us looks up to 1, and (1 - 1) / 50 = 0 selects this
      // method. Only the tag layout/activity_about_us_0 then yields an ActivityAboutUsBindingImpl;
      // the tag layout/activity_app_web_0 would throw here.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The string literal is the receiver of equals, so a null tag gives false and reaches the
        // throw instead of raising a NullPointerException. A tag that is not a String, such as an
        // Integer, is also never equal, so it throws too. Calls arriving through getDataBinder
        // have already rejected a null tag.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message names the expected layout and appends whatever tag was found; concatenation
        // prints a null tag as the word null, so the message can always be built.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Every case block ends by either returning or throwing, so no case can fall through into
      // the next one, and none of them needs a break.
      case  LAYOUT_ACTIVITYAPPWEB: {
        if ("layout/activity_app_web_0".equals(tag)) {
          return new ActivityAppWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_web is invalid. Received: " + tag);
      }
      // activity_course_detail (3) and activity_course_player (4) share a prefix, but equals
      // compares whole strings, so neither tag can be accepted by the other's case.
      case  LAYOUT_ACTIVITYCOURSEDETAIL: {
        if ("layout/activity_course_detail_0".equals(tag)) {
          return new ActivityCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
      }
      // As in every case, a new binding object is constructed on each call; this method keeps no
      // cache, so binding the same view twice gives two distinct objects.
      case  LAYOUT_ACTIVITYCOURSEPLAYER: {
        if ("layout/activity_course_player_0".equals(tag)) {
          return new ActivityCoursePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_player is invalid. Received: " + tag);
      }
      // activity_diet_guide_plan is internal 5 and activity_guide_plan is 11. The tags
      // layout/activity_diet_guide_plan_0 and layout/activity_guide_plan_0 differ, so each reaches
      // only its own class.
      case  LAYOUT_ACTIVITYDIETGUIDEPLAN: {
        if ("layout/activity_diet_guide_plan_0".equals(tag)) {
          return new ActivityDietGuidePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diet_guide_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIFFICULTYLIST: {
        if ("layout/activity_difficulty_list_0".equals(tag)) {
          return new ActivityDifficultyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_difficulty_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISECOMPLETE: {
        if ("layout/activity_exercise_complete_0".equals(tag)) {
          return new ActivityExerciseCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercise_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLATERECORD: {
        if ("layout/activity_folate_record_0".equals(tag)) {
          return new ActivityFolateRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_folate_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEEND: {
        if ("layout/activity_guide_end_0".equals(tag)) {
          return new ActivityGuideEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEFIRST: {
        if ("layout/activity_guide_first_0".equals(tag)) {
          return new ActivityGuideFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_first is invalid. Received: " + tag);
      }
      // Internal 11. A view tagged layout/activity_diet_guide_plan_0 but passed with
      // R.layout.activity_guide_plan lands in this case and throws, because the id and the tag
      // name different layouts.
      case  LAYOUT_ACTIVITYGUIDEPLAN: {
        if ("layout/activity_guide_plan_0".equals(tag)) {
          return new ActivityGuidePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Internal 13. The id picks the case and the tag confirms it; both must name activity_main
      // for an ActivityMainBindingImpl to come back.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESPORTLIST: {
        if ("layout/activity_more_sport_list_0".equals(tag)) {
          return new ActivityMoreSportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_sport_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALRECORD: {
        if ("layout/activity_normal_record_0".equals(tag)) {
          return new ActivityNormalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_record is invalid. Received: " + tag);
      }
      // activity_normal_recycler (16) directly follows activity_normal_record (15); the two tags
      // differ only after the shared activity_normal_rec prefix.
      case  LAYOUT_ACTIVITYNORMALRECYCLER: {
        if ("layout/activity_normal_recycler_0".equals(tag)) {
          return new ActivityNormalRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANCREATING: {
        if ("layout/activity_plan_creating_0".equals(tag)) {
          return new ActivityPlanCreatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_creating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANDIETCREATING: {
        if ("layout/activity_plan_diet_creating_0".equals(tag)) {
          return new ActivityPlanDietCreatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_diet_creating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANMEMO: {
        if ("layout/activity_plan_memo_0".equals(tag)) {
          return new ActivityPlanMemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_memo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANMENSTRUAL: {
        if ("layout/activity_plan_menstrual_0".equals(tag)) {
          return new ActivityPlanMenstrualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_menstrual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRESSUREANALYSE: {
        if ("layout/activity_pressure_analyse_0".equals(tag)) {
          return new ActivityPressureAnalyseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pressure_analyse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROJECTORSEARCH: {
        if ("layout/activity_projector_search_0".equals(tag)) {
          return new ActivityProjectorSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_projector_search is invalid. Received: " + tag);
      }
      // Internal 23. The layout name, the tag and the class name all use rehan exactly as written,
      // and they must keep matching one another.
      case  LAYOUT_ACTIVITYRECHARGEREHAN: {
        if ("layout/activity_recharge_rehan_0".equals(tag)) {
          return new ActivityRechargeRehanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_rehan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGESECOND: {
        if ("layout/activity_recharge_second_0".equals(tag)) {
          return new ActivityRechargeSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_second is invalid. Received: " + tag);
      }
      // activity_recharge_vip is internal 25. Its tag layout/activity_recharge_vip_0 is not equal
      // to layout/activity_recharge_vip_new_0, so the vip_new root view cannot be bound through
      // this case.
      case  LAYOUT_ACTIVITYRECHARGEVIP: {
        if ("layout/activity_recharge_vip_0".equals(tag)) {
          return new ActivityRechargeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
      }
      // Internal 26. It differs from case 25 only by the _new part of the tag string, and a mix-up
      // between the two throws instead of binding the wrong class.
      case  LAYOUT_ACTIVITYRECHARGEVIPNEW: {
        if ("layout/activity_recharge_vip_new_0".equals(tag)) {
          return new ActivityRechargeVipNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEWEB: {
        if ("layout/activity_recharge_web_0".equals(tag)) {
          return new ActivityRechargeWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENPROJECTOR: {
        if ("layout/activity_screen_projector_0".equals(tag)) {
          return new ActivityScreenProjectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_projector is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPERATUREANALYSE: {
        if ("layout/activity_temperature_analyse_0".equals(tag)) {
          return new ActivityTemperatureAnalyseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temperature_analyse is invalid. Received: " + tag);
      }
      // Internal 32, handled like every other layout; the id alone decides the case and the tag
      // must still be exactly layout/activity_test_0.
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEREXERCISE: {
        if ("layout/activity_user_exercise_0".equals(tag)) {
          return new ActivityUserExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // Internal 35, the last activity layout; the dialog layouts follow from 36.
      case  LAYOUT_ACTIVITYWEIGHTANALYSE: {
        if ("layout/activity_weight_analyse_0".equals(tag)) {
          return new ActivityWeightAnalyseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_analyse is invalid. Received: " + tag);
      }
      // Internal 36. The tag literal uses pricacy exactly as the R.layout name does, so a root tag
      // spelled any other way throws here.
      case  LAYOUT_DIALOGAPPPRICACY: {
        if ("layout/dialog_app_pricacy_0".equals(tag)) {
          return new DialogAppPricacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_pricacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPUPDATE: {
        if ("layout/dialog_app_update_0".equals(tag)) {
          return new DialogAppUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSELEUCORRHEA: {
        if ("layout/dialog_choose_leucorrhea_0".equals(tag)) {
          return new DialogChooseLeucorrheaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_leucorrhea is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOURSEEXIT: {
        if ("layout/dialog_course_exit_0".equals(tag)) {
          return new DialogCourseExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATEPICKER: {
        if ("layout/dialog_date_picker_0".equals(tag)) {
          return new DialogDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITCONTENT: {
        if ("layout/dialog_edit_content_0".equals(tag)) {
          return new DialogEditContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_content is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUT: {
        if ("layout/dialog_logout_0".equals(tag)) {
          return new DialogLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPLANCREATEQUESTION: {
        if ("layout/dialog_plan_create_question_0".equals(tag)) {
          return new DialogPlanCreateQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_plan_create_question is invalid. Received: " + tag);
      }
      // dialog_privacy_confirm_again (45) and dialog_app_pricacy (36) are separate layouts with
      // separate tag strings and binding classes.
      case  LAYOUT_DIALOGPRIVACYCONFIRMAGAIN: {
        if ("layout/dialog_privacy_confirm_again_0".equals(tag)) {
          return new DialogPrivacyConfirmAgainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_confirm_again is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGEDISCOUNT: {
        if ("layout/dialog_recharge_discount_0".equals(tag)) {
          return new DialogRechargeDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTPICKER: {
        if ("layout/dialog_text_picker_0".equals(tag)) {
          return new DialogTextPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_picker is invalid. Received: " + tag);
      }
      // The dialog pickers take three separate ids: date picker 40, text picker 47 and time picker
      // 48, each with its own tag and class.
      case  LAYOUT_DIALOGTIMEPICKER: {
        if ("layout/dialog_time_picker_0".equals(tag)) {
          return new DialogTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
      }
      // fragment_exercise is 49, while item_exercise is 73 and lives in
      // internalGetViewDataBinding1; the two share a word but not a block.
      case  LAYOUT_FRAGMENTEXERCISE: {
        if ("layout/fragment_exercise_0".equals(tag)) {
          return new FragmentExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercise is invalid. Received: " + tag);
      }
      // Internal 50, the last id this method receives, since (50 - 1) / 50 = 0 and 51 already
      // gives 1.
      case  LAYOUT_FRAGMENTGUIDE2PART: {
        if ("layout/fragment_guide2_part_0".equals(tag)) {
          return new FragmentGuide2PartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide2_part is invalid. Received: " + tag);
      }
    }
    // Returns null only when internalId has no case in this switch. getDataBinder passes this
    // method ids 1 to 50, and each of them has a case above, so on that path every call either
    // returns a binding or throws.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same match-or-throw rule for each case as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.fragment_guide2_part_animal looks up to 51, and (51 - 1) / 50 = 1
      // selects this method. The tag must be layout/fragment_guide2_part_animal_0; the tag
      // layout/fragment_guide2_part_0 belongs to case 50 and throws here.
      case  LAYOUT_FRAGMENTGUIDE2PARTANIMAL: {
        if ("layout/fragment_guide2_part_animal_0".equals(tag)) {
          return new FragmentGuide2PartAnimalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide2_part_animal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEBIRTHDAY: {
        if ("layout/fragment_guide_birthday_0".equals(tag)) {
          return new FragmentGuideBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDECYCLE: {
        if ("layout/fragment_guide_cycle_0".equals(tag)) {
          return new FragmentGuideCycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_cycle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEEXERCISETIME: {
        if ("layout/fragment_guide_exercise_time_0".equals(tag)) {
          return new FragmentGuideExerciseTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_exercise_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEGENDER: {
        if ("layout/fragment_guide_gender_0".equals(tag)) {
          return new FragmentGuideGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEHEIGHT: {
        if ("layout/fragment_guide_height_0".equals(tag)) {
          return new FragmentGuideHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_height is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEPURPOSE: {
        if ("layout/fragment_guide_purpose_0".equals(tag)) {
          return new FragmentGuidePurposeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_purpose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEQUESTION: {
        if ("layout/fragment_guide_question_0".equals(tag)) {
          return new FragmentGuideQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDETIME: {
        if ("layout/fragment_guide_time_0".equals(tag)) {
          return new FragmentGuideTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDETIMETABLE: {
        if ("layout/fragment_guide_timetable_0".equals(tag)) {
          return new FragmentGuideTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_timetable is invalid. Received: " + tag);
      }
      // fragment_guide_weight (61), fragment_guide_weight_animal (62) and
      // fragment_guide_weight_hope (63) follow each other here; each tag is matched in full, so
      // the shared prefix never lets one layout stand in for another.
      case  LAYOUT_FRAGMENTGUIDEWEIGHT: {
        if ("layout/fragment_guide_weight_0".equals(tag)) {
          return new FragmentGuideWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEWEIGHTANIMAL: {
        if ("layout/fragment_guide_weight_animal_0".equals(tag)) {
          return new FragmentGuideWeightAnimalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_weight_animal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEWEIGHTHOPE: {
        if ("layout/fragment_guide_weight_hope_0".equals(tag)) {
          return new FragmentGuideWeightHopeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_weight_hope is invalid. Received: " + tag);
      }
      // fragment_plan is 64, and fragment_plan_menstrual (65) and fragment_plan_symptom (66)
      // follow; all three are separate cases with their own tag strings.
      case  LAYOUT_FRAGMENTPLAN: {
        if ("layout/fragment_plan_0".equals(tag)) {
          return new FragmentPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANMENSTRUAL: {
        if ("layout/fragment_plan_menstrual_0".equals(tag)) {
          return new FragmentPlanMenstrualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_menstrual is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANSYMPTOM: {
        if ("layout/fragment_plan_symptom_0".equals(tag)) {
          return new FragmentPlanSymptomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_symptom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTDATA: {
        if ("layout/fragment_sport_data_0".equals(tag)) {
          return new FragmentSportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sport_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTAT: {
        if ("layout/fragment_stat_0".equals(tag)) {
          return new FragmentStatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATRECORD: {
        if ("layout/fragment_stat_record_0".equals(tag)) {
          return new FragmentStatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stat_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATSPORT: {
        if ("layout/fragment_stat_sport_0".equals(tag)) {
          return new FragmentStatSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stat_sport is invalid. Received: " + tag);
      }
      // Internal 71, the last fragment layout; the item layouts begin at 72.
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      // Internal 72, the first item layout; every item layout from here to 97 stays in this
      // method.
      case  LAYOUT_ITEMCOURSEBODYPART: {
        if ("layout/item_course_body_part_0".equals(tag)) {
          return new ItemCourseBodyPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_body_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISE: {
        if ("layout/item_exercise_0".equals(tag)) {
          return new ItemExerciseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISECOURSE: {
        if ("layout/item_exercise_course_0".equals(tag)) {
          return new ItemExerciseCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISECOURSESMALL: {
        if ("layout/item_exercise_course_small_0".equals(tag)) {
          return new ItemExerciseCourseSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_course_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEDIFFICULTY: {
        if ("layout/item_exercise_difficulty_0".equals(tag)) {
          return new ItemExerciseDifficultyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_difficulty is invalid. Received: " + tag);
      }
      // Worked path: R.layout.item_guide_age looks up to 77, and (77 - 1) / 50 = 1 selects this
      // method. A view tagged layout/item_guide_age_0 then yields an ItemGuideAgeBindingImpl.
      case  LAYOUT_ITEMGUIDEAGE: {
        if ("layout/item_guide_age_0".equals(tag)) {
          return new ItemGuideAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_age is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEBIRTHDAY: {
        if ("layout/item_guide_birthday_0".equals(tag)) {
          return new ItemGuideBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEHEIGHT: {
        if ("layout/item_guide_height_0".equals(tag)) {
          return new ItemGuideHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_height is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEPURPOSE: {
        if ("layout/item_guide_purpose_0".equals(tag)) {
          return new ItemGuidePurposeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_purpose is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEQUESTION: {
        if ("layout/item_guide_question_0".equals(tag)) {
          return new ItemGuideQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDETIMEEXERCISETITLE: {
        if ("layout/item_guide_time_exercise_title_0".equals(tag)) {
          return new ItemGuideTimeExerciseTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_time_exercise_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDETIMETITLE: {
        if ("layout/item_guide_time_title_0".equals(tag)) {
          return new ItemGuideTimeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_time_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEWEIGHT: {
        if ("layout/item_guide_weight_0".equals(tag)) {
          return new ItemGuideWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_weight is invalid. Received: " + tag);
      }
      // Internal 85. item_home_activity_four, one and two hold 85, 86 and 87, so the word in the
      // name does not give the case's position.
      case  LAYOUT_ITEMHOMEACTIVITYFOUR: {
        if ("layout/item_home_activity_four_0".equals(tag)) {
          return new ItemHomeActivityFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_activity_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEACTIVITYONE: {
        if ("layout/item_home_activity_one_0".equals(tag)) {
          return new ItemHomeActivityOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_activity_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEACTIVITYTWO: {
        if ("layout/item_home_activity_two_0".equals(tag)) {
          return new ItemHomeActivityTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_activity_two is invalid. Received: " + tag);
      }
      // item_item_home_activity_three (88) and item_item_home_activity_two (89) are layouts of
      // their own, distinct from item_home_activity_two (87); their tags differ in the doubled
      // item_ prefix.
      case  LAYOUT_ITEMITEMHOMEACTIVITYTHREE: {
        if ("layout/item_item_home_activity_three_0".equals(tag)) {
          return new ItemItemHomeActivityThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_home_activity_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMITEMHOMEACTIVITYTWO: {
        if ("layout/item_item_home_activity_two_0".equals(tag)) {
          return new ItemItemHomeActivityTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_home_activity_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENSTRUALINFO: {
        if ("layout/item_menstrual_info_0".equals(tag)) {
          return new ItemMenstrualInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menstrual_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREPLANVIDEO: {
        if ("layout/item_more_plan_video_0".equals(tag)) {
          return new ItemMorePlanVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_plan_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANCOURSE: {
        if ("layout/item_plan_course_0".equals(tag)) {
          return new ItemPlanCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANCOURSECHILD: {
        if ("layout/item_plan_course_child_0".equals(tag)) {
          return new ItemPlanCourseChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_course_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANCOURSEGROUP: {
        if ("layout/item_plan_course_group_0".equals(tag)) {
          return new ItemPlanCourseGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_course_group is invalid. Received: " + tag);
      }
      // item_recharge_price (95), item_recharge_price_new (96) and item_recharge_price_rehan (97)
      // each need their exact tag; the shorter tag is not accepted by the longer names' cases.
      case  LAYOUT_ITEMRECHARGEPRICE: {
        if ("layout/item_recharge_price_0".equals(tag)) {
          return new ItemRechargePriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEPRICENEW: {
        if ("layout/item_recharge_price_new_0".equals(tag)) {
          return new ItemRechargePriceNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_price_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEPRICEREHAN: {
        if ("layout/item_recharge_price_rehan_0".equals(tag)) {
          return new ItemRechargePriceRehanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_price_rehan is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSEVIDEO: {
        if ("layout/layout_course_video_0".equals(tag)) {
          return new LayoutCourseVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYFUTURE: {
        if ("layout/layout_empty_future_0".equals(tag)) {
          return new LayoutEmptyFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_future is invalid. Received: " + tag);
      }
      // Internal 100, the last id routed here, since (100 - 1) / 50 = 1 and 101 already gives 2.
      case  LAYOUT_LAYOUTNETWORKERROR: {
        if ("layout/layout_network_error_0".equals(tag)) {
          return new LayoutNetworkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
      }
    }
    // Returns null only when internalId has no case here. Ids 51 to 100 all have one, so calls
    // from getDataBinder either get a binding or an exception.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 107. The block could hold ids up to 150, but the
   * constants stop at 107, so only seven cases exist.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked path: R.layout.layout_permission_tips looks up to 101, and (101 - 1) / 50 = 2
      // selects this method. Only the tag layout/layout_permission_tips_0 yields a
      // LayoutPermissionTipsBindingImpl.
      case  LAYOUT_LAYOUTPERMISSIONTIPS: {
        if ("layout/layout_permission_tips_0".equals(tag)) {
          return new LayoutPermissionTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_permission_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROJECTORNOWIFI: {
        if ("layout/layout_projector_no_wifi_0".equals(tag)) {
          return new LayoutProjectorNoWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_projector_no_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROJECTORSEARCH: {
        if ("layout/layout_projector_search_0".equals(tag)) {
          return new LayoutProjectorSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_projector_search is invalid. Received: " + tag);
      }
      // Internal 104. Its tag extends the tag of case 103 with _result, and the full-string
      // comparison keeps the two apart.
      case  LAYOUT_LAYOUTPROJECTORSEARCHRESULT: {
        if ("layout/layout_projector_search_result_0".equals(tag)) {
          return new LayoutProjectorSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_projector_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSPORTRANGEPICKER: {
        if ("layout/popup_sport_range_picker_0".equals(tag)) {
          return new PopupSportRangePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_sport_range_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPUSERTIP: {
        if ("layout/popup_user_tip_0".equals(tag)) {
          return new PopupUserTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_user_tip is invalid. Received: " + tag);
      }
      // Internal 107, the highest id: (107 - 1) / 50 = 2. This is the last case any lookup can
      // reach.
      case  LAYOUT_TITLETOP: {
        if ("layout/title_top_0".equals(tag)) {
          return new TitleTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_top is invalid. Received: " + tag);
      }
    }
    // Returns null only for an internalId with no case here. With ids capped at 107, getDataBinder
    // never sends this method an id from 108 to 150.
    return null;
  }

  /**
   * Returns the binding for a single root view. Returns null when layoutId is not one of this
   * mapper's 107 layouts. Throws when the layout is known but the view's tag is missing, and the
   * chosen helper throws when the tag names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table comes back as 0. The test on the next line then
    // skips everything and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed on, so the chosen helper compares the same value that
      // was checked for null.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to any tag string. This case fails
      // at once with a RuntimeException, before the per-layout IllegalArgumentException in the
      // helpers could be raised.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids start at 1 and are handled in blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Examples: internal ids 1 and 50 give 0, 51 and 100 give 1, 101 to 107 give 2. Any id above
      // 150 would give 3, which has no case, and the method would return null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is unknown, or when methodIndex has no case, which ids from 1 to 107
    // never produce.
    return null;
  }

  /**
   * Handles a layout given as several root views. For a known layoutId it only checks that the
   * first view has a tag, and throws if it has none. In every case that does not throw it returns
   * null, because none of the helper switches is consulted on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when
    // the array holds at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown layoutId gives 0, the tag check is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string to its R.layout id through the HashMap in InnerLayoutIdLookup. It
   * returns 0 for a tag this mapper does not know, the same not-found value the SparseIntArray
   * gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so a null argument never forces
    // InnerLayoutIdLookup to be initialised.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from HashMap.get. The ternary on the next line turns that null into
    // 0, whereas unboxing null straight into the int return would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: the tag layout/title_top_0 returns R.layout.title_top, while layout/title_top_1 or
    // any other unlisted string returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id to its name. Only id 0 is registered, and it gives _all. Any
   * other id returns null from SparseArray.get, and callers must handle that null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, with initial capacity 4 for exactly the four mappers added.
   * Each call also constructs four new mapper objects, so the result is not shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Mapper from the data binding library's base adapters package; the other three come from
    // separate packages outside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yic3.verify.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initialises a nested class on first use, so
   * this static block runs the first time convertBrIdToString reads sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the single entry added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry. convertBrIdToString returns the string _all for 0 and null for every other
      // id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map. It is initialised the first time getLayoutId reads sKeys
   * with a non-null tag, so the 107 string keys are not built until that point.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 107 matches the entry count. The keys are the same strings the helper
     * switches compare with view tags, so an added layout needs its tag in both places, spelled
     * identically.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Round trip for one layout: getLayoutId with layout/activity_about_us_0 returns
      // R.layout.activity_about_us. That id looks up to internal 1 in INTERNAL_LAYOUT_ID_LOOKUP,
      // and a view carrying the same tag then gets an ActivityAboutUsBindingImpl from
      // getDataBinder.
      sKeys.put("layout/activity_about_us_0", com.telsaza.yqtb.R.layout.activity_about_us);
      sKeys.put("layout/activity_app_web_0", com.telsaza.yqtb.R.layout.activity_app_web);
      sKeys.put("layout/activity_course_detail_0", com.telsaza.yqtb.R.layout.activity_course_detail);
      sKeys.put("layout/activity_course_player_0", com.telsaza.yqtb.R.layout.activity_course_player);
      sKeys.put("layout/activity_diet_guide_plan_0", com.telsaza.yqtb.R.layout.activity_diet_guide_plan);
      sKeys.put("layout/activity_difficulty_list_0", com.telsaza.yqtb.R.layout.activity_difficulty_list);
      sKeys.put("layout/activity_exercise_complete_0", com.telsaza.yqtb.R.layout.activity_exercise_complete);
      sKeys.put("layout/activity_folate_record_0", com.telsaza.yqtb.R.layout.activity_folate_record);
      sKeys.put("layout/activity_guide_end_0", com.telsaza.yqtb.R.layout.activity_guide_end);
      sKeys.put("layout/activity_guide_first_0", com.telsaza.yqtb.R.layout.activity_guide_first);
      sKeys.put("layout/activity_guide_plan_0", com.telsaza.yqtb.R.layout.activity_guide_plan);
      sKeys.put("layout/activity_login_0", com.telsaza.yqtb.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.telsaza.yqtb.R.layout.activity_main);
      sKeys.put("layout/activity_more_sport_list_0", com.telsaza.yqtb.R.layout.activity_more_sport_list);
      sKeys.put("layout/activity_normal_record_0", com.telsaza.yqtb.R.layout.activity_normal_record);
      sKeys.put("layout/activity_normal_recycler_0", com.telsaza.yqtb.R.layout.activity_normal_recycler);
      sKeys.put("layout/activity_plan_creating_0", com.telsaza.yqtb.R.layout.activity_plan_creating);
      sKeys.put("layout/activity_plan_diet_creating_0", com.telsaza.yqtb.R.layout.activity_plan_diet_creating);
      sKeys.put("layout/activity_plan_memo_0", com.telsaza.yqtb.R.layout.activity_plan_memo);
      sKeys.put("layout/activity_plan_menstrual_0", com.telsaza.yqtb.R.layout.activity_plan_menstrual);
      sKeys.put("layout/activity_pressure_analyse_0", com.telsaza.yqtb.R.layout.activity_pressure_analyse);
      sKeys.put("layout/activity_projector_search_0", com.telsaza.yqtb.R.layout.activity_projector_search);
      sKeys.put("layout/activity_recharge_rehan_0", com.telsaza.yqtb.R.layout.activity_recharge_rehan);
      sKeys.put("layout/activity_recharge_second_0", com.telsaza.yqtb.R.layout.activity_recharge_second);
      sKeys.put("layout/activity_recharge_vip_0", com.telsaza.yqtb.R.layout.activity_recharge_vip);
      sKeys.put("layout/activity_recharge_vip_new_0", com.telsaza.yqtb.R.layout.activity_recharge_vip_new);
      sKeys.put("layout/activity_recharge_web_0", com.telsaza.yqtb.R.layout.activity_recharge_web);
      sKeys.put("layout/activity_screen_projector_0", com.telsaza.yqtb.R.layout.activity_screen_projector);
      sKeys.put("layout/activity_setting_0", com.telsaza.yqtb.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.telsaza.yqtb.R.layout.activity_splash);
      sKeys.put("layout/activity_temperature_analyse_0", com.telsaza.yqtb.R.layout.activity_temperature_analyse);
      sKeys.put("layout/activity_test_0", com.telsaza.yqtb.R.layout.activity_test);
      sKeys.put("layout/activity_user_exercise_0", com.telsaza.yqtb.R.layout.activity_user_exercise);
      sKeys.put("layout/activity_user_info_0", com.telsaza.yqtb.R.layout.activity_user_info);
      sKeys.put("layout/activity_weight_analyse_0", com.telsaza.yqtb.R.layout.activity_weight_analyse);
      // Tag and R.layout name keep the pricacy spelling; the key must equal the string compared in
      // the LAYOUT_DIALOGAPPPRICACY case, or getLayoutId and getDataBinder would disagree about
      // this layout.
      sKeys.put("layout/dialog_app_pricacy_0", com.telsaza.yqtb.R.layout.dialog_app_pricacy);
      sKeys.put("layout/dialog_app_update_0", com.telsaza.yqtb.R.layout.dialog_app_update);
      sKeys.put("layout/dialog_choose_leucorrhea_0", com.telsaza.yqtb.R.layout.dialog_choose_leucorrhea);
      sKeys.put("layout/dialog_course_exit_0", com.telsaza.yqtb.R.layout.dialog_course_exit);
      sKeys.put("layout/dialog_date_picker_0", com.telsaza.yqtb.R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_edit_content_0", com.telsaza.yqtb.R.layout.dialog_edit_content);
      sKeys.put("layout/dialog_login_0", com.telsaza.yqtb.R.layout.dialog_login);
      sKeys.put("layout/dialog_logout_0", com.telsaza.yqtb.R.layout.dialog_logout);
      sKeys.put("layout/dialog_plan_create_question_0", com.telsaza.yqtb.R.layout.dialog_plan_create_question);
      sKeys.put("layout/dialog_privacy_confirm_again_0", com.telsaza.yqtb.R.layout.dialog_privacy_confirm_again);
      sKeys.put("layout/dialog_recharge_discount_0", com.telsaza.yqtb.R.layout.dialog_recharge_discount);
      sKeys.put("layout/dialog_text_picker_0", com.telsaza.yqtb.R.layout.dialog_text_picker);
      sKeys.put("layout/dialog_time_picker_0", com.telsaza.yqtb.R.layout.dialog_time_picker);
      sKeys.put("layout/fragment_exercise_0", com.telsaza.yqtb.R.layout.fragment_exercise);
      // fragment_guide2_part and fragment_guide2_part_animal on the next line are separate keys. A
      // HashMap matches the whole string, so the shorter tag never resolves to the animal layout.
      sKeys.put("layout/fragment_guide2_part_0", com.telsaza.yqtb.R.layout.fragment_guide2_part);
      sKeys.put("layout/fragment_guide2_part_animal_0", com.telsaza.yqtb.R.layout.fragment_guide2_part_animal);
      sKeys.put("layout/fragment_guide_birthday_0", com.telsaza.yqtb.R.layout.fragment_guide_birthday);
      sKeys.put("layout/fragment_guide_cycle_0", com.telsaza.yqtb.R.layout.fragment_guide_cycle);
      sKeys.put("layout/fragment_guide_exercise_time_0", com.telsaza.yqtb.R.layout.fragment_guide_exercise_time);
      sKeys.put("layout/fragment_guide_gender_0", com.telsaza.yqtb.R.layout.fragment_guide_gender);
      sKeys.put("layout/fragment_guide_height_0", com.telsaza.yqtb.R.layout.fragment_guide_height);
      sKeys.put("layout/fragment_guide_purpose_0", com.telsaza.yqtb.R.layout.fragment_guide_purpose);
      sKeys.put("layout/fragment_guide_question_0", com.telsaza.yqtb.R.layout.fragment_guide_question);
      sKeys.put("layout/fragment_guide_time_0", com.telsaza.yqtb.R.layout.fragment_guide_time);
      sKeys.put("layout/fragment_guide_timetable_0", com.telsaza.yqtb.R.layout.fragment_guide_timetable);
      sKeys.put("layout/fragment_guide_weight_0", com.telsaza.yqtb.R.layout.fragment_guide_weight);
      sKeys.put("layout/fragment_guide_weight_animal_0", com.telsaza.yqtb.R.layout.fragment_guide_weight_animal);
      sKeys.put("layout/fragment_guide_weight_hope_0", com.telsaza.yqtb.R.layout.fragment_guide_weight_hope);
      sKeys.put("layout/fragment_plan_0", com.telsaza.yqtb.R.layout.fragment_plan);
      sKeys.put("layout/fragment_plan_menstrual_0", com.telsaza.yqtb.R.layout.fragment_plan_menstrual);
      sKeys.put("layout/fragment_plan_symptom_0", com.telsaza.yqtb.R.layout.fragment_plan_symptom);
      sKeys.put("layout/fragment_sport_data_0", com.telsaza.yqtb.R.layout.fragment_sport_data);
      sKeys.put("layout/fragment_stat_0", com.telsaza.yqtb.R.layout.fragment_stat);
      sKeys.put("layout/fragment_stat_record_0", com.telsaza.yqtb.R.layout.fragment_stat_record);
      sKeys.put("layout/fragment_stat_sport_0", com.telsaza.yqtb.R.layout.fragment_stat_sport);
      sKeys.put("layout/fragment_user_0", com.telsaza.yqtb.R.layout.fragment_user);
      sKeys.put("layout/item_course_body_part_0", com.telsaza.yqtb.R.layout.item_course_body_part);
      sKeys.put("layout/item_exercise_0", com.telsaza.yqtb.R.layout.item_exercise);
      sKeys.put("layout/item_exercise_course_0", com.telsaza.yqtb.R.layout.item_exercise_course);
      sKeys.put("layout/item_exercise_course_small_0", com.telsaza.yqtb.R.layout.item_exercise_course_small);
      sKeys.put("layout/item_exercise_difficulty_0", com.telsaza.yqtb.R.layout.item_exercise_difficulty);
      sKeys.put("layout/item_guide_age_0", com.telsaza.yqtb.R.layout.item_guide_age);
      sKeys.put("layout/item_guide_birthday_0", com.telsaza.yqtb.R.layout.item_guide_birthday);
      sKeys.put("layout/item_guide_height_0", com.telsaza.yqtb.R.layout.item_guide_height);
      sKeys.put("layout/item_guide_purpose_0", com.telsaza.yqtb.R.layout.item_guide_purpose);
      sKeys.put("layout/item_guide_question_0", com.telsaza.yqtb.R.layout.item_guide_question);
      sKeys.put("layout/item_guide_time_exercise_title_0", com.telsaza.yqtb.R.layout.item_guide_time_exercise_title);
      sKeys.put("layout/item_guide_time_title_0", com.telsaza.yqtb.R.layout.item_guide_time_title);
      sKeys.put("layout/item_guide_weight_0", com.telsaza.yqtb.R.layout.item_guide_weight);
      // The three item_home_activity entries map to three different R.layout ids; their internal
      // ids, 85 to 87, play no part in this map.
      sKeys.put("layout/item_home_activity_four_0", com.telsaza.yqtb.R.layout.item_home_activity_four);
      sKeys.put("layout/item_home_activity_one_0", com.telsaza.yqtb.R.layout.item_home_activity_one);
      sKeys.put("layout/item_home_activity_two_0", com.telsaza.yqtb.R.layout.item_home_activity_two);
      sKeys.put("layout/item_item_home_activity_three_0", com.telsaza.yqtb.R.layout.item_item_home_activity_three);
      sKeys.put("layout/item_item_home_activity_two_0", com.telsaza.yqtb.R.layout.item_item_home_activity_two);
      sKeys.put("layout/item_menstrual_info_0", com.telsaza.yqtb.R.layout.item_menstrual_info);
      sKeys.put("layout/item_more_plan_video_0", com.telsaza.yqtb.R.layout.item_more_plan_video);
      sKeys.put("layout/item_plan_course_0", com.telsaza.yqtb.R.layout.item_plan_course);
      sKeys.put("layout/item_plan_course_child_0", com.telsaza.yqtb.R.layout.item_plan_course_child);
      sKeys.put("layout/item_plan_course_group_0", com.telsaza.yqtb.R.layout.item_plan_course_group);
      sKeys.put("layout/item_recharge_price_0", com.telsaza.yqtb.R.layout.item_recharge_price);
      sKeys.put("layout/item_recharge_price_new_0", com.telsaza.yqtb.R.layout.item_recharge_price_new);
      sKeys.put("layout/item_recharge_price_rehan_0", com.telsaza.yqtb.R.layout.item_recharge_price_rehan);
      sKeys.put("layout/layout_course_video_0", com.telsaza.yqtb.R.layout.layout_course_video);
      sKeys.put("layout/layout_empty_future_0", com.telsaza.yqtb.R.layout.layout_empty_future);
      // Every tag in this map ends in _0, the same suffix the helper switches require; a string
      // with another suffix returns 0 from getLayoutId.
      sKeys.put("layout/layout_network_error_0", com.telsaza.yqtb.R.layout.layout_network_error);
      sKeys.put("layout/layout_permission_tips_0", com.telsaza.yqtb.R.layout.layout_permission_tips);
      sKeys.put("layout/layout_projector_no_wifi_0", com.telsaza.yqtb.R.layout.layout_projector_no_wifi);
      sKeys.put("layout/layout_projector_search_0", com.telsaza.yqtb.R.layout.layout_projector_search);
      sKeys.put("layout/layout_projector_search_result_0", com.telsaza.yqtb.R.layout.layout_projector_search_result);
      sKeys.put("layout/popup_sport_range_picker_0", com.telsaza.yqtb.R.layout.popup_sport_range_picker);
      sKeys.put("layout/popup_user_tip_0", com.telsaza.yqtb.R.layout.popup_user_tip);
      // Last of the 107 entries. It pairs the tag layout/title_top_0 with R.layout.title_top,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to internal 107.
      sKeys.put("layout/title_top_0", com.telsaza.yqtb.R.layout.title_top);
    }
  }
}
