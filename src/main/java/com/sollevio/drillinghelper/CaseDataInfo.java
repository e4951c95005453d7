package com.sollevio.drillinghelper;

/**
 * A plain holder for one casing row of table apicasedata, in its column order.
 */
public class CaseDataInfo {
	public int _id;
	public String outsidesize;
	public String gangji;
	public String danzhong;
	public String bihou;
	public String insidesize;
	public String yuanduanlianjie;
	public String yuanchanglianjie;
	public String piantilianjie;
	public String guantikangla;
	public String yuanduankangnei;
	public String yuanchangkangnei;
	public String piantikangnei;
	public String kangji;
}
