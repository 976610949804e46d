package com.galtetix.launcher;

/**
 * Generated resource identifier constants for string, style, styleable and xml resources.
 */
public final class R {

	/**
	 * String - Text resources
	 */
	public static final class string {
		public static final int vocab_settings_coming_soon = 2131887039;
		public static final int vocab_settings_confirm = 2131887040;
		public static final int vocab_settings_sentence_auto_pronun = 2131887041;
		public static final int vocab_settings_word_auto_pronun = 2131887042;
		public static final int vocab_spell_key_caps = 2131887043;
		public static final int vocab_spell_key_caps_lower = 2131887044;
		public static final int vocab_spell_key_confirm = 2131887045;
		public static final int vocab_spell_key_delete = 2131887046;
		public static final int vocab_spell_key_space = 2131887047;
		public static final int vocab_status_wrong_times = 2131887048;
		public static final int vocab_step_apply = 2131887049;
		public static final int vocab_step_dictation = 2131887050;
		public static final int vocab_step_learn = 2131887051;
		public static final int vocab_step_meaning_choice = 2131887052;
		public static final int vocab_step_meaning_to_word = 2131887053;
		public static final int vocab_step_read_aloud = 2131887054;
		public static final int vocab_step_recognize = 2131887055;
		public static final int vocab_step_spelling = 2131887056;
		public static final int vocab_study_record_detail_toast = 2131887057;
		public static final int vocab_study_record_empty = 2131887058;
		public static final int vocab_study_record_stats_fmt = 2131887059;
		public static final int vocab_study_record_title = 2131887060;
		public static final int vocab_switch_off = 2131887061;
		public static final int vocab_switch_on = 2131887062;
		public static final int vocab_tab_level_test = 2131887063;
		public static final int vocab_tab_report = 2131887064;
		public static final int vocab_tab_wordbook = 2131887065;
		public static final int vocab_textbook_switch_change_version = 2131887066;
		public static final int vocab_textbook_switch_group_starter = 2131887067;
		public static final int vocab_textbook_switch_group_unit = 2131887068;
		public static final int vocab_textbook_switch_learned_percent = 2131887069;
		public static final int vocab_textbook_switch_not_learned = 2131887070;
		public static final int vocab_textbook_switch_select_unit = 2131887071;
		public static final int vocab_textbook_switch_select_unit_hint = 2131887072;
		public static final int vocab_textbook_switch_success = 2131887073;
		public static final int vocab_textbook_switch_title_fmt = 2131887074;
		public static final int vocab_textbook_switch_unit_count_fmt = 2131887075;
		public static final int vocab_unfinished_practice_hint_continue_practice = 2131887076;
		public static final int vocab_unfinished_practice_hint_message = 2131887077;
		public static final int vocab_unfinished_practice_hint_title = 2131887078;
		public static final int vocab_unfinished_review_hint_continue = 2131887079;
		public static final int vocab_unfinished_review_hint_message = 2131887080;
		public static final int vocab_video_play_failed = 2131887081;
		public static final int vocab_word_detail_title = 2131887082;
		public static final int vocab_word_select_all = 2131887083;
		public static final int vocab_word_select_start = 2131887084;
		public static final int vocab_word_select_start_correct = 2131887085;
		public static final int vocab_word_select_tip = 2131887086;
		public static final int vocab_word_select_title = 2131887087;
		public static final int vocab_word_select_total = 2131887088;
		public static final int vocab_wordbook_added = 2131887089;
		public static final int vocab_wordbook_correct_status_corrected = 2131887090;
		public static final int vocab_wordbook_correct_status_uncorrected = 2131887091;
		public static final int vocab_wordbook_date_all = 2131887092;
		public static final int vocab_wordbook_date_dialog_title = 2131887093;
		public static final int vocab_wordbook_date_end_hint = 2131887094;
		public static final int vocab_wordbook_date_end_required = 2131887095;
		public static final int vocab_wordbook_date_invalid_range = 2131887096;
		public static final int vocab_wordbook_date_range = 2131887097;
		public static final int vocab_wordbook_date_start_hint = 2131887098;
		public static final int vocab_wordbook_date_start_required = 2131887099;
		public static final int vocab_wordbook_filter_all = 2131887100;
		public static final int vocab_wordbook_hide_cn = 2131887101;
		public static final int vocab_wordbook_hide_en = 2131887102;
		public static final int vocab_wordbook_removed = 2131887103;
		public static final int vocab_wordbook_search_hint = 2131887104;
		public static final int vocab_wordbook_show_cn = 2131887105;
		public static final int vocab_wordbook_show_en = 2131887106;
		public static final int vocab_wordbook_sort = 2131887107;
		public static final int vocab_wordbook_sort_alphabet_asc = 2131887108;
		public static final int vocab_wordbook_sort_time_desc = 2131887109;
		public static final int vocab_wordbook_tab_word = 2131887110;
		public static final int vocab_wordbook_tab_word_count = 2131887111;
		public static final int vocab_wordbook_tab_wrong = 2131887112;
		public static final int vocab_wordbook_tab_wrong_count = 2131887113;
		public static final int vocab_wordbook_title = 2131887114;
		public static final int webview_dialog_challenge_awesome = 2131887115;
		public static final int webview_dialog_challenge_back = 2131887116;
		public static final int webview_dialog_challenge_next = 2131887117;
		public static final int webview_dialog_challenge_next_locked = 2131887118;
		public static final int webview_dialog_challenge_retry = 2131887119;
		public static final int webview_dialog_challenge_success_title = 2131887120;
		public static final int wechat_scanning_code_payment = 2131887121;
		public static final int work_analysis_add_wrong_book = 2131887122;
		public static final int work_analysis_already_in_wrong_book = 2131887123;
		public static final int work_analysis_answer_placeholder = 2131887124;
		public static final int work_analysis_answer_section = 2131887125;
		public static final int work_analysis_hide = 2131887126;
		public static final int work_analysis_identify_question = 2131887127;
		public static final int work_analysis_knowledge_placeholder = 2131887128;
		public static final int work_analysis_knowledge_tag = 2131887129;
		public static final int work_analysis_swap_question = 2131887130;
		public static final int work_analysis_title = 2131887131;
		public static final int work_analysis_video_main = 2131887132;
		public static final int work_analysis_video_sub = 2131887133;
		public static final int work_preview_ai_grading = 2131887134;
		public static final int work_preview_grade_banner_prefix = 2131887135;
		public static final int work_preview_grade_banner_suffix = 2131887136;
		public static final int work_preview_grade_failed = 2131887137;
		public static final int work_preview_regrade_retry = 2131887138;
		public static final int work_preview_related_empty_subtitle = 2131887139;
		public static final int work_preview_related_empty_title = 2131887140;
		public static final int work_preview_view_report = 2131887141;

