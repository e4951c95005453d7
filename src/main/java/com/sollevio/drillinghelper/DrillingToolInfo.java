package com.sollevio.drillinghelper;

/**
 * A plain holder for one hole or pipe row of table holedrillingtool, in its column order.
 */
public class DrillingToolInfo {
	public int _id;
	public String classes;
	public String waijing;
	public String bihou;
	public String zongrong;
	public String neirong;
	public String jinrong;
	public String xianmi;
	public String explanation;
}
