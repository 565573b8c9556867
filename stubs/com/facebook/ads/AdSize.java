// Stand-in for the Meta Audience Network SDK, which no registry here serves. No ad network is
// reachable, so no ad ever fills.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
