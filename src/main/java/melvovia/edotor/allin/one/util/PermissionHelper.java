/*
 * Requests storage read or camera access at run time, but only on API 23 and later; on older
 * versions the methods do nothing. Each method returns without action when the permission is
 * already granted. Otherwise, if the platform says a rationale should be shown, it opens a
 * non-cancelable dialog whose single button leads to this app's system settings page. If no
 * rationale is needed, it asks directly with a request code that the activity receives in
 * onRequestPermissionsResult.
 */
package melvovia.edotor.allin.one.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    /**
     * Storage path; its direct request uses request code 100.
     */
    public static void requestStoragePermission(final Activity activity,final Context ctx) {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasReadPermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // Reached when the user denied the permission before; the dialog has no cancel
                    // button and offers only the settings page, where the permission can be
                    // switched on by hand.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Storage");
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your storage to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            // The new-task flag starts the settings screen in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    });
                    builder.show();

                } else {

                    // Taken on the first request, and also after a permanent denial, when the
                    // system may refuse at once without showing a dialog.
                    ActivityCompat.requestPermissions(activity, new String[]{
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            100);
                }
            }
        }
    }

    /**
     * Camera path, with the same flow as storage; its direct request uses request code 101.
     */
    public static void requestCameraPermission(final Activity activity,final Context ctx) {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);

            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA)) {

                    // Same non-cancelable rationale dialog as storage, leading only to the app's
                    // settings page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Camera");
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your camera to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    });
                    builder.show();

                } else {

                    ActivityCompat.requestPermissions(activity, new String[]{
                                    Manifest.permission.CAMERA},
                            101);
                }
            }
        }
    }
}
