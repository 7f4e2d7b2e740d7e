/*
 * Shows a two-column grid of drawings that users can trace, each row with its progress count, a
 * thumbnail and any saved preview, and opens DrawActivity for the chosen drawing. onCreate loads
 * the names and the cropped saved previews on a background task, then wraps DrawingAdapter in a
 * NativeAdAdapter and attaches it to the RecyclerView. A row tap opens a popup for on-screen or
 * on-paper mode, and the on-screen path may ask whether to continue or start again. Every launch
 * path resets the static DrawingState fields and passes the drawing index both in DrawingState and
 * as intent extras.
 */
package com.minedor.learntodrawweaponpbg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minedor.learntodrawweaponpbg.common.ButtonProgressBar;

import helper.ClickHelper;
import helper.PrefsHelper;

import drawing.DrawingState;

import nativeads.NativeAdAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectionListActivity extends AppCompatActivity {

    /**
     * Total steps for each drawing index 0 to 19, compared with the step saved under the "drawapp"
     * preference key of the same index. There are 20 entries but 21 names, so list positions above
     * 3 are shifted down by one before indexing here.
     */
    int[] stepCounts = {22, 17, 36, 32, 43, 25, 49, 33, 21, 17, 24, 14, 31, 34, 31, 19, 21, 30, 20, 12};

    /**
     * Each new ItemViewHolder overwrites this with the layout of the row it inflated.
     */
    public static RelativeLayout mainLayout;

    /**
     * Set in onCreate; onCreateViewHolder uses it as the inflater context.
     */
    public static SelectionListActivity instance;

    RecyclerView recyclerView;

    /**
     * The mode popup built in onItemClicked; every launch path dismisses it after starting
     * DrawActivity.
     */
    Dialog dialog;

    /**
     * Names by list position, including an "ad" entry at position 3; filled by loadDrawings before
     * the adapter is created.
     */
    ArrayList<String> names;

    ArrayList<Integer> ids;

    /**
     * Half-size cropped previews indexed by drawing index, with null where no saved file exists or
     * decoding and cropping failed.
     */
    ArrayList<Bitmap> savedDrawings = new ArrayList<>();

    /**
     * Used by onItemClicked to ignore taps within one second of the previous tap or launch.
     */
    long lastClickTime = 0;

    ImageView backButton;

    List<Object> items = new ArrayList<>();

    ProgressDialog progressDialog;

    /**
     * Holds the views of one grid row inflated from item_sub_category_list.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout selectLayout;

        ButtonProgressBar progressBar;

        ImageView thumbnail;

        ImageView savedImage;

        ItemViewHolder(View view) {
            super(view);
            SelectionListActivity.mainLayout = view.findViewById(R.id.mainlyoutt);
            this.selectLayout = view.findViewById(R.id.llSelect);
            this.thumbnail = view.findViewById(R.id.img1);
            this.savedImage = view.findViewById(R.id.savedimage);
            this.progressBar = view.findViewById(R.id.draw_progress);
        }
    }

    /**
     * Binds each list position to its progress, thumbnail and saved preview, and routes taps
     * through the mode popup to DrawActivity.
     */
    private class DrawingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Closes the mode popup stored in the activity's dialog field.
         */
        private void closeDrawingPopup(View v) {
            ClickHelper.handleClick(SelectionListActivity.this);
            SelectionListActivity.this.dialog.dismiss();
        }

        /**
         * Closes only the continue-or-new dialog passed in, leaving the mode popup open.
         */
        private void closeAlert(Dialog dialog, View v) {
            ClickHelper.handleClick(SelectionListActivity.this);
            dialog.dismiss();
        }

        /**
         * Starts the drawing from step 0: clears the saved drawing, paths and step counters in
         * DrawingState before launching. Receives the unshifted list position and shifts it
         * itself.
         */
        private void startNewDrawing(Dialog dialog, int position, View v) {
            ClickHelper.handleClick(SelectionListActivity.this);
            dialog.dismiss();
            Intent intent;
            String name = SelectionListActivity.this.names.get(position);
            // Positions above 3 map to drawing index position minus one; for example position 5
            // ("Cow") becomes index 4.
            if (position > 3) {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                DrawingState.currentStep = 0;
                DrawingState.savedStep = 0;
                position--;
                DrawingState.imageIndex = position;
                // The index is sent as a string under "image_id" and as an int under "imgPos",
                // both after the shift.
                intent.putExtra("image_id", position + "");
            } else {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                DrawingState.currentStep = 0;
                DrawingState.savedStep = 0;
                DrawingState.imageIndex = position;
                intent.putExtra("image_id", position + "");
            }
            intent.putExtra("data", name);
            intent.putExtra("imgPos", position);
            SelectionListActivity.this.startActivity(intent);
            // Closes the mode popup too, since this method was reached through the option dialog
            // opened on top of it.
            SelectionListActivity.this.dialog.dismiss();
        }

        /**
         * Resumes a drawing: currentStep and savedStep both come from the "drawapp" preference
         * stored under the drawing index, defaulting to 0 when nothing is saved.
         */
        private void continueDrawing(Dialog dialog, int position, View v) {
            ClickHelper.handleClick(SelectionListActivity.this);
            dialog.dismiss();
            Intent intent;
            String name = SelectionListActivity.this.names.get(position);
            if (position > 3) {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                DrawingState.currentStep = 0;
                position--;
                // The preference key is the shifted index as a string, so position 5 reads key
                // "4".
                DrawingState.currentStep = PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0);
                DrawingState.savedStep = PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0);
                DrawingState.imageIndex = position;
                intent.putExtra("image_id", position + "");
            } else {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                // The zero is overwritten on the next line by the stored step.
                DrawingState.currentStep = 0;
                DrawingState.currentStep = PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0);
                DrawingState.savedStep = PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0);
                DrawingState.imageIndex = position;
                intent.putExtra("image_id", position + "");
            }
            intent.putExtra("data", name);
            intent.putExtra("imgPos", position);
            SelectionListActivity.this.startActivity(intent);
            SelectionListActivity.this.dialog.dismiss();
        }

        /**
         * Launches straight into a fresh drawing when the drawing is complete or the row shows no
         * saved preview; otherwise asks whether to continue or start again.
         */
        private void openOnScreen(int position, ItemViewHolder holder, View v) {
            ClickHelper.handleClick(SelectionListActivity.this);
            boolean completed = false;
            // A drawing counts as complete when its saved step equals its step count; for example
            // position 1 with a stored step of 17 against stepCounts[1] = 17.
            if (position > 3) {
                if (PrefsHelper.getInt(SelectionListActivity.this, "drawapp", (position - 1) + "", 0)
                        == SelectionListActivity.this.stepCounts[position - 1]) {
                    completed = true;
                }
            } else {
                if (PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0)
                        == SelectionListActivity.this.stepCounts[position]) {
                    completed = true;
                }
            }

            // A saved preview that is not VISIBLE means there is nothing to continue. A completed
            // drawing also restarts from step 0 rather than offering to continue.
            if (completed || holder.savedImage.getVisibility() != View.VISIBLE) {
                // Start drawing directly
                Intent intent;
                String name = SelectionListActivity.this.names.get(position);
                if (position > 3) {
                    intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                    SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                    DrawingState.savedDrawing = null;
                    DrawingState.savedPaths = null;
                    DrawingState.stepIndex = 0;
                    DrawingState.currentStep = 0;
                    DrawingState.savedStep = 0;
                    position--;
                    DrawingState.imageIndex = position;
                    intent.putExtra("image_id", position + "");
                } else {
                    intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                    SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                    DrawingState.savedDrawing = null;
                    DrawingState.savedPaths = null;
                    DrawingState.stepIndex = 0;
                    DrawingState.currentStep = 0;
                    DrawingState.savedStep = 0;
                    DrawingState.imageIndex = position;
                    intent.putExtra("image_id", position + "");
                }
                intent.putExtra("data", name);
                intent.putExtra("imgPos", position);
                SelectionListActivity.this.startActivity(intent);
                SelectionListActivity.this.dialog.dismiss();
                return;
            }

            // Show select/continue dialog
            int itemPosition = position;
            // This dialog opens on top of the mode popup, which stays open until one of the launch
            // methods dismisses it.
            Dialog optionDialog = new Dialog(SelectionListActivity.this);
            optionDialog.setCanceledOnTouchOutside(false);
            // FEATURE_NO_TITLE must be requested before setContentView or the call throws.
            optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            optionDialog.setContentView(R.layout.popup_alert_dialog);
            optionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ((TextView) optionDialog.findViewById(R.id.header_txt)).setText("Select Option");
            ((TextView) optionDialog.findViewById(R.id.info_txt)).setText("Continue your drawing or start a new drawing?");

            optionDialog.findViewById(R.id.imgClose).setOnClickListener(v1 -> closeAlert(optionDialog, v1));

            ImageView btnNew = optionDialog.findViewById(R.id.firstbtn);
            btnNew.setImageResource(R.drawable.newbtn);
            // Both buttons get the unshifted position, because startNewDrawing and continueDrawing
            // apply the shift themselves.
            btnNew.setOnClickListener(v1 -> startNewDrawing(optionDialog, itemPosition, v1));
            optionDialog.show();

            ImageView btnContinue = optionDialog.findViewById(R.id.secondbtn);
            btnContinue.setImageResource(R.drawable.continuebtn);
            btnContinue.setOnClickListener(v1 -> continueDrawing(optionDialog, itemPosition, v1));
        }

        /**
         * Launches DrawActivity in paper mode with the "isOnPaper" extra, always from step 0 with
         * DrawingState cleared.
         */
        private void openOnPaper(int position, View v) {
            Intent intent;
            String name = SelectionListActivity.this.names.get(position);
            if (position > 3) {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                intent.putExtra("isOnPaper", true);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                ClickHelper.handleClick(SelectionListActivity.this);
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                DrawingState.currentStep = 0;
                DrawingState.savedStep = 0;
                position--;
                DrawingState.imageIndex = position;
                intent.putExtra("image_id", position + "");
            } else {
                intent = new Intent(SelectionListActivity.this, DrawActivity.class);
                intent.putExtra("isOnPaper", true);
                SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
                ClickHelper.handleClick(SelectionListActivity.this);
                DrawingState.savedDrawing = null;
                DrawingState.savedPaths = null;
                DrawingState.stepIndex = 0;
                DrawingState.currentStep = 0;
                DrawingState.savedStep = 0;
                DrawingState.imageIndex = position;
                intent.putExtra("image_id", position + "");
            }
            intent.putExtra("data", name);
            intent.putExtra("imgPos", position);
            SelectionListActivity.this.startActivity(intent);
            SelectionListActivity.this.dialog.dismiss();
        }

        /**
         * Opens the mode popup for a row tap; its two buttons lead to openOnScreen and openOnPaper
         * with the same position and holder.
         */
        private void onItemClicked(int position, ItemViewHolder holder, View v) {
            // Taps less than 1000 ms after lastClickTime are dropped, and every launch path also
            // updates lastClickTime.
            if (SystemClock.elapsedRealtime() - SelectionListActivity.this.lastClickTime < 1000) {
                return;
            }
            SelectionListActivity.this.lastClickTime = SystemClock.elapsedRealtime();
            ClickHelper.handleClick(SelectionListActivity.this);

            // A new popup replaces the stored one on each accepted tap; the launch methods dismiss
            // whichever one is stored here.
            SelectionListActivity.this.dialog = new Dialog(SelectionListActivity.this);
            SelectionListActivity.this.dialog.setCanceledOnTouchOutside(false);
            SelectionListActivity.this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            SelectionListActivity.this.dialog.setContentView(R.layout.popup_select_drawing);

            SelectionListActivity.this.dialog.findViewById(R.id.imgClose)
                    .setOnClickListener(v1 -> closeDrawingPopup(v1));

            SelectionListActivity.this.dialog.findViewById(R.id.imgOnScreen)
                    .setOnClickListener(v1 -> openOnScreen(position, holder, v1));

            SelectionListActivity.this.dialog.findViewById(R.id.imgOnPaper)
                    .setOnClickListener(v1 -> openOnPaper(position, v1));

            SelectionListActivity.this.dialog.show();
        }

        @Override
        public int getItemCount() {
            // Counts all 21 names, including the "ad" entry at position 3.
            return SelectionListActivity.this.names.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            // Each row reads the same position-to-index shift as the launch methods, so a row's
            // progress, thumbnail and preview match the drawing it opens.
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // Progress Bar setup
            if (position > 3) {
                // The label shows the saved step over the total; position 0 with 11 saved steps
                // shows "11/22".
                holder.progressBar.setText(String.format("%s/%s",
                        PrefsHelper.getInt(SelectionListActivity.this, "drawapp", (position - 1) + "", 0), SelectionListActivity.this.stepCounts[position - 1]));

                // Integer percentage: 11 * 100 / 22 gives 50, and the division truncates, so 7 of
                // 22 gives 31.
                holder.progressBar.setProgress(((PrefsHelper.getInt(SelectionListActivity.this, "drawapp", (position - 1) + "", 0) * 100) / SelectionListActivity.this.stepCounts[position - 1]));

                // Thumbnails are read from files/animals/thumb/<index>.webp; if decoding fails the
                // thumbnail is set to null.
                holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(
                        new File(getFilesDir(), "animals").getAbsolutePath() + "/thumb/" + (position - 1) + ".webp"));

            } else {
                holder.progressBar.setText(String.format("%s/%s",
                        PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0), SelectionListActivity.this.stepCounts[position]));

                holder.progressBar.setProgress(((PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0) * 100) / SelectionListActivity.this.stepCounts[position]));

                holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(
                        new File(getFilesDir(), "animals").getAbsolutePath() + "/thumb/" + position + ".webp"));
            }

            // Progress color logic
            if (position > 3) {
                // One colour while the saved step differs from the total, another once they are
                // equal.
                if (PrefsHelper.getInt(SelectionListActivity.this, "drawapp", (position - 1) + "", 0) != SelectionListActivity.this.stepCounts[position - 1]) {
                    holder.progressBar.setBackgroundColor(Color.parseColor("#FF992C"));
                } else {
                    holder.progressBar.setBackgroundColor(Color.parseColor("#0E9F2B"));
                }
            } else {
                if (PrefsHelper.getInt(SelectionListActivity.this, "drawapp", position + "", 0) != SelectionListActivity.this.stepCounts[position]) {
                    holder.progressBar.setBackgroundColor(Color.parseColor("#FF992C"));
                } else {
                    holder.progressBar.setBackgroundColor(Color.parseColor("#0E9F2B"));
                }
            }

            // Saved image logic
            if (position > 3) {
                // The preview list is indexed by drawing index, so position 5 reads entry 4.
                if (SelectionListActivity.this.savedDrawings.get(position - 1) == null) {
                    // Without a saved preview the row takes no space for it, and a tap starts a
                    // fresh drawing.
                    holder.savedImage.setVisibility(View.GONE);
                } else {
                    holder.savedImage.setVisibility(View.VISIBLE);
                    holder.savedImage.setImageBitmap(SelectionListActivity.this.savedDrawings.get(position - 1));
                }
            } else {
                if (SelectionListActivity.this.savedDrawings.get(position) == null) {
                    holder.savedImage.setVisibility(View.GONE);
                } else {
                    holder.savedImage.setVisibility(View.VISIBLE);
                    holder.savedImage.setImageBitmap(SelectionListActivity.this.savedDrawings.get(position));
                }
            }

            // Click listener
            holder.selectLayout.setOnClickListener(v -> onItemClicked(position, holder, v));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates with the static activity instance as context and the grid as parent,
            // without attaching to it.
            return new ItemViewHolder(LayoutInflater.from(SelectionListActivity.instance)
                    .inflate(R.layout.item_sub_category_list, viewGroup, false));
        }
    }


    /**
     * Scales by densityDpi over the 160 dpi baseline; 10 dp at 480 dpi gives 30 px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void onBackClicked(View v) {
        // The listener acts only when the clicked view is the back button.
        if (v == this.backButton) {
            ClickHelper.handleClick(this);
            onBackPressed();
        }
    }

    private View.OnClickListener createBackClickListener() {
        return v -> onBackClicked(v);
    }

    /**
     * Runs on the background thread from onCreate: builds the name and id lists, then decodes and
     * shrinks any saved drawings into savedDrawings.
     */
    private void loadDrawings() {
        this.names = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.names.add("Giraffe");
        this.ids.add(0);
        this.names.add("Kangaroo");
        this.ids.add(1);
        this.names.add("Elephant");
        this.ids.add(2);
        // This entry takes a list position of its own, which is why positions above 3 are shifted
        // down by one.
        this.names.add("ad");
        this.ids.add(3);
        this.names.add("Cat");
        this.ids.add(4);
        this.names.add("Cow");
        this.ids.add(5);
        this.names.add("Seahorse");
        this.ids.add(6);
        this.names.add("Lion");
        this.ids.add(7);
        this.names.add("Hippo");
        this.ids.add(8);
        this.names.add("Rabbit");
        this.ids.add(9);
        this.names.add("Horse");
        this.ids.add(10);
        this.names.add("Buffalo");
        this.ids.add(11);
        this.names.add("Panda");
        this.ids.add(12);
        this.names.add("Deer");
        this.ids.add(13);
        this.names.add("Zebra");
        this.ids.add(14);
        this.names.add("Monkey");
        this.ids.add(15);
        this.names.add("Squirrel");
        this.ids.add(16);
        this.names.add("Dog");
        this.ids.add(17);
        this.names.add("Frog");
        this.ids.add(18);
        this.names.add("Snake");
        this.ids.add(19);
        this.names.add("Duck");
        this.ids.add(20);
        // A copy of the ids in the same order, each id equal to its list position.
        this.items = new ArrayList<>(this.ids.size());
        this.items.addAll(this.ids);

        // Load saved drawings, cropped and scaled to half size
        this.savedDrawings = new ArrayList<>();
        // Exactly one entry is added per index 0 to 20, so indices in savedDrawings line up with
        // drawing indices.
        for (int i = 0; i < 21; i++) {
            // Saved drawings are looked for at files/Saved Draw/<index>/DRAW.png.
            if (new File(getFilesDir() + "/Saved Draw/" + i + "/DRAW.png").exists()) {
                try {
                    // A file that fails to decode gives a null bitmap, and the resulting exception
                    // lands in the catch below. A crop under 2 pixels wide or high halves to zero,
                    // which also throws when it is scaled, so those indices stay null.
                    Bitmap croppedBitmap = cropBitmap(BitmapFactory.decodeFile(getFilesDir() + "/Saved Draw/" + i + "/DRAW.png"));
                    // Halves both sides with integer division; a 301 by 150 crop becomes 150 by
                    // 75.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.getWidth() / 2, croppedBitmap.getHeight() / 2, false);
                    this.savedDrawings.add(scaledBitmap);
                } catch (Exception e) {
                    this.savedDrawings.add(null);
                }
            } else {
                this.savedDrawings.add(null);
            }
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    Bitmap cropBitmap(Bitmap bitmap) {
        // Finds the first and last column and row that contain any pixel whose ARGB value is
        // nonzero; the four bounds are scanned independently.
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        int startX = 0;
        // The labelled break stops at the first column holding such a pixel, scanning top to
        // bottom within each column.
        columns:
        for (int i = 0; i < imageWidth; i++) {
            for (int j = 0; j < imageHeight; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    startX = i;
                    break columns;
                }
            }
        }
        int endX = 0;
        // The loop also stops once endX is nonzero, so when the only content is in column 0 it
        // runs to the end and endX stays 0.
        for (int i = imageWidth - 1; i >= 0 && endX == 0; i--) {
            for (int j = 0; j < imageHeight; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    endX = i;
                    break;
                }
            }
        }
        // Same scan by rows, left to right within each row.
        int startY = 0;
        rows:
        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                if (bitmap.getPixel(i, j) != 0) {
                    startY = j;
                    break rows;
                }
            }
        }
        int endY = 0;
        for (int j = imageHeight - 1; j >= 0 && endY == 0; j--) {
            for (int i = 0; i < imageWidth; i++) {
                if (bitmap.getPixel(i, j) != 0) {
                    endY = j;
                    break;
                }
            }
        }
        // The +1 makes both bounds inclusive: content in columns 10 to 59 and rows 20 to 39 gives
        // a 50 by 20 bitmap at (10, 20); a fully transparent bitmap gives a 1 by 1 crop of the
        // corner.
        return Bitmap.createBitmap(bitmap, startX, startY, endX - startX + 1, endY - startY + 1);
    }


    /**
     * Sets up the views, then loads the list on an AsyncTask so the adapter is only created after
     * names and savedDrawings exist.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_list);
        // Constructed before any listener is attached, ahead of every handleClick call.
        new ClickHelper(this);

        // Static reference used by the adapter's inflater
        instance = this;

        // Initialize views
        backButton = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.rcSubCategory);

        backButton.setOnClickListener(createBackClickListener());

        // Load drawings in background
        new AsyncTask<Void, Void, Void>() {
            // Runs loadDrawings off the main thread, since it decodes and scans every saved bitmap
            // pixel by pixel.
            @Override
            protected Void doInBackground(Void... voids) {
                loadDrawings();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Dismiss progress dialog
                try {
                    // If onPreExecute failed to create the dialog, this throws and the catch still
                    // clears the field.
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {
                    progressDialog = null;
                }

                // Setup RecyclerView
                try {
                    // Two items per row; the adapter is set here so getItemCount never runs before
                    // names is filled.
                    recyclerView.setLayoutManager(new GridLayoutManager(SelectionListActivity.this, 2));
                    // The drawing rows are wrapped by the native-ad adapter built with the bottom
                    // ad unit id, in the "medium" style, with an ad interval of 3.
                    NativeAdAdapter adapterWithBottomNativeAds =
                            NativeAdAdapter.Builder.create(getString(R.string.native_ads_id_bottom), new DrawingAdapter(), "medium")
                                    .adInterval(3)
                                    .build();
                    recyclerView.setAdapter(adapterWithBottomNativeAds);
                } catch (Exception ignored) {
                }
            }

            // Shows a non-cancelable progress dialog on the main thread before loading starts;
            // onPostExecute dismisses it.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                try {
                    progressDialog = new ProgressDialog(SelectionListActivity.this);
                    progressDialog.setMessage("Preparing drawing....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } catch (Exception ignored) {
                }
            }
        }.execute();
    }

}
