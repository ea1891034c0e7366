package com.mitanix.hxct.mgdd;

public final class R {
	public static final class drawable {
		public static final int xl_bj_ui_pre_1 = 0x7f020001;
		public static final int xl_bj_ui_pre_2 = 0x7f020002;
		public static final int xl_bj_ui_pre_3 = 0x7f020003;
		public static final int xl_bj_ui_pre_4 = 0x7f020004;
		public static final int xl_bj_ui_pre_5 = 0x7f020005;
		public static final int xl_bj_ui_pre_7 = 0x7f020006;
		public static final int xl_bj_ui_pre_8 = 0x7f020007;
		public static final int xl_bj_ui_pre_9 = 0x7f020008;
		public static final int xl_pu_ui_btn_close0 = 0x7f020009;
		public static final int xl_pu_ui_btn_pay = 0x7f02000a;
	}
}
