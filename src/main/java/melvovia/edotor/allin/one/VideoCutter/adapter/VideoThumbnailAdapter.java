/*
 * Binds each row of a video cursor to a list item, showing a rounded square thumbnail and wiring
 * delete and open actions. For the thumbnail it first looks for a stored MediaStore thumbnail with
 * the row's video id and loads it through the shared ImageLoader; if there is none, it builds a
 * thumbnail from the video file. Each bound view and its delete controls are tagged with the
 * cursor position. The click handlers later move the same cursor back to that row to read the file
 * path. Delete controls ask for confirmation before removing the file and rescanning it, and a tap
 * on the row opens the editor with that path.
 */
package melvovia.edotor.allin.one.VideoCutter.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.kms.photoslideshow.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;

import java.io.File;

public final class VideoThumbnailAdapter extends ResourceCursorAdapter {

    /**
     * Shared loader supplied by the caller and reused for every row's stored thumbnail.
     */
    ImageLoader imageLoader;
    /**
     * The adapter's own activity; the dialogs, media scan, toast and activity launch below use it
     * instead of the bindView context.
     */
    Context context;

    /**
     * ResourceCursorAdapter inflates layout for new rows and calls bindView for each row of c; the
     * same context is also kept for dialogs and launches.
     */
    public VideoThumbnailAdapter(final Context context,
                                 final int layout,
                                 final Cursor c,
                                 ImageLoader imgloader) {
        super(context, layout, c);
        this.context = context;
        this.imageLoader = imgloader;
    }

    /**
     * Crops to a square whose side is the shorter edge, taken from the top-left corner, and clips
     * it with a rounded rectangle of radius pixels. Example: a 320x180 bitmap gives a 180x180
     * output holding its left part. The rounded rectangle is drawn first; SRC_IN then keeps the
     * bitmap's pixels only where that shape is opaque, so the corners stay transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        int height, width;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        } else {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        }
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, instead of
     * yielding -1.
     */
    private String getColumnString(final Cursor c, final String colname) {
        return c.getString(c.getColumnIndexOrThrow(colname));
    }

    @Override
    public void bindView(View view, final Context context1, final Cursor cursor) {

        final ImageView imageView = (ImageView) view.findViewById(R.id.ivVideoThumb);
        TextView textView = (TextView) view.findViewById(R.id.tvVideoTitle);

        // Queries the external thumbnails table for rows whose VIDEO_ID equals this row's _ID; of
        // the returned columns only DATA, the thumbnail file path, is read below.
        String projection[] = {
                MediaStore.Video.Thumbnails.VIDEO_ID,
                MediaStore.Video.Thumbnails._ID,
                MediaStore.Video.Thumbnails.KIND,
                MediaStore.Video.Thumbnails.DATA};
        Cursor thumbnailCursor = context.getContentResolver()
                .query(MediaStore.Video.Thumbnails.getContentUri("external"),
                        projection, // Which columns to return
                        MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",       // Thumbnails of this video only
                        new String[]{"" + cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))}, // The video's id
                        null);                                               // Ordering
        // When there is a match, the first stored thumbnail file is used; when there is none, a
        // MINI_KIND thumbnail is decoded from the video synchronously inside bindView.
        if (thumbnailCursor.getCount() > 0) {
            thumbnailCursor.moveToFirst();
            final String path = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            String imageUri = Uri.parse("file://" + path).toString();
            // Shows a transparent color while loading and on failure, caches in memory and on
            // disk, and downsamples by powers of two; the listener then replaces the displayed
            // bitmap with the rounded crop.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.color.trans)
                    .showImageOnFail(R.color.trans)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .delayBeforeLoading(100)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            imageLoader.displayImage(imageUri, imageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {


                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        imageView.setImageBitmap(VideoThumbnailAdapter.roundCorners(loadedImage, 10));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }
            });

        } else {
            // A null result, when no frame can be decoded, leaves the view with whatever image it
            // already had.
            Bitmap bm = ThumbnailUtils.createVideoThumbnail(getColumnString(cursor,
                    MediaStore.Video.VideoColumns.DATA), MediaStore.Images.Thumbnails.MINI_KIND);
            if (bm != null) {
                imageView.setImageBitmap(roundCorners(bm, 10));
            }
        }
        // Closed in both branches; the loader works from the URI string and does not need this
        // cursor.
        thumbnailCursor.close();
        // The row position is stored on the item, the panel and the button so each click handler
        // can move the shared cursor back to the row that was bound, since the cursor will have
        // moved on by click time.
        view.setTag(cursor.getPosition());
        final LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.llDelete);
        llDelete.setTag(cursor.getPosition());
        // Hidden on every bind; nothing in this adapter shows it again.
        llDelete.setVisibility(View.GONE);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Cursor cursor1 = cursor;
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which1) {
                        switch (which1) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                cursor1.moveToPosition(Integer.parseInt(v.getTag().toString()));
                                // Reads the path only after the cursor was moved to the row parsed
                                // from the clicked view's tag.
                                File file = new File(getColumnString(cursor1, MediaStore.Video.VideoColumns.DATA));
                                // Here the scan runs whenever the file existed, whatever delete
                                // returned; the button handler below instead requires a successful
                                // delete.
                                if (file.exists()) {
                                    file.delete();
                                    // Rescanning the removed path lets the media store update its
                                    // entry; no completion callback is passed.
                                    MediaScannerConnection.scanFile(context, new String[]{
                                            file.getAbsolutePath()
                                    }, new String[]{"image/jpeg"
                                    }, null);

                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                // Built on the adapter's context, not on the view's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });


        // Same confirmation flow as the panel above, with a toast added on success.
        Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
        btnDelete.setTag(cursor.getPosition());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Cursor cursor1 = cursor;
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which1) {
                        switch (which1) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                cursor1.moveToPosition(Integer.parseInt(v.getTag().toString()));
                                File file = new File(getColumnString(cursor1, MediaStore.Video.VideoColumns.DATA));
                                // delete runs only if the file exists, and the scan and toast run
                                // only if delete returned true.
                                if (file.exists() && file.delete()) {
                                    MediaScannerConnection.scanFile(context, new String[]{
                                            file.getAbsolutePath()
                                    }, new String[]{"image/jpeg"
                                    }, null);
                                    // Shown only when the file existed and was deleted; otherwise
                                    // there is no feedback.
                                    Toast.makeText(context, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();


            }
        });
        // A tap on the row moves the cursor to the tagged position, reads the file path and starts
        // EditVideoActivity with it as videopath and fromList set to true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cursor.moveToPosition(Integer.parseInt(v.getTag().toString()));
                String path = getColumnString(cursor, MediaStore.Video.VideoColumns.DATA);
                Intent intent = new Intent(context, EditVideoActivity.class);
                intent.putExtra("videopath", path);
                intent.putExtra("fromList", true);
                context.startActivity(intent);
            }
        });
    }

}
