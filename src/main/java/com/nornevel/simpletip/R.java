package com.nornevel.simpletip;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int addme=0x7f020000;
        public static final int deleteme=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int oldicon=0x7f020003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int about_name=0x7f040003;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int preference_name=0x7f040002;
    }
}
