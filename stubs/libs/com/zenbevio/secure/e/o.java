// Stand-in for the pay SDK's id and text tables (com.zenbevio, not served by any registry): view ids of its pages; its own texts stay hidden and are not carried.
package com.zenbevio.secure.e;

public class o {
    /** View ids of the pay-failure page (see v). */
    public static final class i {
        public static final int a = 0x5a0001;
        public static final int c = 0x5a0002;
        public static final int ac = 0x5a0003;
        public static final int ad = 0x5a0004;
        public static final int ae = 0x5a0005;
        public static final int af = 0x5a0006;
        public static final int ah = 0x5a0007;
    }

    /** The SDK's own titles. The SDK keeps them hidden; the stand-in has none, so they are empty (null). */
    public static final class j {
        public static String aB;
        public static String aC;
    }
}
