// Stand-in for the ad SDK's banner view, which is not rebuilt here: it takes the place of the ad
// in a layout and loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Empty here, whereas the SDK's destroy tears the ad view down.
	 */
	public void destroy() {
	}
}
