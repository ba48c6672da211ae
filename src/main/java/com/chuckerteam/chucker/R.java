package com.chuckerteam.chucker;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int chucker_background_span_color = 0x7f060038;

        public static int chucker_chessboard_even_square_dark = 0x7f060039;

        public static int chucker_chessboard_even_square_light = 0x7f06003a;

        public static int chucker_chessboard_odd_square_dark = 0x7f06003b;

        public static int chucker_chessboard_odd_square_light = 0x7f06003c;

        public static int chucker_color_background = 0x7f06003d;

        public static int chucker_color_error = 0x7f06003e;

        public static int chucker_color_on_background = 0x7f06003f;

        public static int chucker_color_on_error = 0x7f060040;

        public static int chucker_color_on_primary = 0x7f060041;

        public static int chucker_color_on_secondary = 0x7f060042;

        public static int chucker_color_on_surface = 0x7f060043;

        public static int chucker_color_primary = 0x7f060044;

        public static int chucker_color_primary_variant = 0x7f060045;

        public static int chucker_color_secondary = 0x7f060046;

        public static int chucker_color_surface = 0x7f060047;

        public static int chucker_copy_icon_color = 0x7f060048;

        public static int chucker_fab_background_colour = 0x7f060049;

        public static int chucker_foreground_span_color = 0x7f06004a;

        public static int chucker_ic_launcher_background = 0x7f06004b;

        public static int chucker_json_boolean_color = 0x7f06004c;

        public static int chucker_json_digit_and_null_value_color = 0x7f06004d;

        public static int chucker_json_elements_color = 0x7f06004e;

        public static int chucker_json_key_color = 0x7f06004f;

        public static int chucker_json_value_color = 0x7f060050;

        public static int chucker_status_300 = 0x7f060051;

        public static int chucker_status_400 = 0x7f060052;

        public static int chucker_status_500 = 0x7f060053;

        public static int chucker_status_default = 0x7f060054;

        public static int chucker_status_error = 0x7f060055;

        public static int chucker_status_multiple_selection = 0x7f060056;

        public static int chucker_status_requested = 0x7f060057;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int chucker_base_grid = 0x7f070057;

        public static int chucker_doub_grid = 0x7f070058;

        public static int chucker_half_grid = 0x7f070059;

        public static int chucker_item_size = 0x7f07005a;

        public static int chucker_octa_grid = 0x7f07005b;

        public static int chucker_quad_grid = 0x7f07005c;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int chucker_empty_payload = 0x7f080081;

        public static int chucker_ic_arrow_down = 0x7f080082;

        public static int chucker_ic_copy = 0x7f080083;

        public static int chucker_ic_decoded_url_white = 0x7f080084;

        public static int chucker_ic_delete_white = 0x7f080085;

        public static int chucker_ic_encoded_url_white = 0x7f080086;

        public static int chucker_ic_graphql = 0x7f080087;

        public static int chucker_ic_http = 0x7f080088;

        public static int chucker_ic_https = 0x7f080089;

        public static int chucker_ic_launcher_foreground = 0x7f08008a;

        public static int chucker_ic_save_white = 0x7f08008b;

        public static int chucker_ic_search_white = 0x7f08008c;

        public static int chucker_ic_share_white = 0x7f08008d;

        public static int chucker_ic_transaction_notification = 0x7f08008e;
    }

    public static final class id {
        private id() {
        }

        public static int appBarLayout = 0x7f0a0055;

        public static int barrierRequestSize = 0x7f0a0060;

        public static int barrierRequestTime = 0x7f0a0061;

        public static int barrierResponseSize = 0x7f0a0062;

        public static int barrierResponseTime = 0x7f0a0063;

        public static int binaryData = 0x7f0a0069;

        public static int bodyLine = 0x7f0a006b;

        public static int cipherSuite = 0x7f0a0086;

        public static int cipherSuiteGroup = 0x7f0a0087;

        public static int cipherSuiteValue = 0x7f0a0088;

        public static int clear = 0x7f0a008a;

        public static int code = 0x7f0a0090;

        public static int duration = 0x7f0a00c5;

        public static int emptyPayloadImage = 0x7f0a00cf;

        public static int emptyPayloadTextView = 0x7f0a00d0;

        public static int emptyStateGroup = 0x7f0a00d1;

        public static int encode_url = 0x7f0a00d3;

        public static int export = 0x7f0a00dc;

        public static int graphqlIcon = 0x7f0a00f9;

        public static int graphqlPath = 0x7f0a00fa;

        public static int guideline = 0x7f0a00fe;

        public static int host = 0x7f0a010a;

        public static int loadingProgress = 0x7f0a0154;

        public static int method = 0x7f0a0172;

        public static int overviewGuideline = 0x7f0a01bc;

        public static int path = 0x7f0a01c4;

        public static int payloadRecyclerView = 0x7f0a01c6;

        public static int protocol = 0x7f0a01d0;

        public static int requestSize = 0x7f0a01d5;

        public static int requestSizeLabel = 0x7f0a01d6;

        public static int requestTime = 0x7f0a01d7;

        public static int requestTimeLabel = 0x7f0a01d8;

        public static int response = 0x7f0a01d9;

        public static int responseCopy = 0x7f0a01da;

        public static int responseHeaders = 0x7f0a01db;

        public static int responseSize = 0x7f0a01dc;

        public static int responseSizeLabel = 0x7f0a01dd;

        public static int responseTime = 0x7f0a01de;

        public static int responseTimeLabel = 0x7f0a01df;

        public static int rootSearchSummary = 0x7f0a01e7;

        public static int save_body = 0x7f0a01ea;

        public static int save_group = 0x7f0a01eb;

        public static int save_har = 0x7f0a01ec;

        public static int save_text = 0x7f0a01ef;

        public static int search = 0x7f0a01f8;

        public static int searchNavButton = 0x7f0a01f9;

        public static int searchNavButtonUp = 0x7f0a01fa;

        public static int searchSummary = 0x7f0a01fb;

        public static int share_curl = 0x7f0a020a;

        public static int share_file = 0x7f0a020b;

        public static int share_group = 0x7f0a020c;

        public static int share_har = 0x7f0a020d;

        public static int share_text = 0x7f0a020e;

        public static int size = 0x7f0a0216;

        public static int ssl = 0x7f0a022d;

        public static int sslGroup = 0x7f0a022e;

        public static int sslValue = 0x7f0a022f;

        public static int status = 0x7f0a0237;

        public static int tabLayout = 0x7f0a023d;

        public static int timeStart = 0x7f0a025d;

        public static int tlsGroup = 0x7f0a0261;

        public static int tlsVersion = 0x7f0a0262;

        public static int tlsVersionValue = 0x7f0a0263;

        public static int toolbar = 0x7f0a0265;

        public static int toolbarTitle = 0x7f0a0266;

        public static int totalSize = 0x7f0a0269;

        public static int transactionsRecyclerView = 0x7f0a026b;

        public static int tutorialDescription = 0x7f0a0277;

        public static int tutorialGroup = 0x7f0a0278;

        public static int tutorialLink = 0x7f0a0279;

        public static int tutorialTitle = 0x7f0a027a;

        public static int url = 0x7f0a027f;

        public static int viewPager = 0x7f0a0283;
    }

    public static final class layout {
        private layout() {
        }

        public static int chucker_activity_main = 0x7f0d001e;

        public static int chucker_activity_transaction = 0x7f0d001f;

        public static int chucker_fragment_transaction_overview = 0x7f0d0020;

        public static int chucker_fragment_transaction_payload = 0x7f0d0021;

        public static int chucker_list_item_transaction = 0x7f0d0022;

        public static int chucker_transaction_item_body_line = 0x7f0d0023;

        public static int chucker_transaction_item_copy = 0x7f0d0024;

        public static int chucker_transaction_item_headers = 0x7f0d0025;

        public static int chucker_transaction_item_image = 0x7f0d0026;
    }

    public static final class menu {
        private menu() {
        }

        public static int chucker_transaction = 0x7f0f0000;

        public static int chucker_transactions_list = 0x7f0f0001;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int chucker_ic_launcher = 0x7f100000;
    }

    public static final class string {
        private string() {
        }

        public static int chucker_binary_data = 0x7f1400c6;

        public static int chucker_body_content_truncated = 0x7f1400c7;

        public static int chucker_body_empty = 0x7f1400c8;

        public static int chucker_body_omitted = 0x7f1400c9;

        public static int chucker_cancel = 0x7f1400ca;

        public static int chucker_change = 0x7f1400cb;

        public static int chucker_check_readme = 0x7f1400cc;

        public static int chucker_clear = 0x7f1400cd;

        public static int chucker_clear_http_confirmation = 0x7f1400ce;

        public static int chucker_clear_selected_http_confirmation = 0x7f1400cf;

        public static int chucker_copy_response = 0x7f1400d0;

        public static int chucker_duration = 0x7f1400d1;

        public static int chucker_encode_url = 0x7f1400d2;

        public static int chucker_export = 0x7f1400d3;

        public static int chucker_export_empty_text = 0x7f1400d4;

        public static int chucker_export_har_http_confirmation = 0x7f1400d5;

        public static int chucker_export_har_selected_http_confirmation = 0x7f1400d6;

        public static int chucker_export_no_file = 0x7f1400d7;

        public static int chucker_export_postfix = 0x7f1400d8;

        public static int chucker_export_prefix = 0x7f1400d9;

        public static int chucker_export_separator = 0x7f1400da;

        public static int chucker_export_text_http_confirmation = 0x7f1400db;

        public static int chucker_export_text_selected_http_confirmation = 0x7f1400dc;

        public static int chucker_file_not_saved = 0x7f1400dd;

        public static int chucker_file_not_saved_body_is_empty = 0x7f1400de;

        public static int chucker_file_saved = 0x7f1400df;

        public static int chucker_graphql_operation_is_empty = 0x7f1400e0;

        public static int chucker_http_notification_title = 0x7f1400e1;

        public static int chucker_method = 0x7f1400e2;

        public static int chucker_name = 0x7f1400e3;

        public static int chucker_network_notification_category = 0x7f1400e4;

        public static int chucker_network_tutorial = 0x7f1400e5;

        public static int chucker_no = 0x7f1400e6;

        public static int chucker_notifications_permission_not_granted = 0x7f1400e7;

        public static int chucker_overview = 0x7f1400e8;

        public static int chucker_protocol = 0x7f1400e9;

        public static int chucker_request = 0x7f1400ea;

        public static int chucker_request_copied = 0x7f1400eb;

        public static int chucker_request_is_empty = 0x7f1400ec;

        public static int chucker_request_not_ready = 0x7f1400ed;

        public static int chucker_request_size = 0x7f1400ee;

        public static int chucker_request_time = 0x7f1400ef;

        public static int chucker_response = 0x7f1400f0;

        public static int chucker_response_copied = 0x7f1400f1;

        public static int chucker_response_is_empty = 0x7f1400f2;

        public static int chucker_response_size = 0x7f1400f3;

        public static int chucker_response_time = 0x7f1400f4;

        public static int chucker_save = 0x7f1400f5;

        public static int chucker_save_as_har = 0x7f1400f6;

        public static int chucker_save_as_text = 0x7f1400f7;

        public static int chucker_save_body = 0x7f1400f8;

        public static int chucker_save_empty_text = 0x7f1400f9;

        public static int chucker_save_failed_to_open_document = 0x7f1400fa;

        public static int chucker_save_har_http_confirmation = 0x7f1400fb;

        public static int chucker_save_text_http_confirmation = 0x7f1400fc;

        public static int chucker_scroll_buttons_for_search = 0x7f1400fd;

        public static int chucker_search = 0x7f1400fe;

        public static int chucker_search_results_title = 0x7f1400ff;

        public static int chucker_setup = 0x7f140100;

        public static int chucker_share = 0x7f140101;

        public static int chucker_share_all_transactions_subject = 0x7f140102;

        public static int chucker_share_all_transactions_title = 0x7f140103;

        public static int chucker_share_as_curl = 0x7f140104;

        public static int chucker_share_as_file = 0x7f140105;

        public static int chucker_share_as_har = 0x7f140106;

        public static int chucker_share_as_text = 0x7f140107;

        public static int chucker_share_transaction_subject = 0x7f140108;

        public static int chucker_share_transaction_title = 0x7f140109;

        public static int chucker_shortcut_label = 0x7f14010a;

        public static int chucker_ssl = 0x7f14010b;

        public static int chucker_status = 0x7f14010c;

        public static int chucker_tls_cipher_suite = 0x7f14010d;

        public static int chucker_tls_version = 0x7f14010e;

        public static int chucker_total_size = 0x7f14010f;

        public static int chucker_url = 0x7f140110;

        public static int chucker_version = 0x7f140111;

        public static int chucker_yes = 0x7f140112;
    }

    public static final class style {
        private style() {
        }

        public static int Chucker_BaseTheme = 0x7f150129;

        public static int Chucker_TextAppearance_Body = 0x7f15012a;

        public static int Chucker_TextAppearance_Label = 0x7f15012b;

        public static int Chucker_TextAppearance_ListItem = 0x7f15012c;

        public static int Chucker_TextAppearance_Title = 0x7f15012d;

        public static int Chucker_TextAppearance_Value = 0x7f15012e;

        public static int Chucker_Theme = 0x7f15012f;
    }

    public static final class xml {
        private xml() {
        }

        public static int chucker_provider_paths = 0x7f170001;
    }
}
