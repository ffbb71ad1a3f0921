// Stand-in for the ad service's request, which is not served here: it only carries a request
// from MainPage to InterstitialAd.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
