package vallero.photoframes.christmasphotoframes;

/**
 * Told by MultiTouchListener when a touch on the photo begins, so that no sticker or text
 * overlay stays in edit mode.
 */
public interface OnTouch {

    void removeBorder();
}
