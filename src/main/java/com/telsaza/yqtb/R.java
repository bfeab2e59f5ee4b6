package com.telsaza.yqtb;

public final class R {
  private R() {}

  public static final class anim {
    public static int dialog_enter_anim = 2130771997;

    public static int dialog_exit_anim = 2130771998;

    public static int popup_tip_in = 2130772010;

    public static int popup_tip_out = 2130772011;

    public static int slide_right_in = 2130772028;

    private anim() {}
  }

  public static final class attr {
    public static int edge_position = 2130969271;

    public static int edge_width = 2130969272;

    public static int gradient_animate = 2130969384;

    public static int gradient_direction = 2130969385;

    public static int gradient_endColor = 2130969386;

    public static int gradient_speed = 2130969387;

    public static int gradient_startColor = 2130969388;

    public static int round_bg_color = 2130969890;

    public static int round_bg_progress_width = 2130969891;

    public static int round_center_color = 2130969892;

    public static int round_end_color = 2130969893;

    public static int round_full_progress_width = 2130969894;

    public static int round_max_progress = 2130969895;

    public static int round_progress = 2130969896;

    public static int round_radius = 2130969897;

    public static int round_start_angle = 2130969898;

    public static int round_start_color = 2130969899;

    public static int round_thumb_color = 2130969900;

    public static int round_thumb_out_color = 2130969901;

    public static int round_thumb_out_radius = 2130969902;

    public static int round_thumb_radius = 2130969903;

    public static int sb_background = 2130969906;

    public static int sb_border_width = 2130969907;

    public static int sb_button_color = 2130969908;

    public static int sb_checked = 2130969909;

    public static int sb_checked_color = 2130969910;

    public static int sb_checkline_color = 2130969911;

    public static int sb_checkline_width = 2130969912;

    public static int sb_effect_duration = 2130969913;

    public static int sb_enable_effect = 2130969914;

    public static int sb_shadow_color = 2130969915;

    public static int sb_shadow_effect = 2130969916;

    public static int sb_shadow_offset = 2130969917;

    public static int sb_shadow_radius = 2130969918;

    public static int sb_show_indicator = 2130969919;

    public static int sb_uncheck_color = 2130969920;

    public static int sb_uncheckcircle_color = 2130969921;

    public static int sb_uncheckcircle_radius = 2130969922;

    public static int sb_uncheckcircle_width = 2130969923;

    public static int second = 2130969937;

    public static int width_height_ratio = 2130970405;

    private attr() {}
  }

  public static final class color {
    public static int splash_bg = 2131100355;

    public static int theme_color = 2131100371;

    private color() {}
  }

  public static final class drawable {
    public static int bg_activity_join = 2131230820;

    public static int bg_activity_tag = 2131230821;

    public static int bg_app_privacy_dialog = 2131230823;

    public static int bg_app_update_progress = 2131230824;

    public static int bg_bmi_indicator = 2131230826;

    public static int bg_bottom_agreement_title = 2131230827;

    public static int bg_calendar_menstrual = 2131230831;

    public static int bg_calendar_normal = 2131230832;

    public static int bg_calendar_ovulate = 2131230833;

    public static int bg_calendar_ovulate_period = 2131230834;

    public static int bg_calendar_stat_sport = 2131230835;

    public static int bg_default_image = 2131230836;

    public static int bg_exercise_complete = 2131230837;

    public static int bg_exercise_progress = 2131230838;

    public static int bg_guide_button = 2131230839;

    public static int bg_guide_purpose_normal = 2131230840;

    public static int bg_guide_purpose_selected = 2131230841;

    public static int bg_guide_question_normal = 2131230842;

    public static int bg_guide_question_selected = 2131230843;

    public static int bg_home_activity_start = 2131230844;

    public static int bg_home_button = 2131230845;

    public static int bg_loading = 2131230846;

    public static int bg_menstrual_bar = 2131230848;

    public static int bg_plan_creating_progress = 2131230849;

    public static int bg_plan_menstrual_blue = 2131230850;

    public static int bg_plan_menstrual_pink = 2131230851;

    public static int bg_projector_progress = 2131230853;

    public static int bg_r12_93d8ff = 2131230857;

    public static int bg_r12_93d8ff_a5 = 2131230858;

    public static int bg_r12_fda4ff = 2131230863;

    public static int bg_r20_theme_a8 = 2131230875;

    public static int bg_r20_white = 2131230877;

    public static int bg_r30_fea8d3 = 2131230887;

    public static int bg_r3_c7c8fa = 2131230891;

    public static int bg_r3_d9 = 2131230892;

    public static int bg_r4_fea4fc = 2131230897;

    public static int bg_recharge_count_down = 2131230913;

    public static int bg_recharge_count_down_dialog = 2131230914;

    public static int bg_recharge_discount_button = 2131230915;

    public static int bg_recharge_price = 2131230916;

    public static int bg_recharge_price_normal = 2131230917;

    public static int bg_recharge_price_rehan = 2131230918;

    public static int bg_recharge_price_selected = 2131230919;

    public static int bg_recharge_rehan = 2131230920;

    public static int bg_splash = 2131230921;

    public static int bg_sport_change = 2131230922;

    public static int bg_tag_new_recharge = 2131230923;

    public static int bg_tag_recharge_rehan = 2131230924;

    public static int bg_toast = 2131230925;

    public static int bg_update_app = 2131230927;

    public static int bg_web_progress = 2131230931;

    public static int fg_statistic_vip_lock = 2131231031;

    public static int ic_launcher_background = 2131231043;

    public static int ic_launcher_foreground = 2131231044;

    public static int icon_fg_plan_course_finish = 2131231055;

    public static int icon_sport_value = 2131231057;

    public static int icon_tag_play_current = 2131231058;

    public static int icon_white_dot_4 = 2131231060;

    public static int layer_download_progress_drawable = 2131231061;

    public static int pb_projector_search_loading = 2131231111;

    public static int progress_guide_exercise_time = 2131231116;

    public static int record_bottom_checked = 2131231179;

    public static int record_bottom_normal = 2131231180;

    public static int selector_agreement_check = 2131231181;

    public static int selector_bg_body_part = 2131231182;

    public static int selector_bg_guide_gender = 2131231183;

