package cn.landerix.calendarbig5;

/**
 * Drawable IDs use type byte 0x02. Entries run contiguously from 0x0000 (arrow_bottom) to 0x004e
 * (widget_minute), which makes 79 entries.
 */
public final class R$drawable {
        public static final int arrow_bottom=0x7f020000;
        public static final int bg140905=0x7f020001;
        public static final int bg_flower=0x7f020002;
        public static final int bg_pattern=0x7f020003;
        public static final int bg_pattern_repeat=0x7f020004;
        public static final int bg_wood=0x7f020005;
        public static final int bg_wood_2=0x7f020006;
        public static final int bg_wood_2_repeat=0x7f020007;
        public static final int bg_wood_repeat=0x7f020008;
        /**
         * Here the entry index happens to follow name order. Adding a resource whose name sorts
         * earlier can shift every later value, so keep no hardcoded copies of these numbers.
         */
        public static final int btn_red=0x7f020009;
        public static final int btn_shadow_2=0x7f02000a;
        public static final int btn_shadow_2_press=0x7f02000b;
        /**
         * Field names copy the resource file names exactly as spelled. Renaming a field without
         * renaming the resource, or the reverse, breaks every lookup that uses it.
         */
        public static final int btn_shawdow=0x7f02000c;
        public static final int btn_yellow=0x7f02000d;
        public static final int button_trans=0x7f02000e;
        public static final int cb_close=0x7f02000f;
        public static final int cb_lunky_type_close=0x7f020010;
        public static final int cb_lunky_type_open=0x7f020011;
        public static final int cb_msg=0x7f020012;
        public static final int cb_msg_close=0x7f020013;
        public static final int cb_msg_open=0x7f020014;
        public static final int cb_open=0x7f020015;
        public static final int cb_solar_closed=0x7f020016;
        public static final int cb_solar_lunar=0x7f020017;
        public static final int cb_solar_open=0x7f020018;
        public static final int cb_surname_select=0x7f020019;
        public static final int cb_surname_unselect=0x7f02001a;
        public static final int checkbox_choice=0x7f02001b;
        public static final int checkbox_lucky_type=0x7f02001c;
        public static final int content_bg=0x7f02001d;
        public static final int content_bg_black=0x7f02001e;
        public static final int content_bg_gray=0x7f02001f;
        public static final int content_bg_white=0x7f020020;
        public static final int content_bg_wood=0x7f020021;
        public static final int content_bg_wood_black=0x7f020022;
        public static final int double_surname=0x7f020023;
        public static final int gridview_bk=0x7f020024;
        /**
         * ic_ji and ic_yi share a prefix but are separate entries with their own IDs, 0x25 and
         * 0x28.
         */
        public static final int ic_ji=0x7f020025;
        public static final int ic_left=0x7f020026;
        public static final int ic_right=0x7f020027;
        public static final int ic_yi=0x7f020028;
        /**
         * icon is an entry of its own (0x29) and is not part of the icon_ group that follows.
         */
        public static final int icon=0x7f020029;
        public static final int icon_about=0x7f02002a;
        public static final int icon_add=0x7f02002b;
        public static final int icon_calendar=0x7f02002c;
        public static final int icon_choice_lucky=0x7f02002d;
        public static final int icon_clock=0x7f02002e;
        public static final int icon_del=0x7f02002f;
        public static final int icon_disable=0x7f020030;
        public static final int icon_divination=0x7f020031;
        public static final int icon_dream=0x7f020032;
        public static final int icon_enable=0x7f020033;
        public static final int icon_folk=0x7f020034;
        public static final int icon_guestbook=0x7f020035;
        public static final int icon_name=0x7f020036;
        public static final int icon_number=0x7f020037;
        public static final int icon_scales=0x7f020038;
        public static final int icon_seting=0x7f020039;
        public static final int line_50h_white_trans=0x7f02003a;
        public static final int line_50h_white_trans_repeat=0x7f02003b;
        public static final int line_week=0x7f02003c;
        public static final int list_choice_lucky=0x7f02003d;
        public static final int list_selector=0x7f02003e;
        public static final int month_bottom_line=0x7f02003f;
        public static final int month_box_bg_trans40=0x7f020040;
        public static final int month_box_bg_trans80=0x7f020041;
        public static final int my_spinner=0x7f020042;
        public static final int mybannar=0x7f020043;
        /**
         * As a drawable ID, notification shares no value with any id-type constant, because the
         * type byte differs: 0x02 here, 0x0a in R$id.
         */
        public static final int notification=0x7f020044;
        public static final int remind_1d=0x7f020045;
        public static final int timepicker_wheel_bg=0x7f020046;
        public static final int timepicker_wheel_val=0x7f020047;
        public static final int top_wood=0x7f020048;
        public static final int trans_btn_bg=0x7f020049;
        public static final int trans_btn_bg_press=0x7f02004a;
        public static final int wedget_date_solar=0x7f02004b;
        public static final int widget_bg=0x7f02004c;
        public static final int widget_content=0x7f02004d;
        public static final int widget_minute=0x7f02004e;
    }
