package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968650;
        public static final int circleCrop = 2130968666;
        public static final int colorScheme = 2130968683;
        public static final int fastScrollEnabled = 2130968729;
        public static final int fastScrollHorizontalThumbDrawable = 2130968730;
        public static final int fastScrollHorizontalTrackDrawable = 2130968731;
        public static final int fastScrollVerticalThumbDrawable = 2130968732;
        public static final int fastScrollVerticalTrackDrawable = 2130968733;
        public static final int font = 2130968734;
        public static final int fontProviderAuthority = 2130968736;
        public static final int fontProviderCerts = 2130968737;
        public static final int fontProviderFetchStrategy = 2130968738;
        public static final int fontProviderFetchTimeout = 2130968739;
        public static final int fontProviderPackage = 2130968740;
        public static final int fontProviderQuery = 2130968741;
        public static final int fontStyle = 2130968742;
        public static final int fontWeight = 2130968743;
        public static final int imageAspectRatio = 2130968759;
        public static final int imageAspectRatioAdjust = 2130968760;
        public static final int layoutManager = 2130968773;
        public static final int reverseLayout = 2130968922;
        public static final int scopeUris = 2130968924;
        public static final int spanCount = 2130968938;
        public static final int stackFromEnd = 2130968944;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099692;
        public static final int common_google_signin_btn_text_dark_default = 2131099693;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099694;
        public static final int common_google_signin_btn_text_dark_focused = 2131099695;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099696;
        public static final int common_google_signin_btn_text_light = 2131099697;
        public static final int common_google_signin_btn_text_light_default = 2131099698;
        public static final int common_google_signin_btn_text_light_disabled = 2131099699;
        public static final int common_google_signin_btn_text_light_focused = 2131099700;
        public static final int common_google_signin_btn_text_light_pressed = 2131099701;
        public static final int notification_action_color_filter = 2131099746;
        public static final int notification_icon_bg_color = 2131099747;
        public static final int notification_material_background_media_default_color = 2131099748;
        public static final int primary_text_default_material_dark = 2131099753;
        public static final int ripple_material_light = 2131099758;
        public static final int secondary_text_default_material_dark = 2131099759;
        public static final int secondary_text_default_material_light = 2131099760;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int fastscroll_default_thickness = 2131165313;
        public static final int fastscroll_margin = 2131165314;
        public static final int fastscroll_minimum_range = 2131165315;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165328;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165329;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165330;
        public static final int notification_action_icon_size = 2131165365;
        public static final int notification_action_text_size = 2131165366;
        public static final int notification_big_circle_margin = 2131165367;
        public static final int notification_content_margin_start = 2131165368;
        public static final int notification_large_icon_height = 2131165369;
        public static final int notification_large_icon_width = 2131165370;
        public static final int notification_main_column_padding_top = 2131165371;
        public static final int notification_media_narrow_margin = 2131165372;
        public static final int notification_right_icon_size = 2131165373;
        public static final int notification_right_side_padding_top = 2131165374;
        public static final int notification_small_icon_background_padding = 2131165375;
        public static final int notification_small_icon_size_as_large = 2131165376;
        public static final int notification_subtext_size = 2131165377;
        public static final int notification_top_pad = 2131165378;
        public static final int notification_top_pad_large_text = 2131165379;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230819;
        public static final int common_google_signin_btn_icon_dark = 2131230820;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131230821;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230822;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230823;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131230824;
        public static final int common_google_signin_btn_icon_light = 2131230825;
        public static final int common_google_signin_btn_icon_light_disabled = 2131230826;
        public static final int common_google_signin_btn_icon_light_focused = 2131230827;
        public static final int common_google_signin_btn_icon_light_normal = 2131230828;
        public static final int common_google_signin_btn_icon_light_pressed = 2131230829;
        public static final int common_google_signin_btn_text_dark = 2131230830;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230831;
        public static final int common_google_signin_btn_text_dark_focused = 2131230832;
        public static final int common_google_signin_btn_text_dark_normal = 2131230833;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230834;
        public static final int common_google_signin_btn_text_light = 2131230835;
        public static final int common_google_signin_btn_text_light_disabled = 2131230836;
        public static final int common_google_signin_btn_text_light_focused = 2131230837;
        public static final int common_google_signin_btn_text_light_normal = 2131230838;
        public static final int common_google_signin_btn_text_light_pressed = 2131230839;
        public static final int notification_action_background = 2131230898;
        public static final int notification_bg = 2131230899;
        public static final int notification_bg_low = 2131230900;
        public static final int notification_bg_low_normal = 2131230901;
        public static final int notification_bg_low_pressed = 2131230902;
        public static final int notification_bg_normal = 2131230903;
        public static final int notification_bg_normal_pressed = 2131230904;
        public static final int notification_icon_background = 2131230905;
        public static final int notification_template_icon_bg = 2131230906;
        public static final int notification_template_icon_low_bg = 2131230907;
        public static final int notification_tile_bg = 2131230908;
        public static final int notify_panel_notification_icon_bg = 2131230909;
    }

    public static final class id {
        public static final int action0 = 2131361819;
        public static final int action_container = 2131361828;
        public static final int action_divider = 2131361830;
        public static final int action_image = 2131361831;
        public static final int action_text = 2131361839;
        public static final int actions = 2131361840;
        public static final int adjust_height = 2131361845;
        public static final int adjust_width = 2131361846;
        public static final int async = 2131361909;
        public static final int auto = 2131361913;
        public static final int blocking = 2131361974;
        public static final int cancel_action = 2131362071;
        public static final int center = 2131362092;
        public static final int chronometer = 2131362127;
        public static final int dark = 2131362232;
        public static final int email = 2131362294;
        public static final int end_padder = 2131362306;
        public static final int forever = 2131362404;
        public static final int icon = 2131362519;
        public static final int icon_group = 2131362520;
        public static final int icon_only = 2131362521;
        public static final int info = 2131362546;
        public static final int italic = 2131362553;
        public static final int item_touch_helper_previous_elevation = 2131362554;
        public static final int light = 2131362594;
        public static final int line1 = 2131362598;
        public static final int line3 = 2131362599;
        public static final int media_actions = 2131362634;
        public static final int none = 2131362710;
        public static final int normal = 2131362711;
        public static final int notification_background = 2131362712;
        public static final int notification_main_column = 2131362713;
        public static final int notification_main_column_container = 2131362714;
        public static final int radio = 2131362846;
        public static final int right_icon = 2131362880;
        public static final int right_side = 2131362881;
        public static final int satellite = 2131362895;
        public static final int standard = 2131363001;
        public static final int status_bar_latest_event_content = 2131363007;
        public static final int terrain = 2131363055;
        public static final int text = 2131363056;
        public static final int text2 = 2131363057;
        public static final int time = 2131363081;
        public static final int title = 2131363090;
        public static final int toolbar = 2131363097;
        public static final int wide = 2131363215;
        public static final int wrap_content = 2131363230;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427335;
        public static final int status_bar_notification_info_maxnum = 2131427338;
    }

    public static final class layout {
        public static final int notification_action = 2131492940;
        public static final int notification_action_tombstone = 2131492941;
        public static final int notification_media_action = 2131492942;
        public static final int notification_media_cancel_action = 2131492943;
        public static final int notification_template_big_media = 2131492944;
        public static final int notification_template_big_media_custom = 2131492945;
        public static final int notification_template_big_media_narrow = 2131492946;
        public static final int notification_template_big_media_narrow_custom = 2131492947;
        public static final int notification_template_custom_big = 2131492948;
        public static final int notification_template_icon_group = 2131492949;
        public static final int notification_template_lines_media = 2131492950;
        public static final int notification_template_media = 2131492951;
        public static final int notification_template_media_custom = 2131492952;
        public static final int notification_template_part_chronometer = 2131492953;
        public static final int notification_template_part_time = 2131492954;
    }

    public static final class string {
        public static final int accept = 2131623968;
        public static final int common_google_play_services_enable_button = 2131623988;
        public static final int common_google_play_services_enable_text = 2131623989;
        public static final int common_google_play_services_enable_title = 2131623990;
        public static final int common_google_play_services_install_button = 2131623991;
        public static final int common_google_play_services_install_text = 2131623992;
        public static final int common_google_play_services_install_title = 2131623993;
        public static final int common_google_play_services_notification_ticker = 2131623994;
        public static final int common_google_play_services_unknown_issue = 2131623995;
        public static final int common_google_play_services_unsupported_text = 2131623996;
        public static final int common_google_play_services_update_button = 2131623997;
        public static final int common_google_play_services_update_text = 2131623998;
        public static final int common_google_play_services_update_title = 2131623999;
        public static final int common_google_play_services_updating_text = 2131624000;
        public static final int common_google_play_services_wear_update_text = 2131624001;
        public static final int common_open_on_phone = 2131624002;
        public static final int common_signin_button_text = 2131624003;
        public static final int common_signin_button_text_long = 2131624004;
        public static final int create_calendar_message = 2131624006;
        public static final int create_calendar_title = 2131624007;
        public static final int debug_menu_ad_information = 2131624008;
        public static final int debug_menu_creative_preview = 2131624009;
        public static final int debug_menu_title = 2131624010;
        public static final int debug_menu_troubleshooting = 2131624011;
        public static final int decline = 2131624012;
        public static final int status_bar_notification_info_overflow = 2131624052;
        public static final int store_picture_message = 2131624053;
        public static final int store_picture_title = 2131624054;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689743;
        public static final int TextAppearance_Compat_Notification_Info = 2131689744;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689745;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689746;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689747;
        public static final int TextAppearance_Compat_Notification_Media = 2131689748;
        public static final int TextAppearance_Compat_Notification_Time = 2131689749;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689750;
        public static final int TextAppearance_Compat_Notification_Title = 2131689751;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689752;
        public static final int Theme_IAPTheme = 2131689790;
        public static final int Widget_Compat_NotificationActionContainer = 2131689870;
        public static final int Widget_Compat_NotificationActionText = 2131689871;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741};
        public static final int[] FontFamilyFont = new int[]{2130968734, 2130968742, 2130968743};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{2130968666, 2130968759, 2130968760};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968773, 2130968922, 2130968938, 2130968944};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130968650, 2130968683, 2130968924};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
