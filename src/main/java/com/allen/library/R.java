package com.allen.library;

public final class R {

    public static final class string {

        public static final int abc_action_bar_home_description = 2131493041;
        public static final int abc_action_bar_up_description = 2131493042;
        public static final int abc_action_menu_overflow_description = 2131493043;
        public static final int abc_action_mode_done = 2131493044;
        public static final int abc_activity_chooser_view_see_all = 2131493045;
        public static final int abc_activitychooserview_choose_application = 2131493046;
        public static final int abc_capital_off = 2131493047;
        public static final int abc_capital_on = 2131493048;
        public static final int abc_menu_alt_shortcut_label = 2131493049;
        public static final int abc_menu_ctrl_shortcut_label = 2131493050;
        public static final int abc_menu_delete_shortcut_label = 2131493051;
        public static final int abc_menu_enter_shortcut_label = 2131493052;
        public static final int abc_menu_function_shortcut_label = 2131493053;
        public static final int abc_menu_meta_shortcut_label = 2131493054;
        public static final int abc_menu_shift_shortcut_label = 2131493055;
        public static final int abc_menu_space_shortcut_label = 2131493056;
        public static final int abc_menu_sym_shortcut_label = 2131493057;
        public static final int abc_prepend_shortcut_label = 2131493058;
        public static final int abc_search_hint = 2131493059;
        public static final int abc_searchview_description_clear = 2131493060;
        public static final int abc_searchview_description_query = 2131493061;
        public static final int abc_searchview_description_search = 2131493062;
        public static final int abc_searchview_description_submit = 2131493063;
        public static final int abc_searchview_description_voice = 2131493064;
        public static final int abc_shareactionprovider_share_with = 2131493065;
        public static final int abc_shareactionprovider_share_with_application = 2131493066;
        public static final int abc_toolbar_collapse_description = 2131493067;
        public static final int app_name = 2131493097;
        public static final int appbar_scrolling_view_behavior = 2131493098;
        public static final int bottom_sheet_behavior = 2131493110;
        public static final int character_counter_content_description = 2131493116;
        public static final int character_counter_overflowed_content_description = 2131493117;
        public static final int character_counter_pattern = 2131493118;
        public static final int chip_text = 2131493119;
        public static final int clear_text_end_icon_content_description = 2131493120;
        public static final int error_icon_content_description = 2131493129;
        public static final int exposed_dropdown_menu_content_description = 2131493131;
        public static final int fab_transformation_scrim_behavior = 2131493132;
        public static final int fab_transformation_sheet_behavior = 2131493133;
        public static final int hide_bottom_view_on_scroll_behavior = 2131493143;
        public static final int icon_content_description = 2131493144;
        public static final int item_view_role_description = 2131493148;
        public static final int material_slider_range_end = 2131493253;
        public static final int material_slider_range_start = 2131493254;
        public static final int mtrl_badge_numberless_content_description = 2131493263;
        public static final int mtrl_chip_close_icon_content_description = 2131493264;
        public static final int mtrl_exceed_max_badge_number_content_description = 2131493265;
        public static final int mtrl_exceed_max_badge_number_suffix = 2131493266;
        public static final int mtrl_picker_a11y_next_month = 2131493267;
        public static final int mtrl_picker_a11y_prev_month = 2131493268;
        public static final int mtrl_picker_announce_current_selection = 2131493269;
        public static final int mtrl_picker_cancel = 2131493270;
        public static final int mtrl_picker_confirm = 2131493271;
        public static final int mtrl_picker_date_header_selected = 2131493272;
        public static final int mtrl_picker_date_header_title = 2131493273;
        public static final int mtrl_picker_date_header_unselected = 2131493274;
        public static final int mtrl_picker_day_of_week_column_header = 2131493275;
        public static final int mtrl_picker_invalid_format = 2131493276;
        public static final int mtrl_picker_invalid_format_example = 2131493277;
        public static final int mtrl_picker_invalid_format_use = 2131493278;
        public static final int mtrl_picker_invalid_range = 2131493279;
        public static final int mtrl_picker_navigate_to_year_description = 2131493280;
        public static final int mtrl_picker_out_of_range = 2131493281;
        public static final int mtrl_picker_range_header_only_end_selected = 2131493282;
        public static final int mtrl_picker_range_header_only_start_selected = 2131493283;
        public static final int mtrl_picker_range_header_selected = 2131493284;
        public static final int mtrl_picker_range_header_title = 2131493285;
        public static final int mtrl_picker_range_header_unselected = 2131493286;
        public static final int mtrl_picker_save = 2131493287;
        public static final int mtrl_picker_text_input_date_hint = 2131493288;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2131493289;
        public static final int mtrl_picker_text_input_date_range_start_hint = 2131493290;
        public static final int mtrl_picker_text_input_day_abbr = 2131493291;
        public static final int mtrl_picker_text_input_month_abbr = 2131493292;
        public static final int mtrl_picker_text_input_year_abbr = 2131493293;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131493294;
        public static final int mtrl_picker_toggle_to_day_selection = 2131493295;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2131493296;
        public static final int mtrl_picker_toggle_to_year_selection = 2131493297;
        public static final int password_toggle_content_description = 2131493304;
        public static final int path_password_eye = 2131493305;
        public static final int path_password_eye_mask_strike_through = 2131493306;
        public static final int path_password_eye_mask_visible = 2131493307;
        public static final int path_password_strike_through = 2131493308;
        public static final int search_menu_title = 2131493350;
        public static final int status_bar_notification_info_overflow = 2131493420;

        private string() {
        }
    }
}
