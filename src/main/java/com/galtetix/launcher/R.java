package com.galtetix.launcher;

public final class R {

    public static final class color {

        public static final int color_cc7845 = 0x7f06013f;

        public static final int color_cccccc = 0x7f060140;

        public static final int color_cccccc1 = 0x7f060141;

        public static final int color_cddaff = 0x7f060142;

        public static final int color_cf75ff = 0x7f060143;

        public static final int color_cfeeff = 0x7f060144;

        public static final int color_d0f5ff = 0x7f060145;

        public static final int color_d1637e = 0x7f060146;

        public static final int color_d1d5db = 0x7f060147;

        public static final int color_d4d5d7 = 0x7f060148;

        public static final int color_d4d6da = 0x7f060149;

        public static final int color_d5a81d = 0x7f06014a;

        public static final int color_d5d6d6 = 0x7f06014b;

        public static final int color_d6bba8 = 0x7f06014c;

        public static final int color_d6d6d7 = 0x7f06014d;

        public static final int color_d6d7d9 = 0x7f06014e;

        public static final int color_d7ebfc = 0x7f06014f;

        public static final int color_d83b00 = 0x7f060150;

        public static final int color_d9d9d9 = 0x7f060151;

        public static final int color_d9dce4 = 0x7f060152;

        public static final int color_d9e5f9 = 0x7f060153;

        public static final int color_d9e6ff = 0x7f060154;

        public static final int color_da5353 = 0x7f060155;

        public static final int color_dae5ff = 0x7f060156;

        public static final int color_dd2a2a = 0x7f060157;

        public static final int color_dd6187 = 0x7f060158;

        public static final int color_dddddd = 0x7f060159;

        public static final int color_ddfaf6 = 0x7f06015a;

        public static final int color_e03939 = 0x7f06015b;

        public static final int color_e0e8fd = 0x7f06015c;

        public static final int color_e1a85a = 0x7f06015d;

        public static final int color_e1b47b = 0x7f06015e;

        public static final int color_e1f2ff = 0x7f06015f;

        public static final int color_e2cde8 = 0x7f060160;

        public static final int color_e2e2e2 = 0x7f060161;

        public static final int color_e3eafd = 0x7f060162;

        public static final int color_e4f2ff = 0x7f060163;

        public static final int color_e5e5e5 = 0x7f060164;

        public static final int color_e5e6eb = 0x7f060165;

        public static final int color_e5edf8 = 0x7f060166;

        public static final int color_e5f2fc = 0x7f060167;

        public static final int color_e5f3ff = 0x7f060168;

        public static final int color_e5f9f5 = 0x7f060169;

        public static final int color_e65c5c = 0x7f06016a;

        public static final int color_e6e6e6 = 0x7f06016b;

        public static final int color_e6f2ff = 0x7f06016c;

        public static final int color_e6f5ff = 0x7f06016d;

        public static final int color_e8eefc = 0x7f06016e;

        public static final int color_e8f3fd = 0x7f06016f;

        public static final int color_e92c2c = 0x7f060170;

        public static final int color_e98000 = 0x7f060171;

        public static final int color_e9f1ff = 0x7f060172;

        public static final int color_e9f3ff = 0x7f060173;

        public static final int color_e9f9f3 = 0x7f060174;

        public static final int color_e9faf3 = 0x7f060175;

        public static final int color_ea5a5a = 0x7f060176;

        public static final int color_ebebeb = 0x7f060177;

        public static final int color_ec2828 = 0x7f060178;

        public static final int color_ec845a = 0x7f060179;

        public static final int color_ecf2ff = 0x7f06017a;

        public static final int color_edf1f8 = 0x7f06017b;

        public static final int color_eeeeee = 0x7f06017c;

        public static final int color_eef5ff = 0x7f06017d;

        public static final int color_eff3f6 = 0x7f06017e;

        public static final int color_f0f1f5 = 0x7f06017f;

        public static final int color_f0f5fe = 0x7f060180;

        public static final int color_f0fbff = 0x7f060181;

        public static final int color_f1f3f7 = 0x7f060182;

        public static final int color_f2920d = 0x7f060183;

        public static final int color_f2f6ff = 0x7f060184;

        public static final int color_f2f8fe = 0x7f060185;

