package cn.landerix.calendarbig5;

/**
 * Style IDs use type byte 0x09 and run from 0x00 to 0x05. ActivityDialog is entry 0.
 */
public final class R$style {
        public static final int ActivityDialog=0x7f090000;
        public static final int cb_message=0x7f090005;
        public static final int checkbox_choicelucky_type=0x7f090002;
        public static final int checkbox_double_surname=0x7f090003;
        public static final int checkbox_selector=0x7f090001;
        public static final int checkbox_solar_lunlar=0x7f090004;
    }
