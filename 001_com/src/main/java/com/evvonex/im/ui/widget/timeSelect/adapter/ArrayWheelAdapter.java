package com.evvonex.im.ui.widget.timeSelect.adapter;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private T items[];
    // length
    private int length;
 
    /**
     * Constructor
     * @param items the items
     * @param length the max items length
     */
    public ArrayWheelAdapter(T items[], int length) {
        this.items = items;
        // A negative length takes the array's length. With null items the negative value is kept,
        // which WheelAdapter treats as the default width.
        if (length < 0 && items != null) {
            this.length = items.length;
        } else {
            this.length = length;
        }
    }

    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(T items[]) {
        this(items, -1);
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is always the array length, whatever maximum length was passed.
        return items.length;
    }
 
    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaximumLength() {
        return length;
    }
}
