// Stand-in for Baidu map SDK (com.baidu.mapapi.search.poi, old API): the details of one place; no search asks for them.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