        public static final int color_f3ae3e = 0x7f060186;

        public static final int color_f3d69f = 0x7f060187;

        public static final int color_f3f4f6 = 0x7f060188;

        public static final int color_f3f4f7 = 0x7f060189;

        public static final int color_f3f6f9 = 0x7f06018a;

        public static final int color_f3f6ff = 0x7f06018b;

        public static final int color_f4fbff = 0x7f06018c;

        public static final int color_f53f3f = 0x7f06018d;

        public static final int color_f5f5f5 = 0x7f06018e;

        public static final int color_f5f6f9 = 0x7f06018f;

        public static final int color_f5f7fa = 0x7f060190;

        public static final int color_f6f7fd = 0x7f060191;

        public static final int color_f6f8fa = 0x7f060192;

        public static final int color_f6f9fb = 0x7f060193;

        public static final int color_f74f86 = 0x7f060194;

        public static final int color_f7f8fa = 0x7f060195;

        public static final int color_f7f9fe = 0x7f060196;

        public static final int color_f8f9fa = 0x7f060197;

        public static final int color_f90f79 = 0x7f060198;

        public static final int color_f9fbff = 0x7f060199;

        public static final int color_faa11b = 0x7f06019a;

        public static final int color_faad14 = 0x7f06019b;

        public static final int color_fae9dd = 0x7f06019c;

        public static final int color_fafafa = 0x7f06019d;

        public static final int color_fafcff = 0x7f06019e;

        public static final int color_fbe9e9 = 0x7f06019f;

        public static final int color_fbeded = 0x7f0601a0;

        public static final int color_fcf7d3 = 0x7f0601a1;

        public static final int color_fd7908 = 0x7f0601a2;

        public static final int color_fdc228 = 0x7f0601a3;

        public static final int color_fdf2e5 = 0x7f0601a4;

        public static final int color_fdf6eb = 0x7f0601a5;

        public static final int color_fef0d5 = 0x7f0601a6;

        public static final int color_fef5e8 = 0x7f0601a7;

        public static final int color_fef7eb = 0x7f0601a8;

        public static final int color_ff0000 = 0x7f0601a9;

        public static final int color_ff2150 = 0x7f0601aa;

        public static final int color_ff3b57 = 0x7f0601ab;

        public static final int color_ff3c6b = 0x7f0601ac;

        public static final int color_ff3d53 = 0x7f0601ad;

        public static final int color_ff4665 = 0x7f0601ae;

        public static final int color_ff738a = 0x7f0601af;

        public static final int color_ff743f = 0x7f0601b0;

        public static final int color_ff8546 = 0x7f0601b1;

        public static final int color_ff9500 = 0x7f0601b2;

        public static final int color_ff971f = 0x7f0601b3;

        public static final int color_ff9e3d = 0x7f0601b4;

        public static final int color_ffa221 = 0x7f0601b5;

        public static final int color_ffa703 = 0x7f0601b6;

        public static final int color_ffa87b = 0x7f0601b7;

        public static final int color_ffab57 = 0x7f0601b8;

        public static final int color_ffb373 = 0x7f0601b9;

        public static final int color_ffc000 = 0x7f0601ba;

        public static final int color_ffca88 = 0x7f0601bb;

        public static final int color_ffd249 = 0x7f0601bc;

        public static final int color_ffda47 = 0x7f0601bd;

        public static final int color_ffe7e7 = 0x7f0601be;

        public static final int color_ffeadd = 0x7f0601bf;

        public static final int color_ffecda = 0x7f0601c0;

        public static final int color_fffaf1 = 0x7f0601c1;

        public static final int color_transparent00_00061A = 0x7f0601c2;

        public static final int color_transparent10_46ffc9 = 0x7f0601c3;

        public static final int color_transparent10_5746ff = 0x7f0601c4;

        public static final int color_transparent10_B3FF1A = 0x7f0601c5;

        public static final int color_transparent10_c5c5c5 = 0x7f0601c6;

        public static final int color_transparent10_ff7b36 = 0x7f0601c7;

        public static final int color_transparent70_00061A = 0x7f0601c8;

        public static final int color_white_transparent05 = 0x7f0601c9;

        public static final int color_white_transparent10 = 0x7f0601ca;

        public static final int color_white_transparent15 = 0x7f0601cb;

