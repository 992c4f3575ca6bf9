package cn.landerix.calendarbig5;

/**
 * Each constant packs three parts into one int as 0xPPTTEEEE: PP is the package byte 0x7f, TT is
 * the resource type byte, and EEEE is the entry index. For example, push_left_out = 0x7f040001
 * means package 0x7f, type 0x04, entry 1.
 */
public final class R$anim {
        /**
         * These are static final int constants, so javac copies their values into every class that
         * reads them. If the resources are regenerated, the code that uses them must be
         * recompiled, or it keeps the old numbers.
         */
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
