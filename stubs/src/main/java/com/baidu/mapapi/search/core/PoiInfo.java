// Stand-in for Baidu map SDK (com.baidu.mapapi.search.core, old API): one place a search found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