        public static final int color_white_transparent20 = 0x7f0601cc;

        public static final int color_white_transparent30 = 0x7f0601cd;

        public static final int color_white_transparent40 = 0x7f0601ce;

        public static final int color_white_transparent50 = 0x7f0601cf;

        public static final int color_white_transparent75 = 0x7f0601d0;

        public static final int color_white_transparent80 = 0x7f0601d1;

        public static final int color_white_transparent_20 = 0x7f0601d2;

        public static final int color_white_transparent_50 = 0x7f0601d3;

        public static final int color_white_transparent_60 = 0x7f0601d4;

        public static final int color_work_analysis_bg = 0x7f0601d5;

        public static final int color_work_analysis_card = 0x7f0601d6;

        public static final int color_work_analysis_divider = 0x7f0601d7;

        public static final int color_work_analysis_knowledge_chip = 0x7f0601d8;

        public static final int color_work_analysis_panel = 0x7f0601d9;

        public static final int color_work_analysis_step_error = 0x7f0601da;

        public static final int dialog_color = 0x7f060205;

        public static final int english_special_reading_btn_text = 0x7f06020a;

        public static final int english_zone_card_subtitle = 0x7f06020b;

        public static final int english_zone_page_bg_end = 0x7f06020c;

        public static final int english_zone_page_bg_start = 0x7f06020d;

        public static final int english_zone_report_card_bg_end = 0x7f06020e;

        public static final int english_zone_report_card_bg_start = 0x7f06020f;

        public static final int english_zone_sync_card_bg_end = 0x7f060210;

        public static final int english_zone_sync_card_bg_start = 0x7f060211;

        public static final int english_zone_sync_item_bg = 0x7f060212;

        public static final int english_zone_sync_item_bg_end = 0x7f060213;

        public static final int english_zone_sync_item_bg_start = 0x7f060214;

        public static final int english_zone_sync_item_stroke = 0x7f060215;

        public static final int english_zone_sync_item_subtitle = 0x7f060216;

        public static final int english_zone_sync_item_title = 0x7f060217;

        public static final int english_zone_sync_mastery_full = 0x7f060218;

        public static final int english_zone_sync_mastery_low = 0x7f060219;

        public static final int english_zone_sync_mastery_untested = 0x7f06021a;

        public static final int english_zone_sync_ring_gradient_end = 0x7f06021b;

        public static final int english_zone_sync_ring_gradient_start = 0x7f06021c;

        public static final int english_zone_sync_ring_track = 0x7f06021d;

        public static final int english_zone_sync_ring_track1 = 0x7f06021e;

        public static final int english_zone_sync_tag_text = 0x7f06021f;

        public static final int english_zone_tag_text = 0x7f060220;

        public static final int english_zone_teacher_card_bg_end = 0x7f060221;

        public static final int english_zone_teacher_card_bg_start = 0x7f060222;

        public static final int english_zone_teacher_subtitle = 0x7f060223;

        public static final int english_zone_unit_test_card_bg_end = 0x7f060224;

        public static final int english_zone_unit_test_card_bg_start = 0x7f060225;

        public static final int english_zone_view_sections_bg = 0x7f060226;

        public static final int english_zone_weakness_card_bg_end = 0x7f060227;

        public static final int english_zone_weakness_card_bg_start = 0x7f060228;

        public static final int exam_challenge_dialog_accent = 0x7f06022b;

        public static final int exam_challenge_icon_bg_blue = 0x7f06022c;

        public static final int exam_challenge_icon_bg_pink = 0x7f06022d;

        public static final int exam_challenge_icon_bg_purple = 0x7f06022e;

        public static final int exam_challenge_ring_fail = 0x7f06022f;

        public static final int exam_challenge_ring_fail_track = 0x7f060230;

        public static final int exam_challenge_ring_gradient_start = 0x7f060231;

        public static final int exam_challenge_ring_success = 0x7f060232;

        public static final int exam_challenge_ring_success_track = 0x7f060233;

        public static final int exam_challenge_ring_track = 0x7f060234;

        public static final int exam_challenge_stat_card_bg = 0x7f060235;

        public static final int grammar_course_badge_completed_fill = 0x7f060240;

        public static final int grammar_course_badge_completed_stroke = 0x7f060241;

