// Stand-in for Baidu map SDK (com.baidu.mapapi.map, old API): an overlay added to a map.
package com.baidu.mapapi.map;

public class Overlay {
}
