/*
 * Each lyric row is parsed into one or more timed Line entries, sorted by time and published by
 * swapping the whole list. changeCurrent scans that list for the play position and stores the
 * index. onDraw lays the lines out vertically around that index. The list and the index are both
 * volatile, and each reader takes a local copy of them first, so a reload on another thread never
 * changes a list mid-walk.
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lyrics view: reads the ".lrc" file given by setLrcPath ("[mm:ss.xx]text" lines) and shows its
 * lines centred on the one that changeCurrent's play position (ms) has reached, which is
 * highlighted. changeCurrent may be called from the player's worker thread.
 */
public class LrcView extends View {
    /**
     * Matches [mm:ss], [mm:ss.xx] or [mm:ss:xx]; group 3, the fraction, is optional.
     */
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
    /**
     * Never changed after it is assigned, only replaced, so a snapshot taken by a reader stays
     * consistent.
     */
    private volatile List<Line> lines = new ArrayList<>();
    private volatile int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    private static class Line implements Comparable<Line> {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
        paint.setColor(Color.argb(160, 255, 255, 255));
        currentPaint.set(paint);
        currentPaint.setTextSize(18 * density);
        currentPaint.setColor(Color.rgb(255, 214, 0));
        lineHeight = 30 * density;
    }

    /** Loads the lyric file at path; "" or an unreadable file clears the view. */
    public void setLrcPath(String path) {
        List<Line> parsed = new ArrayList<>();
        try {
            if (path != null && !path.isEmpty()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
                try {
                for (String row; (row = reader.readLine()) != null; ) {
                    Matcher m = TAG.matcher(row);
                    int textStart = 0;
                    List<Long> times = new ArrayList<>();
                    // Only tags that follow each other from the start of the row count, so
                    // "[00:01.00]a[00:02]" gives one time with the text "a[00:02]".
                    while (m.find() && m.start() == textStart) {
                        // The fraction is padded or cut to three digits and read as milliseconds:
                        // "5" gives 500, "50" gives 500, "123" gives 123.
                        String frac = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                        // Example: [01:02.50] gives (1·60 + 2)·1000 + 500 = 62500 ms.
                        times.add((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000 + Long.parseLong(frac));
                        textStart = m.end();
                    }
                    // A row with several leading tags adds one Line per time, all with the same
                    // text; a row with no tag adds nothing.
                    for (long t : times) {
                        parsed.add(new Line(t, row.substring(textStart).trim()));
                    }
                }
                } finally {
                    reader.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including a number too long for a long, drops the partial result, so
            // the view ends up empty rather than half loaded.
            parsed.clear();
        }
        // The sort is stable, so lines with equal times keep their file order.
        Collections.sort(parsed);
        lines = parsed;
        current = 0;
        postInvalidate();
    }

    /** Moves the highlight to the last line whose time is at or before positionMs. */
    public void changeCurrent(long positionMs) {
        List<Line> list = lines;
        int index = 0;
        // This walk depends on the list being sorted. A position before the first line's time
        // still gives index 0, and an empty list also gives 0.
        while (index + 1 < list.size() && list.get(index + 1).time <= positionMs) {
            index++;
        }
        if (index != current) {
            current = index;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Line> list = lines;
        // current is only compared with i and never used to index the list, so a value left over
        // from a longer list can't go out of range.
        int now = current;
        float x = getWidth() / 2f;
        float centre = getHeight() / 2f;
        for (int i = 0; i < list.size(); i++) {
            float y = centre + (i - now) * lineHeight;
            // Skips lines lying more than one line height outside the view.
            if (y < -lineHeight || y > getHeight() + lineHeight) continue;
            canvas.drawText(list.get(i).text, x, y, i == now ? currentPaint : paint);
        }
    }
}
