/*
 * Tests the two choices of the Gallery dialog: Take Photo and Choose from Gallery, both through
 * the base class's helpers, and how the screen handles denied permissions, with the denials built
 * through answerLastRequest and the rationale flags set on the shadow package manager.
 */
package vallero.photoframes.christmasphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import vallero.photoframes.christmasphotoframes.utility.Utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class PhotoSourceTest extends EditingScreenTestBase {

    @Test
    public void takePhotoWritesUnderTheCameraFolderLoadsThePictureAndDestroyDeletesIt() throws Exception {
        File capture = takePhoto(Color.RED);
        // The screen's camera file goes to a Camera folder under Utility.Edit_Folder_name on
        // external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name + "/Camera");
        assertEquals(folder.getAbsolutePath(), capture.getParent());
        assertEquals(Color.RED, loadedPixel());
        // Taking the activity through to destroy has to delete the taken picture.
        controller.pause().stop().destroy();
        assertFalse(capture.exists());
    }

    @Test
    public void chooseFromGalleryPicksAndLoadsThePicturesFile() throws Exception {
        Intent pick = choosePicture(Color.BLUE);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals(Color.BLUE, loadedPixel());
    }

    @Test
    public void deniedCameraAsksAgainAfterTheRationaleOrSendsToSettings() {
        // Nothing is granted here, so Take Photo makes the screen ask for permissions instead of
        // starting the camera.
        choosePhotoSource(0);
        PermissionsRequest first = answerLastRequest(PackageManager.PERMISSION_DENIED);
        // Both permissions are asked for together, write before camera.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                first.requestedPermissions);
        // The rationale flag is false by default, so this denial counts as final, and the screen
        // sends the user to settings with a toast.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerLastRequest(PackageManager.PERMISSION_DENIED);
        // With the rationale flag set for the camera, a denial shows a dialog, and its positive
        // button asks again, which records a new request object.
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedGalleryPermissionIsAskedForAgainOnlyWhileItMayBe() {
        choosePhotoSource(1);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With the rationale flag set, a denial makes the screen ask again at once, with the same
        // request code and only the read permission.
        PermissionsRequest first = answerLastRequest(PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, first.requestedPermissions);
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(first.requestCode, again.requestCode);
        // Denied for good, or a request cut short with no answer: nothing is asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        answerLastRequest(PackageManager.PERMISSION_DENIED);
        // Empty arrays are what a request cut short delivers.
        activity.onRequestPermissionsResult(again.requestCode, new String[0], new int[0]);
        // The same object means no further request was made after either of the two answers.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
    }
}
