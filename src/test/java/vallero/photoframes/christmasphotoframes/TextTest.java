/*
 * Opens the add-text screen from the editing screen and plays its round trip: text typed and
 * confirmed comes back as an overlay on the sticker layer, and blank text is refused with a toast
 * while the text screen stays open.
 */
package vallero.photoframes.christmasphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import vallero.photoframes.christmasphotoframes.activities.AddTextActivity;
import vallero.photoframes.christmasphotoframes.stickerviewNew.CustomTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextTest extends EditingScreenTestBase {

    private Intent toText;
    private AddTextActivity textScreen;

    @Before
    public void openTextScreen() throws Exception {
        takePhoto(Color.WHITE);
        click(R.id.lltext);
        // Pops the intent the Text button started, so it can both build the text screen and be
        // answered later with receiveResult.
        toText = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTextActivity.class.getName(), toText.getComponent().getClassName());
        // The text screen is a separate activity built from that same intent; the editing screen
        // keeps running alongside it.
        textScreen = Robolectric.buildActivity(AddTextActivity.class, toText).setup().get();
    }

    private void typeAndFinish(String text) {
        ((EditText) textScreen.findViewById(R.id.et_text)).setText(text);
        textScreen.findViewById(R.id.btn_done).performClick();
        idle();
    }

    @Test
    public void typedTextComesBackAsAnOverlayThatIsSelectedAndDeletedLikeASticker() {
        typeAndFinish("Merry");
        assertTrue(textScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textScreen).getResultCode());
        // The text bitmap is carried in a static field, not in the result intent, which is why the
        // result below can be null.
        Bitmap text = AddTextActivity.textBitmap;
        assertTrue(text.getWidth() > text.getHeight());
        shadowOf(activity).receiveResult(toText, Activity.RESULT_OK, null);
        idle();
        ViewGroup layer = view(R.id.fl_Sticker);
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0) instanceof CustomTextView);
        float x = layer.getWidth() / 2f, y = layer.getHeight() / 2f;
        // The overlay is centred on the layer, and its delete handle is tapped 3 pixels inside its
        // top-left corner.
        float handleX = x - text.getWidth() / 2f + 3, handleY = y - text.getHeight() / 2f + 3;
        tap(layer, 5, 5);
        tap(layer, x, y);
        // A tap on the photo, then one on the overlay, puts the overlay in edit mode, so this tap
        // on the handle deletes it.
        tap(layer, handleX, handleY);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void emptyTextIsRefusedAndTheTextScreenStaysOpen() {
        // Spaces alone count as empty text.
        typeAndFinish("  ");
        assertFalse(textScreen.isFinishing());
        assertEquals(textScreen.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
    }
}
