// Stand-in for the ad SDK's R class: the RecyclerView attributes its styleable array lists.
package com.applovin.sdk;

public final class R {
    public static final class attr {
        public static final int fastScrollEnabled = 0x7f040001;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f040002;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f040003;
        public static final int fastScrollVerticalThumbDrawable = 0x7f040004;
        public static final int fastScrollVerticalTrackDrawable = 0x7f040005;
        public static final int layoutManager = 0x7f040006;
        public static final int reverseLayout = 0x7f040007;
        public static final int spanCount = 0x7f040008;
        public static final int stackFromEnd = 0x7f040009;
    }
}
