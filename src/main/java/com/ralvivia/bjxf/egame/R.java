package com.ralvivia.bjxf.egame;


public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int xlcw_transparent=0x7f060000;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int xl_bj_ui_pre_1=0x7f020001;
        public static final int xl_bj_ui_pre_2=0x7f020002;
        public static final int xl_bj_ui_pre_3=0x7f020003;
        public static final int xl_bj_ui_pre_4=0x7f020004;
        public static final int xl_bj_ui_pre_5=0x7f020005;
        public static final int xl_bj_ui_pre_7=0x7f020006;
        public static final int xl_bj_ui_pre_8=0x7f020007;
        public static final int xl_bj_ui_pre_9=0x7f020008;
        public static final int xl_pu_ui_btn_close0=0x7f020009;
        public static final int xl_pu_ui_btn_pay=0x7f02000a;
        public static final int xlcw_icon_loading=0x7f02000b;
    }
    public static final class id {
        public static final int button1=0x7f080004;
        public static final int button2=0x7f080005;
        public static final int button3=0x7f080006;
        public static final int button4=0x7f080007;
        public static final int button5=0x7f080008;
        public static final int xlcw_dialog_view=0x7f080000;
        public static final int xlcw_loading_imv=0x7f080001;
        public static final int xlcw_textView1=0x7f080002;
        public static final int xlcw_textView2=0x7f080003;
    }
    public static final class layout {
        public static final int xlcw_loading_dialog=0x7f030000;
        public static final int xlsdk_test__activity=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int xlcw_loading_dialog=0x7f070000;
    }
    public static final class anim {
        public static final int xlcw_loading_anim=0x7f040000;
    }
}
