package com.MiAD.drillinghelper;

/**
 * The app's ad position ids.
 */
public class MiADString {
	public static final String MiBanner_ID1 = "drillinghelper_banner_1";
}
