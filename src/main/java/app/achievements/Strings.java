/*
 * Holds named int constants: compile-time values that callers reference by name and can use as
 * switch case labels, since every value here is distinct. The values rise in declaration order,
 * run consecutively through the achievement entries and have gaps after them.
 */
package app.achievements;

/**
 * Because these are static final primitives, Java inlines their values into the classes that use
 * them, so a changed value only takes effect once those callers are recompiled.
 */
public final class Strings {
    /**
     * The abc_ entries run consecutively from 2131558400 to 2131558426, one step per name, in
     * alphabetical order.
     */
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description = 2131558401;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_capital_off = 2131558406;
    public static final int abc_capital_on = 2131558407;
    public static final int abc_menu_alt_shortcut_label = 2131558408;
    public static final int abc_menu_ctrl_shortcut_label = 2131558409;
    public static final int abc_menu_delete_shortcut_label = 2131558410;
    public static final int abc_menu_enter_shortcut_label = 2131558411;
    public static final int abc_menu_function_shortcut_label = 2131558412;
    public static final int abc_menu_meta_shortcut_label = 2131558413;
    public static final int abc_menu_shift_shortcut_label = 2131558414;
    public static final int abc_menu_space_shortcut_label = 2131558415;
    public static final int abc_menu_sym_shortcut_label = 2131558416;
    public static final int abc_prepend_shortcut_label = 2131558417;
    public static final int abc_search_hint = 2131558418;
    public static final int abc_searchview_description_clear = 2131558419;
    public static final int abc_searchview_description_query = 2131558420;
    public static final int abc_searchview_description_search = 2131558421;
    public static final int abc_searchview_description_submit = 2131558422;
    public static final int abc_searchview_description_voice = 2131558423;
    public static final int abc_shareactionprovider_share_with = 2131558424;
    public static final int abc_shareactionprovider_share_with_application = 2131558425;
    public static final int abc_toolbar_collapse_description = 2131558426;
    /**
     * Each achievement has two constants, one under ach_ and one under ach_id_, with different
     * values. For example, ach_back_stabber is 2131558427 and ach_id_back_stabber is 2131558431,
     * so the two must not be swapped.
     */
    public static final int ach_back_stabber = 2131558427;
    public static final int ach_bad_pilot = 2131558428;
    public static final int ach_cuatro = 2131558429;
    public static final int ach_fin = 2131558430;
    /**
     * The ach_id_ names sort between ach_fin and ach_ocho, so this run splits the ach_ run into
     * two parts while the whole sequence stays alphabetical.
     */
    public static final int ach_id_back_stabber = 2131558431;
    public static final int ach_id_bad_pilot = 2131558432;
    public static final int ach_id_cuatro = 2131558433;
    public static final int ach_id_fin = 2131558434;
    public static final int ach_id_ocho = 2131558435;
    public static final int ach_id_one_hundred = 2131558436;
    public static final int ach_id_one_thousand = 2131558437;
    public static final int ach_id_pacifist = 2131558438;
    public static final int ach_id_pretty_awesome = 2131558439;
    public static final int ach_id_re_ocho = 2131558440;
    public static final int ach_id_sitting_duck = 2131558441;
    public static final int ach_id_ten_thousand = 2131558442;
    public static final int ach_ocho = 2131558443;
    public static final int ach_one_hundred = 2131558444;
    public static final int ach_one_thousand = 2131558445;
    public static final int ach_pacifist = 2131558446;
    public static final int ach_pretty_awesome = 2131558447;
    public static final int ach_re_ocho = 2131558448;
    public static final int ach_sitting_duck = 2131558449;
    public static final int ach_ten_thousand = 2131558450;
    /**
     * From here the values are no longer consecutive. Numbers such as 2131558451 to 2131558453
     * fall in the gaps and are not declared in this class.
     */
    public static final int app_name = 2131558454;
    public static final int search_menu_title = 2131558469;
    public static final int status_bar_notification_info_overflow = 2131558473;
}
