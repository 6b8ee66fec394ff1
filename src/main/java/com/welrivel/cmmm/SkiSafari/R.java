package com.welrivel.cmmm.SkiSafari;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int icon_right=0x7f020002;
        public static final int drateno_logo=0x7f020003;
    }
    public static final class id {
        public static final int button1=0x7f060002;
        public static final int relativeLayout1=0x7f060001;
        public static final int textview1=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int drateno_4_game_basic_config_cmmm=0x7f040000;
        public static final int drateno_4_game_command_cmmm=0x7f040001;
        public static final int drateno_4_game_common_config=0x7f040002;
        public static final int drateno_4_game_common_config_telecom=0x7f040003;
        public static final int drateno_4_game_pay_config_cmmm=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
