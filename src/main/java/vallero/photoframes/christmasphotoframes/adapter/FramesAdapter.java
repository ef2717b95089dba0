/*
 * Serves a list of drawable resource ids as padded ImageView thumbnails and reuses a returned view
 * whenever one is offered. ThemeAdapter builds its thumbnails with the same helper.
 */
package vallero.photoframes.christmasphotoframes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import vallero.photoframes.christmasphotoframes.R;

/**
 * Thumbnails of the given image resources, one a position, for a HorizontalListView.
 */
public class FramesAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> images;

    public FramesAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and HorizontalListView passes it back on a tap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds as long as convertView came from this adapter, which only ever makes
        // ImageViews.
        ImageView thumbnail = convertView != null ? (ImageView) convertView : newThumbnail(context);
        thumbnail.setImageResource(images.get(position));
        return thumbnail;
    }

    static ImageView newThumbnail(Context context) {
        ImageView thumbnail = new ImageView(context);
        // Gives 4 dp of padding, converted to pixels for this screen's density.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        thumbnail.setPadding(padding, padding, padding, padding);
        thumbnail.setBackgroundResource(R.color.thumb);
        return thumbnail;
    }
}
