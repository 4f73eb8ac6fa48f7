/*
 * Turns touches into edits of one matrix that maps the sticker's bitmap onto this full-size view.
 * In edit mode a touch on a handle either deletes the sticker through the listener or starts
 * scale-and-rotate about the picture's centre. A touch on the picture brings it to the front, asks
 * the listener to edit it if it is not already in edit mode, and starts a drag. A touch outside
 * the picture is refused so that views below can take it. corners and centre map bitmap points
 * through the same matrix, so the frame, the handles and the hit tests follow every change to it.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the photo. The view covers the whole sticker layer and draws its picture
 * through a matrix. In edit mode it also draws a frame round the picture, a delete handle at the
 * top left corner and a scale-and-rotate handle at the bottom right one.
 */
public class StickerView extends View {

    /**
     * Callbacks to the owner of the sticker layer; onDelete passes no view, so it does not say
     * which sticker asked.
     */
    public interface StickerOperationListener {
        void onDelete();

        void onBringToFront(StickerView stickerView);

        void onEdit(StickerView stickerView);
    }

    /**
     * Touch mode set on the down event and held until up or cancel.
     */
    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean inEdit;
    private StickerOperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius of 14 dp, also used as the touch tolerance for both handles.
     */
    private final float handleRadius;

    private int mode = NONE;
    /**
     * The last pointer position for dragging, and the last distance and angle from the centre for
     * scale-and-rotate; each move applies only the change since the previous event.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // setTranslate drops any earlier scale or rotation and centres the bitmap in the current
        // size. With no size yet, a 120x120 bitmap starts at (-60, -60), and onSizeChanged later
        // shifts it by half the new size, which centres it.
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the picture where it was relative to the centre: the first layout centres it.
        matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
    }

    /** The picture's corners on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        // mapPoints applies the scale, rotation and translation, so the corners follow the sticker
        // however it has been turned.
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // Joins each corner to the next, with % 8 wrapping the last corner back to the first, so
        // the frame closes and stays rotated with the picture.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
        }
        // Half the handle radius, used for the arms of the cross and for the inner ring.
        float sign = handleRadius / 2;
        // Delete: a red circle with a white cross.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(211, 47, 47));
        canvas.drawCircle(c[0], c[1], handleRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(c[0] - sign, c[1] - sign, c[0] + sign, c[1] + sign, paint);
        canvas.drawLine(c[0] - sign, c[1] + sign, c[0] + sign, c[1] - sign, paint);
        // Scale and rotate: a blue circle with a white ring.
        paint.setColor(Color.rgb(25, 118, 210));
        canvas.drawCircle(c[4], c[5], handleRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(c[4], c[5], sign, paint);
    }

    private boolean onHandle(float[] corners, int index, float x, float y) {
        // A point within handleRadius of the corner counts as on the handle.
        return Math.hypot(x - corners[index], y - corners[index + 1]) <= handleRadius;
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse maps the touch back into bitmap coordinates, so a plain bounds test works at
        // any rotation or scale.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested before scale, so when the two handles overlap on a very small
                // sticker, delete wins.
                if (inEdit && onHandle(c, 0, x, y)) {
                    operationListener.onDelete();
                    return true;
                }
                if (inEdit && onHandle(c, 4, x, y)) {
                    mode = SCALE;
                    float[] centre = centre();
                    // The starting distance and angle let each move scale by the ratio of
                    // distances and rotate by the change in angle.
                    lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    return true;
                }
                if (!onPicture(x, y)) {
                    // Refusing the down event leaves the whole gesture to the views beneath, such
                    // as another sticker.
                    return false;
                }
                // Moves this view to the end of its parent's children, so it is drawn on top and
                // gets touches first.
                bringToFront();
                operationListener.onBringToFront(this);
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == SCALE) {
                    float[] centre = centre();
                    float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    // A handle moved from 100 px to 150 px from the centre scales by 1.5. The
                    // centre stays put because both operations pivot on it.
                    matrix.postScale(distance / lastDistance, distance / lastDistance, centre[0], centre[1]);
                    matrix.postRotate(angle - lastAngle, centre[0], centre[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag or scale; later moves change nothing until a new down event hits
                // the sticker.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
