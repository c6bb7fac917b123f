// Stand-in for the Baidu Trace (Yingyan) SDK: location modes of the gatherer.
package com.baidu.trace.model;

public enum LocationMode { High_Accuracy, Battery_Saving, Device_Sensors }
