package com.ixtetra.app;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_logo = 2131230903;
        public static int ic_notification = 2131230911;
        private drawable() {
        }
    }


    public static final class color {
        public static int accent = 2131099673;
        public static int background = 2131099678;
        public static int black = 2131099684;
        public static int brand_accent = 2131099685;
        public static int logo_beige_bg = 2131099837;
        public static int logo_coral = 2131099838;
        public static int logo_overlap = 2131099839;
        public static int logo_teal = 2131099840;
        public static int logo_text = 2131099841;
        public static int on_background = 2131100498;
        public static int on_primary = 2131100499;
        public static int on_surface = 2131100500;
        public static int primary = 2131100501;
        public static int primary_dark = 2131100502;
        public static int surface = 2131100517;
        public static int white = 2131100528;
        private color() {
        }
    }


    public static final class id {
        public static int friends = 2131362032;
        public static int friends_request = 2131362033;
        public static int home = 2131362053;
        public static int main = 2131362135;
        public static int nav_graph = 2131362197;
        public static int settings = 2131362313;
        public static int splash = 2131362338;
        private id() {
        }
    }


    public static final class mipmap {
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
        private mipmap() {
        }
    }


    public static final class navigation {
        public static int nav_graph = 2131820544;
        private navigation() {
        }
    }


    public static final class string {
        public static int a11y_about = 2132017152;
        public static int a11y_accept = 2132017153;
        public static int a11y_accessibility_info = 2132017154;
        public static int a11y_add_friend = 2132017155;
        public static int a11y_app_info = 2132017156;
        public static int a11y_apply = 2132017157;
        public static int a11y_audio_info = 2132017158;
        public static int a11y_back = 2132017159;
        public static int a11y_backup = 2132017160;
        public static int a11y_battery_info = 2132017161;
        public static int a11y_block = 2132017162;
        public static int a11y_blur = 2132017163;
        public static int a11y_bottom_nav_bumps = 2132017164;
        public static int a11y_bottom_nav_friends = 2132017165;
        public static int a11y_bottom_nav_home = 2132017166;
        public static int a11y_bottom_nav_settings = 2132017167;
        public static int a11y_bottom_navigation_bar = 2132017168;
        public static int a11y_brightness = 2132017169;
        public static int a11y_build_number = 2132017170;
        public static int a11y_camera_info = 2132017171;
        public static int a11y_cancel = 2132017172;
        public static int a11y_clear = 2132017173;
        public static int a11y_close = 2132017174;
        public static int a11y_confirm = 2132017175;
        public static int a11y_contact_support = 2132017176;
        public static int a11y_continue = 2132017177;
        public static int a11y_contrast = 2132017178;
        public static int a11y_copy = 2132017179;
        public static int a11y_crop = 2132017180;
        public static int a11y_decline = 2132017181;
        public static int a11y_delete = 2132017182;
        public static int a11y_device_info = 2132017183;
        public static int a11y_discard = 2132017184;
        public static int a11y_done = 2132017185;
        public static int a11y_download = 2132017186;
        public static int a11y_edit = 2132017187;
        public static int a11y_enable_location = 2132017189;
        public static int a11y_error_occurred = 2132017190;
        public static int a11y_exit_fullscreen = 2132017191;
        public static int a11y_export = 2132017192;
        public static int a11y_exteroceptive_info = 2132017193;
        public static int a11y_feedback = 2132017194;
        public static int a11y_filter = 2132017195;
        public static int a11y_finish = 2132017196;
        public static int a11y_flip = 2132017197;
        public static int a11y_fullscreen = 2132017198;
        public static int a11y_general_senses_info = 2132017199;
        public static int a11y_general_somatic_afferent_info = 2132017200;
        public static int a11y_general_somatic_efferent_info = 2132017201;
        public static int a11y_general_somatic_senses_info = 2132017202;
        public static int a11y_general_visceral_afferent_info = 2132017203;
        public static int a11y_general_visceral_efferent_info = 2132017204;
        public static int a11y_general_visceral_senses_info = 2132017205;
        public static int a11y_google_sign_in = 2132017206;
        public static int a11y_grant_permission = 2132017207;
        public static int a11y_haptic_info = 2132017208;
        public static int a11y_help = 2132017209;
        public static int a11y_hide_password = 2132017210;
        public static int a11y_hue = 2132017211;
        public static int a11y_import = 2132017212;
        public static int a11y_interoceptive_info = 2132017213;
        public static int a11y_kinesthetic_info = 2132017214;
        public static int a11y_last_synced_location = 2132017215;
        public static int a11y_licenses = 2132017216;
        public static int a11y_loading = 2132017217;
        public static int a11y_location_disabled = 2132017218;
        public static int a11y_location_disabled_banner = 2132017219;
        public static int a11y_location_enabled = 2132017220;
        public static int a11y_location_info = 2132017221;
        public static int a11y_location_permission_banner = 2132017222;
        public static int a11y_memory_info = 2132017224;
        public static int a11y_menu = 2132017225;
        public static int a11y_mute = 2132017226;
        public static int a11y_network_info = 2132017227;
        public static int a11y_next = 2132017228;
        public static int a11y_notification_info = 2132017229;
        public static int a11y_ok = 2132017230;
        public static int a11y_paste = 2132017232;
        public static int a11y_pause = 2132017233;
        public static int a11y_permission_info = 2132017234;
        public static int a11y_play = 2132017235;
        public static int a11y_preview = 2132017236;
        public static int a11y_previous = 2132017237;
        public static int a11y_privacy_policy = 2132017238;
        public static int a11y_proprioceptive_info = 2132017239;
        public static int a11y_qr_code = 2132017240;
        public static int a11y_redo = 2132017241;
        public static int a11y_refresh_location = 2132017242;
        public static int a11y_remove_friend = 2132017243;
        public static int a11y_report_bug = 2132017244;
        public static int a11y_request_feature = 2132017245;
        public static int a11y_reset = 2132017246;
        public static int a11y_restore = 2132017247;
        public static int a11y_resume = 2132017248;
        public static int a11y_retry = 2132017249;
        public static int a11y_rotate = 2132017250;
        public static int a11y_saturation = 2132017251;
        public static int a11y_save = 2132017252;
        public static int a11y_search = 2132017253;
        public static int a11y_select_all = 2132017254;
        public static int a11y_settings = 2132017255;
        public static int a11y_share = 2132017256;
        public static int a11y_sharpen = 2132017257;
        public static int a11y_show_password = 2132017258;
        public static int a11y_skip = 2132017260;
        public static int a11y_somatic_senses_info = 2132017261;
        public static int a11y_somesthetic_info = 2132017262;
        public static int a11y_sort = 2132017263;
        public static int a11y_sound_info = 2132017264;
        public static int a11y_special_senses_info = 2132017265;
        public static int a11y_special_somatic_afferent_info = 2132017266;
        public static int a11y_special_somatic_efferent_info = 2132017267;
        public static int a11y_special_somatic_senses_info = 2132017268;
        public static int a11y_special_visceral_afferent_info = 2132017269;
        public static int a11y_special_visceral_efferent_info = 2132017270;
        public static int a11y_special_visceral_senses_info = 2132017271;
        public static int a11y_start = 2132017272;
        public static int a11y_stop = 2132017273;
        public static int a11y_storage_info = 2132017274;
        public static int a11y_sync = 2132017275;
        public static int a11y_system_info = 2132017276;
        public static int a11y_tactile_info = 2132017277;
        public static int a11y_terms_of_service = 2132017278;
        public static int a11y_unblock = 2132017279;
        public static int a11y_undo = 2132017280;
        public static int a11y_unmute = 2132017281;
        public static int a11y_upload = 2132017282;
        public static int a11y_version = 2132017283;
        public static int a11y_vestibular_info = 2132017284;
        public static int a11y_vibration_info = 2132017285;
        public static int a11y_visceral_senses_info = 2132017286;
        public static int a11y_visual_info = 2132017287;
        public static int a11y_volume_down = 2132017288;
        public static int a11y_volume_up = 2132017289;
        public static int a11y_zoom_in = 2132017290;
        public static int a11y_zoom_out = 2132017291;
        public static int app_name = 2132017322;
        public static int bumps = 2132017331;
        public static int channel_default_desc = 2132017339;
        public static int channel_default_name = 2132017340;
        public static int channel_friends_desc = 2132017341;
        public static int channel_friends_name = 2132017342;
        public static int channel_general_desc = 2132017343;
        public static int channel_general_name = 2132017344;
        public static int channel_proximity_desc = 2132017345;
        public static int channel_proximity_name = 2132017346;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017430;
        public static int continue_with_google = 2132017450;
        public static int default_web_client_id = 2132017483;
        public static int email = 2132017486;
        public static int forgot_password = 2132017507;
        public static int friends = 2132017508;
        public static int gcm_defaultSenderId = 2132017563;
        public static int google_api_key = 2132017567;
        public static int google_app_id = 2132017568;
        public static int google_crash_reporting_api_key = 2132017569;
        public static int google_storage_bucket = 2132017570;
        public static int home = 2132017572;
        public static int login = 2132017683;
        public static int logout = 2132017684;
        public static int or = 2132017881;
        public static int password = 2132017882;
        public static int profile = 2132017911;
        public static int project_id = 2132017912;
        public static int scan = 2132017925;
        public static int settings = 2132017931;
        public static int settings_regenerate_cancel = 2132018048;
        public static int settings_regenerate_confirm = 2132018049;
        public static int settings_regenerate_explainer = 2132018050;
        public static int settings_regenerate_failed = 2132018051;
        public static int settings_regenerate_invite = 2132018052;
        public static int settings_regenerate_success = 2132018053;
        public static int sign_up = 2132018071;
        public static int update_dialog_download = 2132018082;
        public static int update_dialog_later = 2132018083;
        public static int update_dialog_message_optional = 2132018084;
        public static int update_dialog_message_required = 2132018085;
        public static int update_dialog_title_optional = 2132018086;
        public static int update_dialog_title_required = 2132018087;
        public static int update_dialog_version_label = 2132018088;
        private string() {
        }
    }


    public static final class style {
        public static int Theme_IxtetraApp = 2132083251;
        private style() {
        }
    }


    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213762;
        public static int file_provider_paths = 2132213763;
        public static int network_security_config = 2132213766;
        private xml() {
        }
    }

}
