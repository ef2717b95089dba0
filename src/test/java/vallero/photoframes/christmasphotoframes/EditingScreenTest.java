/*
 * Robolectric tests of the editing screen, driven through the base class's activity and touch
 * helpers. They cover the start-up layout, the buttons before a photo is chosen, the frame strip,
 * one- and two-finger moves of the photo, saving to JPEG and sharing. Saved files are found by
 * name in the folder under external storage, so each test expects to start with no earlier saves.
 */
package vallero.photoframes.christmasphotoframes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import vallero.photoframes.christmasphotoframes.utility.Utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditingScreenTest extends EditingScreenTestBase {

    /**
     * The bottom bar's buttons in screen order; the first child of each is its label.
     */
    private static final int[] BAR = {R.id.llgallery, R.id.lleffect, R.id.llframe, R.id.llsticker,
            R.id.llbrightness, R.id.lltext, R.id.ll_Save, R.id.llShare};

    /**
     * Compares pixels, not drawables, so it passes only when iv_frm shows exactly the decoded
     * frame image.
     */
    private boolean showsFrame(int frameId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.iv_frm)).getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), frameId));
    }

    /**
     * Matches only names made of xmas_, 14 digits and .jpg. listFiles returns null when the folder
     * does not exist.
     */
    private static File[] savedFiles() {
        File folder = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name);
        return folder.listFiles((dir, name) -> name.matches("xmas_\\d{14}\\.jpg"));
    }

    @Test
    public void startShowsPhotoAreaWithFrame1TheFramesStripAndEightWordedButtons() {
        // The screen must run with the window's FLAG_FULLSCREEN set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(showsFrame(R.mipmap.frame1));
        assertEquals(View.VISIBLE, view(R.id.grid_Frame).getVisibility());
        String[] words = new String[BAR.length];
        for (int i = 0; i < BAR.length; i++) {
            words[i] = ((TextView) ((ViewGroup) view(BAR[i])).getChildAt(0)).getText().toString();
        }
        assertArrayEquals(new String[]{"Gallery", "Effect", "Frame", "Sticker", "Brightness", "Text", "Save", "Share"}, words);
    }

    @Test
    public void withoutPhotoEachPanelButtonOnlyToasts() {
        for (int id : new int[]{R.id.lleffect, R.id.llsticker, R.id.llbrightness, R.id.lltext, R.id.ll_Save, R.id.llShare}) {
            // Cleared each round, so the latest toast can only come from this click.
            ShadowToast.reset();
            click(id);
            assertEquals("Please Select Photo.", ShadowToast.getTextOfLatestToast());
            if (id == R.id.lltext) {
                assertEquals(View.INVISIBLE, view(R.id.ll_effect_list).getVisibility());
            }
        }
        assertEquals(View.GONE, view(R.id.grid_Sticker).getVisibility());
        assertEquals(View.GONE, view(R.id.seek_brightness).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing was saved, so the save folder was never created.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name).exists());
    }

    @Test
    public void frameThumbnailsPutTheirFrameOverThePhotoAndFrameTogglesTheStrip() {
        View strip = view(R.id.grid_Frame);
        // The thumbnails are squares as wide as the strip is high, so x = 2.5 heights falls inside
        // the third one.
        tap(strip, strip.getHeight() * 2.5f, strip.getHeight() / 2f);
        assertTrue(showsFrame(R.mipmap.frame3));
        // Scrolled as far as it goes, the strip ends with the last frame.
        drag(strip, strip.getWidth() - 5, 5, -40 * strip.getHeight(), 0);
        tap(strip, strip.getWidth() - 5, 5);
        assertTrue(showsFrame(R.mipmap.frame20));
        click(R.id.llframe);
        click(R.id.llframe);
        assertEquals(View.GONE, strip.getVisibility());
        click(R.id.llframe);
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void dragOnThePhotoMovesItAndClosesOpenStrips() throws Exception {
        takePhoto(Color.RED);
        click(R.id.lleffect);
        View photo = view(R.id.iv_img1);
        // The drag goes to the whole photo area, yet the photo view is what moves, by exactly the
        // drag distance.
        drag(view(R.id.main_frm), 100, 100, 30, 20);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        assertEquals(View.GONE, view(R.id.ll_effect_list).getVisibility());
    }

    @Test
    public void twoFingersScaleAndRotateThePhoto() throws Exception {
        takePhoto(Color.RED);
        View photo = view(R.id.iv_img1);
        // From 40 pixels apart side by side to 80 apart one above the other, about the same middle.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        // Pointer index 1 goes into the action's index bits and marks the second finger as the new
        // one.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 140, 200);
        // The expected values follow from MultiTouchListener: scale 80 / 40 = 2, rotation 90 - 0 =
        // 90, and the unchanged mid-point gives no translation.
        touch(MotionEvent.ACTION_MOVE, 120, 160, 120, 240);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
        assertEquals(0f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void saveWritesTheJpegOfThePhotoAreaWithoutEditBorders() throws Exception {
        takePhoto(Color.GREEN);
        click(R.id.llsticker);
        View strip = view(R.id.grid_Sticker);
        // A tap at (5, 5) picks the first sticker, which then lies over the photo in edit mode.
        tap(strip, 5, 5);
        // Sticker 1 is a round shape: its edit handle would stand on the clear corner.
        Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.cm_sticker_1);
        click(R.id.ll_Save);
        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        assertEquals("Image saved successfully.\n" + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // Every JPEG file begins with the bytes FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        View area = view(R.id.main_frm);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(area.getWidth(), jpeg.getWidth());
        // Two pixels inside the top-left corner of the centred sticker, where the red delete
        // handle is drawn in edit mode; the green photo has to show there instead.
        int corner = jpeg.getPixel((area.getWidth() - sticker.getWidth()) / 2 + 2, (area.getHeight() - sticker.getHeight()) / 2 + 2);
        assertTrue("edit handle saved: " + Integer.toHexString(corner), Color.green(corner) > 200 && Color.red(corner) < 60);
    }

    @Test
    public void saveOfAGalleryPhotoAsksToWriteAndSaysWhenTheJpegCannotBeWritten() throws Exception {
        choosePicture(Color.BLUE);
        click(R.id.ll_Save);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Saving a gallery picture first asks for WRITE_EXTERNAL_STORAGE, and the failure toast is
        // checked only once the request has been answered.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // A file stands where the folder would go, so the JPEG cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name).createNewFile());
        answerLastRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("Image is not Saved.", ShadowToast.getTextOfLatestToast());
        click(R.id.llShare);
        // A failed save does not count as a save for sharing.
        assertEquals("Image is not Saved. First Save the Image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedImageOnlyAfterASave() throws Exception {
        takePhoto(Color.BLUE);
        click(R.id.llShare);
        assertEquals("Image is not Saved. First Save the Image.", ShadowToast.getTextOfLatestToast());
        // Before any save, share starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.ll_Save);
        click(R.id.llShare);
        // Share wraps an ACTION_SEND of the saved file's file Uri in a chooser with its own title.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(savedFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The extra text is built from Utility.app_name and Utility.package_name.
        assertEquals(Utility.app_name + " Created By : " + Utility.package_name, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
