/*
 * A NumberPicker whose values are shown as an adapter's items, with an optional label appended.
 * Callers and listeners work in item indexes, which are the value minus the picker's minimum.
 * setAdapter sets the range from 0 to the item count less one and rebuilds the shown strings. Both
 * setCurrentItem and user scrolls report changes to the listeners, in the order the listeners were
 * added.
 */
package com.evvonex.im.widget.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.evvonex.im.ui.widget.timeSelect.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of numbers, or of an adapter's items; its current item is counted from the first.
 */
public class WheelView extends NumberPicker {

    private WheelAdapter adapter;
    private String label = "";
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // User scrolls report raw values; with a minimum of 1900, a move from 1901 to 1902
                // is passed on as item 1 to item 2.
                notifyChangingListeners(oldVal - getMinValue(), newVal - getMinValue());
            }
        });
    }

    public int getCurrentItem() {
        return getValue() - getMinValue();
    }

    /** Shows the adapter's items; a current item past the new end moves to the last one. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int old = getCurrentItem();
        setDisplayedValues(null);
        setMinValue(0);
        // NumberPicker clamps its value into the new range: at item 30, a 28-item adapter leaves
        // item 27, and the listeners are told 30 to 27.
        setMaxValue(adapter.getItemsCount() - 1);
        showItems();
        if (getCurrentItem() != old) {
            notifyChangingListeners(old, getCurrentItem());
        }
    }

    public void setLabel(String label) {
        this.label = label;
        showItems();
    }

    private void showItems() {
        if (adapter == null) {
            return;
        }
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            // With the label h, item 5 shows as 5h.
            items[i] = label.length() == 0 ? adapter.getItem(i) : adapter.getItem(i) + label;
        }
        setDisplayedValues(items);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** An index out of range wraps round on a cyclic wheel and is ignored on another. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps a cyclic index: with 12 items, -1 becomes 11 and 25 becomes 1.
            index = ((index % count) + count) % count;
        }
        int old = getCurrentItem();
        if (index != old) {
            // setValue doesn't call the value-change listener, so the listeners are told directly
            // here, and only when the item actually changes.
            setValue(index);
            notifyChangingListeners(old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
