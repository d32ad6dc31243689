package media.suhov.pomodorotimer.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import media.suhov.pomodorotimer.R;

/**
 * Draws tickCount evenly spaced radial ticks on the largest circle that fits the view, centred in
 * it.
 */
public class CircleWithTicksView extends View {

    private Paint circlePaint;
    private Paint tickPaint;

    private int tickCount = 25;
    private float tickLengthPx;
    private float strokeWidthPx;

    private int tickLengthDp = 8;    // Length of each tick
    private int strokeWidthDp = 2;    // Stroke width of each tick

    public CircleWithTicksView(Context context) {
        super(context);
        init(context);
    }

    public CircleWithTicksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        tickLengthPx = dpToPx(tickLengthDp, context);
        strokeWidthPx = dpToPx(strokeWidthDp, context);

        // Ticks paint
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ContextCompat.getColor(context, R.color.main_text_color_yellow));
        tickPaint.setStrokeWidth(strokeWidthPx); // Use the stroke width in pixels
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate(); // Redraw view when tick count changes
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int radius = Math.min(cx, cy);

        // Draw ticks around the circle
        for (int i = 0; i < tickCount; i++) {
            // Step is 2π/tickCount, shifted by -π/2 so tick 0 sits at 12 o'clock. With 25 ticks
            // each step is 14.4°. A tickCount of 0 or less draws nothing.
            float angle = (float) ((2 * Math.PI * i / tickCount) - (Math.PI / 2));
            float startX = cx + (float) (radius * Math.cos(angle));
            float startY = cy + (float) (radius * Math.sin(angle));

            // The inner end is pulled in by tickLengthPx, so each tick runs from the view edge
            // toward the centre.
            float endX = cx + (float) ((radius - tickLengthPx) * Math.cos(angle));
            float endY = cy + (float) ((radius - tickLengthPx) * Math.sin(angle));

            canvas.drawLine(startX, startY, endX, endY, tickPaint);
        }
    }

    // Utility method for converting dp to pixels
    private float dpToPx(int dp, Context context) {
        // For example, 8 dp at density 2.0 gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
