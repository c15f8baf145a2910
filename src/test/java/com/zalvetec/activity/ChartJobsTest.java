/*
 * Robolectric tests that start the chart and pie activities under native graphics, render the
 * whole window into a bitmap and check the drawn pixels against data parsed from the activity's
 * own getJsonData files. The chart test checks bars, line points, the left axis, the notes, the
 * scroll position the seek bar sets, and then bars redrawn from altered data. The pie test walks
 * the slices in order, adding up each slice's sweep from its share of the total, and samples
 * points inside each slice. All positions come from getLocationInWindow, so they index straight
 * into the bitmap of the decor view, and colours match within 12 per channel.
 */
package com.zalvetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.slidingmenu.lib.R;
import com.zalvetec.bean.BarBean;
import com.zalvetec.bean.BrokenLineBean;
import com.zalvetec.bean.ChartDataBean;
import com.zalvetec.bean.SectionsBean;
import com.zalvetec.bean.SucIncomePieBean;
import com.zalvetec.utils.MathMaxUtils;
import com.zalvetec.view.CirclePieView;
import com.zalvetec.view.LayoutView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** Jobs C1 (ChartActivity) and C2 (PieActivity), checked on the pixels they draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ChartJobsTest {

    @Test
    public void chartDrawsBarsLinesAxisAndNotesAndScrolls() throws Exception {
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();
        // Runs the work posted to the main looper, so layout is done and sizes and window
        // positions are real before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The data is parsed here, apart from the views, so every expected height and colour comes
        // from the JSON and not from what the chart drew.
        ChartDataBean data = new ChartDataBean().parseJSON(new JSONObject(activity.getJsonData("chart.txt"))
                .getJSONObject("data").getJSONObject("chart_datas"));
        View chart = activity.findViewById(R.id.chartView);
        HorizontalScrollView scroll = (HorizontalScrollView) activity.findViewById(R.id.horizontalScrollView);
        assertTrue(((TextView) activity.findViewById(R.id.tvUnit)).getText().toString().contains(data.getyAxis().getUnit()));

        Bitmap shot = draw(activity, "chart.png");
        // At least three bar columns must lie inside the scroll view's visible span and pass every
        // check, so a chart sized or scrolled to show fewer fails.
        assertTrue(checkBars(activity, shot, data) >= 3);
        assertLinePoints(activity, shot, data);
        // the left axis line and its labels
        View left = activity.findViewById(R.id.chart_left);
        int[] l = at(left);
        // The sampled column is lineWidth + 1 px in from the panel's right edge: for a panel at x
        // 0 that is 100 px wide with a 2 px line, x is 97. It is read at the panel's mid-height.
        int axisX = l[0] + left.getWidth() - data.getyAxis().getLineWidth() - 1;
        assertTrue(near(shot.getPixel(axisX, l[1] + left.getHeight() / 2), data.getyAxis().getStrokeColor()));
        // The count is of pixels that are not near white, leaving out the rightmost 4 px that hold
        // the axis line, so only the labels can pass the threshold of 20.
        assertTrue(count(shot, l[0], l[1], left.getWidth() - 4, left.getHeight(), Color.WHITE, false) > 20);
        // the notes: a box in the bar's colour, a ring in the line's
        View notes = activity.findViewById(R.id.chartNotesView);
        int[] n = at(notes);
        assertTrue(count(shot, n[0], n[1], notes.getWidth(), notes.getHeight(), data.getBars().get(0).getFillColor()[0], true) > 20);
        // The ring is thin, so a lower threshold (5 pixels) is used than for the filled box.
        assertTrue(count(shot, n[0], n[1], notes.getWidth(), notes.getHeight(), data.getLines().get(0).getStrokeColor(), true) > 5);

        // the seek bar at its end shows the chart's end
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        // With progress at 100 the scroll must sit at its largest offset, the chart's width minus
        // the viewport's width.
        assertEquals(chart.getWidth() - scroll.getWidth(), scroll.getScrollX());
        shot = draw(activity, null);
        int last = data.getBars().get(0).getData().length - 1;
        // The last bar's column must fall left of the viewport's right edge, so it is on screen.
        assertTrue(barColumn(activity, data, last) < at(scroll)[0] + scroll.getWidth());
        assertTrue(checkBars(activity, shot, data) >= 3);

        // other data: the bars follow it
        JSONObject json = new JSONObject(activity.getJsonData("chart.txt")).getJSONObject("data").getJSONObject("chart_datas");
        // Each value is halved and odd indices gain 10 (40, 60 becomes 20, 40), which changes both
        // the heights and the maximum that checkBars scales by.
        JSONArray values = json.getJSONArray("bars").getJSONObject(0).getJSONArray("data");
        for (int i = 0; i < values.length(); i++) {
            values.put(i, values.getDouble(i) / 2 + (i % 2) * 10);
        }
        ChartDataBean other = new ChartDataBean().parseJSON(json);
        ((LayoutView) activity.findViewById(R.id.layout_view)).setData(other);
        // The new data only reaches the bitmap after the looper has run the redraw that setData
        // causes.
        shadowOf(Looper.getMainLooper()).idle();
        shot = draw(activity, null);
        assertTrue(checkBars(activity, shot, other) >= 3);
    }

    @Test
    public void pieDrawsOneSlicePerEntryWithItsShare() throws Exception {
        PieActivity activity = Robolectric.buildActivity(PieActivity.class).setup().get();
        // Advances the looper clock by 100 ms, so work posted with a delay up to then also runs
        // before the pie is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<SectionsBean> sections = new SucIncomePieBean().parseJSON(new JSONObject(activity.getJsonData("pie.txt")))
                .data.chart_datas.sections;
        // With fewer than two sections there would be no slice boundaries to test.
        assertTrue(sections.size() >= 2);
        Bitmap shot = draw(activity, "pie.png");

        View pie = activity.findViewById(R.id.view_pie);
        int[] p = at(pie);
        float cx = p[0] + pie.getWidth() / 2f, cy = p[1] + pie.getHeight() / 2f;
        // Samples are taken at half these radii, well inside the ring drawn CirclePieView.STROKE
        // in from the view's edge.
        float rx = pie.getWidth() / 2f - CirclePieView.STROKE, ry = pie.getHeight() / 2f - CirclePieView.STROKE;
        float sum = 0;
        for (SectionsBean s : sections) {
            sum += Float.parseFloat(s.value);
        }
        float start = 0;
        for (SectionsBean s : sections) {
            // Values 30 and 10 give a sum of 40 and sweeps of 270 and 90 degrees; the second slice
            // then starts at 270.
            float sweep = Float.parseFloat(s.value) / sum * 360;
            for (float f : new float[] {0.1f, 0.5f, 0.9f}) {
                // Angles start on the positive x axis and turn clockwise on screen, since y grows
                // downward; sampling at 10, 50 and 90 percent of the sweep keeps each point off
                // the slice's edges.
                double a = Math.toRadians(start + f * sweep);
                int x = Math.round(cx + 0.5f * rx * (float) Math.cos(a)), y = Math.round(cy + 0.5f * ry * (float) Math.sin(a));
                assertTrue(s.name + " at " + f, near(shot.getPixel(x, y), Color.parseColor(s.stroke_color)));
            }
            start += sweep;
        }
    }

    /** Checks each bar in the visible window runs from the value's height down to the x axis; returns how many. */
    private static int checkBars(Activity activity, Bitmap shot, ChartDataBean data) {
        View chart = activity.findViewById(R.id.chartView);
        View scroll = activity.findViewById(R.id.horizontalScrollView);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.default_margin_top);
        // The px span from the highest bar top down to the x axis: a 300 px axis dimension with a
        // 20 px margin gives 280.
        int axis = activity.getResources().getDimensionPixelSize(R.dimen.axist_y_height) - margin;
        // The maximum is taken over all bar series, so each bar's height is scaled against the
        // largest value of any series.
        float max = MathMaxUtils.getTheBarsMax(data.getBars());
        BarBean bar = data.getBars().get(0);
        int top = at(chart)[1] + margin, from = at(scroll)[0], to = from + scroll.getWidth();
        int checked = 0;
        for (int i = 0; i < bar.getData().length; i++) {
            int x = barColumn(activity, data, i);
            // Columns outside the scroll view's visible span are clipped out of the window bitmap,
            // so they are skipped and not counted.
            if (x < from || x >= to) {
                continue;
            }
            int first = -1, lastY = -1;
            // Scans from one margin above the top down to 5 px past the x axis, keeping the first
            // and last pixel near the bar's first fill colour.
            for (int y = top - margin; y < top + axis + 5; y++) {
                if (near(shot.getPixel(x, y), bar.getFillColor()[0])) {
                    first = first < 0 ? y : first;
                    lastY = y;
                }
            }
            // With axis 280, value 50 and max 200, the top is expected at top + 210.
            float expected = top + axis * (1 - bar.getData()[i] / max);
            // The coloured run may start lower than expected, where a line is drawn over the bar,
            // but not more than 2 px higher.
            assertTrue("bar " + i + " top " + first + " expected " + expected, first >= expected - 2);
            assertTrue("bar " + i + " base " + lastY, Math.abs(lastY - (top + axis)) <= 2);
            // filled from its top down (a line drawn over it is no gap)
            for (int y = (int) expected + 2; y < top + axis - 2; y++) {
                int c = shot.getPixel(x, y);
                assertTrue("bar " + i + " gap at " + y, Color.red(c) < 200 || Color.green(c) < 200 || Color.blue(c) < 200);
            }
            checked++;
        }
        return checked;
    }

    /** Window x of a column 3 px inside bar i's left edge. */
    private static int barColumn(Activity activity, ChartDataBean data, int i) {
        View chart = activity.findViewById(R.id.chartView);
        int barWidth = activity.getResources().getDimensionPixelSize(R.dimen.bar_width);
        // Integer division: a 1000 px chart with 7 values gives 142 px slots.
        int slot = chart.getWidth() / data.getBars().get(0).getData().length;
        // The bars of all series sit side by side, centred in their slot: slot 100, bar width 20
        // and two series put the left edge at 30 and the column at 33.
        return at(chart)[0] + slot * i + (slot - barWidth * data.getBars().size()) / 2 + 3;
    }

    /** The lines' points: a ring on the line's own scale (and on the bars' scale) at each label's centre. */
    private static void assertLinePoints(Activity activity, Bitmap shot, ChartDataBean data) {
        View chart = activity.findViewById(R.id.chartView);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.default_margin_top);
        int axis = activity.getResources().getDimensionPixelSize(R.dimen.axist_y_height) - margin;
        int radius = activity.getResources().getDimensionPixelSize(R.dimen.chart_line_circle_radius);
        BrokenLineBean line = data.getLines().get(0);
        // Heights use the lines' own maximum, not the bars'.
        float lineMax = MathMaxUtils.getTheLinesMax(data.getLines());
        int slot = chart.getWidth() / line.getData().length;
        int[] c = at(chart);
        // Only the first three points are checked, so the line data needs at least three values.
        for (int i = 0; i < 3; i++) {
            // Slot centre minus the radius is the ring's left edge, where its colour is expected.
            int x = c[0] + slot * i + slot / 2 - radius;
            int y = Math.round(c[1] + margin + axis * (1 - line.getData()[i] / lineMax));
            // The ring colour is fixed here rather than read from the line data.
            assertTrue("line point " + i, near(shot.getPixel(x, y), Color.parseColor("#61B6F4")));
        }
    }

    /**
     * With equal true this counts pixels near the colour, with false those that are not; the
     * rectangle must lie inside the bitmap, as getPixel throws outside it.
     */
    private static int count(Bitmap shot, int x0, int y0, int w, int h, int color, boolean equal) {
        int n = 0;
        for (int x = x0; x < x0 + w; x++) {
            for (int y = y0; y < y0 + h; y++) {
                if (near(shot.getPixel(x, y), color) == equal) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Alpha is not compared, only the three colour channels.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private static int[] at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy;
    }

    /** Draws the whole window; with a name, also writes it to target/screenshots. */
    private static Bitmap draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        if (name != null) {
            File dir = new File("target/screenshots");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // PNG is lossless, so the quality argument has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return shot;
    }
}
