package com.bellara.cascade;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int dialog_enter = 2130771986;
        public static final int dialog_exit = 2130771987;
        }

    public static final class color {
        private color() {}

        public static final int province_line_border = 2131034418;
        }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131099734;
        public static final int activity_vertical_margin = 2131099735;
        }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 2131165388;
        public static final int wheel_bg = 2131165623;
        public static final int wheel_val = 2131165624;
        }

    public static final class id {
        private id() {}

        public static final int action_settings = 2131230768;
        public static final int btn_confirm = 2131230830;
        public static final int id_city = 2131231022;
        public static final int id_commwheel = 2131231023;
        public static final int id_day = 2131231024;
        public static final int id_district = 2131231028;
        public static final int id_month = 2131231032;
        public static final int id_province = 2131231033;
        public static final int id_year = 2131231034;
        public static final int shop_item_tv_name = 2131231342;
        }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131361832;
        public static final int birthdaywheeldialog_layout = 2131361842;
        public static final int cityselectordialog_layout = 2131361849;
        public static final int commwheeldialog_layout = 2131361851;
        public static final int key_item = 2131361900;
        }

    public static final class menu {
        private menu() {}

        public static final int main = 2131427328;
        }

    public static final class string {
        private string() {}

        public static final int action_settings = 2131558439;
        public static final int app_name = 2131558440;
        public static final int hello_world = 2131558491;
        }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 2131623942;
        public static final int AppTheme = 2131623943;
        public static final int SmartMarketTheme_Dialog = 2131624148;
        public static final int bottomtotop_style = 2131624368;
        }

}
