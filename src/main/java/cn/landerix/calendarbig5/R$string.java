package cn.landerix.calendarbig5;

/**
 * String IDs use type byte 0x08. hello is entry 0, and the entries are not in name order.
 */
public final class R$string {
        public static final int app_name=0x7f080001;
        public static final int app_version=0x7f080002;
        public static final int author=0x7f080005;
        public static final int back_current_day=0x7f080009;
        public static final int back_current_month=0x7f080008;
        public static final int back_home=0x7f080007;
        public static final int btn_about=0x7f08000f;
        public static final int btn_back=0x7f08000d;
        public static final int btn_backMonth=0x7f08000c;
        public static final int btn_cancel=0x7f080012;
        public static final int btn_choice=0x7f080010;
        public static final int btn_choiceLucky=0x7f08000a;
        public static final int btn_exit=0x7f08000e;
        public static final int btn_iSee=0x7f080013;
        public static final int btn_ok=0x7f080011;
        public static final int btn_query=0x7f080015;
        public static final int btn_setRemind=0x7f08000b;
        public static final int btn_seting=0x7f080016;
        public static final int btn_update=0x7f080014;
        public static final int choice_luncky_intor=0x7f080033;
        public static final int divination_btn_query=0x7f08003d;
        public static final int divination_btn_queryAuto=0x7f08003e;
        public static final int divination_details_details=0x7f080044;
        public static final int divination_details_develop=0x7f080042;
        public static final int divination_details_gua=0x7f080041;
        public static final int divination_details_matter=0x7f08003f;
        public static final int divination_details_summary=0x7f080043;
        public static final int divination_details_time=0x7f080040;
        public static final int divination_history=0x7f08003b;
        public static final int divination_new=0x7f08003c;
        public static final int dream_ancient=0x7f080039;
        public static final int dream_modern=0x7f080038;
        public static final int dream_no_find=0x7f08003a;
        public static final int explained_title=0x7f08001e;
        public static final int fling_day=0x7f08001d;
        public static final int fling_month=0x7f08001c;
        public static final int guestbook_et_contact_hits=0x7f080047;
        public static final int guestbook_et_hits=0x7f080048;
        /**
         * hello has the lowest index, 0x0000, even though it sorts in the middle by name.
         */
        public static final int hello=0x7f080000;
        public static final int male_female=0x7f080046;
        public static final int name_company=0x7f080037;
        public static final int name_person=0x7f080036;
        public static final int number_btn_calculate=0x7f080034;
        public static final int number_tv_character=0x7f080035;
        public static final int numberlucky=0x7f080006;
        public static final int openNetConfig=0x7f080049;
        public static final int remind_catalog_add=0x7f080032;
        public static final int remind_friday=0x7f080030;
        public static final int remind_monday=0x7f08002c;
        public static final int remind_msg_hint=0x7f080029;
        public static final int remind_msg_phone_hint=0x7f080028;
        public static final int remind_msg_price=0x7f08002a;
        public static final int remind_saturday=0x7f080031;
        public static final int remind_sunday=0x7f08002b;
        public static final int remind_text_add=0x7f08001f;
        public static final int remind_text_comment=0x7f080027;
        public static final int remind_text_inputContent=0x7f080024;
        public static final int remind_text_inputTitle=0x7f080021;
        public static final int remind_text_modify=0x7f080020;
        public static final int remind_text_repeat_month=0x7f080023;
        public static final int remind_text_repeat_week=0x7f080022;
        public static final int remind_text_ringing=0x7f080026;
        public static final int remind_text_vibrate=0x7f080025;
        public static final int remind_thursday=0x7f08002f;
        public static final int remind_tuesday=0x7f08002d;
        /**
         * remind_webnesday is the exact resource name and must be referenced with that spelling.
         */
        public static final int remind_webnesday=0x7f08002e;
        public static final int studio_name=0x7f080004;
        public static final int text_day=0x7f080019;
        public static final int text_empty=0x7f080003;
        public static final int text_hour=0x7f08001a;
        public static final int text_month=0x7f080018;
        /**
         * text_munite is the exact resource name and must be referenced with that spelling.
         */
        public static final int text_munite=0x7f08001b;
        public static final int text_year=0x7f080017;
        public static final int viewDetails=0x7f080045;
    }
