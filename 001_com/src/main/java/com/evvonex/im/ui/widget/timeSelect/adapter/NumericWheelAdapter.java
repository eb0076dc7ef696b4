/*
 * Lists every integer from minValue to maxValue inclusive as text, without storing a list. For
 * example, 8 to 12 gives 5 items, index 2 is "10", and the maximum length is 2.
 */
package com.evvonex.im.ui.widget.timeSelect.adapter;

/**
 * Numeric wheel adapter: the numbers from minValue to maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside the range give null rather than a number.
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        return Math.max(Integer.toString(minValue).length(), Integer.toString(maxValue).length());
    }
}
