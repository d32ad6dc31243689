package media.suhov.pomodorotimer.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import media.suhov.pomodorotimer.R;

/**
 * Ring that starts at 12 o'clock and sweeps clockwise by angle degrees. 360 draws the full ring
 * and 0 draws nothing.
 */
public class CircularTimerView extends View {
    private Paint paint;
    private RectF rect;

    private float angle = 360f; // Start at full circle
    private float strokeWidthPx;
    private int strokeWidthDp = 16; // Stroke width in DP

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeWidthPx = dpToPx(strokeWidthDp, context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidthPx); // Use stroke width in px

        // Use app color for the timer ring
        paint.setColor(ContextCompat.getColor(context, R.color.main_text_color_yellow));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Set the bounds for drawing the arc
        int left = (int) strokeWidthPx / 2;
        int top = (int) strokeWidthPx / 2;
        int right = w - (int) strokeWidthPx / 2;
        int bottom = h - (int) strokeWidthPx / 2;

        rect = new RectF(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -90 degrees is the top. rect comes from onSizeChanged, which runs before the first draw
        // after layout.
        canvas.drawArc(rect, -90, angle, false, paint);
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    // Helper method to convert DP to Pixels
    private float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
