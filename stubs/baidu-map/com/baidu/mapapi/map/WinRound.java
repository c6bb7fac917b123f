// Stand-in for the Baidu Map SDK: the window of the map view in pixels.
package com.baidu.mapapi.map;

public class WinRound {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
