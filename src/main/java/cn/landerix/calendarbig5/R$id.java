package cn.landerix.calendarbig5;

/**
 * View IDs use type byte 0x0a and run from 0x0000 to 0x011e. Every view ID in every layout is in
 * this single class, so two layouts that use the same name get the same ID.
 */
public final class R$id {
        /**
         * The prefixes are prefixes of the view names; the compiler gives them no meaning. Two
         * similar names, such as NameLucky_btn_exit and nameLucky_btn_backHome, are still distinct
         * fields because Java names are case-sensitive.
         */
        public static final int NameLucky_btn_exit=0x7f0a009b;
        public static final int about_author=0x7f0a0005;
        /**
         * about_backHome is entry 0. The index follows the order in which the views were declared,
         * not name order; about_exit, for example, is 1 and about_version is 3.
         */
        public static final int about_backHome=0x7f0a0000;
        public static final int about_btn_download=0x7f0a000a;
        public static final int about_checkVersion=0x7f0a0007;
        public static final int about_exit=0x7f0a0001;
        public static final int about_linear=0x7f0a0002;
        public static final int about_linear_downloading=0x7f0a000b;
        public static final int about_linear_newversion=0x7f0a0008;
        public static final int about_linear_progressbar=0x7f0a000e;
        public static final int about_progressBar=0x7f0a000d;
        public static final int about_studio_name=0x7f0a0004;
        public static final int about_tv_filesize=0x7f0a000c;
        public static final int about_tv_newversion=0x7f0a0009;
        public static final int about_version=0x7f0a0003;
        public static final int about_website=0x7f0a0006;
        /**
         * The c_1d_ IDs fall in the range 0x000f to 0x0027. Because the names are interleaved with
         * calendar_ names, sorting by name does not group them by value.
         */
        public static final int c_1d_LinearLayout_full=0x7f0a000f;
        public static final int c_1d_LinearLayout_yiji=0x7f0a0020;
        public static final int c_1d_ji=0x7f0a0024;
        public static final int c_1d_linearLayout_donwloading=0x7f0a001f;
        public static final int c_1d_scroll=0x7f0a0014;
        public static final int c_1d_tv_comment=0x7f0a0025;
        public static final int c_1d_tv_god=0x7f0a0026;
        public static final int c_1d_tv_hour_lucky=0x7f0a0027;
        public static final int c_1d_yi=0x7f0a0022;
        public static final int c_btn_1d_backHome=0x7f0a0010;
        public static final int c_btn_1d_backMonth=0x7f0a0018;
        public static final int c_btn_1d_currentDay=0x7f0a0019;
        public static final int c_btn_1d_exit=0x7f0a0013;
        public static final int c_btn_1d_luchy=0x7f0a0011;
        public static final int c_btn_1d_remind=0x7f0a0012;
        public static final int c_iv_1d_next=0x7f0a0017;
        /**
         * c_iv_1d_prefix (0x15) and c_iv_1d_next (0x17) are separated by c_tv_1d_toptext (0x16).
         */
        public static final int c_iv_1d_prefix=0x7f0a0015;
        public static final int c_iv_arrowDown=0x7f0a0030;
        public static final int c_remindCount=0x7f0a0029;
        public static final int c_remindCount_linear=0x7f0a0028;
        public static final int c_tv_1d_toptext=0x7f0a0016;
        public static final int c_tv_backHome=0x7f0a0032;
        public static final int c_tv_currentMonth=0x7f0a0033;
        public static final int calendar_onday_ic_ji=0x7f0a0023;
        public static final int calendar_onday_ic_yi=0x7f0a0021;
        public static final int calendar_oneday_bigtext=0x7f0a001a;
        public static final int calendar_oneday_lular=0x7f0a001c;
        public static final int calendar_oneday_lular2=0x7f0a001d;
        public static final int calendar_oneday_solar=0x7f0a001b;
        public static final int calendar_oneday_week=0x7f0a001e;
        public static final int cb_double_surname=0x7f0a009d;
        public static final int choice_lucky_backHome=0x7f0a0036;
        public static final int choice_lucky_btn_query=0x7f0a003b;
        public static final int choice_lucky_cb_type=0x7f0a0038;
        public static final int choice_lucky_exit=0x7f0a0037;
        public static final int choice_lucky_item=0x7f0a0039;
        public static final int choice_lucky_linear_intor=0x7f0a003c;
        public static final int choice_lucky_linear_list=0x7f0a003f;
        public static final int choice_lucky_linear_progressbar=0x7f0a003e;
        public static final int choice_lucky_listview=0x7f0a0040;
        public static final int choice_lucky_time=0x7f0a003a;
        public static final int choice_lucky_tv_intor=0x7f0a003d;
        public static final int choicelucky_view_tv_lunar=0x7f0a0044;
        public static final int choicelucky_view_tv_solar=0x7f0a0042;
        public static final int choicelucky_view_tv_week=0x7f0a0043;
        /**
         * devinationDetails_tv_NoNet and divinationDetails_btn_NoNet are spelled differently. Each
         * must be referenced under its own exact spelling.
         */
        public static final int devinationDetails_tv_NoNet=0x7f0a005c;
        public static final int divinationDetails_btn_NoNet=0x7f0a005d;
        public static final int divinationDetails_details=0x7f0a005a;
        public static final int divinationDetails_linear_NoNet=0x7f0a005b;
        public static final int divinationDetails_linear_details=0x7f0a0059;
        public static final int divinationDetails_linear_progressbar=0x7f0a0058;
        public static final int divinationDetails_scroll=0x7f0a0051;
        public static final int divinationDetails_tv_develop=0x7f0a0056;
        public static final int divinationDetails_tv_gua=0x7f0a0055;
        public static final int divinationDetails_tv_matter=0x7f0a0052;
        public static final int divinationDetails_tv_poem=0x7f0a0054;
        public static final int divinationDetails_tv_summary=0x7f0a0057;
        public static final int divinationDetails_tv_time=0x7f0a0053;
        public static final int divinationNew_btn_word=0x7f0a0064;
        public static final int divinationNew_btn_wordAuto=0x7f0a0065;
        public static final int divinationNew_et_matter=0x7f0a0062;
        public static final int divinationNew_et_word=0x7f0a0063;
        public static final int divinationNew_linear_progressbar=0x7f0a0066;
        public static final int divinationNew_tv_intor=0x7f0a0069;
        public static final int divinationNew_tv_mothod1=0x7f0a0067;
        public static final int divinationNew_tv_mothod2=0x7f0a0068;
        public static final int divination_catalog_del=0x7f0a004d;
        public static final int divination_catalog_list=0x7f0a0048;
        public static final int divination_catalog_matter=0x7f0a004a;
        public static final int divination_catalog_open=0x7f0a004c;
        public static final int divination_catalog_time=0x7f0a004b;
        /**
         * The divivation spellings are distinct identifiers from the divination ones and must be
         * used as written.
         */
        public static final int divivationCatalog_btn_backHome=0x7f0a0045;
        public static final int divivationCatalog_btn_exit=0x7f0a0047;
        public static final int divivationCatalog_btn_new=0x7f0a0046;
        public static final int divivationDetails_btn_backHome=0x7f0a004e;
        public static final int divivationDetails_btn_exit=0x7f0a0050;
        public static final int divivationDetails_btn_history=0x7f0a004f;
        public static final int divivationNew_btn_backHome=0x7f0a005f;
        public static final int divivationNew_btn_exit=0x7f0a0061;
        public static final int divivationNew_btn_history=0x7f0a0060;
        public static final int dreamAncient_EditText=0x7f0a006d;
        public static final int dreamAncient_btn=0x7f0a006e;
        public static final int dreamAncient_btn_backHome=0x7f0a006a;
        public static final int dreamAncient_btn_exit=0x7f0a006b;
        public static final int dreamAncient_result=0x7f0a0071;
        public static final int dreamAncient_scroll=0x7f0a0070;
        public static final int dreamAncient_spinner_sort=0x7f0a006f;
        public static final int dreamAncient_tv_modern=0x7f0a006c;
        public static final int dreamModern_EditText=0x7f0a0076;
        public static final int dreamModern_btn=0x7f0a0077;
        public static final int dreamModern_btn_backHome=0x7f0a0073;
        public static final int dreamModern_btn_exit=0x7f0a0074;
        public static final int dreamModern_result=0x7f0a007b;
        public static final int dreamModern_scroll=0x7f0a007a;
        public static final int dreamModern_spinner_dream=0x7f0a0079;
        public static final int dreamModern_spinner_sort=0x7f0a0078;
        public static final int dreamModern_tv_ancient=0x7f0a0075;
        public static final int explained_back=0x7f0a002b;
        public static final int explained_details=0x7f0a002f;
        public static final int explained_li=0x7f0a002c;
        public static final int explained_name1=0x7f0a002d;
        public static final int explained_name2=0x7f0a002e;
        /**
         * flipper and the other names without a prefix are still global within R$id. Another view
         * with the same name in any layout resolves to this same value.
         */
        public static final int flipper=0x7f0a0034;
        public static final int folk_btn_backHome=0x7f0a007d;
        public static final int folk_btn_exit=0x7f0a007e;
        public static final int folk_scroll=0x7f0a0080;
        public static final int folk_spinner=0x7f0a007f;
        public static final int folk_tv=0x7f0a0081;
        public static final int guestbook_btn=0x7f0a008a;
        public static final int guestbook_btn_backHome=0x7f0a0083;
        public static final int guestbook_btn_exit=0x7f0a0084;
        public static final int guestbook_et_contact=0x7f0a0088;
        public static final int guestbook_et_content=0x7f0a0089;
        public static final int guestbook_radiobutton_female=0x7f0a0086;
        public static final int guestbook_radiobutton_male=0x7f0a0085;
        public static final int guestbook_spinner=0x7f0a0087;
        /**
         * Each linear_admob_ ID is a separate entry (0x2a, 0x41, 0x49 and so on). They are not
         * consecutive, because each follows the other views in its own layout.
         */
        public static final int linear_admob_calendar=0x7f0a002a;
        public static final int linear_admob_choiceLucky=0x7f0a0041;
        public static final int linear_admob_divination_catalog=0x7f0a0049;
        public static final int linear_admob_divination_details=0x7f0a005e;
        public static final int linear_admob_dreamAcient=0x7f0a0072;
        public static final int linear_admob_dreammodren=0x7f0a007c;
        public static final int linear_admob_folk=0x7f0a0082;
        public static final int linear_admob_namecompany=0x7f0a0098;
        public static final int linear_admob_namelucky=0x7f0a00a5;
        public static final int linear_admob_numberlucky=0x7f0a00b9;
        public static final int linear_admob_remind_list=0x7f0a00fa;
        public static final int linear_admob_scales=0x7f0a0112;
        public static final int mainGridView_iv=0x7f0a008d;
        public static final int mainGridView_tv=0x7f0a008e;
        public static final int main_btn_exit=0x7f0a008b;
        public static final int main_gridview=0x7f0a008c;
        public static final int nameCompany_btn=0x7f0a0093;
        public static final int nameCompany_btn_backHome=0x7f0a008f;
        public static final int nameCompany_btn_exit=0x7f0a0091;
        public static final int nameCompany_btn_name=0x7f0a0090;
        public static final int nameCompany_et=0x7f0a0092;
        public static final int nameCompany_linear_addChild=0x7f0a0096;
        public static final int nameCompany_linear_progressbar=0x7f0a0097;
        public static final int nameCompany_linear_result=0x7f0a0094;
        public static final int nameCompany_scroll=0x7f0a0095;
        public static final int nameLucky_btn=0x7f0a009e;
        public static final int nameLucky_btn_backHome=0x7f0a0099;
        public static final int nameLucky_btn_company=0x7f0a009a;
        public static final int nameLucky_et_name=0x7f0a009c;
        public static final int nameLucky_intor=0x7f0a00a0;
        public static final int name_linear_content=0x7f0a00a4;
        public static final int name_linear_progressbar=0x7f0a00a1;
        public static final int name_linear_result=0x7f0a00a2;
        public static final int name_scroll=0x7f0a00a3;
        public static final int name_scroll_intor=0x7f0a009f;
        public static final int number_btn_backHome=0x7f0a00a6;
        public static final int number_btn_calculate=0x7f0a00af;
        public static final int number_btn_exit=0x7f0a00a7;
        public static final int number_character_details=0x7f0a00b8;
        public static final int number_et_number=0x7f0a00ae;
        public static final int number_intor=0x7f0a00b1;
        public static final int number_linear_intor=0x7f0a00b0;
        public static final int number_linear_result=0x7f0a00b2;
        public static final int number_lucky_comment=0x7f0a00b6;
        public static final int number_lucky_element=0x7f0a00b7;
        public static final int number_scroll=0x7f0a00b3;
        public static final int number_showLucky=0x7f0a00b5;
        /**
         * number_showNumber (0xb4) sits just before number_showLucky (0xb5), even though name
         * order puts it after.
         */
        public static final int number_showNumber=0x7f0a00b4;
        public static final int number_type_other=0x7f0a00ad;
        public static final int number_type_other_current=0x7f0a00ac;
        public static final int number_type_phone=0x7f0a00a9;
        public static final int number_type_phone_current=0x7f0a00a8;
        public static final int number_type_tel=0x7f0a00ab;
        public static final int number_type_tel_current=0x7f0a00aa;
        public static final int pick_date_cancel=0x7f0a00bc;
        public static final int pick_date_ok=0x7f0a00bb;
        public static final int pick_time_cancel=0x7f0a00bf;
        public static final int pick_time_ok=0x7f0a00be;
        public static final int picker_date=0x7f0a00ba;
        public static final int picker_time=0x7f0a00bd;
        /**
         * The redmin_add_tv_ weekday IDs run from 0xc8 for sunday to 0xce for saturday, in weekday
         * order rather than name order.
         */
        public static final int redmin_add_tv_friday=0x7f0a00cd;
        public static final int redmin_add_tv_monday=0x7f0a00c9;
        public static final int redmin_add_tv_saturday=0x7f0a00ce;
        public static final int redmin_add_tv_sunday=0x7f0a00c8;
        public static final int redmin_add_tv_thursday=0x7f0a00cc;
        public static final int redmin_add_tv_tuesday=0x7f0a00ca;
        public static final int redmin_add_tv_wednesday=0x7f0a00cb;
        /**
         * redmind_ and remaind_ are the spellings actually used; they do not refer to the same
         * views as the remind_ names.
         */
        public static final int redmind_catalog_exit=0x7f0a00f7;
        public static final int redmind_listview_date=0x7f0a00fd;
        public static final int redmind_listview_enable=0x7f0a00ff;
        /**
         * remaind_add_msg_addtime is 0xd5 and remaind_details_msg_addtime is 0xf0, so the add and
         * details screens use different IDs for parallel views.
         */
        public static final int remaind_add_msg_addtime=0x7f0a00d5;
        public static final int remaind_details_msg_addtime=0x7f0a00f0;
        public static final int remind_add_SolarLunar=0x7f0a00c4;
        public static final int remind_add_backHome=0x7f0a00c0;
        public static final int remind_add_cancel=0x7f0a00da;
        public static final int remind_add_checkbox_repeat_month=0x7f0a00cf;
        public static final int remind_add_checkbox_ringing_open=0x7f0a00d3;
        public static final int remind_add_checkbox_sms_open=0x7f0a00d4;
        public static final int remind_add_checkbox_vibrate=0x7f0a00d0;
        public static final int remind_add_choiceweed=0x7f0a00c7;
        public static final int remind_add_et_msg=0x7f0a00d8;
        public static final int remind_add_et_msgPhone=0x7f0a00d6;
        public static final int remind_add_et_title=0x7f0a00c5;
        public static final int remind_add_exit=0x7f0a00c1;
        public static final int remind_add_iv_contacts=0x7f0a00d7;
        public static final int remind_add_iv_type=0x7f0a00c6;
        public static final int remind_add_ok=0x7f0a00d9;
        public static final int remind_add_ringing_temp=0x7f0a00d1;
        public static final int remind_add_ringing_title=0x7f0a00d2;
        public static final int remind_catalog_addnew=0x7f0a00f8;
        public static final int remind_catalog_backHome=0x7f0a00f6;
        /**
         * The remind_details_ IDs, from 0xdb to 0xf5, mirror the remind_add_ set, but none of the
         * values match. Code that serves both screens must look up each ID separately.
         */
        public static final int remind_details_SolarLunar=0x7f0a00df;
        public static final int remind_details_backHome=0x7f0a00db;
        public static final int remind_details_cancel=0x7f0a00f5;
        public static final int remind_details_checkbox_repeat_month=0x7f0a00ea;
        public static final int remind_details_checkbox_ringing_open=0x7f0a00ee;
        public static final int remind_details_checkbox_sms_open=0x7f0a00ef;
        public static final int remind_details_checkbox_vibrate=0x7f0a00eb;
        public static final int remind_details_choiceweed=0x7f0a00e2;
        public static final int remind_details_date=0x7f0a00dd;
        public static final int remind_details_et_msg=0x7f0a00f3;
        public static final int remind_details_et_msgPhone=0x7f0a00f1;
        public static final int remind_details_et_title=0x7f0a00e0;
        public static final int remind_details_exit=0x7f0a00dc;
        public static final int remind_details_iv_contacts=0x7f0a00f2;
        public static final int remind_details_iv_type=0x7f0a00e1;
        public static final int remind_details_ok=0x7f0a00f4;
        public static final int remind_details_ringing_temp=0x7f0a00ec;
        public static final int remind_details_ringing_title=0x7f0a00ed;
        public static final int remind_details_time=0x7f0a00de;
        public static final int remind_details_tv_friday=0x7f0a00e8;
        public static final int remind_details_tv_monday=0x7f0a00e4;
        public static final int remind_details_tv_saturday=0x7f0a00e9;
        /**
         * The remind_details_tv_ weekday IDs run from 0xe3 for sunday to 0xe9 for saturday.
         */
        public static final int remind_details_tv_sunday=0x7f0a00e3;
        public static final int remind_details_tv_thursday=0x7f0a00e7;
        public static final int remind_details_tv_tuesday=0x7f0a00e5;
        public static final int remind_details_tv_wednesday=0x7f0a00e6;
        public static final int remind_listview=0x7f0a00f9;
        public static final int remind_listview_del=0x7f0a00fe;
        public static final int remind_listview_time=0x7f0a00fb;
        public static final int remind_listview_title=0x7f0a00fc;
        public static final int remind_show_FinisAndSendSms=0x7f0a0102;
        public static final int remind_show_SMS=0x7f0a0101;
        public static final int remind_show_delay=0x7f0a0104;
        public static final int remind_show_finish=0x7f0a0103;
        public static final int remind_show_title=0x7f0a0100;
        public static final int remind_tv_date=0x7f0a00c2;
        public static final int remind_tv_time=0x7f0a00c3;
        public static final int scales_Day=0x7f0a010a;
        public static final int scales_Hour=0x7f0a010b;
        public static final int scales_btn=0x7f0a010c;
        public static final int scales_btn_backHome=0x7f0a0105;
        public static final int scales_btn_exit=0x7f0a0106;
        public static final int scales_checkbox=0x7f0a0107;
        public static final int scales_linear_content=0x7f0a010f;
        public static final int scales_linear_result=0x7f0a0111;
        public static final int scales_month=0x7f0a0109;
        public static final int scales_scroll=0x7f0a0110;
        public static final int scales_scroll_intor=0x7f0a010d;
        public static final int scales_tv_intor=0x7f0a010e;
        public static final int scales_year=0x7f0a0108;
        public static final int seting_btn_backHome=0x7f0a0113;
        public static final int seting_btn_exit=0x7f0a0114;
        public static final int seting_checkbox=0x7f0a0115;
        public static final int seting_tv_summary=0x7f0a0116;
        public static final int setting_btn_rate=0x7f0a0117;
        public static final int setting_tv_widget=0x7f0a0118;
        /**
         * toptext (0x31) and tvtext (0x35) have no screen prefix, so they match any view with that
         * name in any layout.
         */
        public static final int toptext=0x7f0a0031;
        public static final int tvtext=0x7f0a0035;
        public static final int widget_linear=0x7f0a0119;
        public static final int widget_tv_date_solar=0x7f0a011a;
        public static final int widget_tv_deity=0x7f0a011e;
        public static final int widget_tv_hour=0x7f0a011d;
        public static final int widget_tv_lunar=0x7f0a011c;
        /**
         * widget_tv_time is 0x11b and widget_tv_lunar is 0x11c, so widget IDs also do not follow
         * name order.
         */
        public static final int widget_tv_time=0x7f0a011b;
    }