    public static int selector_bg_plan_course_group_status = 2131231184;

    public static int selector_bg_plan_course_status = 2131231185;

    public static int selector_bg_record = 2131231186;

    public static int selector_bg_symptom = 2131231187;

    public static int selector_bg_user_gender = 2131231188;

    public static int selector_color_fea8d3_white = 2131231189;

    public static int selector_course_exit_dialog = 2131231190;

    public static int selector_diet_creating_state = 2131231191;

    public static int selector_diet_creating_text = 2131231192;

    public static int selector_drawable_guide_part = 2131231193;

    public static int selector_guide_birthday_text = 2131231194;

    public static int selector_guide_purpose = 2131231195;

    public static int selector_guide_question = 2131231196;

    public static int selector_guide_time_bg = 2131231197;

    public static int selector_guide_time_text = 2131231198;

    public static int selector_menstrual_info_bg = 2131231199;

    public static int selector_menstrual_info_text = 2131231200;

    public static int selector_menstrual_title_text = 2131231201;

    public static int selector_next_time = 2131231202;

    public static int selector_pay_type = 2131231203;

    public static int selector_plan_record_text = 2131231204;

    public static int selector_plan_start_exercise = 2131231205;

    public static int selector_record_bottom = 2131231206;

    public static int selector_send_button_text = 2131231207;

    public static int selector_sport_range_text = 2131231208;

    public static int selector_symptom_bottom = 2131231209;

    public static int selector_symptom_tag_bg = 2131231210;

    public static int selector_symptom_tag_text = 2131231211;

    public static int selector_symptom_title_text = 2131231212;

    public static int selector_test_host_button = 2131231213;

    public static int selector_text_user_gender = 2131231214;

    public static int shape_download_progress = 2131231216;

    public static int shape_download_progress_bg = 2131231217;

    public static int shape_indicator_rational = 2131231218;

    public static int shape_indicator_unrational = 2131231219;

    public static int shape_pay_type_check_normal = 2131231220;

    public static int symptom_bottom_checked = 2131231221;

    private drawable() {}
  }

  public static final class font {
    public static int plan_exercise_day = 2131296256;

    private font() {}
  }

  public static final class id {
    public static int about_us_textView = 2131361827;

    public static int account_textView = 2131361862;

    public static int activity_recyclerView = 2131361886;

    public static int ad_layout = 2131361888;

    public static int age_layout = 2131361892;

    public static int age_textView = 2131361893;

    public static int agree_textView = 2131361894;

    public static int agreement_textView = 2131361895;

    public static int app_webView = 2131361909;

    public static int avatar_imageView = 2131361936;

    public static int average_textView = 2131361937;

    public static int back = 2131361938;

    public static int back_home_textView = 2131361939;

    public static int back_textView = 2131361940;

    public static int back_title_layout = 2131361942;

    public static int backward_textView = 2131361943;

    public static int bg_empty_course_imageView = 2131361954;

    public static int bg_imageView = 2131361955;

    public static int bg_image_transView = 2131361956;

    public static int blood_empty_layout = 2131361958;

    public static int blood_layout = 2131361959;

    public static int blood_record_chartView = 2131361960;

    public static int blood_record_recyclerView = 2131361961;

    public static int blood_record_textView = 2131361962;

    public static int bmi_type_layout = 2131361963;

    public static int body_bmi_textView = 2131361964;

    public static int body_imageView = 2131361965;

    public static int body_partView = 2131361966;

    public static int bottom_layout = 2131361968;

    public static int bottom_line = 2131361970;

    public static int btn_pause_video = 2131361982;

    public static int buy_textView = 2131361984;

    public static int calories_textView = 2131361987;

    public static int cancel_button = 2131361990;

    public static int cannot_remember_textView = 2131361992;

    public static int channel_textView = 2131362004;

    public static int character_empty_layout = 2131362005;

    public static int character_layout = 2131362006;

    public static int character_record_chartView = 2131362007;

    public static int character_record_recyclerView = 2131362008;

    public static int character_record_textView = 2131362009;

    public static int check_update_textView = 2131362010;

    public static int close_imageView = 2131362026;

    public static int close_textView = 2131362027;

    public static int code_editText = 2131362029;

    public static int code_textView = 2131362030;

    public static int color_empty_layout = 2131362032;

    public static int color_layout = 2131362033;

    public static int color_record_chartView = 2131362034;

    public static int color_record_recyclerView = 2131362035;

    public static int color_record_textView = 2131362036;

    public static int commit_textView = 2131362037;

    public static int confirm_button = 2131362040;

    public static int consume_textView = 2131362042;

    public static int container_layout = 2131362044;

    public static int content_editText = 2131362047;

    public static int content_frameLayout = 2131362048;

    public static int content_layout = 2131362049;

    public static int content_linearLayout = 2131362050;

    public static int content_recyclerView = 2131362051;

    public static int content_textView = 2131362052;

    public static int content_viewPager = 2131362053;

    public static int course_cover_imageView = 2131362061;

    public static int course_recyclerView = 2131362062;

    public static int course_refresh = 2131362063;

    public static int course_scrollView = 2131362064;

    public static int course_video_player = 2131362065;

    public static int cover_imageView = 2131362066;

    public static int create_progressBar = 2131362069;

    public static int current = 2131362070;

    public static int current_height_textView = 2131362072;

    public static int current_name_textView = 2131362073;

    public static int current_time_textView = 2131362074;

    public static int current_weight_textView = 2131362075;

    public static int cut_down_layout = 2131362079;

    public static int cycle_day_textView = 2131362080;

    public static int date_picker = 2131362082;

    public static int date_textView = 2131362084;

    public static int day_type_imageView = 2131362085;

    public static int decrease_imageView = 2131362089;

    public static int demo_imageView = 2131362092;

    public static int describe_textView = 2131362094;

    public static int diet_imageView = 2131362104;

    public static int differ_textView = 2131362105;

    public static int difficulty_imageView = 2131362106;

    public static int difficulty_recyclerView = 2131362107;

    public static int divider_pay_type = 2131362115;

    public static int down_indicator_view = 2131362117;

    public static int download_layout = 2131362118;

    public static int download_tip_textView = 2131362119;

    public static int duration_textView = 2131362133;

    public static int dysmenorrhea_empty_layout = 2131362135;

