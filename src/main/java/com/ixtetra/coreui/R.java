package com.ixtetra.coreui;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_logo = 2131230903;

    private drawable() {
    }
  }

  public static final class font {
    public static int nunito_sans = 2131296256;

    public static int nunito_sans_bold = 2131296257;

    public static int nunito_sans_medium = 2131296258;

    public static int nunito_sans_regular = 2131296259;

    private font() {
    }
  }

  public static final class string {
    public static int a11y_last_synced_location = 2132017215;

    public static int a11y_qr_code = 2132017240;

    public static int a11y_refresh_location = 2132017242;

    public static int coreui_friend_card_cd = 2132017455;

    public static int coreui_friend_offline = 2132017456;

    public static int coreui_friend_online = 2132017457;

    public static int coreui_friend_unknown = 2132017458;

    public static int coreui_friends_clear_search_cd = 2132017459;

    public static int coreui_friends_loading = 2132017460;

    public static int coreui_friends_search = 2132017461;

    public static int coreui_friends_search_cd = 2132017462;

    public static int coreui_friends_search_placeholder = 2132017463;

    public static int coreui_friends_searching = 2132017464;

    public static int coreui_friends_title = 2132017465;

    public static int coreui_location_access_enabled = 2132017466;

    public static int coreui_location_continue_basic = 2132017467;

    public static int coreui_location_enable_access = 2132017468;

    public static int coreui_location_enable_background = 2132017469;

    public static int coreui_location_enable_settings = 2132017470;

    public static int coreui_location_open_settings = 2132017471;

    public static int coreui_location_rationale = 2132017472;

    public static int coreui_location_skip = 2132017473;

    public static int coreui_location_status_background = 2132017474;

    public static int coreui_location_status_coarse = 2132017475;

    public static int coreui_location_status_denied = 2132017476;

    public static int coreui_location_status_fine = 2132017477;

    public static int coreui_location_status_need_access = 2132017478;

    public static int coreui_location_try_again = 2132017479;

    public static int requests_empty_subtitle = 2132017917;

    public static int requests_row_accept_cd = 2132017921;

    public static int requests_row_decline_cd = 2132017922;

    private string() {
    }
  }
}
