/*
 * Shows the eight colours as swatches in a four-column grid inside an alert dialog. Tapping a
 * swatch passes its colour to the listener and closes the dialog. Cancel only closes it. The
 * swatch equal to the starting colour is drawn full size.
 */
package com.cydavio.vrv.image.edit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * Picks the pen's colour among a few; the one in use is shown bigger.
 */
public class ColorPickerDialog extends AlertDialog {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK, Color.WHITE};

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    public ColorPickerDialog(Context context, final OnColorChangedListener listener, int initialColor) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // 48 density-independent pixels: at density 2.0 the current swatch is 96 px and the others
        // are 72 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackground(new ColorDrawable(color));
            // The colours must match exactly, alpha included, so a starting colour outside the
            // list leaves every swatch small.
            int side = color == initialColor ? size : size * 3 / 4;
            grid.addView(swatch, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(side, side)));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.colorChanged(color);
                    dismiss();
                }
            });
        }
        setView(grid);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