    public static int dysmenorrhea_layout = 2131362136;

    public static int dysmenorrhea_record_chartView = 2131362137;

    public static int dysmenorrhea_record_recyclerView = 2131362138;

    public static int dysmenorrhea_record_textView = 2131362139;

    public static int emotion_empty_layout = 2131362149;

    public static int emotion_layout = 2131362150;

    public static int emotion_pieChart = 2131362151;

    public static int emotion_recyclerView = 2131362152;

    public static int emotion_textView = 2131362153;

    public static int empty_course_dialog = 2131362154;

    public static int empty_course_imageView = 2131362155;

    public static int empty_course_layout = 2131362156;

    public static int empty_sport_layout = 2131362157;

    public static int end_weight_textView = 2131362161;

    public static int exercise_info_layout = 2131362164;

    public static int exercise_recyclerView = 2131362165;

    public static int exercise_refreshLayout = 2131362166;

    public static int exit_textView = 2131362168;

    public static int expand_imageView = 2131362219;

    public static int explain_layout = 2131362221;

    public static int fast = 2131362223;

    public static int female_layout = 2131362224;

    public static int female_radioButton = 2131362225;

    public static int female_textView = 2131362226;

    public static int first_guide_layout = 2131362234;

    public static int folate_layout = 2131362248;

    public static int folate_switchButton = 2131362249;

    public static int forward_textView = 2131362252;

    public static int full_current = 2131362256;

    public static int full_current_title_textView = 2131362257;

    public static int full_layout = 2131362259;

    public static int full_operation_layout = 2131362260;

    public static int fullscreen = 2131362261;

    public static int function_layout = 2131362263;

    public static int function_textView = 2131362264;

    public static int gender_layout = 2131362265;

    public static int guess_recyclerView = 2131362275;

    public static int guess_title_textView = 2131362276;

    public static int guide_recyclerView = 2131362277;

    public static int guide_timeView = 2131362278;

    public static int height_layout = 2131362282;

    public static int height_recyclerView = 2131362283;

    public static int height_textView = 2131362284;

    public static int home_tab = 2131362289;

    public static int home_viewPager = 2131362290;

    public static int host_textView = 2131362294;

    public static int img_icon = 2131362312;

    public static int increase_imageView = 2131362318;

    public static int index_textView = 2131362319;

    public static int indicator = 2131362320;

    public static int indicator_layout = 2131362321;

    public static int info_layout = 2131362323;

    public static int info_textView = 2131362324;

    public static int introduce_webView = 2131362325;

    public static int iv_toastImage = 2131362339;

    public static int labels_textView = 2131362344;

    public static int last_time_textView = 2131362345;

    public static int last_time_title_textView = 2131362346;

    public static int layout_bottom = 2131362349;

    public static int layout_content = 2131362350;

    public static int leftToRight = 2131362355;

    public static int left_space_view = 2131362356;

    public static int leucorrhea_analyse_imageView = 2131362358;

    public static int leucorrhea_layout = 2131362359;

    public static int leucorrhea_recyclerView = 2131362360;

    public static int leucorrhea_textView = 2131362361;

    public static int list_recyclerView = 2131362368;

    public static int loading = 2131362375;

    public static int loading_message_textView = 2131362376;

    public static int login_agreement_checkBox = 2131362381;

    public static int login_textView = 2131362382;

    public static int logo_imageView = 2131362383;

    public static int logout_textView = 2131362384;

    public static int male_layout = 2131362388;

    public static int male_radioButton = 2131362389;

    public static int male_textView = 2131362390;

    public static int max_time_textView = 2131362414;

    public static int memo_editText = 2131362417;

    public static int memo_layout = 2131362418;

    public static int menstrual_info_child_recyclerView = 2131362419;

    public static int menstrual_info_recyclerView = 2131362420;

    public static int menstrual_radioButton = 2131362421;

    public static int menstrual_radioGroup = 2131362422;

    public static int menstrual_state_textView = 2131362423;

    public static int menstrual_switchButton = 2131362424;

    public static int message_divider = 2131362428;

    public static int message_message = 2131362429;

    public static int message_negative = 2131362430;

    public static int message_positive = 2131362431;

    public static int message_textView = 2131362432;

    public static int message_title = 2131362433;

    public static int miui9Calendar = 2131362437;

    public static int month_radioButton = 2131362446;

    public static int more_cover_imageView = 2131362448;

    public static int more_textView = 2131362449;

    public static int more_video_textView = 2131362450;

    public static int name_textView = 2131362477;

    public static int negative_textView = 2131362487;

    public static int network_info_textView = 2131362488;

    public static int next_imageView = 2131362492;

    public static int next_textView = 2131362493;

    public static int nickname_layout = 2131362494;

    public static int nickname_textView = 2131362495;

    public static int normal = 2131362499;

    public static int number_layout = 2131362504;

    public static int number_textView = 2131362505;

    public static int open_vip_layout = 2131362512;

    public static int open_vip_textView = 2131362513;

    public static int original_price_layout = 2131362514;

    public static int original_price_textView = 2131362515;

    public static int ovulate_date_textView = 2131362520;

    public static int ovulation_switchButton = 2131362521;

    public static int part_imageView = 2131362528;

    public static int pay_type_radioGroup = 2131362532;

    public static int period_record_flowLayout = 2131362536;

    public static int period_type_textView = 2131362537;

    public static int permission_textView = 2131362538;

    public static int personalized_switchButton = 2131362539;

    public static int phone_editText = 2131362540;

    public static int phone_info_layout = 2131362542;

    public static int phone_login_layout = 2131362543;

    public static int plan_content_layout = 2131362545;

    public static int plan_sport_imageView = 2131362546;

    public static int plan_textView = 2131362547;

    public static int plan_viewPager = 2131362548;

    public static int play_imageView = 2131362549;

    public static int play_progressBar = 2131362550;

    public static int play_state_textView = 2131362551;

    public static int play_textView = 2131362552;

    public static int positive_textView = 2131362559;

    public static int pregnancy_title_textView = 2131362561;

    public static int pressure_analyse_imageView = 2131362563;

    public static int pressure_empty_layout = 2131362564;

    public static int pressure_layout = 2131362565;

    public static int pressure_pieChart = 2131362566;

