/*
 * Measures the total size of each top-level entry of FilePathUtil.FILEDIR once, in onCreate, by
 * summing file lengths recursively. It then draws them on an anonymous View as a pie in the view's
 * centre, with a leader line and a "name size" label for each slice and the grand total below. The
 * sizes are fixed when the activity is created, while onDraw works out the geometry again from the
 * view's current width and height on each draw.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.cydavio.vrv.util.FilePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app's folders take of the storage: a pie, one slice a folder, each with a line to its name
 * and size.
 */
public class PieChartWithlineActivity extends Activity {

    /**
     * Slices cycle through these ARGB colours by index, so a ninth folder gets the first colour
     * again.
     */
    private static final int[] COLORS = {0xff3790ec, 0xffe8684a, 0xff5ad8a6, 0xfff6bd16, 0xff9270ca, 0xff6dc8ec, 0xffff9d4d, 0xff269a99};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> names = new ArrayList<>();
        final List<Long> sizes = new ArrayList<>();
        // listFiles gives null for a missing or unreadable directory; the loop condition then
        // stops at once, leaving both lists empty so that only a total of 0 is drawn.
        File[] folders = new File(FilePathUtil.FILEDIR).listFiles();
        for (int i = 0; folders != null && i < folders.length; i++) {
            names.add(folders[i].getName());
            sizes.add(size(folders[i]));
        }
        setContentView(new View(this) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                long total = 0;
                for (long size : sizes) {
                    total += size;
                }
                // The radius is a quarter of the shorter side; for example, a 1080x1920 view gives
                // a radius of 270 and a centre of (540, 960).
                float radius = Math.min(getWidth(), getHeight()) / 4f, centerX = getWidth() / 2f, centerY = getHeight() / 2f;
                // Angles are in degrees and sweep clockwise, so -90 starts the first slice at
                // twelve o'clock.
                float start = -90;
                // The total > 0 test skips every slice when all sizes are zero; without it the
                // sweep below would divide by zero and give NaN or infinite angles.
                for (int i = 0; i < sizes.size() && total > 0; i++) {
                    // Each slice's share of 360 degrees; for example, sizes 300 and 100 give
                    // sweeps of 270 and 90.
                    float sweep = 360f * sizes.get(i) / total;
                    paint.setColor(COLORS[i % COLORS.length]);
                    canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), start, sweep, true, paint);
                    double middle = Math.toRadians(start + sweep / 2);
                    // The leader line runs along the slice's middle angle from the pie's edge to
                    // 1.3 radii out.
                    float endX = centerX + (float) Math.cos(middle) * radius * 1.3f, endY = centerY + (float) Math.sin(middle) * radius * 1.3f;
                    canvas.drawLine(centerX + (float) Math.cos(middle) * radius, centerY + (float) Math.sin(middle) * radius, endX, endY, paint);
                    String label = names.get(i) + " " + Formatter.formatFileSize(getContext(), sizes.get(i));
                    paint.setTextSize(radius / 6);
                    // The text size is first set to radius/6 so that measureText measures at that
                    // size, then shrunk in proportion to fit the space between endX and the nearer
                    // side. For example, with radius 270 the size is 45; a 400px label with 200px
                    // free becomes 22.5.
                    paint.setTextSize(Math.min(radius / 6, radius / 6 * (endX < centerX ? endX : getWidth() - endX) / paint.measureText(label)));
                    // Left-side labels end at endX and right-side labels start there; x is then
                    // clamped to between 0 and width minus the text width.
                    canvas.drawText(label, Math.max(0, Math.min(endX < centerX ? endX - paint.measureText(label) : endX, getWidth() - paint.measureText(label))), endY, paint);
                    start += sweep;
                }
                paint.setColor(Color.BLACK);
                paint.setTextSize(radius / 6);
                // The total is drawn in black, 1.8 radii below the centre, starting at the pie's
                // left edge.
                canvas.drawText(Formatter.formatFileSize(getContext(), total), centerX - radius, centerY + radius * 1.8f, paint);
            }
        });
    }

    /**
     * Adds a directory's own length to the sizes of everything under it; for a plain file,
     * listFiles gives null and only its length counts.
     */
    private static long size(File file) {
        long size = file.length();
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }
}
