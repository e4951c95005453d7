/*
 * Holds one word entry: an id plus Chinese and English text; the constructor takes Chinese before
 * English.
 */
package com.sollevio.drillinghelper;

public class WordInfo {
	public int _id;
	public String english; 
	public String chinese;
	public WordInfo() {
	}
	public WordInfo(int _id,String chinese,String english) {
		this._id = _id;
		this.english = english;
		this.chinese = chinese;
	}
}
