/*
 * Runs one drawing lesson over the stroke counts in steps. On screen, DrawView reports each
 * finished stroke to onStrokeDone. That method counts strokes in DrawingState.stepIndex and, once
 * a step's count is reached, saves the picture and calls finishStep. On paper, the next button
 * calls finishStep directly. finishStep advances DrawingState.currentStep, stores it, and either
 * shows the next guide or closes. All progress lives in the static DrawingState, so a launcher
 * must set imageIndex, currentStep and savedStep before this screen starts.
 */
package com.minedor.learntodrawweaponpbg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.table.RowTable;
import drawing.DrawView;
import drawing.DrawingState;
import helper.ClickHelper;
import helper.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Teaches drawing DrawingState.imageIndex step by step. Step s has RowTable.getRow(i).get(s)
 * strokes; each finished step stores the steps done in the "drawapp" prefs and, on screen, the
 * picture in Saved Draw/<i>/DRAW.png, which the list shows as the saved preview.
 */
public class DrawActivity extends AppCompatActivity {

    int imageIndex;

    ArrayList<Integer> steps;

    ImageView stepImage;

    TextView stepText;

    DrawView drawView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        // This must run before any handleClick call, because handleClick plays through the
        // AudioManager that this constructor stores.
        new ClickHelper(this);

        imageIndex = DrawingState.imageIndex;
        steps = RowTable.getRow(imageIndex);
        stepImage = findViewById(R.id.imgStep);
        stepText = findViewById(R.id.txtStep);
        drawView = findViewById(R.id.drawView);
        ImageView nextButton = findViewById(R.id.imgNext);

        findViewById(R.id.imgBack).setOnClickListener(v -> {
            ClickHelper.handleClick(this);
            finish();
        });

        // On paper nothing is drawn or saved: the hidden DrawView gets no touches, and each tap on
        // the next button advances one step.
        if (getIntent().getBooleanExtra("isOnPaper", false)) {
            drawView.setVisibility(View.GONE);
            nextButton.setOnClickListener(v -> {
                ClickHelper.handleClick(this);
                finishStep();
            });
        } else {
            nextButton.setVisibility(View.GONE);
            // The launchers reset these for a new start; a recreated screen keeps them.
            if (DrawingState.savedPaths == null) {
                DrawingState.savedPaths = new ArrayList<>();
            }
            // Only a continued drawing (savedStep above 0) loads its DRAW.png as the base; a
            // missing file decodes to null, so the strokes start on an empty surface.
            if (DrawingState.savedDrawing == null && DrawingState.savedStep > 0) {
                DrawingState.savedDrawing = BitmapFactory.decodeFile(getSavedDrawingPath());
            }
            drawView.setOnStrokeDone(this::onStrokeDone);
        }
        showStep();
    }

    private String getSavedDrawingPath() {
        return getFilesDir() + "/Saved Draw/" + imageIndex + "/DRAW.png";
    }

    private void showStep() {
        // currentStep is 0-based, so index 2 of 34 steps reads "Step 3/34".
        stepText.setText("Step " + (DrawingState.currentStep + 1) + "/" + steps.size());
        // decodeFile returns null for a missing file, which leaves the guide empty.
        stepImage.setImageBitmap(BitmapFactory.decodeFile(
                new File(getFilesDir(), "animals").getAbsolutePath() + "/" + imageIndex + "/" + DrawingState.currentStep + ".webp"));
    }

    private void onStrokeDone() {
        DrawingState.stepIndex++;
        // Equality ends the step: in a step of 8 strokes, the eighth stroke brings stepIndex to 8,
        // and the reset to 0 lets the next step count from scratch.
        if (DrawingState.stepIndex == steps.get(DrawingState.currentStep)) {
            DrawingState.stepIndex = 0;
            saveDrawing();
            finishStep();
        }
    }

    private void saveDrawing() {
        File file = new File(getSavedDrawingPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is the whole view, meaning the loaded base plus every stroke since the
            // screen started; PNG is lossless, so the quality value has no effect.
            drawView.getPicture().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the step still counts as done.
            Log.e("DrawActivity", "Could not save " + file, e);
        }
    }

    /** Stores the step as done; after the last one the drawing is completed and the screen closes. */
    private void finishStep() {
        DrawingState.currentStep++;
        // The key is the drawing index as text and the value is the number of steps done, for
        // example 22 after the last of drawing 0's 22 steps.
        PrefsHelper.setInt(this, "drawapp", imageIndex + "", DrawingState.currentStep);
        if (DrawingState.currentStep == steps.size()) {
            finish();
        } else {
            showStep();
        }
    }
}
