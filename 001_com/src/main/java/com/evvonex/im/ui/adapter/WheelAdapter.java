package com.evvonex.im.ui.adapter;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	
    /**
     * Gets item count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
    
    /**
     * Gets maximum item length.
     * 
     * @return the maximum item length
     */
    public int getMaximumLength();
}
