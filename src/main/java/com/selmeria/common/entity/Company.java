/*
 * Holds a company's id, names, type and portrait, and builds a default logo from the first
 * character of a name.
 */
package com.selmeria.common.entity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;

public class Company {

	public String id;         // Id
	public String name;       // 名称
	public String shortName;  // 简名
	public int type;          //单位类型(0:管理员;1:单位)
	public String portrait;

	/**
	 * For a null or empty name the avatar gets empty text; otherwise it shows the first UTF-16
	 * unit, so "星辰" shows "星", always on the fixed colour #1161ED.
	 */
	public static Drawable defaultLogo(String name){
		String shortNm = TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
		return new BitmapDrawable(BaseApplication.getInstance().getResources(),
				User.genAvatar("#1161ED", shortNm));
	}

}