		private string() {}
	}

	/**
	 * Style - Theme and dialog styles
	 */
	public static final class style {
		public static final int AppTheme_TabLayout_TextAppearance = 2131951625;
		public static final int BlurActivityTheme = 2131951892;
		public static final int ChallengeRecordItemTextStyle = 2131951896;
		public static final int CheckboxStyle = 2131951897;
		public static final int CustomDialog = 2131951898;
		public static final int Dialog = 2131951899;
		public static final int DialogFragmentNoPaddingStyle = 2131951900;
		public static final int EBookCleanStatusTextStyle = 2131951901;
		public static final int ErrorDialog = 2131951905;
		public static final int FilterDialog = 2131951938;
		public static final int LoadingDialog = 2131951939;
		public static final int MyActivityTranslucent = 2131951959;
		public static final int MyCustomDialog = 2131951960;
		public static final int MyCustomTabLayout = 2131951961;
		public static final int PopBottomDialogStyle = 2131951983;
		public static final int Round_Image_10dp = 2131951984;
		public static final int Round_Image_10dp_by_right_bottom = 2131951985;
		public static final int Round_Image_12dp = 2131951986;
		public static final int Round_Image_16dp = 2131951987;
		public static final int Round_Image_20dp = 2131951988;
		public static final int Round_Image_4dp = 2131951989;
		public static final int Round_Image_4dp_by_top = 2131951990;
		public static final int Round_Image_6dp = 2131951991;
		public static final int Round_Image_8dp = 2131951992;
		public static final int Round_Image_9dp = 2131951993;
		public static final int Round_Image_Circle = 2131951994;
		public static final int Theme_Launcher = 2131952190;
		public static final int app_dialog = 2131952709;
		public static final int dialog_center = 2131952711;
		public static final int liberal_arts_study_title_text = 2131952712;
		public static final int like_toast_dialog_style = 2131952713;

		private style() {}
	}

