package cn.landerix.calendarbig5;

/**
 * Layout IDs use type byte 0x03 and run from 0x00 to 0x21, which makes 34 entries. Here the index
 * follows name order.
 */
public final class R$layout {
        public static final int about=0x7f030000;
        public static final int calendar_daydetails=0x7f030001;
        public static final int calendar_explained=0x7f030002;
        public static final int calendar_explained_list=0x7f030003;
        public static final int calendar_month=0x7f030004;
        public static final int calendar_view=0x7f030005;
        public static final int choice_lucky=0x7f030006;
        public static final int choice_lucky_view=0x7f030007;
        public static final int divination_catalog=0x7f030008;
        public static final int divination_catalog_view=0x7f030009;
        public static final int divination_details=0x7f03000a;
        public static final int divination_new=0x7f03000b;
        public static final int dream_ancient=0x7f03000c;
        public static final int dream_modern=0x7f03000d;
        public static final int folk=0x7f03000e;
        public static final int guestbook=0x7f03000f;
        /**
         * main is a layout ID and main_gridview is a view ID. They belong to different type spaces
         * and are not interchangeable.
         */
        public static final int main=0x7f030010;
        public static final int main_grid_view=0x7f030011;
        /**
         * my_spinner here is a layout and has the value 0x7f030012. R$drawable.my_spinner has the
         * same name but a different type byte, so it is a different ID.
         */
        public static final int my_spinner=0x7f030012;
        public static final int my_spinner2=0x7f030013;
        public static final int my_spinner_folk=0x7f030014;
        public static final int name_company=0x7f030015;
        public static final int name_lucky=0x7f030016;
        public static final int number_lucky=0x7f030017;
        public static final int pickdate_activity=0x7f030018;
        public static final int picktime_activity=0x7f030019;
        public static final int remind_add=0x7f03001a;
        public static final int remind_details=0x7f03001b;
        public static final int remind_list=0x7f03001c;
        public static final int remind_list_view=0x7f03001d;
        public static final int remind_show=0x7f03001e;
        public static final int scales=0x7f03001f;
        public static final int seting=0x7f030020;
        public static final int widget_layout=0x7f030021;
    }
