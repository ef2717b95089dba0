/*
 * Draws its bitmap through one Matrix that every gesture changes with post-operations, so moves,
 * scales and rotations build up in order. ACTION_DOWN picks the gesture from where the finger
 * lands: the delete handle, the resize handle or the bitmap itself. The moves that follow act in
 * that mode. Handles and hit tests go through the same matrix, so they follow the bitmap however
 * it is turned.
 */
package vallero.photoframes.christmasphotoframes.stickerviewNew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One overlay bitmap over the photo, first centred, with a position, scale and rotation of its
 * own. In edit mode it shows a border and two handles: the top-left one deletes it, the
 * bottom-right one scales and rotates it about its centre when dragged. A touch on the bitmap
 * drags it and selects it; a touch elsewhere is left to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int DRAG = 1, RESIZE = 2;

    private Bitmap bitmap;
    // Maps the bitmap's pixels onto this view.
    private final Matrix matrix = new Matrix();
    private boolean inEdit;
    private OperationListener operationListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used both to draw the handles and as their touch radius: 14 dp in pixels.
     */
    private final float handleRadius;
    private int mode;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 14 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Resets the matrix to a pure translation, which drops any scale or rotation. Example: a
     * 1080x1600 view and a 200x100 bitmap give a translation of (440, 750). Before the first
     * layout the width is 0 and nothing happens; onSizeChanged centres the bitmap later.
     */
    private void centre() {
        if (bitmap != null && getWidth() > 0) {
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing centres the bitmap, so later size changes keep it where the user
        // moved it.
        if (oldw == 0 && oldh == 0) {
            centre();
        }
    }

    /** The bitmap's corners on this view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner back to the first and closes the outline; i =
                // 6 joins bottom-left to top-left.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, resizePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked first, so it wins where the two handles overlap. It returns
                // before mode and lastX are touched.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // Not consuming the down means this view gets no further events of the
                    // gesture, and they go to the views beneath.
                    return false;
                }
                operationListener.onTop(this);
                operationListener.onEdit(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else {
                    // The scale is the ratio of the finger's distances from the bitmap's current
                    // centre: 100 px before and 150 px now give 1.5. The rotation is the change in
                    // the finger's angle about that same centre, so the centre stays put.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    // Guards the division for the case where the last touch lay exactly on the
                    // centre.
                    if (before > 0) {
                        float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / before);
                        matrix.postScale(scale, scale, centre[0], centre[1]);
                    }
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0])), centre[0], centre[1]);
                }
                invalidate();
                break;
        }
        // Stored on every event, the down included, so the first move is measured from where the
        // finger landed.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Maps the touch back into bitmap pixels and tests against the unrotated rectangle. Points
     * that lie inside a rotated bitmap's bounding box but outside the bitmap itself therefore do
     * not count.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
