/*
 * Helpers shared by the job tests. They drive the main looper, answer the pickers, confirm the
 * name dialog, and run ffmpeg and ffprobe to make inputs and inspect outputs. Call pick only after
 * the screen has started an activity for a result, and call enterName only while an input
 * AlertDialog is showing. run() starts the ffmpeg tools by name, so they must be on the PATH.
 */
package melvovia.edotor.allin.one;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Helpers shared by the job tests: the main looper, the started activities, and ffmpeg/ffprobe. */
public final class TestSupport {

    /** Runs the main looper until the condition holds; fails after a minute. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of 60 s; the condition is tested before any idling, so a condition
        // that already holds returns at once.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass advances 100 ms of looper time and then sleeps 20 ms of real time, so that
            // background threads such as ffmpeg or the server can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The next activity started from the given one, or null. */
    public static Intent started(Activity activity) {
        // Idles first so that a start posted with a delay has been recorded; the result is null if
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the activity's pending picker with the file, as a file URI. */
    public static void pick(Activity activity, File file) {
        ShadowActivity shadow = shadowOf(activity);
        // A pending for-result start is required: with none, the null result fails here.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Types the name into the latest input dialog, confirms it, and waits for ffmpeg if it started. */
    public static void enterName(String name) throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first EditText found depth-first in the dialog's view tree; a dialog without one
        // fails here.
        editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the posted work lets a progress dialog appear before the latest dialog is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is captured once. If it is not a ProgressDialog (for example, an error
        // alert), the wait ends at once; otherwise it lasts until that dialog is dismissed.
        idleUntil(() -> !(progress instanceof ProgressDialog) || !progress.isShowing());
    }

    /** The message of the latest alert. */
    public static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition makes a view that is neither an EditText nor a
        // group return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A file under external storage. */
    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Runs a tool of the machine's ffmpeg package and returns what it prints. */
    public static String run(String... command) throws Exception {
        // Error output is merged into stdout so that ffmpeg's error text ends up in the returned
        // string, and input comes from /dev/null so the tool never waits on the test's stdin.
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectInput(new File("/dev/null")).start();
        // The \A delimiter makes the whole stream a single token; if a tool prints nothing at all,
        // next() throws NoSuchElementException.
        String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
        // A nonzero exit fails the test with the full command and everything it printed.
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + "\n" + output);
        }
        return output;
    }

    /** Makes a short test video with a sound track: H.264 and AAC in an mp4. */
    public static File makeVideo(File file, int seconds) throws Exception {
        file.getParentFile().mkdirs();
        // Both lavfi sources are endless, so -t limits the output to the requested seconds, and
        // -shortest stops at the shorter stream. yuv420p is the pixel format the H.264 output
        // uses.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25", "-f", "lavfi",
                "-i", "sine=frequency=440", "-t", "" + seconds, "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        return file;
    }

    /** The codec name and type of each stream, as "h264:video", "aac:audio". */
    public static List<String> streams(File file) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name",
                "-of", "csv=p=0:nk=1", file.getPath());
        // ffprobe prints one line per stream, such as "h264,video"; each comma becomes ":" and the
        // trailing newline is trimmed before the lines are split.
        return Arrays.asList(out.trim().replace(',', ':').split("\n"));
    }

    public static double duration(File file) throws Exception {
        // Prints only the container duration in seconds, such as "2.000000".
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    public static String formatName(File file) throws Exception {
        // Prints only the format name; for an mp4 file ffprobe reports "mov,mp4,m4a,3gp,3g2,mj2".
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "default=nw=1:nk=1", file.getPath()).trim();
    }

    /**
     * A fixed-size list, compared by equals against the result of streams().
     */
    static List<String> list(String... items) {
        return Arrays.asList(items);
    }
}
