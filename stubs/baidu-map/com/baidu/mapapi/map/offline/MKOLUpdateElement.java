// Stand-in for the Baidu Map SDK: the state of a downloaded offline map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
}
