package com.ixlelor.licai;

/**
 * Holds the dimension resource IDs, laid out the same way with type byte 0x08. There are 231
 * fields covering indices 0x0000 through 0x00e6, again with no gap and no duplicate. All of them
 * are plain ints like the color IDs, so Java cannot tell a dimension ID from a color ID. Passing
 * one where the other is expected compiles and fails only when the resource is read.
 */
public final class R$dimen {
    /**
     * Indices from 0x0019 upward rise in field order. The 25 low indices 0x0000 to 0x0018 are
     * scattered between them, so neighbouring fields can be far apart: this one is 0x000c and the
     * next is 0x0001.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08000c;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_material = 0x7f080002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080019;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f08000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f08001a;
    public static final int abc_action_bar_progress_bar_size = 0x7f080003;
    public static final int abc_action_bar_stacked_max_height = 0x7f08001b;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08001c;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001d;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001e;
    public static final int abc_action_button_min_height_material = 0x7f08001f;
    public static final int abc_action_button_min_width_material = 0x7f080020;
    public static final int abc_action_button_min_width_overflow_material = 0x7f080021;
    /**
     * Index 0x0000 belongs to this field, which sits in the middle of the abc_ group.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f080022;
    public static final int abc_button_inset_vertical_material = 0x7f080023;
    public static final int abc_button_padding_horizontal_material = 0x7f080024;
    public static final int abc_button_padding_vertical_material = 0x7f080025;
    public static final int abc_config_prefDialogWidth = 0x7f080006;
    public static final int abc_control_corner_material = 0x7f080026;
    public static final int abc_control_inset_material = 0x7f080027;
    public static final int abc_control_padding_material = 0x7f080028;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080029;
    public static final int abc_dialog_min_width_major = 0x7f08002a;
    public static final int abc_dialog_min_width_minor = 0x7f08002b;
    public static final int abc_dialog_padding_material = 0x7f08002c;
    public static final int abc_dialog_padding_top_material = 0x7f08002d;
    public static final int abc_disabled_alpha_material_dark = 0x7f08002e;
    public static final int abc_disabled_alpha_material_light = 0x7f08002f;
    public static final int abc_dropdownitem_icon_width = 0x7f080030;
    public static final int abc_dropdownitem_text_padding_left = 0x7f080031;
    public static final int abc_dropdownitem_text_padding_right = 0x7f080032;
    public static final int abc_edit_text_inset_bottom_material = 0x7f080033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080034;
    public static final int abc_edit_text_inset_top_material = 0x7f080035;
    public static final int abc_floating_window_z = 0x7f080036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080037;
    public static final int abc_panel_menu_list_width = 0x7f080038;
    public static final int abc_search_view_preferred_width = 0x7f080039;
    public static final int abc_search_view_text_min_width = 0x7f080007;
    public static final int abc_switch_padding = 0x7f080016;
    public static final int abc_text_size_body_1_material = 0x7f08003a;
    public static final int abc_text_size_body_2_material = 0x7f08003b;
    public static final int abc_text_size_button_material = 0x7f08003c;
    public static final int abc_text_size_caption_material = 0x7f08003d;
    public static final int abc_text_size_display_1_material = 0x7f08003e;
    public static final int abc_text_size_display_2_material = 0x7f08003f;
    public static final int abc_text_size_display_3_material = 0x7f080040;
    public static final int abc_text_size_display_4_material = 0x7f080041;
    public static final int abc_text_size_headline_material = 0x7f080042;
    public static final int abc_text_size_large_material = 0x7f080043;
    public static final int abc_text_size_medium_material = 0x7f080044;
    public static final int abc_text_size_menu_material = 0x7f080045;
    public static final int abc_text_size_small_material = 0x7f080046;
    public static final int abc_text_size_subhead_material = 0x7f080047;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080004;
    public static final int abc_text_size_title_material = 0x7f080048;
    public static final int abc_text_size_title_material_toolbar = 0x7f080005;
    /**
     * The paired margins are not adjacent: 0x0018 here and 0x0049 on the next line, 49 entries
     * apart. One cannot be derived from the other.
     */
    public static final int activity_horizontal_margin = 0x7f080018;
    public static final int activity_vertical_margin = 0x7f080049;
    public static final int appbar_elevation = 0x7f08004a;
    public static final int dialog_fixed_height_major = 0x7f080008;
    public static final int dialog_fixed_height_minor = 0x7f080009;
    public static final int dialog_fixed_width_major = 0x7f08000a;
    public static final int dialog_fixed_width_minor = 0x7f08000b;
    public static final int disabled_alpha_material_dark = 0x7f08004b;
    public static final int disabled_alpha_material_light = 0x7f08004c;
    /**
     * Every _dip name has a matching _sip name with its own ID, here 0x7f08004d and 0x7f08004e.
     * Both are ints, so using one in place of the other raises no compile error. The name does not
     * set the size; the size lives in the resource entry the ID points to.
     */
    public static final int eight_dip = 0x7f08004d;
    public static final int eight_sip = 0x7f08004e;
    public static final int eighteen_dip = 0x7f08004f;
    public static final int eighteen_sip = 0x7f080050;
    public static final int eighty_dip = 0x7f080051;
    public static final int eighty_five_dip = 0x7f080052;
    public static final int eighty_five_sip = 0x7f080053;
    public static final int eighty_sip = 0x7f080054;
    public static final int eleven_dip = 0x7f080055;
    public static final int eleven_sip = 0x7f080056;
    public static final int fab_border_width = 0x7f080057;
    public static final int fab_content_size = 0x7f080058;
    public static final int fab_elevation = 0x7f080059;
    public static final int fab_margin = 0x7f08005a;
    public static final int fab_size_mini = 0x7f08005b;
    public static final int fab_size_normal = 0x7f08005c;
    public static final int fab_translation_z_pressed = 0x7f08005d;
    public static final int fifteen_dip = 0x7f08005e;
    public static final int fifteen_sip = 0x7f08005f;
    public static final int fifty_dip = 0x7f080060;
    public static final int fifty_five_dip = 0x7f080061;
    public static final int fifty_five_sip = 0x7f080062;
    public static final int fifty_sip = 0x7f080063;
    public static final int five_dip = 0x7f080064;
    public static final int five_sip = 0x7f080065;
    public static final int forty_dip = 0x7f080066;
    public static final int forty_eight_dip = 0x7f080067;
    public static final int forty_eight_sip = 0x7f080068;
    public static final int forty_five_dip = 0x7f080069;
    public static final int forty_five_sip = 0x7f08006a;
    public static final int forty_four_dip = 0x7f08006b;
    public static final int forty_four_sip = 0x7f08006c;
    public static final int forty_nine_dip = 0x7f08006d;
    public static final int forty_nine_sip = 0x7f08006e;
    public static final int forty_one_dip = 0x7f08006f;
    public static final int forty_one_sip = 0x7f080070;
    public static final int forty_seven_dip = 0x7f080071;
    public static final int forty_seven_sip = 0x7f080072;
    public static final int forty_sip = 0x7f080073;
    public static final int forty_six_dip = 0x7f080074;
    public static final int forty_six_sip = 0x7f080075;
    public static final int forty_three_dip = 0x7f080076;
    public static final int forty_three_sip = 0x7f080077;
    public static final int forty_two_dip = 0x7f080078;
    public static final int forty_two_sip = 0x7f080079;
    public static final int four_dip = 0x7f08007a;
    public static final int four_sip = 0x7f08007b;
    public static final int fourteen_dip = 0x7f08007c;
    public static final int fourteen_sip = 0x7f08007d;
    public static final int half_one_dip = 0x7f08007e;
    public static final int header_footer_left_right_padding = 0x7f08007f;
    public static final int header_footer_top_bottom_padding = 0x7f080080;
    public static final int home_banner_height = 0x7f080081;
    public static final int home_list_item = 0x7f080082;
    public static final int hundred_and_fifteen_dip = 0x7f080083;
    public static final int hundred_and_ten_dip = 0x7f080084;
    public static final int hundred_and_twenty_dip = 0x7f080085;
    public static final int indicator_corner_radius = 0x7f080086;
    public static final int indicator_internal_padding = 0x7f080087;
    public static final int indicator_right_padding = 0x7f080088;
    public static final int navigation_elevation = 0x7f080089;
    public static final int navigation_icon_padding = 0x7f08008a;
    public static final int navigation_icon_size = 0x7f08008b;
    public static final int navigation_max_width = 0x7f08008c;
    public static final int navigation_padding_bottom = 0x7f08008d;
    /**
     * Another low index, 0x0017, placed between 0x008d and 0x008e. Scanning the list for the next
     * free index will miss it.
     */
    public static final int navigation_padding_top_default = 0x7f080017;
    public static final int navigation_separator_vertical_padding = 0x7f08008e;
    public static final int nine_dip = 0x7f08008f;
    public static final int nine_five_dip = 0x7f080090;
    public static final int nine_five_sip = 0x7f080091;
    public static final int nine_sip = 0x7f080092;
    public static final int nineteen_dip = 0x7f080093;
    public static final int nineteen_sip = 0x7f080094;
    public static final int ninety_dip = 0x7f080095;
    public static final int ninety_sip = 0x7f080096;
    public static final int notification_large_icon_height = 0x7f080097;
    public static final int notification_large_icon_width = 0x7f080098;
    public static final int notification_subtext_size = 0x7f080099;
    public static final int one_dip = 0x7f08009a;
    public static final int one_hundred_and_five_dip = 0x7f08009b;
    public static final int one_hundred_dip = 0x7f08009c;
    public static final int one_hundred_sip = 0x7f08009d;
    public static final int one_sip = 0x7f08009e;
    public static final int seven_dip = 0x7f08009f;
    public static final int seven_sip = 0x7f0800a0;
    public static final int seventeen_dip = 0x7f0800a1;
    public static final int seventeen_sip = 0x7f0800a2;
    public static final int seventy_dip = 0x7f0800a3;
    public static final int seventy_five_dip = 0x7f0800a4;
    public static final int seventy_five_sip = 0x7f0800a5;
    public static final int seventy_sip = 0x7f0800a6;
    public static final int six_dip = 0x7f0800a7;
    public static final int six_sip = 0x7f0800a8;
    public static final int sixteen_dip = 0x7f0800a9;
    public static final int sixteen_sip = 0x7f0800aa;
    public static final int sixty_dip = 0x7f0800ab;
    public static final int sixty_five_dip = 0x7f0800ac;
    public static final int sixty_five_sip = 0x7f0800ad;
    public static final int sixty_sip = 0x7f0800ae;
    /**
     * This group mixes both ranges. Six fields hold low indices 0x000f to 0x0014, and elevation,
     * padding and text size hold 0x00af, 0x00b0, 0x00b1 and 0x00b2.
     */
    public static final int snackbar_action_inline_max_width = 0x7f08000f;
    public static final int snackbar_background_corner_radius = 0x7f080010;
    public static final int snackbar_elevation = 0x7f0800af;
    public static final int snackbar_extra_spacing_horizontal = 0x7f080011;
    public static final int snackbar_max_width = 0x7f080012;
    public static final int snackbar_min_width = 0x7f080013;
    public static final int snackbar_padding_horizontal = 0x7f0800b0;
    public static final int snackbar_padding_vertical = 0x7f0800b1;
    /**
     * The two-line vertical padding has index 0x0014, far from snackbar_padding_vertical's 0x00b1.
     * The similar names do not mean neighbouring IDs.
     */
    public static final int snackbar_padding_vertical_2lines = 0x7f080014;
    public static final int snackbar_text_size = 0x7f0800b2;
    public static final int tab_max_width = 0x7f0800b3;
    /**
     * tab_min_width has 0x0015 while tab_max_width on the line above has 0x00b3. A min/max pair
     * has no fixed gap between its IDs.
     */
    public static final int tab_min_width = 0x7f080015;
    public static final int ten_dip = 0x7f0800b4;
    public static final int ten_sip = 0x7f0800b5;
    public static final int thirteen_dip = 0x7f0800b6;
    public static final int thirteen_sip = 0x7f0800b7;
    public static final int thirty_dip = 0x7f0800b8;
    public static final int thirty_eight_dip = 0x7f0800b9;
    public static final int thirty_eight_sip = 0x7f0800ba;
    public static final int thirty_five_dip = 0x7f0800bb;
    public static final int thirty_five_sip = 0x7f0800bc;
    public static final int thirty_four_dip = 0x7f0800bd;
    public static final int thirty_four_sip = 0x7f0800be;
    public static final int thirty_nine_dip = 0x7f0800bf;
    public static final int thirty_nine_sip = 0x7f0800c0;
    public static final int thirty_one_dip = 0x7f0800c1;
    public static final int thirty_one_sip = 0x7f0800c2;
    public static final int thirty_seven_dip = 0x7f0800c3;
    public static final int thirty_seven_sip = 0x7f0800c4;
    public static final int thirty_sip = 0x7f0800c5;
    public static final int thirty_six_dip = 0x7f0800c6;
    public static final int thirty_six_sip = 0x7f0800c7;
    public static final int thirty_three_dip = 0x7f0800c8;
    public static final int thirty_three_sip = 0x7f0800c9;
    public static final int thirty_two_dip = 0x7f0800ca;
    public static final int thirty_two_sip = 0x7f0800cb;
    public static final int three_dip = 0x7f0800cc;
    public static final int three_sip = 0x7f0800cd;
    public static final int twelve_dip = 0x7f0800ce;
    public static final int twelve_sip = 0x7f0800cf;
    public static final int twenty_dip = 0x7f0800d0;
    public static final int twenty_eight_dip = 0x7f0800d1;
    public static final int twenty_eight_sip = 0x7f0800d2;
    public static final int twenty_five_dip = 0x7f0800d3;
    public static final int twenty_five_sip = 0x7f0800d4;
    public static final int twenty_four_dip = 0x7f0800d5;
    public static final int twenty_four_sip = 0x7f0800d6;
    public static final int twenty_nine_dip = 0x7f0800d7;
    public static final int twenty_nine_sip = 0x7f0800d8;
    public static final int twenty_one_dip = 0x7f0800d9;
    public static final int twenty_one_sip = 0x7f0800da;
    public static final int twenty_seven_dip = 0x7f0800db;
    public static final int twenty_seven_sip = 0x7f0800dc;
    public static final int twenty_sip = 0x7f0800dd;
    public static final int twenty_six_dip = 0x7f0800de;
    public static final int twenty_six_sip = 0x7f0800df;
    public static final int twenty_three_dip = 0x7f0800e0;
    public static final int twenty_three_sip = 0x7f0800e1;
    public static final int twenty_two_dip = 0x7f0800e2;
    public static final int twenty_two_sip = 0x7f0800e3;
    public static final int two_dip = 0x7f0800e4;
    public static final int two_sip = 0x7f0800e5;
    /**
     * The last field holds the highest index, 0x00e6, which is entry 230 of the 231 (0 through
     * 230). In this class the last field and the highest ID coincide, unlike in the color IDs.
     */
    public static final int zero_dip = 0x7f0800e6;
}
