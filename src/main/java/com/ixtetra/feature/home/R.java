package com.ixtetra.feature.home;

public final class R {
  private R() {
  }

  public static final class string {
    public static int a11y_cancel=2132017172;

    public static int a11y_enable_location=2132017189;

    public static int a11y_grant_permission=2132017207;

    public static int a11y_location_permission_banner=2132017222;

    public static int copied=2132017451;

    public static int copy_failed=2132017452;

    public static int copy_link=2132017453;

    public static int dismiss=2132017484;

    public static int firebase_init_failed=2132017506;

    public static int home_appbar_avatar_cd=2132017573;

    public static int home_appbar_badge_cd=2132017574;

    public static int home_appbar_logo_cd=2132017575;

    public static int home_appbar_notifications_cd=2132017576;

    public static int home_appbar_notifications_overflow=2132017577;

    public static int home_appbar_notifications_with_count_cd=2132017578;

    public static int home_appbar_title=2132017579;

    public static int home_background_permission_allow=2132017580;

    public static int home_background_permission_body=2132017581;

    public static int home_background_permission_keep_limited=2132017582;

    public static int home_background_permission_title=2132017583;

    public static int home_clipboard_invite_label=2132017584;

    public static int home_clipboard_notification_label=2132017585;

    public static int home_copy_invite_cd=2132017586;

    public static int home_debug_crash_label=2132017587;

    public static int home_invite_copy_success=2132017588;

    public static int home_location_permanently_denied_action=2132017589;

    public static int home_location_permanently_denied_body=2132017590;

    public static int home_location_permanently_denied_title=2132017591;

    public static int home_location_permission_continue=2132017592;

    public static int home_location_permission_missing_action=2132017593;

    public static int home_location_permission_missing_body=2132017594;

    public static int home_location_permission_missing_title=2132017595;

    public static int home_location_permission_not_now=2132017596;

    public static int home_location_permission_rationale_body=2132017597;

    public static int home_location_permission_rationale_title=2132017598;

    public static int home_location_precise_upgrade_action=2132017599;

    public static int home_location_precise_upgrade_body=2132017600;

    public static int home_location_precise_upgrade_skip=2132017601;

    public static int home_location_precise_upgrade_title=2132017602;

    public static int home_location_services_off_action=2132017603;

    public static int home_location_services_off_body=2132017604;

    public static int home_location_services_off_title=2132017605;

    public static int home_location_sync_now=2132017606;

    public static int home_share_no_destination=2132017607;

    public static int location_off_action=2132017680;

    public static int location_off_body=2132017681;

    public static int location_off_title=2132017682;

    public static int notification_permission_allow=2132017845;

    public static int notification_permission_body=2132017846;

    public static int notification_permission_skip=2132017847;

    public static int notification_permission_title=2132017848;

    public static int notifications_close_cd=2132017849;

    public static int notifications_collapse_cd=2132017850;

    public static int notifications_dismiss=2132017851;

    public static int notifications_empty_state=2132017852;

    public static int notifications_expand_cd=2132017853;

    public static int notifications_mark_all_read=2132017854;

    public static int notifications_mark_all_read_cd=2132017855;

    public static int notifications_more_options_cd=2132017856;

    public static int notifications_mute=2132017857;

    public static int notifications_snooze=2132017858;

    public static int notifications_title=2132017859;

    public static int notifications_turn_off_type=2132017860;

    public static int share_chooser_title=2132018064;

    public static int share_failed_generic=2132018065;

    public static int share_failed_unknown=2132018066;

    public static int share_invite=2132018067;

    public static int share_message_template=2132018068;

    private string() {
    }
  }
}
