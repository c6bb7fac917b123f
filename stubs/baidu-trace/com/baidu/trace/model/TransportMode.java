// Stand-in for the Baidu Trace (Yingyan) SDK: transport modes used in track processing.
package com.baidu.trace.model;

public enum TransportMode { auto, driving, riding, walking }
