/*
 * Checks the effects strip and the brightness bar on a taken photo of colour (200, 180, 160),
 * tapping strip entries by position and reading the result either as the drawn centre pixel or as
 * the photo's colour matrix compared with Effects.applyEffect17.
 */
package vallero.photoframes.christmasphotoframes;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;

import vallero.photoframes.christmasphotoframes.activities.Effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EffectsTest extends EditingScreenTestBase {

    private ImageView photo;
    private int original;

    @Before
    public void loadPhoto() throws Exception {
        // Every channel is at least 155, so the darkest brightness setting gives (45, 25, 5)
        // without clamping at 0, and every channel is below 255, so brightening can be seen.
        takePhoto(Color.rgb(200, 180, 160));
        photo = view(R.id.iv_img1);
        original = loadedPixel();
    }

    private void tapEntry(int position) {
        View strip = view(R.id.hvEffect);
        // Entries are taken as squares as wide as the strip is high, so entry n is centred at
        // height times (n + 0.5): with a height of 100, entry 3 is tapped at x = 350.
        tap(strip, strip.getHeight() * (position + 0.5f), strip.getHeight() / 2f);
    }

    private static float[] matrixOf(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) imageView.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void entry1GreysThePhotoAndShowsAsSelectedAndEntry0TakesTheEffectOff() {
        click(R.id.lleffect);
        tapEntry(1);
        int grey = drawnPixel();
        assertNotEquals(original, grey);
        // Grey means equal red, green and blue channels.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        View entry = ((ViewGroup) view(R.id.hvEffect)).getChildAt(1);
        assertEquals(activity.getColor(R.color.thumb_selected), ((ColorDrawable) entry.getBackground()).getColor());
        tapEntry(0);
        assertNull(photo.getColorFilter());
        assertEquals(original, drawnPixel());
    }

    @Test
    public void entry3GivesEffect17() {
        click(R.id.lleffect);
        tapEntry(3);
        ImageView reference = new ImageView(activity);
        Effects.applyEffect17(reference);
        // A delta of 0 requires the photo's matrix to match applyEffect17's entry for entry.
        assertArrayEquals(matrixOf(reference), matrixOf(photo), 0f);
    }

    @Test
    public void brightnessSeekBarDarkensBy155At0AndBrightensAbove155() {
        click(R.id.llbrightness);
        SeekBar seekBar = view(R.id.seek_brightness);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(0);
        // At 0 each channel drops by 155: 200, 180, 160 become 45, 25, 5.
        assertEquals(Color.rgb(Color.red(original) - 155, Color.green(original) - 155, Color.blue(original) - 155), drawnPixel());
        seekBar.setProgress(155);
        // 155 is the neutral point, where the photo is drawn unchanged.
        assertEquals(original, drawnPixel());
        seekBar.setProgress(255);
        int bright = drawnPixel();
        assertTrue(Color.red(bright) > Color.red(original) && Color.blue(bright) > Color.blue(original));
    }
}