        public static final int grammar_course_badge_studying_fill = 0x7f060242;

        public static final int grammar_course_badge_studying_stroke = 0x7f060243;

        public static final int grammar_kp_badge_high_fill = 0x7f060244;

        public static final int grammar_kp_badge_high_stroke = 0x7f060245;

        public static final int grammar_kp_badge_low_fill = 0x7f060246;

        public static final int grammar_kp_badge_low_stroke = 0x7f060247;

        public static final int grammar_kp_badge_mid_fill = 0x7f060248;

        public static final int grammar_kp_badge_mid_stroke = 0x7f060249;

        public static final int grammar_kp_badge_unpracticed_fill = 0x7f06024a;

        public static final int grammar_kp_badge_unpracticed_stroke = 0x7f06024b;

        public static final int grammar_kp_badge_unpracticed_text = 0x7f06024c;

        public static final int grammar_kp_selected_bg_end = 0x7f06024d;

        public static final int grammar_kp_selected_bg_start = 0x7f06024e;

        public static final int grammar_normal_avg_text = 0x7f06024f;

        public static final int grammar_normal_avg_text_muted = 0x7f060250;

        public static final int grammar_normal_card_bg = 0x7f060251;

        public static final int grammar_normal_title_text = 0x7f060252;

        public static final int grammar_practice_btn_go_text = 0x7f060253;

        public static final int grammar_practice_btn_locked_text = 0x7f060254;

        public static final int grammar_practice_difficulty_label = 0x7f060255;

        public static final int grammar_practice_level_1 = 0x7f060256;

        public static final int grammar_practice_level_2 = 0x7f060257;

        public static final int grammar_practice_level_3 = 0x7f060258;

        public static final int grammar_practice_line_gradient_1_end = 0x7f060259;

        public static final int grammar_practice_line_gradient_1_start = 0x7f06025a;

        public static final int grammar_practice_line_gradient_2_end = 0x7f06025b;

        public static final int grammar_practice_line_gradient_2_start = 0x7f06025c;

        public static final int grammar_practice_score = 0x7f06025d;

        public static final int grammar_practice_star_advanced = 0x7f06025e;

        public static final int grammar_practice_star_basic = 0x7f06025f;

        public static final int grammar_practice_star_challenge = 0x7f060260;

        public static final int grammar_practice_timeline_blue = 0x7f060261;

        public static final int grammar_practice_timeline_dot_1 = 0x7f060262;

        public static final int grammar_practice_timeline_dot_2 = 0x7f060263;

        public static final int grammar_practice_timeline_dot_3 = 0x7f060264;

        public static final int grammar_practice_timeline_pink = 0x7f060265;

        public static final int grammar_practice_timeline_purple = 0x7f060266;

        public static final int grammar_progress_bg = 0x7f060267;

        public static final int grammar_progress_bg1 = 0x7f060268;

        public static final int grammar_progress_center_mark_normal = 0x7f060269;

        public static final int grammar_progress_center_mark_selected = 0x7f06026a;

        public static final int grammar_progress_fg = 0x7f06026b;

        public static final int grammar_progress_label_text = 0x7f06026c;

        public static final int grammar_progress_value_text = 0x7f06026d;

        public static final int grammar_record_accent = 0x7f06026e;

        public static final int grammar_record_action_bg = 0x7f06026f;

        public static final int grammar_record_action_text = 0x7f060270;

        public static final int grammar_record_datetime = 0x7f060271;

        public static final int grammar_record_incomplete = 0x7f060272;

        public static final int grammar_record_page_end = 0x7f060273;

        public static final int grammar_record_page_start = 0x7f060274;

        public static final int grammar_record_value_warn = 0x7f060275;

        public static final int grammar_selected_avg_text = 0x7f060276;

        public static final int grammar_selected_bg_end = 0x7f060277;

        public static final int grammar_selected_bg_start = 0x7f060278;

        public static final int grammar_selected_icon_text = 0x7f060279;

        public static final int grammar_selected_progress_bg = 0x7f06027a;

        public static final int grammar_tab_unselected_text = 0x7f06027b;

        public static final int ic_galtetix_app_background = 0x7f06027f;

        public static final int main_blue = 0x7f0603be;

        public static final int phonics_course_divider = 0x7f06045f;