    public static int pressure_recyclerView = 2131362567;

    public static int pressure_textView = 2131362568;

    public static int previous_imageView = 2131362571;

    public static int price_layout = 2131362572;

    public static int price_recyclerView = 2131362573;

    public static int price_textView = 2131362574;

    public static int privacy_textView = 2131362575;

    public static int probability_lottieView = 2131362576;

    public static int progress = 2131362577;

    public static int progressBar = 2131362578;

    public static int progress_1_checkBox = 2131362579;

    public static int progress_2_checkBox = 2131362580;

    public static int progress_3_checkBox = 2131362581;

    public static int progress_bar = 2131362582;

    public static int progress_textView = 2131362585;

    public static int projector_imageView = 2131362586;

    public static int projector_textView = 2131362587;

    public static int promote_time_textView = 2131362588;

    public static int purpose_textView = 2131362605;

    public static int quarter_radioButton = 2131362606;

    public static int question_recyclerView = 2131362607;

    public static int range_radioGroup = 2131362610;

    public static int re_search_textView = 2131362612;

    public static int real_time_textView = 2131362613;

    public static int reason_recyclerView = 2131362614;

    public static int reason_textView = 2131362615;

    public static int recharge_webView = 2131362616;

    public static int record_info_textView = 2131362617;

    public static int record_recyclerView = 2131362618;

    public static int refresh_layout = 2131362623;

    public static int refuse_textView = 2131362624;

    public static int relax_layout = 2131362625;

    public static int render_recyclerView = 2131362626;

    public static int retry_textView = 2131362630;

    public static int right_space_view = 2131362638;

    public static int roommate_switchButton = 2131362642;

    public static int root_layout = 2131362645;

    public static int scale_view = 2131362657;

    public static int scroll_content_layout = 2131362663;

    public static int sdk_textView = 2131362665;

    public static int service_imageView = 2131362680;

    public static int setting_imageView = 2131362681;

    public static int show_imageView = 2131362688;

    public static int sleep_time_textView = 2131362692;

    public static int slow = 2131362696;

    public static int sport_info_textView = 2131362710;

    public static int sport_line_chart = 2131362711;

    public static int sport_radioButton = 2131362712;

    public static int sport_range_textView = 2131362713;

    public static int sport_time_textView = 2131362714;

    public static int sport_type_viewPager = 2131362715;

    public static int start_exercise = 2131362734;

    public static int start_textView = 2131362735;

    public static int start_train_textView = 2131362736;

    public static int start_weight_textView = 2131362737;

    public static int stat_radioGroup = 2131362738;

    public static int status_checkBox = 2131362745;

    public static int subtitle_textView = 2131362751;

    public static int surface_container = 2131362755;

    public static int symptom_analyse_imageView = 2131362758;

    public static int symptom_empty_layout = 2131362759;

    public static int symptom_layout = 2131362760;

    public static int symptom_radioButton = 2131362761;

    public static int symptom_record_textView = 2131362762;

    public static int symptom_recyclerView = 2131362763;

    public static int tag_textView = 2131362774;

    public static int temperature_analyse_textView = 2131362779;

    public static int temperature_editText = 2131362780;

    public static int temperature_lineChart = 2131362781;

    public static int temperature_state_textView = 2131362782;

    public static int temperature_textView = 2131362783;

    public static int test_textView = 2131362788;

    public static int text_picker = 2131362800;

    public static int thumb = 2131362811;

    public static int time_picker = 2131362813;

    public static int time_progressBar = 2131362814;

    public static int time_recyclerView = 2131362815;

    public static int time_textView = 2131362816;

    public static int tip_textView = 2131362817;

    public static int title = 2131362818;

    public static int title_bar_layout = 2131362821;

    public static int title_layout = 2131362823;

    public static int title_textView = 2131362825;

    public static int title_top_layout = 2131362826;

    public static int toastText = 2131362827;

    public static int today_record_flowLayout = 2131362828;

    public static int topToBottom = 2131362834;

    public static int top_bg_imageView = 2131362835;

    public static int top_imageView = 2131362836;

    public static int top_info_layout = 2131362837;

    public static int top_line = 2131362839;

    public static int total = 2131362842;

    public static int total_progress = 2131362843;

    public static int total_progress_textView = 2131362844;

    public static int total_time_textView = 2131362845;

    public static int txt_progress = 2131362871;

    public static int txt_title = 2131362872;

    public static int type_alipay_radioButton = 2131362873;

    public static int type_index_textView = 2131362874;

    public static int type_wechat_radioButton = 2131362875;

    public static int unit_textView = 2131362882;

    public static int unlock_textView = 2131362884;

    public static int up_posture_textView = 2131362886;

    public static int update_progressBar = 2131362887;

    public static int update_textView = 2131362888;

    public static int use_phone_login = 2131362900;

    public static int user_age_layout = 2131362901;

    public static int user_height_textView = 2131362902;

    public static int user_id_textView = 2131362903;

    public static int user_name_textView = 2131362904;

    public static int user_textView = 2131362905;

    public static int user_weight_textView = 2131362906;

    public static int valid_unit_textView = 2131362911;

    public static int value_textView = 2131362912;

    public static int version_textView = 2131362913;

    public static int video_info_layout = 2131362917;

    public static int vip_agreement_textView = 2131362929;

    public static int volume_progressbar = 2131362932;

    public static int wake_time_textView = 2131362933;

    public static int wechat_imageView = 2131362934;

    public static int wechat_info_layout = 2131362935;

    public static int week_calendar = 2131362937;

    public static int week_radioButton = 2131362938;

    public static int week_record_flowLayout = 2131362939;

    public static int weight_analyse_imageView = 2131362940;

    public static int weight_editText = 2131362941;

    public static int weight_layout = 2131362942;

    public static int weight_recyclerView = 2131362943;

    public static int weight_textView = 2131362944;

    public static int yes_prepare_textView = 2131362987;

    private id() {}
  }

  public static final class layout {
    public static int activity_about_us = 2131558428;

    public static int activity_app_web = 2131558429;

    public static int activity_course_detail = 2131558430;

    public static int activity_course_player = 2131558431;

    public static int activity_diet_guide_plan = 2131558432;

    public static int activity_difficulty_list = 2131558433;

