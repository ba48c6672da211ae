package com.ixtetra.feature.auth;

public final class R {
  public static final class drawable {
    public static int ic_logo = 0x7f0800b7;

    private drawable() {
    }
  }

  public static final class string {
    public static int a11y_cancel = 0x7f140014;

    public static int a11y_email_input = 0x7f140024;

    public static int a11y_enable_location = 0x7f140025;

    public static int a11y_google_sign_in = 0x7f140036;

    public static int a11y_grant_permission = 0x7f140037;

    public static int a11y_hide_password = 0x7f14003a;

    public static int a11y_login_with_email = 0x7f140047;

    public static int a11y_password_input = 0x7f14004f;

    public static int a11y_show_password = 0x7f14006a;

    public static int a11y_signup_with_email = 0x7f14006b;

    public static int email = 0x7f14014e;

    public static int password = 0x7f1402da;

    private string() {
    }
  }

  private R() {
  }
}
