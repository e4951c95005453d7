// Stand-in for the Xiaomi ad SDK, which is not rebuilt here: only what the app calls.
package com.xiaomi.ad;

import com.xiaomi.ad.common.pojo.AdError;

import java.util.List;

public interface NativeAdNetworkListener {
	void onNativeInfoSuccess(List<AdInfoResponse> responseInfos);

	void onNativeInfoFail(AdError error);
}
