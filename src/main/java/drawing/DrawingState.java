/*
 * Holds the drawing screen's progress in static fields that DrawActivity and DrawView read and
 * write directly.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Shared state of the drawing screen. Every launcher in SelectionListActivity resets it before
 * starting DrawActivity, and it outlives a recreated DrawActivity (rotation).
 */
public class DrawingState {

    /** The picture the new strokes go on top of: the saved DRAW.png when continuing. */
    public static Bitmap savedDrawing;

    /** The strokes drawn since the screen was started, one Path each. */
    public static ArrayList<Path> savedPaths;

    /** Strokes drawn in the current step. */
    public static int stepIndex;

    /**
     * The 0-based index of the step on screen; after finishStep, it is the number of steps done,
     * which goes to the prefs.
     */
    public static int currentStep;

    /** The stored step count the drawing was continued from, 0 for a new start. */
    public static int savedStep;

    /**
     * The drawing's index, used as the prefs key and as the folder name under animals and Saved
     * Draw.
     */
    public static int imageIndex;
}
