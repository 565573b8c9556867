// Stand-in for the Meta Audience Network SDK, which no registry here serves. No ad network is
// reachable, so no ad ever fills.
package com.facebook.ads;

public class AdError {
}
