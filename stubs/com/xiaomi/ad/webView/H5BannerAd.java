// Stand-in for the Xiaomi ad SDK, which is not rebuilt here: it serves no ads. A request is
// answered at once with one response, and the banner it builds is a plain placeholder view.
package com.xiaomi.ad.webView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.AdInfoResponse;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdNetworkListener;

import java.util.Collections;

public class H5BannerAd {
	private final Context context;

	public H5BannerAd(Context context) {
		this.context = context;
	}

	public void requestAd(String positionId, int adType, NativeAdNetworkListener listener) {
		listener.onNativeInfoSuccess(Collections.singletonList(new AdInfoResponse(positionId)));
	}

	public void buildViewAync(AdInfoResponse response, int width, AdListener listener) {
		TextView banner = new TextView(context);
		banner.setText("广告位 " + response.positionId);
		banner.setGravity(Gravity.CENTER);
		banner.setPadding(0, 16, 0, 16);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setTextColor(Color.DKGRAY);
		listener.onViewCreated(banner);
	}
}
