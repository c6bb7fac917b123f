// Stand-in for the Baidu Trace (Yingyan) SDK: coordinate types.
package com.baidu.trace.model;

public enum CoordType { wgs84, gcj02, bd09ll }