        public static final int phonics_course_shadow = 0x7f060460;

        public static final int phonics_icon_gradient_end = 0x7f060461;

        public static final int phonics_icon_gradient_start = 0x7f060462;

        public static final int phonics_study_btn_bg = 0x7f060463;

        public static final int phonics_study_btn_stroke = 0x7f060464;

        public static final int phonics_video_banner_end = 0x7f060465;

        public static final int phonics_video_banner_start = 0x7f060466;

        public static final int phonics_video_completed_badge_bg = 0x7f060467;

        public static final int phonics_video_completed_count = 0x7f060468;

        public static final int phonics_video_page_bg = 0x7f060469;

        public static final int phonics_video_progress_fill_end = 0x7f06046a;

        public static final int phonics_video_progress_fill_start = 0x7f06046b;

        public static final int phonics_video_progress_track = 0x7f06046c;

        public static final int phonics_video_status_end = 0x7f06046d;

        public static final int phonics_video_status_start = 0x7f06046e;

        public static final int phonics_video_thumb_mask_end = 0x7f06046f;

        public static final int phonics_video_thumb_mask_start = 0x7f060470;

        public static final int purple_200 = 0x7f0604af;

        public static final int purple_500 = 0x7f0604b0;

        public static final int purple_700 = 0x7f0604b1;

        public static final int tab_533329 = 0x7f0604bf;

        public static final int tab_indicator_color = 0x7f0604c0;

        public static final int tab_text_bg = 0x7f0604c1;

        public static final int teal_200 = 0x7f0604c2;

        public static final int teal_700 = 0x7f0604c3;

        public static final int transparent = 0x7f0604c9;

        public static final int transparent20 = 0x7f0604ca;

        public static final int transparent80 = 0x7f0604cb;

        public static final int transparent_background = 0x7f0604cc;

        public static final int transparent_black_80 = 0x7f0604cd;

        public static final int vocab_bg_gradient_end = 0x7f0604e8;

        public static final int vocab_bg_gradient_start = 0x7f0604e9;

        public static final int vocab_blue = 0x7f0604ea;

        public static final int vocab_btn_learn_end = 0x7f0604eb;

        public static final int vocab_btn_learn_start = 0x7f0604ec;

        public static final int vocab_btn_review_disabled = 0x7f0604ed;

        public static final int vocab_btn_review_end = 0x7f0604ee;

        public static final int vocab_btn_review_start = 0x7f0604ef;

        public static final int vocab_btn_test_end = 0x7f0604f0;

        public static final int vocab_btn_test_start = 0x7f0604f1;

        public static final int vocab_calendar_card_bg = 0x7f0604f2;

        public static final int vocab_calendar_day_bg = 0x7f0604f3;

        public static final int vocab_calendar_disabled = 0x7f0604f4;

        public static final int vocab_calendar_pending = 0x7f0604f5;

        public static final int vocab_calendar_reviewed = 0x7f0604f6;

        public static final int vocab_calendar_selector_arrow = 0x7f0604f7;

        public static final int vocab_calendar_selector_bg = 0x7f0604f8;

        public static final int vocab_calendar_selector_stroke = 0x7f0604f9;

        public static final int vocab_calendar_status_overdue_bg = 0x7f0604fa;

        public static final int vocab_calendar_status_overdue_text = 0x7f0604fb;

        public static final int vocab_calendar_status_pending_bg = 0x7f0604fc;

        public static final int vocab_calendar_status_pending_text = 0x7f0604fd;

        public static final int vocab_calendar_status_reviewed_bg = 0x7f0604fe;

        public static final int vocab_calendar_status_reviewed_text = 0x7f0604ff;

        public static final int vocab_calendar_today = 0x7f060500;

        public static final int vocab_card_learn_end = 0x7f060501;

        public static final int vocab_card_learn_start = 0x7f060502;

        public static final int vocab_card_review_end = 0x7f060503;

        public static final int vocab_card_review_start = 0x7f060504;

        public static final int vocab_chip_learned = 0x7f060505;

        public static final int vocab_chip_unlearned = 0x7f060506;

        public static final int vocab_home_motiv_text = 0x7f060507;

        public static final int vocab_home_switch_book_btn = 0x7f060508;

        public static final int vocab_learn_body_text = 0x7f060509;

