/*
 * Keeps one static list of activities in the order they were added, so the last entry is the
 * newest still registered. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 * The other methods look up or finish entries by position or by exact class name.
 */
package com.selmeria.common.base;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManage {
	/**
	 * Shared by every caller and not synchronized; getAll hands out this same list rather than a
	 * copy.
	 */
	private static List<AppCompatActivity> list = new ArrayList<>();

	/**
	 * 添加activity
	 *
	 * @param actvt
	 *            activity实体
	 */
	public static void add(AppCompatActivity actvt) {
		list.add(actvt);
	}

	/**
	 * 移除指定的activity
	 *
	 * @param actvt
	 *            activity实体
	 */
	public static void remove(AppCompatActivity actvt) {
		list.remove(actvt);
	}

	/**
	 * 结束所有的指定类型的activity
	 *
	 * @param cls
	 *            类型
	 */
	public static void finishSame(Class cls) {
		String name = cls.getName();
		// Matches on exact class name, so subclasses of cls are not finished; the entry stays in
		// the list until the activity's onDestroy calls remove.
		for (AppCompatActivity actvt:list) {
			if(actvt.getClass().getName().equals(name)){
				actvt.finish();
			}
		}
	}

	/**
	 * 结束除开最后一个activity的所有
	 */
	public static void finishAllWithoutLastActivity() {
		// With entries A, B, C, A and B are finished and the loop breaks at index 2; an empty or
		// one-entry list finishes nothing.
		for (int i = 0;i < list.size();i++) {
			AppCompatActivity actvt = list.get(i);
			if(i == list.size()-1){
				break;
			}
			actvt.finish();
		}
	}

	/**
	 * 获得当前的activity
	 *
	 * @return 当前的activity
	 */
	public static AppCompatActivity getCurrentActivity() {
		if(list.size() > 0){
			return list.get(list.size()-1);
		}
		return null;
	}

	public static String getCurrentActivityName() {
		if(getCurrentActivity() != null){
			return getCurrentActivity().getClass().getName();
		}
		// Returns this fixed string instead of null when no activity is registered.
		return "empty_no_activity";
	}
	
	/**
	 * 结束所有的activity
	 */
	public static void exit() {
		for(AppCompatActivity actvt:list){
			actvt.finish();
		}
	}

	/**
	 * 获得指定的activity
	 *
	 * @param cls
	 *            类型
	 * @return 找到的activity，没有则为null
	 */
	public static AppCompatActivity getActivity(Class cls) {
		String name = cls.getName();
		for (AppCompatActivity actvt:list) {
			// Returns the first, that is the oldest, registered instance of that exact class.
			if(actvt.getClass().getName().equals(name)){
				return actvt;
			}
		}
		return null;
	}

	/**
	 * Activity之间跳转方法
	 *
	 * @param fromActivity
	 *            当前的Activity
	 * @param toActivityClass
	 *            跳到目标的Activity
	 * @param params
	 *            参数
	 */
	public static void startActivity(Activity fromActivity, Class toActivityClass,
			boolean isFinish,String... params) {
			Intent intent = new Intent(fromActivity, toActivityClass);
			// The extra "DEFAULT" carries the whole String array and is added only when exactly
			// one value is passed; zero or several values start the activity with no extras.
			if (params.length == 1) {
				intent.putExtra("DEFAULT", params);
			}
			fromActivity.startActivity(intent);
			if (isFinish){
				fromActivity.finish();
			}
	}

	public static List<AppCompatActivity> getAll() {
		return list;
	}

}
