/* Stand-in for the ad service's request (com.google.ads.AdRequest): carries nothing, nothing is fetched. */
package com.google.ads;

public class AdRequest {

	public AdRequest() {
	}
}
