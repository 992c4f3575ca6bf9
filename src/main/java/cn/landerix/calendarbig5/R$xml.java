package cn.landerix.calendarbig5;

/**
 * XML resource IDs use type byte 0x05, and there are two entries, 0 and 1.
 */
public final class R$xml {
        public static final int divination=0x7f050000;
        public static final int widget_xml=0x7f050001;
    }
