/*
 * Same thumbnails and behaviour as FramesAdapter, fed with the sticker resource ids; it adds
 * nothing of its own.
 */
package vallero.photoframes.christmasphotoframes.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Thumbnails of the stickers, shown as the frames are.
 */
public class StickerAdapter extends FramesAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, stickers);
    }
}