    public static int activity_exercise_complete = 2131558434;

    public static int activity_folate_record = 2131558435;

    public static int activity_guide_end = 2131558436;

    public static int activity_guide_first = 2131558437;

    public static int activity_guide_plan = 2131558438;

    public static int activity_login = 2131558439;

    public static int activity_main = 2131558440;

    public static int activity_more_sport_list = 2131558441;

    public static int activity_normal_record = 2131558442;

    public static int activity_normal_recycler = 2131558443;

    public static int activity_plan_creating = 2131558444;

    public static int activity_plan_diet_creating = 2131558445;

    public static int activity_plan_memo = 2131558446;

    public static int activity_plan_menstrual = 2131558447;

    public static int activity_pressure_analyse = 2131558448;

    public static int activity_projector_search = 2131558449;

    public static int activity_recharge_rehan = 2131558450;

    public static int activity_recharge_second = 2131558451;

    public static int activity_recharge_vip = 2131558452;

    public static int activity_recharge_vip_new = 2131558453;

    public static int activity_recharge_web = 2131558454;

    public static int activity_screen_projector = 2131558455;

    public static int activity_setting = 2131558456;

    public static int activity_splash = 2131558457;

    public static int activity_temperature_analyse = 2131558459;

    public static int activity_test = 2131558460;

    public static int activity_user_exercise = 2131558461;

    public static int activity_user_info = 2131558462;

    public static int activity_weight_analyse = 2131558463;

    public static int dialog_app_pricacy = 2131558483;

    public static int dialog_app_update = 2131558484;

    public static int dialog_choose_leucorrhea = 2131558485;

    public static int dialog_complete_menstrual = 2131558486;

    public static int dialog_course_exit = 2131558487;

    public static int dialog_date_picker = 2131558488;

    public static int dialog_edit_content = 2131558489;

    public static int dialog_loading = 2131558497;

    public static int dialog_login = 2131558498;

    public static int dialog_logout = 2131558499;

    public static int dialog_message = 2131558500;

    public static int dialog_plan_create_question = 2131558501;

    public static int dialog_privacy_confirm_again = 2131558502;

    public static int dialog_recharge_discount = 2131558503;

    public static int dialog_text_picker = 2131558504;

    public static int dialog_time_picker = 2131558505;

    public static int download_notify_remote_view = 2131558506;

    public static int fragment_exercise = 2131558518;

    public static int fragment_guide2_part = 2131558519;

    public static int fragment_guide2_part_animal = 2131558520;

    public static int fragment_guide_birthday = 2131558521;

    public static int fragment_guide_cycle = 2131558522;

    public static int fragment_guide_exercise_time = 2131558523;

    public static int fragment_guide_gender = 2131558524;

    public static int fragment_guide_height = 2131558525;

    public static int fragment_guide_purpose = 2131558526;

    public static int fragment_guide_question = 2131558527;

    public static int fragment_guide_time = 2131558528;

    public static int fragment_guide_timetable = 2131558529;

    public static int fragment_guide_weight = 2131558530;

    public static int fragment_guide_weight_animal = 2131558531;

    public static int fragment_guide_weight_hope = 2131558532;

    public static int fragment_plan = 2131558533;

    public static int fragment_plan_menstrual = 2131558534;

    public static int fragment_plan_symptom = 2131558535;

    public static int fragment_sport_data = 2131558536;

    public static int fragment_stat = 2131558537;

    public static int fragment_stat_record = 2131558538;

    public static int fragment_stat_sport = 2131558539;

    public static int fragment_user = 2131558540;

    public static int item_choose_leucorrhea = 2131558543;

    public static int item_course_body_part = 2131558544;

    public static int item_course_exit_dialog = 2131558545;

    public static int item_course_video = 2131558546;

    public static int item_exercise = 2131558547;

    public static int item_exercise_base_course = 2131558548;

    public static int item_exercise_course = 2131558549;

    public static int item_exercise_course_small = 2131558550;

    public static int item_exercise_difficulty = 2131558551;

    public static int item_guide_age = 2131558552;

    public static int item_guide_birthday = 2131558553;

    public static int item_guide_bodily = 2131558554;

    public static int item_guide_dance_purpose = 2131558555;

    public static int item_guide_dance_style = 2131558556;

    public static int item_guide_height = 2131558557;

    public static int item_guide_purpose = 2131558558;

    public static int item_guide_question = 2131558559;

    public static int item_guide_time_exercise_title = 2131558560;

    public static int item_guide_time_title = 2131558561;

    public static int item_guide_weight = 2131558562;

    public static int item_home_activity_four = 2131558563;

    public static int item_home_activity_one = 2131558564;

    public static int item_home_activity_two = 2131558565;

    public static int item_item_home_activity_three = 2131558566;

    public static int item_item_home_activity_two = 2131558567;

    public static int item_menstrual_day_record = 2131558568;

    public static int item_menstrual_info = 2131558569;

    public static int item_menstrual_info_child = 2131558570;

    public static int item_menstrual_symptom_flow = 2131558571;

    public static int item_more_plan_video = 2131558572;

    public static int item_normal_record = 2131558573;

    public static int item_plan_course = 2131558574;

    public static int item_plan_course_child = 2131558575;

    public static int item_plan_course_group = 2131558576;

    public static int item_projector_search_render = 2131558577;

    public static int item_recharge_price = 2131558578;

    public static int item_recharge_price_new = 2131558579;

    public static int item_recharge_price_rehan = 2131558580;

    public static int item_sport_video = 2131558581;

    public static int item_symptom_tag = 2131558582;

    public static int item_test_host = 2131558583;

    public static int layout_course_video = 2131558584;

    public static int layout_empty_future = 2131558585;

    public static int layout_network_error = 2131558587;

    public static int layout_permission_tips = 2131558588;

    public static int layout_projector_no_wifi = 2131558590;

    public static int layout_projector_search = 2131558591;

    public static int layout_projector_search_result = 2131558592;

    public static int popup_sport_range_picker = 2131558664;

    public static int popup_user_tip = 2131558665;

    public static int title_top = 2131558710;

    public static int toast_tips = 2131558712;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg_app_privacy = 2131689472;

    public static int bg_bmi_fat = 2131689473;

    public static int bg_bmi_normal = 2131689474;

