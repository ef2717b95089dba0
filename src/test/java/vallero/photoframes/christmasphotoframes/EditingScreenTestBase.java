/*
 * Runs the image-editing activity under Robolectric from the app's own launch intent and gives
 * subclasses helpers that play the user and the device: clicks and multi-finger touches dispatched
 * through the decor view, the two photo sources of the Gallery dialog, and permission answers
 * routed back the way the framework routes them. launch() runs before every test and registers
 * MediaStoreProvider first, so the file paths the screen gets from the media store come from that
 * provider's list, which takePhoto reads back. Every helper ends by idling the main looper, so
 * work the screen posts has run before the test checks anything. takePhoto and choosePicture both
 * end in waitForPhoto, so loadedPixel and drawnPixel can be called straight after them.
 */
package vallero.photoframes.christmasphotoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import vallero.photoframes.christmasphotoframes.activities.ImageEditingActivity;
import vallero.photoframes.christmasphotoframes.utility.Utility;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the editing screen as the launcher does, and plays a person's and the device's parts:
 * touches through the window, the camera app and the system's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EditingScreenTestBase {

    protected ActivityController<ImageEditingActivity> controller;
    protected ImageEditingActivity activity;
    protected MediaStoreProvider mediaStore;

    @Before
    public void launch() {
        // Registered before the activity is built, so any MediaStore query or call the screen
        // makes, during setup or later, reaches this provider rather than Robolectric's default
        // resolver.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(Utility.package_name);
        // setup() creates, starts, resumes and makes the activity visible, which attaches its
        // window; the touch and pixel helpers depend on that for view positions and sizes.
        controller = Robolectric.buildActivity(ImageEditingActivity.class, launch).setup();
        activity = controller.get();
    }

    /**
     * T is inferred from the caller's assignment, so a wrong target type fails there with a
     * ClassCastException, and an id missing from the layout gives null.
     */
    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        // Idling after the click lets dialogs, started activities and other work the listener
        // posted take effect before the caller looks.
        view(id).performClick();
        idle();
    }

    /** Chooses an item of the "Add Photo!" dialog that the Gallery button opens. */
    protected void choosePhotoSource(int item) {
        click(R.id.llgallery);
        // The latest dialog must be the one this click opened; item 0 is Take Photo and item 1 is
        // Choose from Gallery, as takePhoto and choosePicture use them.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        idle();
    }

    /** Gallery, then Take Photo with both permissions granted; the camera app writes a picture of one colour. */
    protected File takePhoto(int color) throws Exception {
        // Both permissions are granted before the choice, so the screen goes straight to the
        // camera instead of asking for them first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a made-up camera activity for ACTION_IMAGE_CAPTURE, so the capture intent
        // resolves on the test device.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choosePhotoSource(0);
        // Pops the capture intent the screen started; its EXTRA_OUTPUT Uri is one this test's
        // provider handed out, so path() maps it back to the file the screen expects.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        File file = new File(mediaStore.path((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        writePicture(file, color);
        // The file is written before the result arrives, as a real camera does, and the data
        // intent is null because, with EXTRA_OUTPUT set, the screen has to read the file it named.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        waitForPhoto();
        return file;
    }

    /** Gallery, then Choose from Gallery with the read permission granted; the gallery hands back a picture of one colour. */
    protected Intent choosePicture(int color) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choosePhotoSource(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Always the same name, so a second call in one test overwrites the first picture.
        File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
        writePicture(picture, color);
        // Registering the path gives a content Uri whose query returns that path in the DATA
        // column, which is what a gallery pick hands back.
        Uri picked = mediaStore.add(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForPhoto();
        return pick;
    }

    /** The system's answer to the last permission request, as the device hands it to the screen. */
    protected PermissionsRequest answerLastRequest(int result) {
        // Throws a NullPointerException if the screen has not asked for any permission yet.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, either all granted or all denied.
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Robolectric records requestPermissions without answering it; dispatching a result under
        // this internal who-tag with the platform's permission names and results extras makes
        // Activity deliver it to onRequestPermissionsResult, as on a device.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        idle();
        return request;
    }

    protected static void writePicture(File file, int color) throws Exception {
        // A 40 by 30 opaque picture of a single colour; PNG is lossless and ignores the quality
        // argument, so the decoded centre pixel equals the colour exactly.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Glide decodes on its own threads and hands the picture to the main looper. */
    protected void waitForPhoto() throws InterruptedException {
        ImageView photo = view(R.id.iv_img1);
        // Up to 200 rounds of 25 ms, about 5 seconds, idling each round so the main-looper
        // callback that sets the drawable can run.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        assertNotNull("the photo never loaded", photo.getDrawable());
    }

    /** The colour of the loaded picture itself. */
    protected int loadedPixel() {
        // Reads the bitmap itself, so a colour filter on the view has no effect here; a drawable
        // that is not a BitmapDrawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(R.id.iv_img1)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour the photo is drawn in at its centre, after any colour filter. */
    protected int drawnPixel() {
        View photo = view(R.id.iv_img1);
        // Drawing the view through a Canvas applies its colour filter, unlike loadedPixel; a view
        // of zero width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        return drawn.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    /** A finger goes down at (x, y) of the view, moves by (dx, dy) and goes up. */
    protected void drag(View view, float x, float y, float dx, float dy) {
        int[] at = new int[2];
        // The caller's coordinates are relative to the view, but the event goes to the decor view,
        // so the view's offset in the window is added.
        view.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A tap passes no offset, so it sends only DOWN and UP, with no MOVE between them.
        if (dx != 0 || dy != 0) {
            touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    protected void tap(View view, float x, float y) {
        drag(view, x, y, 0, 0);
    }

    /** One touch event through the window, with a finger at each (x, y) pair of window coordinates. */
    protected void touch(int action, float... xy) {
        // Values come in x, y pairs, with finger ids 0 to count minus 1; an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the arguments after coords are meta state, button
        // state, x and y precision, device id, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event came from obtain's pool, so it goes back once dispatch returns.
        event.recycle();
        idle();
    }

    protected static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