	/**
	 * Styleable - Declared attributes for custom views
	 */
	public static final class styleable {
		public static final int[] BaseRadioLayout = {2130969021};
		public static final int[] BaseSwitchItem = {
				2130969408, 2130969480, 2130969481, 2130969626, 2130969627,
				2130969890, 2130969891
		};
		public static final int[] CircleImageView = {2130969967};
		public static final int[] CircleProgressView = {
				2130969051, 2130969053, 2130969529, 2130969530, 2130969531,
				2130969723, 2130969783, 2130969784, 2130969819, 2130969820,
				2130969848, 2130969851
		};
		public static final int[] CropImageView = {
				2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
				2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
				2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
				2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
				2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
				2130969201, 2130969202
		};
		public static final int[] GradientRingProgressView = {
				2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
				2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
				2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
				2130969392
		};
		public static final int[] KnowledgePieChart = {
				2130969676, 2130970272, 2130970291, 2130970398
		};
		public static final int[] NestedRadioGroup = {
				2130969022, 2130969794
		};
		public static final int[] OverviewItemView = {
				2130969231, 2130970399, 2130970407
		};
		public static final int[] ProgressButton = {
				2130969852, 2130969853, 2130969854, 2130969855,
				2130969856, 2130969857, 2130969858,
				2130969859, 2130969860, 2130969861
		};
		public static final int[] SegmentedRingChartView = {
				2130970009, 2130970010, 2130970011, 2130970012,
				2130970013, 2130970014, 2130970015, 2130970016,
				2130970017, 2130970018, 2130970019, 2130970020,
				2130970021, 2130970022, 2130970023, 2130970024,
				2130970025, 2130970026, 2130970027, 2130970028,
				2130970029, 2130970030, 2130970031
		};
		public static final int[] StepView = {2130970054};
		public static final int[] SwipeMenuLayout = {
				2130969479, 2130969625, 2130970074
		};
		public static final int[] SwitchButton = {
				2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923,
				2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929,
				2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935
		};
		public static final int[] SyncExercisesView = {2130969235, 2130969677};
		public static final int[] TagCloudView = {
				2130968642, 2130969219, 2130969630, 2130969674,
				2130969873, 2130969941, 2130970034, 2130970035
		};
		public static final int[] TestSelectView = {
				2130969514, 2130970380, 2130970381
		};
		public static final int[] TextRoundProgress = {
				2130970365, 2130970366, 2130970367, 2130970368,
				2130970369, 2130970370, 2130970371, 2130970372,
				2130970373, 2130970374, 2130970375, 2130970376,
				2130970377, 2130970378
		};
		public static final int[] TitleView = {
				2130969964, 2130969966
		};
		public static final int[] ToolTipView = {
				2130969463, 2130970342
		};

