// Stand-in for the Xiaomi ad SDK, which is not rebuilt here: a user event on an ad (0 shown, 1 clicked, 2 closed).
package com.xiaomi.ad.common.pojo;

public class AdEvent {
	public int mType;

	public AdEvent(int type) {
		this.mType = type;
	}
}