    public static int bg_bmi_thin = 2131689475;

    public static int bg_bmi_weight = 2131689476;

    public static int bg_calendar_select = 2131689477;

    public static int bg_calendar_select_today = 2131689478;

    public static int bg_dialog_app_update = 2131689479;

    public static int bg_diet_plan_info = 2131689480;

    public static int bg_guide_bottom = 2131689481;

    public static int bg_guide_exercise_time = 2131689482;

    public static int bg_guide_prepare_top = 2131689483;

    public static int bg_guide_prepare_top_diet = 2131689484;

    public static int bg_guide_time = 2131689485;

    public static int bg_guide_top = 2131689486;

    public static int bg_home_activity_tag_2 = 2131689487;

    public static int bg_home_bottom_tab = 2131689488;

    public static int bg_plan_no_course = 2131689489;

    public static int bg_plan_no_course_dialog = 2131689490;

    public static int bg_popup_user_tip = 2131689491;

    public static int bg_pregnancy_rate_high = 2131689492;

    public static int bg_pregnancy_rate_low = 2131689493;

    public static int bg_pregnancy_rate_middle = 2131689494;

    public static int bg_probability_up = 2131689495;

    public static int bg_recharge_diet_top = 2131689496;

    public static int bg_recharge_discount_dialog = 2131689497;

    public static int bg_recharge_top = 2131689498;

    public static int bg_rehan_recharge_price_normal = 2131689499;

    public static int bg_rehan_recharge_price_selected = 2131689500;

    public static int bg_splash = 2131689501;

    public static int bg_user_vip = 2131689502;

    public static int custom_enlarge = 2131689503;

    public static int custom_shrink = 2131689504;

    public static int fg_guide_time = 2131689506;

    public static int fg_not_vip_blood = 2131689507;

    public static int fg_not_vip_character = 2131689508;

    public static int fg_not_vip_color = 2131689509;

    public static int fg_not_vip_dysmenorrhea = 2131689510;

    public static int fg_not_vip_emotion = 2131689511;

    public static int fg_not_vip_pressure = 2131689512;

    public static int fg_not_vip_symptom = 2131689513;

    public static int fg_plan_choose_left = 2131689514;

    public static int fg_plan_choose_right = 2131689515;

    public static int fg_plan_course = 2131689516;

    public static int icon_activity_close_black = 2131689517;

    public static int icon_activity_name_fire = 2131689518;

    public static int icon_analyse_blue = 2131689519;

    public static int icon_analyse_pink = 2131689520;

    public static int icon_app_about_us = 2131689521;

    public static int icon_app_launcher = 2131689522;

    public static int icon_app_launcher_round = 2131689523;

    public static int icon_arrow_down_black = 2131689524;

    public static int icon_back = 2131689525;

    public static int icon_back_white = 2131689526;

    public static int icon_big_menstrual_character = 2131689527;

    public static int icon_bmi_indicator = 2131689529;

    public static int icon_close_dialog_pink = 2131689530;

    public static int icon_dialog_close_rtop = 2131689532;

    public static int icon_diet_body = 2131689533;

    public static int icon_diet_body_female = 2131689534;

    public static int icon_diet_body_male = 2131689535;

    public static int icon_diet_correct = 2131689536;

    public static int icon_diet_creating = 2131689537;

    public static int icon_diet_creating_complete = 2131689538;

    public static int icon_diet_guide_method = 2131689539;

    public static int icon_diet_plan_period = 2131689540;

    public static int icon_diet_plan_purpose = 2131689541;

    public static int icon_diet_plan_weight = 2131689542;

    public static int icon_diet_wrong = 2131689543;

    public static int icon_dysmenorrhea_light = 2131689544;

    public static int icon_dysmenorrhea_lightning = 2131689545;

    public static int icon_dysmenorrhea_middle = 2131689546;

    public static int icon_dysmenorrhea_serious = 2131689547;

    public static int icon_empty_plan_lock = 2131689548;

    public static int icon_empty_relax_day = 2131689549;

    public static int icon_empty_stat_menstrual = 2131689550;

    public static int icon_empty_stat_sport = 2131689551;

    public static int icon_exercise_0base = 2131689552;

    public static int icon_exercise_advance = 2131689553;

    public static int icon_exercise_complete_congratulation = 2131689554;

    public static int icon_exercise_data = 2131689555;

    public static int icon_exercise_high = 2131689556;

    public static int icon_expand_arrow_down = 2131689557;

    public static int icon_guide_aerobic = 2131689559;

    public static int icon_guide_back = 2131689560;

    public static int icon_guide_bodily_fat = 2131689561;

    public static int icon_guide_bodily_fat1 = 2131689562;

    public static int icon_guide_bodily_fat_a = 2131689563;

    public static int icon_guide_bodily_normal = 2131689564;

    public static int icon_guide_bodily_normal1 = 2131689565;

    public static int icon_guide_bodily_normal_a = 2131689566;

    public static int icon_guide_bodily_thin = 2131689567;

    public static int icon_guide_bodily_thin1 = 2131689568;

    public static int icon_guide_bodily_thin_a = 2131689569;

    public static int icon_guide_crown = 2131689570;

    public static int icon_guide_current_weight = 2131689571;

    public static int icon_guide_dance_bodily = 2131689572;

    public static int icon_guide_dance_diet = 2131689573;

    public static int icon_guide_dance_level1 = 2131689574;

    public static int icon_guide_dance_level2 = 2131689575;

    public static int icon_guide_dance_level3 = 2131689576;

    public static int icon_guide_dance_level4 = 2131689577;

    public static int icon_guide_dance_other = 2131689578;

    public static int icon_guide_dance_smile = 2131689579;

    public static int icon_guide_dance_study = 2131689580;

    public static int icon_guide_exercise_time1 = 2131689581;

    public static int icon_guide_exercise_time3 = 2131689582;

    public static int icon_guide_exercise_time4 = 2131689583;

    public static int icon_guide_gender_female = 2131689584;

    public static int icon_guide_gender_male = 2131689585;

    public static int icon_guide_hip_hop = 2131689586;

    public static int icon_guide_histogram = 2131689587;

    public static int icon_guide_hope_beauty = 2131689588;

    public static int icon_guide_hope_beauty1 = 2131689589;

