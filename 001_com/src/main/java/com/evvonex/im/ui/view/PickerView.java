/*
 * Wraps a NumberPicker whose values 0 to n-1 index into a list of texts: setData shows the texts,
 * setSelected picks by index, and the select listener receives the text at the new index.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts (the hours or minutes of the do-not-disturb time).
 */
public class PickerView extends NumberPicker {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> data;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        // The old texts are cleared before the range changes, because NumberPicker wants its
        // displayed texts to cover the whole range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    public void setSelected(int selected) {
        setValue(selected);
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // data is read when the value changes, so the listener gets the text from the list
                // that was set last.
                listener.onSelect(data.get(newVal));
            }
        });
    }
}
