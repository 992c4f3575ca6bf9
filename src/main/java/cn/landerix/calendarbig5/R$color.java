package cn.landerix.calendarbig5;

/**
 * Color IDs use type byte 0x07 and run 0x0000 through 0x000b with no gaps, which makes twelve
 * entries.
 */
public final class R$color {
        /**
         * A field name must equal its resource name character for character, including case, as
         * with R300 here.
         */
        public static final int R300=0x7f070007;
        public static final int black=0x7f070006;
        public static final int black_red=0x7f07000a;
        public static final int gray6=0x7f070004;
        public static final int gray9=0x7f070005;
        public static final int green=0x7f070000;
        public static final int hight_369=0x7f070009;
        public static final int hight_963=0x7f070008;
        public static final int orange=0x7f070001;
        public static final int orange2=0x7f070002;
        public static final int white=0x7f070003;
        public static final int yellow_white=0x7f07000b;
    }