    public static int icon_guide_hope_beauty_a = 2131689590;

    public static int icon_guide_hope_health = 2131689591;

    public static int icon_guide_hope_health1 = 2131689592;

    public static int icon_guide_hope_health_a = 2131689593;

    public static int icon_guide_hope_sexy = 2131689594;

    public static int icon_guide_hope_sexy1 = 2131689595;

    public static int icon_guide_hope_sexy_a = 2131689596;

    public static int icon_guide_jazz = 2131689597;

    public static int icon_guide_latin = 2131689598;

    public static int icon_guide_part_normal = 2131689599;

    public static int icon_guide_part_selected = 2131689600;

    public static int icon_guide_purpose_posture1 = 2131689601;

    public static int icon_guide_purpose_posture2 = 2131689602;

    public static int icon_guide_purpose_posture3 = 2131689603;

    public static int icon_guide_purpose_posture4 = 2131689604;

    public static int icon_guide_purpose_posture5 = 2131689605;

    public static int icon_guide_purpose_posture6 = 2131689606;

    public static int icon_guide_shield = 2131689607;

    public static int icon_guide_style_other = 2131689608;

    public static int icon_guide_weight = 2131689609;

    public static int icon_guide_weight_normal = 2131689610;

    public static int icon_guide_weight_skinny = 2131689611;

    public static int icon_guide_weight_up = 2131689612;

    public static int icon_guide_yoga = 2131689613;

    public static int icon_guide_zumba = 2131689614;

    public static int icon_has_roommate = 2131689616;

    public static int icon_home_exercise_normal = 2131689617;

    public static int icon_home_exercise_selected = 2131689618;

    public static int icon_home_plan_normal = 2131689619;

    public static int icon_home_plan_selected = 2131689620;

    public static int icon_home_statistics_normal = 2131689621;

    public static int icon_home_statistics_selected = 2131689622;

    public static int icon_home_user_normal = 2131689623;

    public static int icon_home_user_selected = 2131689624;

    public static int icon_hope_weight_next = 2131689625;

    public static int icon_indicator_bmi_fat = 2131689626;

    public static int icon_indicator_bmi_normal = 2131689627;

    public static int icon_indicator_bmi_weight = 2131689628;

    public static int icon_indicator_height = 2131689629;

    public static int icon_indicator_weight = 2131689630;

    public static int icon_login_code = 2131689631;

    public static int icon_login_mobile = 2131689632;

    public static int icon_login_phone = 2131689633;

    public static int icon_login_wechat = 2131689634;

    public static int icon_logo_horizontal = 2131689635;

    public static int icon_menstrual_record = 2131689636;

    public static int icon_menstrual_symptom_remark = 2131689637;

    public static int icon_network_error = 2131689638;

    public static int icon_new_recharge_indicator = 2131689639;

    public static int icon_next_arrow_black = 2131689640;

    public static int icon_next_arrow_gray = 2131689641;

    public static int icon_next_disable = 2131689642;

    public static int icon_opening_page_logo = 2131689643;

    public static int icon_pause = 2131689644;

    public static int icon_pay_alipay = 2131689645;

    public static int icon_pay_type_checked = 2131689646;

    public static int icon_pay_wechat = 2131689647;

    public static int icon_plan_consume_kcal = 2131689648;

    public static int icon_plan_course_status_finish = 2131689649;

    public static int icon_plan_dietary = 2131689650;

    public static int icon_plan_duration_clock = 2131689651;

    public static int icon_plan_menstrual_calendar = 2131689652;

    public static int icon_plan_menstrual_folate = 2131689653;

    public static int icon_plan_menstrual_roommate = 2131689654;

    public static int icon_plan_menstrual_temp = 2131689655;

    public static int icon_plan_more_down_arrow = 2131689656;

    public static int icon_plan_more_info = 2131689657;

    public static int icon_plan_sport = 2131689658;

    public static int icon_plan_symptom_emotion = 2131689659;

    public static int icon_plan_symptom_leucorrhea = 2131689660;

    public static int icon_plan_symptom_pressure = 2131689661;

    public static int icon_plan_symptom_symptom = 2131689662;

    public static int icon_plan_symptom_weight = 2131689663;

    public static int icon_play = 2131689664;

    public static int icon_play_exit = 2131689665;

    public static int icon_projector_backward = 2131689666;

    public static int icon_projector_forward = 2131689667;

    public static int icon_projector_loading = 2131689668;

    public static int icon_projector_no_wifi = 2131689669;

    public static int icon_projector_pause = 2131689670;

    public static int icon_projector_play = 2131689671;

    public static int icon_projector_volume = 2131689672;

    public static int icon_projector_volume_decrease = 2131689673;

    public static int icon_projector_volume_increase = 2131689674;

    public static int icon_recharge_default_ad = 2131689675;

    public static int icon_recharge_discount_dialog_close = 2131689676;

    public static int icon_recharge_guide = 2131689677;

    public static int icon_recharge_heart_jump = 2131689678;

    public static int icon_record_menstrual_character = 2131689679;

    public static int icon_record_menstrual_color = 2131689680;

    public static int icon_record_menstrual_emotion = 2131689681;

    public static int icon_record_menstrual_pressure = 2131689682;

    public static int icon_record_menstrual_symptom = 2131689683;

    public static int icon_record_yimalaile = 2131689684;

    public static int icon_screen_projector = 2131689686;

    public static int icon_small_menstrual_character = 2131689687;

    public static int icon_splash_bottom_info = 2131689688;

    public static int icon_splash_logo = 2131689689;

    public static int icon_sport_kcal = 2131689690;

    public static int icon_sport_plan = 2131689691;

    public static int icon_sport_previous = 2131689692;

    public static int icon_sport_stat_blue = 2131689693;

    public static int icon_sport_time = 2131689694;

    public static int icon_stat_calendar_taken = 2131689695;

    public static int icon_stat_sport_bmi = 2131689696;

    public static int icon_suggest_roommate = 2131689697;

    public static int icon_tag_follicle = 2131689698;

    public static int icon_tag_luteal_phase = 2131689699;

    public static int icon_tag_menstrual = 2131689700;

    public static int icon_tag_ovulation_date = 2131689701;

    public static int icon_tag_ovulatory_period = 2131689702;

