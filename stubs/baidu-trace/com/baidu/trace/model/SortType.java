// Stand-in for the Baidu Trace (Yingyan) SDK: order of history points.
package com.baidu.trace.model;

public enum SortType { asc, desc }
