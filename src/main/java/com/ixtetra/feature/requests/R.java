package com.ixtetra.feature.requests;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    // String resource references
    public static int requests_tab_incoming = 2132017923;

    public static int requests_tab_sent = 2132017924;

    public static int requests_empty_incoming = 2132017915;

    public static int requests_empty_sent = 2132017916;

    public static int requests_empty_subtitle = 2132017917;

    public static int requests_error_load_failed_title = 2132017920;

    public static int requests_error_auth_required_title = 2132017919;

    public static int requests_error_auth_required_message = 2132017918;

    public static int requests_row_accept_cd = 2132017921;

    public static int requests_row_decline_cd = 2132017922;

  }
}
