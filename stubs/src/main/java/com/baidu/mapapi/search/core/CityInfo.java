// Stand-in for Baidu map SDK (com.baidu.mapapi.search.core, old API): a city a search suggests.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
