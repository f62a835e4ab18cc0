// Stand-in for Banner 1.4.10 (com.youth.banner:banner, not served): com.youth.banner.BannerConfig.
package com.youth.banner;

public class BannerConfig {
    /** Banner style: pages only, no indicator. */
    public static final int NOT_INDICATOR = 0;
}
