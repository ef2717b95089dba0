/*
 * Adds stickers from the strip onto the sticker layer over a white taken photo, then drags,
 * scales, rotates, selects and deletes them with window touches, working out where each sticker's
 * top-left delete handle should lie from the layer's centre and half a sticker's width.
 */
package vallero.photoframes.christmasphotoframes;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;

import vallero.photoframes.christmasphotoframes.stickerviewNew.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StickersTest extends EditingScreenTestBase {

    private ViewGroup layer;
    // Centre of the sticker layer, and half a sticker's side.
    private float x, y, half;

    @Before
    public void loadPhoto() throws Exception {
        takePhoto(Color.WHITE);
        layer = view(R.id.fl_Sticker);
        x = layer.getWidth() / 2f;
        y = layer.getHeight() / 2f;
        // Only sticker 5's handle is worked out, so half is taken from that sticker's picture.
        half = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.cm_sticker_5).getWidth() / 2f;
    }

    private void addSticker(int number) {
        View strip = view(R.id.grid_Sticker);
        // The button toggles by a flag that a tap on a sticker leaves set: then it takes two presses.
        for (int i = 0; i < 2 && strip.getVisibility() != View.VISIBLE; i++) {
            click(R.id.llsticker);
        }
        // Stickers are numbered from 1 and taken as square entries the strip's height wide: with a
        // height of 100, sticker 5 is tapped at x = 450.
        tap(strip, strip.getHeight() * (number - 0.5f), strip.getHeight() / 2f);
    }

    @Test
    public void addedStickersAreDraggedSelectedAndDeletedOneInEditModeAtATime() {
        addSticker(5);
        assertEquals(View.GONE, view(R.id.grid_Sticker).getVisibility());
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0) instanceof StickerView);
        View first = layer.getChildAt(0);
        // Dragged by its body, the first sticker's delete handle goes 80 pixels up and left.
        drag(layer, x, y, -80, -80);
        // With a layer of 400 by 400 and half = 50, the corner at (150, 150) moves to (70, 70),
        // and the tap lands 3 pixels inside it, at (73, 73).
        float handleX = x - half - 80 + 3, handleY = y - half - 80 + 3;
        addSticker(6);
        assertEquals(2, layer.getChildCount());
        // Out of edit mode, the first sticker's corner only selects it; then its handle deletes it.
        tap(layer, handleX, handleY);
        assertEquals(2, layer.getChildCount());
        // The same point is tapped twice: the first tap selects the sticker, and only the second
        // one deletes it.
        tap(layer, handleX, handleY);
        assertEquals(1, layer.getChildCount());
        assertTrue(first.getParent() == null);
    }

    @Test
    public void handleScalesAndRotatesAndATouchOnThePhotoEndsEditMode() {
        addSticker(5);
        // Dragged from the bottom-right corner to half as far again, a quarter turn on, the
        // sticker grows by half and turns: its top-left corner, with the delete handle, comes to
        // the top right.
        drag(layer, x + half, y + half, -2.5f * half, 0.5f * half);
        float handleX = x + 1.5f * half, handleY = y - 1.5f * half;
        // A tap at (5, 5) is outside the sticker, on the photo, so the next tap on the handle only
        // selects.
        tap(layer, 5, 5);
        tap(layer, handleX, handleY);
        assertEquals(1, layer.getChildCount());
        // Tapping the body puts the sticker back in edit mode, so the handle tap that follows
        // deletes it.
        tap(layer, x, y);
        tap(layer, handleX, handleY);
        assertEquals(0, layer.getChildCount());
    }
}
