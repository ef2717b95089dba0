/*
 * Static helpers that each replace the given ImageView's colour filter with one fixed
 * ColorMatrixColorFilter, or clear it. A new filter replaces the previous one rather than stacking
 * on it, so only the last chosen effect shows. Every matrix keeps alpha through its last row. Each
 * output channel is its row's weighted sum of R, G, B and A plus the offset, clamped to 0..255.
 */
package vallero.photoframes.christmasphotoframes.activities;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effects strip. Each sets one 4x5 colour matrix (rows red, green,
 * blue, alpha; the fifth column is an offset from 0 to 255) as the photo's colour filter.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        // Removes any matrix, so the photo is drawn in its own colours.
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        // All three rows give the same weighted sum, so R = G = B; the weights add up to 1, so
        // white stays 255 and black stays 0.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself, so 200 turns into 55.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Warm. */
    public static void applyEffect4(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.2f, 0, 0, 0, 10,
                0, 1.05f, 0, 0, 0,
                0, 0, 0.8f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Cool. */
    public static void applyEffect5(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.8f, 0, 0, 0, 0,
                0, 1.05f, 0, 0, 0,
                0, 0, 1.2f, 0, 10,
                0, 0, 0, 1, 0}));
    }

    /** Faded. */
    public static void applyEffect6(ImageView imageView) {
        // Squeezes 0..255 into 60..238.5, which lifts the blacks and lowers the whites.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.7f, 0, 0, 0, 60,
                0, 0.7f, 0, 0, 60,
                0, 0, 0.7f, 0, 60,
                0, 0, 0, 1, 0}));
    }

    /** High contrast. */
    public static void applyEffect7(ImageView imageView) {
        // Stretches the range around mid-grey: 128 stays 128, 50 becomes 11, 200 becomes 236, and
        // anything above about 212.7 clamps to 255.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0}));
    }

    /** Vivid: saturation 1.8. */
    public static void applyEffect8(ImageView imageView) {
        // Each row sums to 1, so greys pass unchanged while colours move further from their grey.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.6296f, -0.572f, -0.0576f, 0, 0,
                -0.1704f, 1.228f, -0.0576f, 0, 0,
                -0.1704f, -0.572f, 1.7424f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Red tint. */
    public static void applyEffect9(ImageView imageView) {
        // Red keeps its value plus 50 while green and blue drop to 70%, so white comes out as 255,
        // 178.5, 178.5 after clamping.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, 50,
                0, 0.7f, 0, 0, 0,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Green tint. */
    public static void applyEffect10(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.7f, 0, 0, 0, 0,
                0, 1, 0, 0, 50,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Blue tint. */
    public static void applyEffect11(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.7f, 0, 0, 0, 0,
                0, 0.7f, 0, 0, 0,
                0, 0, 1, 0, 50,
                0, 0, 0, 1, 0}));
    }

    /** Red and blue swapped. */
    public static void applyEffect12(ImageView imageView) {
        // A plain permutation: the pixel (10, 20, 30) comes out as (30, 20, 10).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Golden. */
    public static void applyEffect13(ImageView imageView) {
        // Adds 40 to red and 30 to green, and halves blue.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 30,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Night vision: brightness as green. */
    public static void applyEffect14(ImageView imageView) {
        // Red and blue are zeroed and green carries the grey sum plus 20, so black shows as a dim
        // green (0, 20, 0).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 20,
                0, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Purple. */
    public static void applyEffect15(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.1f, 0, 0, 0, 0,
                0, 0.7f, 0, 0, 0,
                0, 0, 1.2f, 0, 20,
                0, 0, 0, 1, 0}));
    }

    /** Instant camera. */
    public static void applyEffect16(ImageView imageView) {
        // These rows do not sum to 1, so greys shift as well: mid-grey 128 comes out near (160,
        // 158, 181).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.438f, -0.062f, -0.062f, 0, -8,
                -0.122f, 1.378f, -0.122f, 0, 13,
                -0.016f, -0.016f, 1.483f, 0, -5,
                0, 0, 0, 1, 0}));
    }

    /** Black and white: grey at high contrast. */
    public static void applyEffect17(ImageView imageView) {
        // The weights add up to 2.5, so a grey g becomes 2.5g - 160: g = 64 gives 0, g = 128 gives
        // 160, and anything from 166 up clamps to white.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.75f, 1.47f, 0.28f, 0, -160,
                0.75f, 1.47f, 0.28f, 0, -160,
                0.75f, 1.47f, 0.28f, 0, -160,
                0, 0, 0, 1, 0}));
    }

    /** Dim. */
    public static void applyEffect18(ImageView imageView) {
        // Scales every channel to 60%, so 255 becomes 153.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.6f, 0, 0, 0, 0,
                0, 0.6f, 0, 0, 0,
                0, 0, 0.6f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
