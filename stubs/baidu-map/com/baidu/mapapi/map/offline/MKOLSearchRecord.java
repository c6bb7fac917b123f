// Stand-in for the Baidu Map SDK: a city offered for offline maps.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
