// Stand-in for the Google Mobile Ads SDK, written for this project so that its code
// runs under Robolectric; it shows nothing.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