        public static final int vocab_learn_header_text = 0x7f06050a;

        public static final int vocab_level_card_bg = 0x7f06050b;

        public static final int vocab_level_card_test_record_bg = 0x7f06050c;

        public static final int vocab_level_test_answer_stroke = 0x7f06050d;

        public static final int vocab_level_test_index_undone_bg = 0x7f06050e;

        public static final int vocab_mastery_familiar = 0x7f06050f;

        public static final int vocab_mastery_unfamiliar = 0x7f060510;

        public static final int vocab_option_bg = 0x7f060511;

        public static final int vocab_practice_progress_track = 0x7f060512;

        public static final int vocab_practice_spelling_correct = 0x7f060513;

        public static final int vocab_practice_spelling_wrong = 0x7f060514;

        public static final int vocab_practice_step_inactive = 0x7f060515;

        public static final int vocab_practice_step_line = 0x7f060516;

        public static final int vocab_practice_title_on_bg = 0x7f060517;

        public static final int vocab_practice_word = 0x7f060518;

        public static final int vocab_progress_track = 0x7f060519;

        public static final int vocab_purple = 0x7f06051a;

        public static final int vocab_related_label_end = 0x7f06051b;

        public static final int vocab_related_label_start = 0x7f06051c;

        public static final int vocab_reminder_orange = 0x7f06051d;

        public static final int vocab_review_bubble_bg = 0x7f06051e;

        public static final int vocab_review_bubble_text = 0x7f06051f;

        public static final int vocab_review_countdown_bg = 0x7f060520;

        public static final int vocab_review_link = 0x7f060521;

        public static final int vocab_spell_kbd_bg = 0x7f060522;

        public static final int vocab_spell_key_caps_bg = 0x7f060523;

        public static final int vocab_spell_key_caps_bg_on = 0x7f060524;

        public static final int vocab_spell_key_caps_lower_text = 0x7f060525;

        public static final int vocab_spell_key_caps_rim = 0x7f060526;

        public static final int vocab_spell_key_caps_stroke = 0x7f060527;

        public static final int vocab_spell_key_caps_text = 0x7f060528;

        public static final int vocab_spell_key_confirm_bg = 0x7f060529;

        public static final int vocab_spell_key_confirm_stroke = 0x7f06052a;

        public static final int vocab_spell_key_confirm_text = 0x7f06052b;

        public static final int vocab_spell_key_delete_bg = 0x7f06052c;

        public static final int vocab_spell_key_delete_stroke = 0x7f06052d;

        public static final int vocab_spell_key_letter_bg = 0x7f06052e;

        public static final int vocab_spell_key_letter_stroke = 0x7f06052f;

        public static final int vocab_spell_key_letter_text = 0x7f060530;

        public static final int vocab_spell_key_shadow = 0x7f060531;

        public static final int vocab_spell_key_shadow_soft = 0x7f060532;

        public static final int vocab_spell_key_space_bg = 0x7f060533;

        public static final int vocab_spell_key_space_stroke = 0x7f060534;

        public static final int vocab_summary_title_text = 0x7f060535;

        public static final int vocab_syllable_orange = 0x7f060536;

        public static final int vocab_tab_bg = 0x7f060537;

        public static final int vocab_tag_error_bg = 0x7f060538;

        public static final int vocab_tag_error_text = 0x7f060539;

        public static final int vocab_text_primary = 0x7f06053a;

        public static final int vocab_text_secondary = 0x7f06053b;

        public static final int vocab_unit_arrow_inactive = 0x7f06053c;

        public static final int vocab_unit_selector_bg = 0x7f06053d;

        public static final int vocab_white = 0x7f06053e;

        public static final int vocab_word_list_index_bg = 0x7f06053f;

        public static final int vocab_word_list_index_bg_selected = 0x7f060540;

        public static final int vocab_word_select_bubble = 0x7f060541;

        public static final int vocab_word_select_card_bg = 0x7f060542;

        public static final int vocab_wordbook_bg = 0x7f060543;

        public static final int vocab_wordbook_status_familiar_bg = 0x7f060544;

        public static final int vocab_wordbook_status_familiar_text = 0x7f060545;

        public static final int vocab_wordbook_status_unfamiliar_bg = 0x7f060546;
    }
}
