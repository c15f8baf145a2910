/*
 * Compile-time debug constants: navigation flags, log tag strings, and the switch that
 * BaseFragment checks before every lifecycle log line. Each tag begins with the same text as
 * PREFIX but spells it out literally, so changing PREFIX alone leaves the tags unchanged.
 */
package com.galdarix.uhome.gaswaterheater.app;

public class DebugConst {
    public static class Nav {
        public static final boolean REG_1 = false;
        public static final boolean REG_2 = false;
        public static final boolean RST_PWD_1 = false;
        public static final boolean RST_PWD_2 = false;
        public static final boolean LOGIN = false;
        public static final boolean ZERO_WATER = false;
    }

    public static class TAG {
        public static final String PREFIX = "DEBUG_";
        public static final String API = "DEBUG_API";
        public static final String IOT = "DEBUG_IOT";
        public static final String USDK = "DEBUG_USDK";
        public static final String VIEW = "DEBUG_VIEW";
        public static final String LIFECYCLE = "DEBUG_LIFE";
    }

    public static class SWITCH {
        public static final boolean LIFECYCLE = true;
    }
}
