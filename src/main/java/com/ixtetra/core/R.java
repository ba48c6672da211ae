package com.ixtetra.core;

public final class R {
    private R() { }

    public static final class string {
        private string() { }

        public static int perm_background_title = 2132017891;
    
        public static int perm_background_message = 2132017889;
    
        public static int perm_background_enable = 2132017888;
    
        public static int perm_background_skip = 2132017890;
    
        public static int perm_location_rationale_title = 2132017903;
    
        public static int perm_location_rationale_message = 2132017900;
    
        public static int perm_location_rationale_retry = 2132017902;
    
        public static int perm_location_rationale_not_now = 2132017901;
    
        public static int perm_settings_title = 2132017907;
    
        public static int perm_settings_off = 2132017906;
    
        public static int perm_settings_foreground_only = 2132017905;
    
        public static int perm_settings_all = 2132017904;
    
        public static int perm_status_off = 2132017910;
    
        public static int perm_status_fg_only = 2132017909;
    
        public static int perm_status_all_ok = 2132017908;
    
        public static int perm_home_banner_title = 2132017895;
    
        public static int perm_home_banner_message = 2132017894;
    
        public static int perm_home_banner_enable = 2132017893;
    
        public static int perm_home_banner_dismiss = 2132017892;
    
        public static int perm_location_intro_title = 2132017899;
    
        public static int perm_location_intro_subtitle = 2132017898;
    
        public static int perm_location_intro_cta = 2132017896;
    
        public static int perm_location_intro_skip = 2132017897;
    
        public static int settings_regenerate_cancel = 2132018048;
    
        public static int settings_regenerate_confirm = 2132018049;
    
        public static int settings_regenerate_explainer = 2132018050;
    
        public static int settings_regenerate_failed = 2132018051;
    
        public static int settings_regenerate_invite = 2132018052;
    
        public static int settings_regenerate_success = 2132018053;
    }

    public static final class raw {
        private raw() { }

        public static int globe = 2131951618;
    }
}
