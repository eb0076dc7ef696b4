// Stand-in for Baidu location SDK (com.baidu.location, old API): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
