package com.ixtetra.feature.settings;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 2132017322;

    public static int error_cannot_open_url = 2132017488;

    public static int error_invalid_url = 2132017490;

    public static int error_no_browser_available = 2132017491;

    public static int settings_analytics_label = 2132017932;

    public static int settings_app_info_title = 2132017933;

    public static int settings_app_name_label = 2132017934;

    public static int settings_back = 2132017935;

    public static int settings_battery_impact_desc_high = 2132017936;

    public static int settings_battery_impact_desc_low = 2132017937;

    public static int settings_battery_impact_desc_moderate = 2132017938;

    public static int settings_battery_impact_factors = 2132017939;

    public static int settings_battery_impact_high = 2132017940;

    public static int settings_battery_impact_low = 2132017941;

    public static int settings_battery_impact_moderate = 2132017942;

    public static int settings_battery_impact_title = 2132017943;

    public static int settings_check_for_updates = 2132017944;

    public static int settings_checking_updates = 2132017945;

    public static int settings_debug_feature_flags_note = 2132017946;

    public static int settings_debug_feature_flags_title = 2132017947;

    public static int settings_debug_flag_analytics_resilient_desc = 2132017948;

    public static int settings_debug_flag_analytics_resilient_title = 2132017949;

    public static int settings_debug_flag_circuit_breaker_desc = 2132017950;

    public static int settings_debug_flag_circuit_breaker_title = 2132017951;

    public static int settings_debug_flag_error_boundary_desc = 2132017952;

    public static int settings_debug_flag_error_boundary_title = 2132017953;

    public static int settings_debug_flag_kill_switch_analytics_desc = 2132017954;

    public static int settings_debug_flag_kill_switch_analytics_title = 2132017955;

    public static int settings_debug_flag_kill_switch_critical_desc = 2132017956;

    public static int settings_debug_flag_kill_switch_critical_title = 2132017957;

    public static int settings_debug_flag_kill_switch_location_desc = 2132017958;

    public static int settings_debug_flag_kill_switch_location_title = 2132017959;

    public static int settings_debug_flag_offline_sync_desc = 2132017960;

    public static int settings_debug_flag_offline_sync_title = 2132017961;

    public static int settings_debug_header_cd = 2132017962;

    public static int settings_debug_header_title = 2132017963;

    public static int settings_debug_test_crash = 2132017964;

    public static int settings_debug_tools_status_chucker = 2132017965;

    public static int settings_debug_tools_status_leakcanary = 2132017966;

    public static int settings_debug_tools_status_strict_mode = 2132017967;

    public static int settings_debug_tools_status_title = 2132017968;

    public static int settings_debug_tools_strict_mode_desc = 2132017969;

    public static int settings_debug_tools_strict_mode_title = 2132017970;

    public static int settings_debug_tools_title = 2132017971;

    public static int settings_foreground_only_desc = 2132017972;

    public static int settings_foreground_only_enable_background = 2132017973;

    public static int settings_foreground_only_limitations = 2132017974;

    public static int settings_foreground_only_title = 2132017975;

    public static int settings_loading = 2132017976;

    public static int settings_location_background_enabled = 2132017977;

    public static int settings_location_background_label = 2132017978;

    public static int settings_location_button_background = 2132017979;

    public static int settings_location_button_enable = 2132017980;

    public static int settings_location_button_precise = 2132017981;

    public static int settings_location_button_settings = 2132017982;

    public static int settings_location_enable_background_hint = 2132017983;

    public static int settings_location_header = 2132017984;

    public static int settings_location_label = 2132017985;

    public static int settings_location_status_background = 2132017986;

    public static int settings_location_status_chip_cd = 2132017987;

    public static int settings_location_status_coarse = 2132017988;

    public static int settings_location_status_denied = 2132017989;

    public static int settings_location_status_denied_short = 2132017990;

    public static int settings_location_status_fine = 2132017991;

    public static int settings_location_status_granted = 2132017992;

    public static int settings_location_status_none = 2132017993;

    public static int settings_location_status_not_set = 2132017994;

    public static int settings_location_status_title = 2132017995;

    public static int settings_logout = 2132017996;

    public static int settings_logout_cd = 2132017997;

    public static int settings_navigate_to = 2132017998;

    public static int settings_notifications_body = 2132017999;

    public static int settings_notifications_denied = 2132018000;

    public static int settings_notifications_enable_button = 2132018001;

    public static int settings_notifications_label = 2132018002;

    public static int settings_notifications_settings_hint = 2132018003;

    public static int settings_notifications_title = 2132018004;

    public static int settings_notifications_toggle = 2132018005;

    public static int settings_opening_settings = 2132018006;

    public static int settings_privacy_body = 2132018007;

    public static int settings_privacy_clear_data = 2132018008;

    public static int settings_privacy_label = 2132018009;

    public static int settings_privacy_policy_label = 2132018010;

    public static int settings_privacy_title = 2132018011;

    public static int settings_privacy_toggle_error = 2132018012;

    public static int settings_profile_avatar_cd = 2132018013;

    public static int settings_profile_edit_cd = 2132018014;

    public static int settings_profile_member_since = 2132018015;

    public static int settings_proximity_cooldown_desc = 2132018016;

    public static int settings_proximity_cooldown_title = 2132018017;

    public static int settings_proximity_cooldown_value = 2132018018;

    public static int settings_proximity_custom_distance_desc = 2132018019;

    public static int settings_proximity_custom_distance_title = 2132018020;

    public static int settings_proximity_customize_cd = 2132018021;

    public static int settings_proximity_default_distance_desc = 2132018022;

    public static int settings_proximity_default_distance_title = 2132018023;

    public static int settings_proximity_distance_value = 2132018024;

    public static int settings_proximity_friend_section_title = 2132018025;

    public static int settings_proximity_global_title = 2132018026;

    public static int settings_proximity_last_updated = 2132018027;

    public static int settings_proximity_list_cd = 2132018028;

    public static int settings_proximity_loading = 2132018029;

    public static int settings_proximity_location_warning = 2132018030;

    public static int settings_proximity_no_friends = 2132018031;

    public static int settings_proximity_quiet_hours_desc = 2132018032;

    public static int settings_proximity_quiet_hours_end = 2132018033;

    public static int settings_proximity_quiet_hours_start = 2132018034;

    public static int settings_proximity_quiet_hours_title = 2132018035;

    public static int settings_proximity_reset_default = 2132018036;

    public static int settings_proximity_snackbar_success = 2132018037;

    public static int settings_proximity_threshold_custom = 2132018038;

    public static int settings_proximity_threshold_default = 2132018039;

    public static int settings_proximity_title = 2132018040;

    public static int settings_proximity_toggle_subtitle = 2132018041;

    public static int settings_proximity_toggle_title = 2132018042;

    public static int settings_proximity_update_frequency_desc = 2132018043;

    public static int settings_proximity_update_frequency_high = 2132018044;

    public static int settings_proximity_update_frequency_low = 2132018045;

    public static int settings_proximity_update_frequency_medium = 2132018046;

    public static int settings_proximity_update_frequency_title = 2132018047;

    public static int settings_requesting_permission = 2132018054;

    public static int settings_section_title = 2132018055;

    public static int settings_support_label = 2132018056;

    public static int settings_terms_of_service_label = 2132018057;

    public static int settings_title = 2132018058;

    public static int settings_toggle_off = 2132018059;

    public static int settings_toggle_on = 2132018060;

    public static int settings_up_to_date = 2132018061;

    public static int settings_update_check_error = 2132018062;

    public static int settings_version_label = 2132018063;

    public static int url_privacy_policy = 2132018089;

    public static int url_support_email = 2132018090;

    public static int url_terms_of_service = 2132018091;

    private string() {}
  }
}
