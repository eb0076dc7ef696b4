// Stand-in for Baidu map SDK (com.baidu.mapapi.map, old API): a marker icon, by its drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
