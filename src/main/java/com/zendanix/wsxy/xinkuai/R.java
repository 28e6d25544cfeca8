package com.zendanix.wsxy.xinkuai;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int demo_vivo_ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int button=0x7f050005;
        public static final int exit=0x7f050004;
        public static final int float_button=0x7f050003;
        public static final int login=0x7f050000;
        public static final int logout=0x7f050002;
        public static final int pay=0x7f050001;
    }
    public static final class layout {
        public static final int demo_xkyx_main=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int demo_xkyx_app_name=0x7f040001;
    }
}
