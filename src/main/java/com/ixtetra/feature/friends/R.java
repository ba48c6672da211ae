package com.ixtetra.feature.friends;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int friends_generic_error = 0x7f140165;

    public static int friends_invite_accept = 0x7f140166;

    public static int friends_invite_accept_cd = 0x7f140167;

    public static int friends_invite_button_create = 0x7f140168;

    public static int friends_invite_button_creating = 0x7f140169;

    public static int friends_invite_clipboard_label = 0x7f14016a;

    public static int friends_invite_copy_cd = 0x7f14016b;

    public static int friends_invite_copy_label = 0x7f14016c;

    public static int friends_invite_create_body = 0x7f14016d;

    public static int friends_invite_create_title = 0x7f14016e;

    public static int friends_invite_decline = 0x7f14016f;

    public static int friends_invite_decline_cd = 0x7f140170;

    public static int friends_invite_error_dismiss = 0x7f140171;

    public static int friends_invite_error_generic = 0x7f140172;

    public static int friends_invite_error_title = 0x7f140173;

    public static int friends_invite_generate_new = 0x7f140174;

    public static int friends_invite_go_back = 0x7f140175;

    public static int friends_invite_header_title = 0x7f140176;

    public static int friends_invite_invalid_back_cd = 0x7f140177;

    public static int friends_invite_invalid_title = 0x7f140178;

    public static int friends_invite_link_title = 0x7f140179;

    public static int friends_invite_profile_picture_cd = 0x7f14017a;

    public static int friends_invite_request_message = 0x7f14017b;

    public static int friends_invite_request_title = 0x7f14017c;

    public static int friends_invite_retry = 0x7f14017d;

    public static int friends_invite_share_cd = 0x7f14017e;

    public static int friends_invite_share_chooser = 0x7f14017f;

    public static int friends_invite_share_label = 0x7f140180;

    public static int friends_invite_toast_copied = 0x7f140181;

    public static int friends_invite_validating = 0x7f140182;

    public static int friends_invite_validating_cd = 0x7f140183;

    public static int friends_list_error_title = 0x7f140184;

    public static int friends_requests_action_accept = 0x7f140185;

    public static int friends_requests_action_back = 0x7f140186;

    public static int friends_requests_action_decline = 0x7f140187;

    public static int friends_requests_action_dismiss = 0x7f140188;

    public static int friends_requests_action_retry = 0x7f140189;

    public static int friends_requests_empty_body = 0x7f14018a;

    public static int friends_requests_empty_title = 0x7f14018b;

    public static int friends_requests_error_self_invite = 0x7f14018c;

    public static int friends_requests_error_title = 0x7f14018d;

    public static int friends_requests_icon_empty_cd = 0x7f14018e;

    public static int friends_requests_icon_error_cd = 0x7f14018f;

    public static int friends_requests_loading = 0x7f140190;

    public static int friends_requests_profile_picture_cd = 0x7f140191;

    public static int friends_requests_time_days = 0x7f140192;

    public static int friends_requests_time_hours = 0x7f140193;

    public static int friends_requests_time_just_now = 0x7f140194;

    public static int friends_requests_time_minutes = 0x7f140195;

    public static int friends_requests_time_prefix = 0x7f140196;

    public static int friends_tab_invite_cd = 0x7f140197;

    public static int friends_tab_invites = 0x7f140198;

    public static int friends_tab_requests = 0x7f140199;

    public static int friends_tab_title = 0x7f14019a;
  }
}