		public static final int BaseRadioLayout_checked = 0;
		public static final int BaseSwitchItem_highlight = 0;
		public static final int BaseSwitchItem_isAlign = 1;
		public static final int BaseSwitchItem_isArrow = 2;
		public static final int BaseSwitchItem_left_text = 3;
		public static final int BaseSwitchItem_left_text_color = 4;
		public static final int BaseSwitchItem_right_text = 5;
		public static final int BaseSwitchItem_right_text_color = 6;
		public static final int CircleImageView_showCircle = 0;
		public static final int CircleProgressView_circleColor = 0;
		public static final int CircleProgressView_circleWidth = 1;
		public static final int CircleProgressView_labelText = 2;
		public static final int CircleProgressView_labelTextColor = 3;
		public static final int CircleProgressView_labelTextSize = 4;
		public static final int CircleProgressView_maxProgress = 5;
		public static final int CircleProgressView_numberTextColor = 6;
		public static final int CircleProgressView_numberTextSize = 7;
		public static final int CircleProgressView_percentTextColor = 8;
		public static final int CircleProgressView_percentTextSize = 9;
		public static final int CircleProgressView_progress = 10;
		public static final int CircleProgressView_progressColor = 11;
		public static final int CropImageView_cropAspectRatioX = 0;
		public static final int CropImageView_cropAspectRatioY = 1;
		public static final int CropImageView_cropAutoZoomEnabled = 2;
		public static final int CropImageView_cropBackgroundColor = 3;
		public static final int CropImageView_cropBorderCornerColor = 4;
		public static final int CropImageView_cropBorderCornerLength = 5;
		public static final int CropImageView_cropBorderCornerOffset = 6;
		public static final int CropImageView_cropBorderCornerThickness = 7;
		public static final int CropImageView_cropBorderLineColor = 8;
		public static final int CropImageView_cropBorderLineThickness = 9;
		public static final int CropImageView_cropFixAspectRatio = 10;
		public static final int CropImageView_cropFlipHorizontally = 11;
		public static final int CropImageView_cropFlipVertically = 12;
		public static final int CropImageView_cropGuidelines = 13;
		public static final int CropImageView_cropGuidelinesColor = 14;
		public static final int CropImageView_cropGuidelinesThickness = 15;
		public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;
		public static final int CropImageView_cropMaxCropResultHeightPX = 17;
		public static final int CropImageView_cropMaxCropResultWidthPX = 18;
		public static final int CropImageView_cropMaxZoom = 19;
		public static final int CropImageView_cropMinCropResultHeightPX = 20;
		public static final int CropImageView_cropMinCropResultWidthPX = 21;
		public static final int CropImageView_cropMinCropWindowHeight = 22;
		public static final int CropImageView_cropMinCropWindowWidth = 23;
		public static final int CropImageView_cropMultiTouchEnabled = 24;
		public static final int CropImageView_cropSaveBitmapToInstanceState = 25;
		public static final int CropImageView_cropScaleType = 26;
		public static final int CropImageView_cropShape = 27;
		public static final int CropImageView_cropShowCropOverlay = 28;
		public static final int CropImageView_cropShowProgressBar = 29;
		public static final int CropImageView_cropSnapRadius = 30;
		public static final int CropImageView_cropTouchRadius = 31;
		public static final int GradientRingProgressView_grp_centerTextLineGap = 0;
		public static final int GradientRingProgressView_grp_gradientEndColor = 1;
		public static final int GradientRingProgressView_grp_gradientStartColor = 2;
		public static final int GradientRingProgressView_grp_max = 3;
		public static final int GradientRingProgressView_grp_primaryBold = 4;
		public static final int GradientRingProgressView_grp_primaryText = 5;
		public static final int GradientRingProgressView_grp_primaryTextColor = 6;
		public static final int GradientRingProgressView_grp_primaryTextSize = 7;
		public static final int GradientRingProgressView_grp_progress = 8;
		public static final int GradientRingProgressView_grp_ringWidth = 9;
		public static final int GradientRingProgressView_grp_secondaryText = 10;
		public static final int GradientRingProgressView_grp_secondaryTextColor = 11;
		public static final int GradientRingProgressView_grp_secondaryTextSize = 12;
		public static final int GradientRingProgressView_grp_showCenterText = 13;
		public static final int GradientRingProgressView_grp_startAngle = 14;
		public static final int GradientRingProgressView_grp_trackColor = 15;
		public static final int KnowledgePieChart_masteredColor = 0;
		public static final int KnowledgePieChart_textColor = 1;
		public static final int KnowledgePieChart_textSize = 2;
		public static final int KnowledgePieChart_unMasteredColor = 3;
		public static final int NestedRadioGroup_checkedButton = 0;
		public static final int NestedRadioGroup_orientation = 1;
		public static final int OverviewItemView_desc = 0;
		public static final int OverviewItemView_unit = 1;
		public static final int OverviewItemView_value = 2;
		public static final int ProgressButton_progressbtn_background_color = 0;
		public static final int ProgressButton_progressbtn_background_second_color = 1;
		public static final int ProgressButton_progressbtn_enable_gradient = 2;
		public static final int ProgressButton_progressbtn_enable_press = 3;
		public static final int ProgressButton_progressbtn_enable_trapezoid = 4;
		public static final int ProgressButton_progressbtn_radius = 5;
		public static final int ProgressButton_progressbtn_text_color = 6;
		public static final int ProgressButton_progressbtn_text_covercolor = 7;
		public static final int ProgressButton_progressbtn_text_size = 8;
		public static final int ProgressButton_progressbtn_trapezoid_differ = 9;
		public static final int SegmentedRingChartView_src_calloutDotRadius = 0;
		public static final int SegmentedRingChartView_src_calloutDotStrokeWidth = 1;
		public static final int SegmentedRingChartView_src_calloutLineColor = 2;
		public static final int SegmentedRingChartView_src_calloutLineLength = 3;
		public static final int SegmentedRingChartView_src_calloutReserve = 4;
		public static final int SegmentedRingChartView_src_calloutTextBelowGap = 5;
		public static final int SegmentedRingChartView_src_calloutTextPadding = 6;
		public static final int SegmentedRingChartView_src_centerLineGap = 7;
		public static final int SegmentedRingChartView_src_centerSubtitle = 8;
		public static final int SegmentedRingChartView_src_centerSubtitleColor = 9;
		public static final int SegmentedRingChartView_src_centerSubtitleSize = 10;
		public static final int SegmentedRingChartView_src_centerTitle = 11;
		public static final int SegmentedRingChartView_src_centerTitleColor = 12;
		public static final int SegmentedRingChartView_src_centerTitleSize = 13;
		public static final int SegmentedRingChartView_src_innerDiskDiameter = 14;
		public static final int SegmentedRingChartView_src_innerFillColor = 15;
		public static final int SegmentedRingChartView_src_lineDashOff = 16;
		public static final int SegmentedRingChartView_src_lineDashOn = 17;
		public static final int SegmentedRingChartView_src_ringFitMargin = 18;
		public static final int SegmentedRingChartView_src_ringTotal = 19;
		public static final int SegmentedRingChartView_src_ringWidth = 20;
		public static final int SegmentedRingChartView_src_startAngle = 21;
		public static final int SegmentedRingChartView_src_trackColor = 22;
		public static final int StepView_step = 0;
		public static final int SwipeMenuLayout_ios = 0;
		public static final int SwipeMenuLayout_leftSwipe = 1;
		public static final int SwipeMenuLayout_swipeEnable = 2;
		public static final int SwitchButton_sb_background = 0;
		public static final int SwitchButton_sb_border_width = 1;
		public static final int SwitchButton_sb_button_color = 2;
		public static final int SwitchButton_sb_checked = 3;
		public static final int SwitchButton_sb_checked_color = 4;
		public static final int SwitchButton_sb_checkline_color = 5;
		public static final int SwitchButton_sb_checkline_width = 6;
		public static final int SwitchButton_sb_effect_duration = 7;
		public static final int SwitchButton_sb_enable_effect = 8;
		public static final int SwitchButton_sb_shadow_color = 9;
		public static final int SwitchButton_sb_shadow_effect = 10;
		public static final int SwitchButton_sb_shadow_offset = 11;
		public static final int SwitchButton_sb_shadow_radius = 12;
		public static final int SwitchButton_sb_show_indicator = 13;
		public static final int SwitchButton_sb_uncheck_color = 14;
		public static final int SwitchButton_sb_uncheckcircle_color = 15;
		public static final int SwitchButton_sb_uncheckcircle_radius = 16;
		public static final int SwitchButton_sb_uncheckcircle_width = 17;
		public static final int SyncExercisesView_difficulty = 0;
		public static final int SyncExercisesView_mastery = 1;
		public static final int TagCloudView_autoScrollMode = 0;
		public static final int TagCloudView_darkColor = 1;
		public static final int TagCloudView_lightColor = 2;
		public static final int TagCloudView_manualScroll = 3;
		public static final int TagCloudView_radiusPercent = 4;
		public static final int TagCloudView_scrollSpeed = 5;
		public static final int TagCloudView_startAngleX = 6;
		public static final int TagCloudView_startAngleY = 7;
		public static final int TestSelectView_iv_icon = 0;
		public static final int TestSelectView_tv_content = 1;
		public static final int TestSelectView_tv_name = 2;
		public static final int TextRoundProgress_trp_denominator_color = 0;
		public static final int TextRoundProgress_trp_denominator_size = 1;
		public static final int TextRoundProgress_trp_denominator_text = 2;
		public static final int TextRoundProgress_trp_max = 3;
		public static final int TextRoundProgress_trp_numerator_color = 4;
		public static final int TextRoundProgress_trp_numerator_size = 5;
		public static final int TextRoundProgress_trp_numerator_text = 6;
		public static final int TextRoundProgress_trp_progressColor = 7;
		public static final int TextRoundProgress_trp_progressWidth = 8;
		public static final int TextRoundProgress_trp_roundColor = 9;
		public static final int TextRoundProgress_trp_roundWidth = 10;
		public static final int TextRoundProgress_trp_startAngle = 11;
		public static final int TextRoundProgress_trp_textShow = 12;
		public static final int TextRoundProgress_trp_userCustomFont = 13;
		public static final int TitleView_showArrow = 0;
		public static final int TitleView_showBoom = 1;
		public static final int ToolTipView_image = 0;
		public static final int ToolTipView_topSpan = 1;

		private styleable() {}
	}

	/**
	 * Xml - Configuration resources
	 */
	public static final class xml {
		public static final int backup_rules = 2132082689;
		public static final int data_extraction_rules = 2132082690;
		public static final int filepaths = 2132082691;
		public static final int provider_paths = 2132082692;

		private xml() {}
	}
}
