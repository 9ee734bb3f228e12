/*
 * Holds a flat table of int ids, one per named dimension, as public static final fields that other
 * code reads by name; there are no methods and no mutable state. Most fields are given a literal
 * and so are compile-time constants, which javac copies into every class that reads them. Twelve
 * are blank finals filled in by the static initializer at the end, so reading one goes through the
 * field and first runs that initializer. Within each run the values climb by one in name order,
 * with gaps between runs.
 */
package app.resources;

/**
 * Every field here is public, static and final, so the class serves only as a namespace for
 * reading ids by name.
 */
public final class DimensionIds {
  /**
   * A field with a literal initializer like this one is a compile-time constant, so a class that
   * reads it holds its own copy of 2131100308; changing a number here does not reach that class
   * until it is recompiled too.
   */
  public static final int abc_action_bar_content_inset_material = 2131100308;
  public static final int abc_action_bar_content_inset_with_nav = 2131100309;
  public static final int abc_action_bar_default_height_material = 2131100310;
  public static final int abc_action_bar_default_padding_end_material = 2131100311;
  public static final int abc_action_bar_default_padding_start_material = 2131100312;
  public static final int abc_action_bar_elevation_material = 2131100313;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131100314;
  public static final int abc_action_bar_overflow_padding_end_material = 2131100315;
  public static final int abc_action_bar_overflow_padding_start_material = 2131100316;
  /**
   * Blank final: it has no initializer here and gets 2131100317 in the static block, which fills
   * the gap between 2131100316 above and 2131100319 below. Java requires exactly one assignment in
   * that block, so removing the assignment or adding a second one is a compile error.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100319;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131100320;
  public static final int abc_action_button_min_height_material = 2131100321;
  public static final int abc_action_button_min_width_material = 2131100322;
  public static final int abc_action_button_min_width_overflow_material = 2131100323;
  public static final int abc_alert_dialog_button_bar_height = 2131100324;
  public static final int abc_alert_dialog_button_dimen = 2131100325;
  public static final int abc_button_inset_horizontal_material = 2131100326;
  public static final int abc_button_inset_vertical_material = 2131100327;
  public static final int abc_button_padding_horizontal_material = 2131100328;
  public static final int abc_button_padding_vertical_material = 2131100329;
  /**
   * Same blank-final pattern: 2131100330 and 2131100331 from the static block close the gap
   * between 2131100329 above and 2131100332 below.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 2131100332;
  public static final int abc_control_inset_material = 2131100333;
  public static final int abc_control_padding_material = 2131100334;
  public static final int abc_dialog_corner_radius_material = 2131100335;
  public static final int abc_dialog_fixed_height_major = 2131100336;
  public static final int abc_dialog_fixed_height_minor = 2131100337;
  public static final int abc_dialog_fixed_width_major = 2131100338;
  public static final int abc_dialog_fixed_width_minor = 2131100339;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100340;
  public static final int abc_dialog_list_padding_top_no_title = 2131100341;
  public static final int abc_dialog_min_width_major = 2131100342;
  public static final int abc_dialog_min_width_minor = 2131100343;
  public static final int abc_dialog_padding_material = 2131100344;
  public static final int abc_dialog_padding_top_material = 2131100345;
  public static final int abc_dialog_title_divider_material = 2131100346;
  public static final int abc_disabled_alpha_material_dark = 2131100347;
  public static final int abc_disabled_alpha_material_light = 2131100348;
  /**
   * Blank finals again: 2131100349 and 2131100350, assigned later, sit between 2131100348 and
   * 2131100351.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 2131100351;
  public static final int abc_edit_text_inset_bottom_material = 2131100352;
  public static final int abc_edit_text_inset_horizontal_material = 2131100353;
  public static final int abc_edit_text_inset_top_material = 2131100354;
  public static final int abc_floating_window_z = 2131100355;
  public static final int abc_list_item_height_large_material = 2131100356;
  public static final int abc_list_item_height_material = 2131100357;
  public static final int abc_list_item_height_small_material = 2131100358;
  public static final int abc_list_item_padding_horizontal_material = 2131100359;
  public static final int abc_panel_menu_list_width = 2131100360;
  public static final int abc_progress_bar_height_material = 2131100361;
  /**
   * Blank finals that take 2131100362 and 2131100363 in the static block, between 2131100361 and
   * 2131100364.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 2131100364;
  public static final int abc_seekbar_track_progress_height_material = 2131100365;
  public static final int abc_select_dialog_padding_start_material = 2131100366;
  public static final int abc_switch_padding = 2131100367;
  public static final int abc_text_size_body_1_material = 2131100368;
  public static final int abc_text_size_body_2_material = 2131100369;
  public static final int abc_text_size_button_material = 2131100370;
  public static final int abc_text_size_caption_material = 2131100371;
  public static final int abc_text_size_display_1_material = 2131100372;
  public static final int abc_text_size_display_2_material = 2131100373;
  public static final int abc_text_size_display_3_material = 2131100374;
  public static final int abc_text_size_display_4_material = 2131100375;
  public static final int abc_text_size_headline_material = 2131100376;
  public static final int abc_text_size_large_material = 2131100377;
  public static final int abc_text_size_medium_material = 2131100378;
  public static final int abc_text_size_menu_header_material = 2131100379;
  public static final int abc_text_size_menu_material = 2131100380;
  public static final int abc_text_size_small_material = 2131100381;
  public static final int abc_text_size_subhead_material = 2131100382;
  public static final int abc_text_size_subtitle_material_toolbar = 2131100383;
  public static final int abc_text_size_title_material = 2131100384;
  public static final int abc_text_size_title_material_toolbar = 2131100385;
  /**
   * The sequence jumps here from 2131100385 to 2131100397, so values 2131100386 through 2131100396
   * have no field in this class.
   */
  public static final int compat_button_inset_horizontal_material = 2131100397;
  public static final int compat_button_inset_vertical_material = 2131100398;
  public static final int compat_button_padding_horizontal_material = 2131100399;
  public static final int compat_button_padding_vertical_material = 2131100400;
  public static final int compat_control_corner_material = 2131100401;
  public static final int compat_notification_large_icon_max_height = 2131100402;
  public static final int compat_notification_large_icon_max_width = 2131100403;
  /**
   * Another jump, from 2131100403 to 2131100452.
   */
  public static final int disabled_alpha_material_dark = 2131100452;
  public static final int disabled_alpha_material_light = 2131100453;
  /**
   * The value skips from 2131100453 to 2131100460 at this field.
   */
  public static final int highlight_alpha_material_colored = 2131100460;
  public static final int highlight_alpha_material_dark = 2131100461;
  public static final int highlight_alpha_material_light = 2131100462;
  public static final int hint_alpha_material_dark = 2131100463;
  public static final int hint_alpha_material_light = 2131100464;
  public static final int hint_pressed_alpha_material_dark = 2131100465;
  public static final int hint_pressed_alpha_material_light = 2131100466;
  /**
   * The sequence resumes at 2131100623 after 2131100466 above.
   */
  public static final int notification_action_icon_size = 2131100623;
  public static final int notification_action_text_size = 2131100624;
  public static final int notification_big_circle_margin = 2131100625;
  public static final int notification_content_margin_start = 2131100626;
  public static final int notification_large_icon_height = 2131100627;
  public static final int notification_large_icon_width = 2131100628;
  public static final int notification_main_column_padding_top = 2131100629;
  public static final int notification_media_narrow_margin = 2131100630;
  public static final int notification_right_icon_size = 2131100631;
  public static final int notification_right_side_padding_top = 2131100632;
  public static final int notification_small_icon_background_padding = 2131100633;
  public static final int notification_small_icon_size_as_large = 2131100634;
  public static final int notification_subtext_size = 2131100635;
  public static final int notification_top_pad = 2131100636;
  public static final int notification_top_pad_large_text = 2131100637;
  /**
   * 2131100638 has no field; the run steps from 2131100637 to 2131100639.
   */
  public static final int tooltip_corner_radius = 2131100639;
  public static final int tooltip_horizontal_padding = 2131100640;
  public static final int tooltip_margin = 2131100641;
  /**
   * Blank finals given 2131100642 and 2131100643 in the static block, between 2131100641 and
   * 2131100644.
   */
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;
  public static final int tooltip_vertical_padding = 2131100644;
  /**
   * Blank finals given 2131100645 and 2131100646, the two highest values in the class, after
   * 2131100644 above.
   */
  public static final int tooltip_y_offset_non_touch;
  public static final int tooltip_y_offset_touch;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // Because these twelve fields are not constant expressions, none of them can serve as a case
    // label in a switch or as an annotation element value; code that needs that must read a
    // literal-initialized field instead.
    abc_action_bar_stacked_max_height = 2131100317;
    abc_action_bar_stacked_tab_max_width = 2131100318;
    abc_cascading_menus_min_smallest_width = 2131100330;
    abc_config_prefDialogWidth = 2131100331;
    abc_dropdownitem_icon_width = 2131100349;
    // Each assignment stands alone and none reads another field, so reordering these lines changes
    // nothing.
    abc_dropdownitem_text_padding_left = 2131100350;
    abc_search_view_preferred_height = 2131100362;
    abc_search_view_preferred_width = 2131100363;
    tooltip_precise_anchor_extra_offset = 2131100642;
    tooltip_precise_anchor_threshold = 2131100643;
    tooltip_y_offset_non_touch = 2131100645;
    // The last assignment; every blank final declared above must be assigned somewhere in this
    // block or the class will not compile.
    tooltip_y_offset_touch = 2131100646;
  }
}
