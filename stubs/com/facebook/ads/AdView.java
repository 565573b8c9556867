// Stand-in for the Meta Audience Network SDK, which no registry here serves. No ad network is
// reachable, so no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner: a view that stays empty, as no ad fills it. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "banner " + placementId + ": no fill");
    }

    /** Nothing ever fills the banner, so it holds nothing to release. */
    public void destroy() {
    }
}
