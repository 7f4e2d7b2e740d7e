/*
 * Exercises SelectionListActivity under Robolectric. launchList waits for the grid, cell reaches
 * one grid cell, and tap opens a cell's popup and presses one of its buttons. setSteps and
 * saveDrawing write the prefs values and DRAW.png files that the grid reads when it loads. The
 * tests check each cell's progress text, colour and fill, the saved preview, the popup, and the
 * DrawingState that each launcher leaves before starting DrawActivity. The expected values show
 * that grid positions past 3 hold drawing position minus 1: position 4 repeats drawing 3, and
 * position 6 is drawing 5.
 */
package com.minedor.learntodrawweaponpbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import drawing.DrawingState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SelectionListActivityTest {

    /** Launches the list as the manifest does, waits for the background load and lets a second pass. */
    static SelectionListActivity launchList() throws InterruptedException {
        SelectionListActivity activity = Robolectric.buildActivity(SelectionListActivity.class).setup().get();
        // The adapter is set only after the background load, so the loop sleeps to give that
        // thread time and idles the main looper to run what it posts.
        while (activity.recyclerView.getAdapter() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    static SelectionListActivity.ItemViewHolder cell(SelectionListActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position without a laid-out cell, so
        // the positions used must fit on the 360 by 640 dp screen.
        return (SelectionListActivity.ItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static void setSteps(int index, int steps) {
        // commit writes at once, so the value is in place before the list or DrawActivity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("drawapp", Context.MODE_PRIVATE).edit().putInt(index + "", steps).commit();
    }

    /** Writes Saved Draw/<index>/DRAW.png: a 100x80 transparent picture with a 40x40 square drawn at (10, 20). */
    static void saveDrawing(int index) throws Exception {
        saveDrawing(index, 10, 20);
    }

    static void saveDrawing(int index, int left, int top) throws Exception {
        // A new ARGB_8888 bitmap starts fully transparent, so only the square is opaque.
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = left; x < left + 40; x++) {
            for (int y = top; y < top + 40; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Saved Draw/" + index + "/DRAW.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps a cell and then a button of the popup it opens. */
    static Intent tap(SelectionListActivity activity, int position, int button) {
        cell(activity, position).selectLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue and returns null when
        // nothing was started, as when a dialog opens instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // view.draw renders the background and content as they appear on screen, so the pixel
        // includes the progress fill painted in onDraw.
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    static boolean darker(int fill, int background) {
        // Red and green must both be strictly lower; blue is not checked.
        return Color.red(fill) < Color.red(background) && Color.green(fill) < Color.green(background);
    }

    @Test
    public void gridShowsProgressFromPrefs() throws Exception {
        // Drawing 0 is complete at 22 of 22 and drawing 3 is at 5 of 32, while drawing 1 keeps the
        // default and shows 0 of its 17 steps.
        setSteps(0, 22);
        setSteps(3, 5);
        SelectionListActivity activity = launchList();

        assertEquals(21, activity.recyclerView.getAdapter().getItemCount());
        View done = cell(activity, 0).progressBar;
        assertEquals("22/22", ((TextView) done).getText().toString());
        assertEquals(Color.parseColor("#0E9F2B"), ((ColorDrawable) done.getBackground()).getColor());
        // A complete drawing fills the bar to its right edge, so a pixel 2 from the edge shows the
        // darker fill.
        assertTrue(darker(pixel(done, done.getWidth() - 2, 1), Color.parseColor("#0E9F2B")));
        for (int position : new int[]{3, 4}) {
            View bar = cell(activity, position).progressBar;
            assertEquals("5/32", ((TextView) bar).getText().toString());
            assertEquals(Color.parseColor("#FF992C"), ((ColorDrawable) bar.getBackground()).getColor());
            // 5 of 32 steps fill 15% of the width.
            assertTrue(darker(pixel(bar, bar.getWidth() * 14 / 100, 1), Color.parseColor("#FF992C")));
            assertEquals(Color.parseColor("#FF992C"), pixel(bar, bar.getWidth() * 16 / 100, 1));
        }
        assertEquals("0/17", ((TextView) cell(activity, 1).progressBar).getText().toString());
    }

    @Test
    public void savedPreviewShowsCroppedAndHalvedWhereSaved() throws Exception {
        // Drawing 1's square sits at (10, 20), and drawing 4's sits at the corner (0, 0).
        saveDrawing(1);
        saveDrawing(4, 0, 0);
        SelectionListActivity activity = launchList();

        assertEquals(View.GONE, cell(activity, 0).savedImage.getVisibility());
        assertEquals(View.VISIBLE, cell(activity, 1).savedImage.getVisibility());
        Bitmap preview = ((BitmapDrawable) cell(activity, 1).savedImage.getDrawable()).getBitmap();
        // The 40 by 40 square, cut out of the 100 by 80 picture and halved, gives a 20 by 20
        // preview whose bottom-right pixel is still red.
        assertEquals(20, preview.getWidth());
        assertEquals(20, preview.getHeight());
        assertEquals(Color.RED, preview.getPixel(19, 19));
        // Drawing 4 is shown at position 5, past the ad slot.
        assertEquals(View.GONE, cell(activity, 4).savedImage.getVisibility());
        assertEquals(View.VISIBLE, cell(activity, 5).savedImage.getVisibility());
        // A drawing that touches the first column and row keeps them.
        preview = ((BitmapDrawable) cell(activity, 5).savedImage.getDrawable()).getBitmap();
        assertEquals(20, preview.getWidth());
        assertEquals(20, preview.getHeight());
    }

    @Test
    public void tapOpensPopupOnceAndCloseDismissesIt() throws Exception {
        SelectionListActivity activity = launchList();

        // Cell 0 opens the popup; the tap on cell 1 while it is showing must not open a second
        // one, so the latest dialog stays the same.
        cell(activity, 0).selectLayout.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        cell(activity, 1).selectLayout.performClick();
        assertEquals(popup, ShadowDialog.getLatestDialog());

        popup.findViewById(R.id.imgClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void onScreenStartsDrawingAtStepZeroWithoutPreviewOrWhenCompleted() throws Exception {
        setSteps(5, 3);
        setSteps(1, 17);
        saveDrawing(1);
        SelectionListActivity activity = launchList();
        // These stale values let the test show that the launcher resets them.
        DrawingState.stepIndex = 7;
        DrawingState.currentStep = 3;

        // Position 6 is drawing 5, "Seahorse", which has 3 steps stored but no saved picture, so
        // it starts over at step 0 without asking.
        Intent intent = tap(activity, 6, R.id.imgOnScreen);
        assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("image_id"));
        assertEquals("Seahorse", intent.getStringExtra("data"));
        assertFalse(intent.getBooleanExtra("isOnPaper", false));
        assertEquals(5, DrawingState.imageIndex);
        assertEquals(0, DrawingState.stepIndex);
        assertEquals(0, DrawingState.currentStep);
        // savedPaths is left null for DrawActivity to create.
        assertNull(DrawingState.savedPaths);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drawing 1 is complete (17 of 17) and has a saved picture; it too starts at step 0, with
        // savedStep 0, so no base is loaded.
        intent = tap(activity, 1, R.id.imgOnScreen);
        assertEquals("1", intent.getStringExtra("image_id"));
        assertEquals(0, DrawingState.currentStep);
        assertEquals(0, DrawingState.savedStep);
    }

    @Test
    public void savedPreviewAsksToContinueOrStartNew() throws Exception {
        setSteps(2, 4);
        saveDrawing(2);
        SelectionListActivity activity = launchList();

        // With 4 steps stored and a saved picture, the on-screen button starts no activity and
        // opens a choice dialog instead.
        assertNull(tap(activity, 2, R.id.imgOnScreen));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Select Option", ((TextView) alert.findViewById(R.id.header_txt)).getText().toString());
        // secondbtn continues, so the screen starts at step 4 and loads the saved picture as its
        // base.
        alert.findViewById(R.id.secondbtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("image_id"));
        assertEquals(4, DrawingState.currentStep);
        assertEquals(4, DrawingState.savedStep);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(activity, 2, R.id.imgOnScreen);
        // firstbtn starts over at step 0 with savedStep 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.firstbtn).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("image_id"));
        assertEquals(0, DrawingState.currentStep);
        assertEquals(0, DrawingState.savedStep);
    }

    @Test
    public void onPaperPassesIsOnPaper() throws Exception {
        // Position 4 is drawing 3, "Cat".
        Intent intent = tap(launchList(), 4, R.id.imgOnPaper);
        assertTrue(intent.getBooleanExtra("isOnPaper", false));
        assertEquals("3", intent.getStringExtra("image_id"));
        assertEquals("Cat", intent.getStringExtra("data"));
    }

    @Test
    public void backFinishesTheScreen() throws Exception {
        SelectionListActivity activity = launchList();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
