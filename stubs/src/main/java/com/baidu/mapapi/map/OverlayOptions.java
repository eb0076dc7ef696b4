// Stand-in for Baidu map SDK (com.baidu.mapapi.map, old API): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
