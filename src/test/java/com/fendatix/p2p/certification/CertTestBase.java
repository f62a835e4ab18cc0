package com.fendatix.p2p.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.fendatix.lib.dialog.InputCommonDialog;
import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Photos as the camera or the gallery hands them back, the input dialogs, and the answers the screens read. */
abstract class CertTestBase extends AppTestBase {

    /** Taps the photo view, then the sheet's entry; returns the request the screen started. */
    private ShadowActivity.IntentForResult chooseSource(Activity activity, int photoView, int entry) {
        // Cleared first, so the request returned below can only be one started by this tap and not
        // one left over from an earlier step.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(photoView));
        // The source sheet is whatever dialog opened last; its entry is found by its visible text,
        // so a changed string resource moves this lookup too.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(entry)));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Writes a real JPEG, 64×40 at quality 90, so whatever reads the photo gets decodable bytes.
     * The stream is closed here, so callers hand over ownership.
     */
    private static void writePicture(OutputStream out) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        out.write(jpeg.toByteArray());
        out.flush();
        try {
            out.close();
        } catch (RuntimeException e) {
            // Robolectric cannot release a provider's file descriptor on JDK 17; the bytes are written.
        }
    }

    /** A picture picked from the gallery: the gallery answers with the picture's uri. */
    protected void pickPhoto(Activity activity, int photoView) throws Exception {
        ShadowActivity.IntentForResult pick = chooseSource(activity, photoView, R.string.select_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The nanoTime suffix gives every pick its own file, so a picture from an earlier pick in
        // the same cache is never reused.
        File file = new File(app.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        writePicture(new FileOutputStream(file));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A picture taken with the camera: it writes where the app asked and answers with no data. */
    protected void takePhoto(Activity activity, int photoView) throws Exception {
        // Both are in place before the tap, so the screen finds the camera allowed and storage
        // mounted when it handles the camera entry.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots statically, and each test has its own storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowActivity.IntentForResult shot = chooseSource(activity, photoView, R.string.take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to the uri the app put in EXTRA_OUTPUT and returns no data, so the
        // screen has to read the picture from that uri.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(app.getContentResolver().openOutputStream(output));
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Lets a second pass: the submit buttons ignore a tap within a second of the last. */
    protected static void later() {
        // Moves the main looper's clock on one second and runs the tasks that fall due, which is
        // how long the submit buttons block a repeat tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into the input dialog the screen just opened and confirms it. */
    protected static void typeIn(FragmentManager fragments, String value) {
        // Runs the transaction the last tap queued, so the dialog fragment can be found by its
        // tag.
        fragments.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(InputCommonDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText(value);
        click(dialog.getView().findViewById(R.id.tv_accomplish));
    }
}
