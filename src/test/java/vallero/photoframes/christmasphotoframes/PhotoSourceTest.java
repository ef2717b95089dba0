package vallero.photoframes.christmasphotoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import vallero.photoframes.christmasphotoframes.utility.Utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class PhotoSourceTest extends EditingScreenTestBase {

    @Test
    public void takePhotoWritesUnderTheCameraFolderLoadsThePictureAndDestroyDeletesIt() throws Exception {
        File capture = takePhoto(Color.RED);
        File folder = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name + "/Camera");
        assertEquals(folder.getAbsolutePath(), capture.getParent());
        assertEquals(Color.RED, loadedPixel());
        controller.pause().stop().destroy();
        assertFalse(capture.exists());
    }

    @Test
    public void chooseFromGalleryPicksAndLoadsThePicturesFile() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choosePhotoSource(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
        writePicture(picture, Color.BLUE);
        Uri picked = mediaStore.add(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForPhoto();
        assertEquals(Color.BLUE, loadedPixel());
    }

    /** The system's answer to the last permission request, as the device hands it to the screen. */
    private PermissionsRequest answerLastRequest(int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        idle();
        return request;
    }

    @Test
    public void deniedCameraAsksAgainAfterTheRationaleOrSendsToSettings() {
        choosePhotoSource(0);
        PermissionsRequest first = answerLastRequest(PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                first.requestedPermissions);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerLastRequest(PackageManager.PERMISSION_DENIED);
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedGalleryPermissionIsAskedForAgain() {
        choosePhotoSource(1);
        PermissionsRequest first = answerLastRequest(PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, first.requestedPermissions);
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(first.requestCode, again.requestCode);
    }
}
