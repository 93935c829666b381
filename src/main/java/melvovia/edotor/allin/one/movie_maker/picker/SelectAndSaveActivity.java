/*
 * onCreate opens a content chooser for images, with multiple selection allowed, on request code 1.
 * onActivityResult collects the returned URIs, renders each into a fixed-size PNG in the
 * MovieMakerImage folder, records the pick in preferences and starts the movie maker with the
 * written paths. The movie maker is started and this activity finishes whatever the result, so a
 * cancelled pick returns there without the extras.
 */
package melvovia.edotor.allin.one.movie_maker.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import melvovia.edotor.allin.one.movie_maker.Movie_MakerMainActivity;
import melvovia.edotor.allin.one.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick several images, saves each as a PNG frame of one size, and reopens the movie
 * maker with their paths.
 */
public class SelectAndSaveActivity extends Activity {
    /**
     * Every frame gets this size, each image centred on black, since the encoder takes frames of one
     * size only.
     */
    static final int FRAME_WIDTH = 640, FRAME_HEIGHT = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select Images"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent movieMaker = new Intent(this, Movie_MakerMainActivity.class);
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<Uri> picked = new ArrayList<>();
            // Several picks arrive in ClipData, but a single pick may come only as the intent's
            // data, so both forms are read.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    picked.add(clipData.getItemAt(i).getUri());
                }
            } else {
                picked.add(data.getData());
            }
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MovieMakerImage");
            folder.mkdirs();
            ArrayList<String> saved = new ArrayList<>();
            for (int i = 0; i < picked.size(); i++) {
                // Files are named by pick position, so a frame from an earlier run with the same
                // name is overwritten. An image that fails leaves a gap: image0 and image2 are
                // listed, and image1 is not.
                File frame = new File(folder, "image" + i + ".png");
                if (saveFrame(picked.get(i), frame)) {
                    saved.add(frame.getAbsolutePath());
                }
            }
            PreferenceHelper.saveBoolean(this, "ImageSelect", true);
            movieMaker.putExtra("isPicked", true);
            movieMaker.putStringArrayListExtra("SelectedPath", saved);
        }
        startActivity(movieMaker);
        finish();
    }

    /**
     * Scales the image to fit the frame, keeping its proportions. A file that can't be read is
     * logged and left out.
     */
    private boolean saveFrame(Uri uri, File frame) {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(frame)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            Bitmap canvasBitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawColor(Color.BLACK);
            // The smaller ratio makes the whole image fit. A 1280x720 photo gives min(0.5, 0.667)
            // = 0.5, so it is drawn at 640x360.
            float scale = Math.min((float) FRAME_WIDTH / image.getWidth(), (float) FRAME_HEIGHT / image.getHeight());
            // For that photo, left is 0 and top is (480 - 360) / 2 = 60, so bands of 60 black
            // pixels sit above and below it.
            float left = (FRAME_WIDTH - image.getWidth() * scale) / 2, top = (FRAME_HEIGHT - image.getHeight() * scale) / 2;
            canvas.drawBitmap(image, null, new RectF(left, top, FRAME_WIDTH - left, FRAME_HEIGHT - top), null);
            // compress reports whether the PNG was written, and that result decides whether the
            // path is listed.
            return canvasBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("SelectAndSaveActivity", "can't read " + uri, e);
            return false;
        }
    }
}
