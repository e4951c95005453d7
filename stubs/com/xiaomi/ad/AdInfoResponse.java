// Stand-in for the Xiaomi ad SDK, which is not rebuilt here: the answer to an ad request.
package com.xiaomi.ad;

public class AdInfoResponse {
	public final String positionId;

	public AdInfoResponse(String positionId) {
		this.positionId = positionId;
	}
}
