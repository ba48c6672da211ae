package com.ixtetra.feature.onboarding;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    // String resource references
    public static int onboarding_logo_content_description = 2132017869;

    public static int onboarding_welcome_title = 2132017880;

    public static int onboarding_welcome_subtitle = 2132017879;

    public static int onboarding_welcome_description = 2132017878;

    public static int onboarding_welcome_button = 2132017877;

    public static int onboarding_location_title = 2132017868;

    public static int onboarding_location_description = 2132017864;

    public static int onboarding_location_icon_content_description = 2132017866;

    public static int onboarding_location_button = 2132017861;

    public static int onboarding_location_granted = 2132017865;

    public static int onboarding_location_denied = 2132017863;

    public static int onboarding_location_settings_button = 2132017867;

    public static int onboarding_location_continue_button = 2132017862;

    public static int onboarding_notification_title = 2132017876;

    public static int onboarding_notification_description = 2132017872;

    public static int onboarding_notification_button = 2132017870;

    public static int onboarding_notification_granted = 2132017873;

    public static int onboarding_notification_denied = 2132017871;

    public static int onboarding_notification_settings_button = 2132017875;

    public static int onboarding_notification_icon_content_description = 2132017874;

  }
}
