package cn.landerix.calendarbig5;

/**
 * All array entries share type byte 0x06. Fields are listed by name, but the entry index follows a
 * different order: remind_type is 0 and lunar_item is 2.
 */
public final class R$array {
        /**
         * Sorting fields by name does not reorder IDs, so never infer one entry's ID from its
         * neighbour's.
         */
        public static final int lunar_item=0x7f060002;
        public static final int remind_addtime=0x7f060003;
        public static final int remind_type=0x7f060000;
        public static final int week=0x7f060001;
    }
