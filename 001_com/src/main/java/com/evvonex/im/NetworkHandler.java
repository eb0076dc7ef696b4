package com.evvonex.im;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the ids of what failed to go out for want of the network, to be sent again.
 */
public class NetworkHandler {

    public static final List<Long> retryIDs = new CopyOnWriteArrayList<Long>();
}
