/*
 * Plain data record for one course entry: id, class, sub-class, title, content, and like and share
 * counts. The full constructor sets every field; the empty one leaves them at their defaults.
 */
package com.sollevio.drillinghelper;

public class MemberInfo {
	public int _id;
	public String course_class;

	public String course_sub_class;
	public String course_title;
	public String course_content;
	public int like;
	public int share;
	public MemberInfo() {
	}
	public MemberInfo(int _id, String course_class, String course_sub_class,String course_title,String course_content,int like,int share) {
		this._id = _id;
		this.course_class = course_class;
		this.course_sub_class = course_sub_class;
		this.course_title = course_title;
		this.course_content = course_content;
		this.like = like;
		this.share = share;
	}
}
