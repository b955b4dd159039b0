package com.ixlelor.licai;

/**
 * Holds the color resource IDs as int constants. Each value must equal the ID for the same name in
 * the resource table packaged with the app; if they differ, a lookup returns another color or
 * fails to resolve. Every ID here shares the upper half 0x7f0c. 0x7f marks the app's own package,
 * 0x0c is the type byte, and the low 16 bits are the entry index, so colorAccent at 0x7f0c0027 is
 * entry 39. The 171 fields fill indices 0x0000 through 0x00aa with no gap and no duplicate. Every
 * field is a static final int set from a literal, so Java copies the number into each class that
 * reads it. A changed value reaches those classes only when they are rebuilt.
 */
public final class R$color {
    /**
     * IDs do not follow field order. This entry and the rest of the block from 0x7f0c00a0 to
     * 0x7f0c00aa come after white_release's 0x7f0c009f, so an ID cannot be worked out from a
     * name's place in the list.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c00a0;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c00a1;
    /**
     * Index 0x0000 sits on the third field, not the first. Code that takes the first declared
     * field as the smallest ID gets the wrong one.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c00a2;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c00a3;
    public static final int abc_primary_text_material_dark = 0x7f0c00a4;
    public static final int abc_primary_text_material_light = 0x7f0c00a5;
    public static final int abc_search_url_text = 0x7f0c00a6;
    public static final int abc_search_url_text_normal = 0x7f0c0001;
    public static final int abc_search_url_text_pressed = 0x7f0c0002;
    public static final int abc_search_url_text_selected = 0x7f0c0003;
    public static final int abc_secondary_text_material_dark = 0x7f0c00a7;
    public static final int abc_secondary_text_material_light = 0x7f0c00a8;
    public static final int accent_material_dark = 0x7f0c0004;
    public static final int accent_material_light = 0x7f0c0005;
    public static final int actionbar_color = 0x7f0c0006;
    /**
     * Names such as this one are kept exactly as spelled. Renaming the field alone breaks every
     * Java reference to it, and the name is what ties it to its resource entry.
     */
    public static final int backgourp_finance = 0x7f0c0007;
    public static final int background = 0x7f0c0008;
    public static final int background_color = 0x7f0c0009;
    public static final int background_floating_material_dark = 0x7f0c000a;
    public static final int background_floating_material_light = 0x7f0c000b;
    public static final int background_material_dark = 0x7f0c000c;
    public static final int background_material_light = 0x7f0c000d;
    public static final int background_tab_pressed = 0x7f0c000e;
    public static final int background_window = 0x7f0c000f;
    public static final int backgroup_ad = 0x7f0c0010;
    public static final int backgroup_header = 0x7f0c0011;
    public static final int bar_color_background = 0x7f0c0012;
    public static final int bg_home_item_current = 0x7f0c0013;
    public static final int bg_home_item_deposit = 0x7f0c0014;
    public static final int bg_home_item_month_appreciate = 0x7f0c0015;
    public static final int bg_home_item_new_buy = 0x7f0c0016;
    public static final int bg_home_item_vip = 0x7f0c0017;
    public static final int bg_home_item_week_appreciate = 0x7f0c0018;
    public static final int bg_list_item = 0x7f0c0019;
    public static final int bg_webview_progress_bar = 0x7f0c001a;
    public static final int bottom_line_color = 0x7f0c001b;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c001c;
    public static final int bright_foreground_disabled_material_light = 0x7f0c001d;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c001e;
    public static final int bright_foreground_inverse_material_light = 0x7f0c001f;
    public static final int bright_foreground_material_dark = 0x7f0c0020;
    public static final int bright_foreground_material_light = 0x7f0c0021;
    public static final int button_material_dark = 0x7f0c0022;
    public static final int button_material_light = 0x7f0c0023;
    public static final int change_debit_card_line_gray = 0x7f0c0024;
    public static final int change_debit_card_line_green = 0x7f0c0025;
    public static final int cinereus_color = 0x7f0c0026;
    /**
     * The camel-case names sort among the snake-case ones by character code. colorAccent,
     * colorPrimary and colorPrimaryDark hold 0x27, 0x28 and 0x29 in that order.
     */
    public static final int colorAccent = 0x7f0c0027;
    public static final int colorPrimary = 0x7f0c0028;
    public static final int colorPrimaryDark = 0x7f0c0029;
    public static final int common_trans_in_false = 0x7f0c002a;
    public static final int deposit = 0x7f0c002b;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c002c;
    public static final int dim_foreground_disabled_material_light = 0x7f0c002d;
    public static final int dim_foreground_material_dark = 0x7f0c002e;
    public static final int dim_foreground_material_light = 0x7f0c002f;
    public static final int error_color = 0x7f0c0030;
    public static final int fab_stroke_end_inner_color = 0x7f0c0031;
    public static final int fab_stroke_end_outer_color = 0x7f0c0032;
    public static final int fab_stroke_top_inner_color = 0x7f0c0033;
    public static final int fab_stroke_top_outer_color = 0x7f0c0034;
    public static final int finance_intro_promt = 0x7f0c0035;
    public static final int font_color = 0x7f0c0036;
    public static final int font_current_income_color = 0x7f0c0037;
    public static final int font_freeze_color = 0x7f0c0038;
    public static final int font_highlight_color = 0x7f0c0039;
    public static final int font_income_color = 0x7f0c003a;
    public static final int font_invest_color = 0x7f0c003b;
    public static final int font_label_color = 0x7f0c003c;
    public static final int font_results_details_color = 0x7f0c003d;
    public static final int font_results_details_predict_color = 0x7f0c003e;
    public static final int font_results_details_time_color = 0x7f0c003f;
    public static final int font_theme_color = 0x7f0c0040;
    public static final int font_week_gray = 0x7f0c0041;
    public static final int green_pressed = 0x7f0c0042;
    public static final int grounding = 0x7f0c0043;
    public static final int header_background = 0x7f0c0044;
    public static final int highlighted_text_material_dark = 0x7f0c0045;
    public static final int highlighted_text_material_light = 0x7f0c0046;
    public static final int hint_foreground_material_dark = 0x7f0c0047;
    public static final int hint_foreground_material_light = 0x7f0c0048;
    public static final int home_oranger = 0x7f0c0049;
    public static final int home_yellow = 0x7f0c004a;
    public static final int ico_statusbar = 0x7f0c004b;
    public static final int iconfont_finance_delatils_item = 0x7f0c004c;
    public static final int line_background = 0x7f0c004d;
    public static final int line_spacing = 0x7f0c004e;
    public static final int linechart_curve_color_vip = 0x7f0c004f;
    public static final int linechart_shadow_color = 0x7f0c0050;
    public static final int linechart_sudo_color = 0x7f0c0051;
    public static final int linechart_sudoku_color = 0x7f0c0052;
    public static final int link_text_material_dark = 0x7f0c0053;
    public static final int link_text_material_light = 0x7f0c0054;
    public static final int list_botton_color = 0x7f0c0055;
    public static final int list_divider_color = 0x7f0c0056;
    public static final int material_blue_grey_800 = 0x7f0c0057;
    public static final int material_blue_grey_900 = 0x7f0c0058;
    public static final int material_blue_grey_950 = 0x7f0c0059;
    public static final int material_deep_teal_200 = 0x7f0c005a;
    public static final int material_deep_teal_500 = 0x7f0c005b;
    public static final int picc = 0x7f0c005c;
    public static final int possible_result_points = 0x7f0c005d;
    public static final int pressed_blur_color = 0x7f0c005e;
    public static final int pressed_gray_color = 0x7f0c005f;
    public static final int primary_dark_material_dark = 0x7f0c0060;
    public static final int primary_dark_material_light = 0x7f0c0061;
    public static final int primary_material_dark = 0x7f0c0062;
    public static final int primary_material_light = 0x7f0c0063;
    public static final int primary_text_default_material_dark = 0x7f0c0064;
    public static final int primary_text_default_material_light = 0x7f0c0065;
    public static final int primary_text_disabled_material_dark = 0x7f0c0066;
    public static final int primary_text_disabled_material_light = 0x7f0c0067;
    public static final int pull_header_color = 0x7f0c0068;
    public static final int qrcode_foreground = 0x7f0c0069;
    public static final int radio_button = 0x7f0c006a;
    public static final int red = 0x7f0c006b;
    public static final int red_point = 0x7f0c006c;
    public static final int result_view = 0x7f0c006d;
    public static final int ripple_material_dark = 0x7f0c006e;
    public static final int ripple_material_light = 0x7f0c006f;
    public static final int rollout_false = 0x7f0c0070;
    public static final int secondary_text_default_material_dark = 0x7f0c0071;
    public static final int secondary_text_default_material_light = 0x7f0c0072;
    public static final int secondary_text_disabled_material_dark = 0x7f0c0073;
    public static final int secondary_text_disabled_material_light = 0x7f0c0074;
    public static final int shadow_end_color = 0x7f0c0075;
    public static final int shadow_mid_color = 0x7f0c0076;
    public static final int shadow_start_color = 0x7f0c0077;
    public static final int snackbar_background_color = 0x7f0c0078;
    public static final int static_desc = 0x7f0c0079;
    public static final int swipe_scheme_color = 0x7f0c007a;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c007b;
    public static final int switch_thumb_disabled_material_light = 0x7f0c007c;
    /**
     * The index jumps to 0x00a9 here, while its neighbours hold 0x007c and 0x007d. Both
     * switch_thumb_material entries belong to the trailing 0x00a0 to 0x00aa block.
     */
    public static final int switch_thumb_material_dark = 0x7f0c00a9;
    public static final int switch_thumb_material_light = 0x7f0c00aa;
    public static final int switch_thumb_normal_material_dark = 0x7f0c007d;
    public static final int switch_thumb_normal_material_light = 0x7f0c007e;
    public static final int tab_menu_nomal = 0x7f0c007f;
    public static final int tab_menu_press = 0x7f0c0080;
    public static final int text_ad = 0x7f0c0081;
    public static final int text_dark = 0x7f0c0082;
    public static final int text_gray = 0x7f0c0083;
    public static final int text_gray_white = 0x7f0c0084;
    public static final int text_light_black = 0x7f0c0085;
    public static final int text_light_dark = 0x7f0c0086;
    public static final int text_light_gray = 0x7f0c0087;
    public static final int text_light_orange = 0x7f0c0088;
    public static final int text_light_yellow = 0x7f0c0089;
    public static final int text_message_setting = 0x7f0c008a;
    public static final int text_organa = 0x7f0c008b;
    public static final int text_white = 0x7f0c008c;
    public static final int theme_color = 0x7f0c008d;
    public static final int theme_green = 0x7f0c008e;
    public static final int theme_green_light = 0x7f0c008f;
    public static final int theme_green_pressed = 0x7f0c0090;
    public static final int translucence_color = 0x7f0c0091;
    public static final int translucence_white = 0x7f0c0092;
    public static final int transparent = 0x7f0c0093;
    public static final int transparent_color = 0x7f0c0094;
    public static final int viewfinder_mask = 0x7f0c0095;
    public static final int vip = 0x7f0c0096;
    public static final int vip_box_color = 0x7f0c0097;
    public static final int vip_credit = 0x7f0c0098;
    public static final int vip_theme_color = 0x7f0c0099;
    public static final int week = 0x7f0c009a;
    public static final int week_bar_progress = 0x7f0c009b;
    public static final int week_bar_progress2 = 0x7f0c009c;
    public static final int week_bar_xaxis = 0x7f0c009d;
    public static final int white = 0x7f0c009e;
    /**
     * This is the highest index of the contiguous run, but not the highest ID in the class. That
     * is switch_thumb_material_light at 0x7f0c00aa.
     */
    public static final int white_release = 0x7f0c009f;
}
