/*
 * Records finger strokes as Paths in the static DrawingState.savedPaths and paints them over
 * DrawingState.savedDrawing. The caller must create savedPaths before the first touch. The
 * callback given to setOnStrokeDone runs on every finger lift; DrawActivity uses it to count
 * strokes and save getPicture. Because the strokes are kept in DrawingState rather than in the
 * view, they survive a recreated screen.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minedor.learntodrawweaponpbg.SelectionListActivity;

/**
 * The drawing surface: DrawingState.savedDrawing as the base, with every stroke in
 * DrawingState.savedPaths on top. Each finger stroke (down, moves, up) adds one Path.
 */
public class DrawView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Runnable onStrokeDone;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(SelectionListActivity.dpToPx(4, context));
    }

    /** Runs after each finished stroke. */
    public void setOnStrokeDone(Runnable onStrokeDone) {
        this.onStrokeDone = onStrokeDone;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                // The new Path becomes the last one in the list, and MOVE and UP extend it, so
                // they rely on a DOWN having come first.
                DrawingState.savedPaths.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
                DrawingState.savedPaths.get(DrawingState.savedPaths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                DrawingState.savedPaths.get(DrawingState.savedPaths.size() - 1).lineTo(event.getX(), event.getY());
                // The lift point is added before the callback runs, so a picture saved in the
                // callback includes the whole stroke.
                onStrokeDone.run();
                break;
        }
        invalidate();
        // Returning true for DOWN keeps the gesture's later MOVE and UP events coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DrawingState.savedDrawing != null) {
            canvas.drawBitmap(DrawingState.savedDrawing, 0, 0, null);
        }
        for (Path path : DrawingState.savedPaths) {
            canvas.drawPath(path, paint);
        }
    }

    /** The base and all strokes at this view's size, transparent elsewhere. */
    public Bitmap getPicture() {
        // The view must be laid out first, because createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
