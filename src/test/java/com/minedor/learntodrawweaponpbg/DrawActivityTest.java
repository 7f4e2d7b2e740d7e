/*
 * Drives DrawActivity under Robolectric. launch sets DrawingState and starts the screen, and
 * stroke sends whole touch gestures to its DrawView. stored and savedFile read back the prefs
 * value and the picture that each finished step writes. The tests cover stroke counting per step,
 * the on-paper path, continuing on a saved picture, and what the list shows after drawing.
 */
package com.minedor.learntodrawweaponpbg;

import static com.minedor.learntodrawweaponpbg.SelectionListActivityTest.cell;
import static com.minedor.learntodrawweaponpbg.SelectionListActivityTest.launchList;
import static com.minedor.learntodrawweaponpbg.SelectionListActivityTest.setSteps;
import static com.minedor.learntodrawweaponpbg.SelectionListActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import drawing.DrawingState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrawActivityTest {

    /** Sets DrawingState as a launcher does and starts the screen with its extras. */
    static DrawActivity launch(int index, int storedSteps, boolean onPaper) {
        // The nulls make onCreate build a new stroke list and, when storedSteps is above 0, load
        // DRAW.png as the base.
        DrawingState.savedDrawing = null;
        DrawingState.savedPaths = null;
        DrawingState.stepIndex = 0;
        DrawingState.currentStep = storedSteps;
        DrawingState.savedStep = storedSteps;
        DrawingState.imageIndex = index;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("image_id", index + "").putExtra("isOnPaper", onPaper);
        // setup takes the screen through create, start, resume and visible, so the views are laid
        // out and sized before any strokes arrive.
        return Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
    }

    /** Draws strokes from (50, 50) to (150, 50) across the drawing surface. */
    static void stroke(DrawActivity activity, int strokes) {
        for (int i = 0; i < strokes; i++) {
            long time = SystemClock.uptimeMillis();
            activity.drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
            activity.drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 50, 0));
            // Each DOWN, MOVE, UP triple is one stroke and therefore one onStrokeDone call; the
            // line covers (100, 50), which the tests read back as black.
            activity.drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 150, 50, 0));
        }
    }

    static int stored(int index) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("drawapp", Context.MODE_PRIVATE).getInt(index + "", 0);
    }

    static File savedFile(int index) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Saved Draw/" + index + "/DRAW.png");
    }

    @Test
    public void strokesFinishStepsAndSaveThePicture() {
        DrawActivity activity = launch(13, 0, false);
        assertEquals(View.GONE, activity.findViewById(R.id.imgNext).getVisibility());

        // Step 0 of drawing 13 takes one stroke, so the first stroke stores 1 and writes DRAW.png;
        // deleting the file shows that the next 7 strokes write nothing.
        stroke(activity, 1);
        assertEquals(1, stored(13));
        assertTrue(savedFile(13).delete());
        stroke(activity, 7);
        assertEquals(1, stored(13));
        assertFalse(savedFile(13).exists());
        // The eighth stroke of step 1 ends that step, so 2 steps are stored and "Step 3/34" is
        // shown.
        stroke(activity, 1);
        assertEquals(2, stored(13));
        assertEquals("Step 3/34", activity.stepText.getText().toString());
        Bitmap picture = BitmapFactory.decodeFile(savedFile(13).getPath());
        assertEquals(Color.BLACK, picture.getPixel(100, 50));
        // Nothing was drawn at (100, 150), so the saved picture is transparent there.
        assertEquals(Color.TRANSPARENT, picture.getPixel(100, 150));
    }

    @Test
    public void lastStepStoresTheTotalAndFinishes() {
        // 21 of drawing 0's 22 steps are done and the last step takes one stroke, so a single
        // stroke stores 22 and closes the screen.
        DrawActivity activity = launch(0, 21, false);
        stroke(activity, 1);
        assertEquals(22, stored(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onPaperNextAdvancesWithoutPicture() {
        DrawActivity activity = launch(5, 0, true);
        assertEquals(View.GONE, activity.drawView.getVisibility());
        activity.findViewById(R.id.imgNext).performClick();
        assertEquals(1, stored(5));
        assertEquals("Step 2/25", activity.stepText.getText().toString());
        assertFalse(savedFile(5).exists());
    }

    @Test
    public void continueDrawsOnTheSavedPicture() throws Exception {
        SelectionListActivityTest.saveDrawing(2);
        setSteps(2, 4);
        DrawActivity activity = launch(2, 4, false);
        assertEquals("Step 5/36", activity.stepText.getText().toString());

        // Three strokes finish step 4, so 5 steps are stored.
        stroke(activity, 3);
        assertEquals(5, stored(2));
        Bitmap picture = BitmapFactory.decodeFile(savedFile(2).getPath());
        // The saved base has a red square from (10, 20) to (49, 59), so (20, 30) shows the base
        // beneath the new strokes.
        assertEquals(Color.RED, picture.getPixel(20, 30));
        assertEquals(Color.BLACK, picture.getPixel(100, 50));
    }

    @Test
    public void reopenedListShowsTheDrawnStep() throws Exception {
        // The list's own launcher resets DrawingState, so this opens drawing 0 as a user would,
        // without the launch helper.
        Intent intent = tap(launchList(), 0, R.id.imgOnScreen);
        stroke(Robolectric.buildActivity(DrawActivity.class, intent).setup().get(), 1);

        SelectionListActivity list = launchList();
        assertEquals("1/22", ((TextView) cell(list, 0).progressBar).getText().toString());
        assertEquals(View.VISIBLE, cell(list, 0).savedImage.getVisibility());
    }
}