    public static int icon_top_vip_recharge_new = 2131689703;

    public static int icon_unlock_vip = 2131689704;

    public static int icon_user_cannot_exercise = 2131689705;

    public static int icon_user_contact_service = 2131689706;

    public static int icon_user_exercised = 2131689707;

    public static int icon_user_no_exercise = 2131689708;

    public static int icon_user_popup_tip = 2131689709;

    public static int icon_user_service = 2131689710;

    public static int icon_user_set_age = 2131689711;

    public static int icon_user_set_continue = 2131689712;

    public static int icon_user_set_end_time = 2131689713;

    public static int icon_user_set_female = 2131689714;

    public static int icon_user_set_height = 2131689715;

    public static int icon_user_set_period = 2131689716;

    public static int icon_user_set_weight = 2131689717;

    public static int icon_user_setting = 2131689718;

    public static int icon_user_share_friend = 2131689719;

    public static int icon_user_to_market = 2131689720;

    public static int icon_user_vip = 2131689721;

    public static int img_opening_page_bg = 2131689722;

    public static int img_rh_recharge_1 = 2131689723;

    public static int img_rh_recharge_2 = 2131689724;

    public static int img_rh_recharge_3 = 2131689725;

    public static int img_rh_recharge_4 = 2131689726;

    public static int img_rh_recharge_5 = 2131689727;

    public static int img_rh_recharge_6 = 2131689728;

    public static int img_rh_recharge_7 = 2131689729;

    public static int img_rh_recharge_8 = 2131689730;

    public static int img_rh_recharge_9 = 2131689731;

    public static int indicator_bmi_thin = 2131689732;

    public static int qmui_tips_done = 2131689733;

    public static int qmui_tips_error = 2131689734;

    public static int qmui_tips_info = 2131689735;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131886125;

    public static int diet_guide_plan_title = 2131886150;

    public static int prepare_for_pregnancy = 2131886315;

    public static int suggest_weight_text = 2131886411;

    private string() {}
  }

  public static final class style {
    public static int Animation = 2131951620;

    public static int Bottom_Dialog = 2131951888;

    public static int SplashThemeFast = 2131952038;

    public static int Theme_QqLove = 2131952276;

    public static int Translucent_HALF = 2131952378;

    public static int Translucent_NoTitle_Dialog = 2131952379;

    public static int font_63_size14 = 2131952742;

    public static int font_calendar_week = 2131952743;

    public static int font_pay_time_text = 2131952744;

    public static int font_pay_time_text_dialog = 2131952745;

    public static int font_setting_item = 2131952746;

    public static int font_user_info = 2131952747;

    public static int font_user_info_next = 2131952748;

    public static int user_menstrual_tip_popup = 2131952755;

    public static int view_divider = 2131952759;

    public static int view_space = 2131952760;

    private style() {}
  }

  public static final class styleable {
    public static int countSecond_second = 0x00000000;

    public static int[] countSecond = { 2130969937 };

    public static int EdgeTransparentView_edge_position = 0x00000000;

    public static int EdgeTransparentView_edge_width = 0x00000001;

    public static int[] EdgeTransparentView = { 2130969271, 2130969272 };

    public static int GradientTextView_gradient_animate = 0x00000000;

    public static int GradientTextView_gradient_direction = 0x00000001;

    public static int GradientTextView_gradient_endColor = 0x00000002;

    public static int GradientTextView_gradient_speed = 0x00000003;

    public static int GradientTextView_gradient_startColor = 0x00000004;

    public static int[] GradientTextView = { 2130969384, 2130969385, 2130969386, 2130969387, 2130969388 };

    public static int MySwitchButton_sb_background = 0x00000000;

    public static int MySwitchButton_sb_border_width = 0x00000001;

    public static int MySwitchButton_sb_button_color = 0x00000002;

    public static int MySwitchButton_sb_checked = 0x00000003;

    public static int MySwitchButton_sb_checked_color = 0x00000004;

    public static int MySwitchButton_sb_checkline_color = 0x00000005;

    public static int MySwitchButton_sb_checkline_width = 0x00000006;

    public static int MySwitchButton_sb_effect_duration = 0x00000007;

    public static int MySwitchButton_sb_enable_effect = 0x00000008;

    public static int MySwitchButton_sb_shadow_color = 0x00000009;

    public static int MySwitchButton_sb_shadow_effect = 0x0000000a;

    public static int MySwitchButton_sb_shadow_offset = 0x0000000b;

    public static int MySwitchButton_sb_shadow_radius = 0x0000000c;

    public static int MySwitchButton_sb_show_indicator = 0x0000000d;

    public static int MySwitchButton_sb_uncheck_color = 0x0000000e;

    public static int MySwitchButton_sb_uncheckcircle_color = 0x0000000f;

    public static int MySwitchButton_sb_uncheckcircle_radius = 0x00000010;

    public static int MySwitchButton_sb_uncheckcircle_width = 0x00000011;

    public static int[] MySwitchButton = { 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923 };

    public static int RatioLinearLayout_width_height_ratio = 0x00000000;

    public static int[] RatioLinearLayout = { 2130970405 };

    public static int RoundProgressBar_round_bg_color = 0x00000000;

    public static int RoundProgressBar_round_bg_progress_width = 0x00000001;

    public static int RoundProgressBar_round_center_color = 0x00000002;

    public static int RoundProgressBar_round_end_color = 0x00000003;

    public static int RoundProgressBar_round_full_progress_width = 0x00000004;

    public static int RoundProgressBar_round_max_progress = 0x00000005;

    public static int RoundProgressBar_round_progress = 0x00000006;

    public static int RoundProgressBar_round_radius = 0x00000007;

    public static int RoundProgressBar_round_start_angle = 0x00000008;

    public static int RoundProgressBar_round_start_color = 0x00000009;

    public static int RoundProgressBar_round_thumb_color = 0x0000000a;

    public static int RoundProgressBar_round_thumb_out_color = 0x0000000b;

    public static int RoundProgressBar_round_thumb_out_radius = 0x0000000c;

    public static int RoundProgressBar_round_thumb_radius = 0x0000000d;

    public static int[] RoundProgressBar = { 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903 };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int network_security_config = 2132082690;

    public static int provider = 2132082691;

    private xml() {}
  }
}
