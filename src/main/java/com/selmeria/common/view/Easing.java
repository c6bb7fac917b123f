/*
 * Three easing curves, in, out and in-out, each mapping four doubles to a double.
 */
package com.selmeria.common.view;

/**
 * 缓动函数
 */
public interface Easing {
	
	public double easeIn(double t, double b, double c, double d);
	public double easeOut(double t, double b, double c, double d);
	public double easeInOut(double t, double b, double c, double d);

}
