/*
 * Works like FramesAdapter but over FrameModel entries, and highlights one position by its
 * background colour. setSelectedItem only stores the index, so the highlight changes only once the
 * views are fetched again, for instance after notifyDataSetChanged.
 */
package vallero.photoframes.christmasphotoframes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import vallero.photoframes.christmasphotoframes.R;
import vallero.photoframes.christmasphotoframes.model.FrameModel;

/**
 * The effects strip: one thumbnail an effect, the selected one on a colour of its own.
 */
public class ThemeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FrameModel> filters;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    private int selectedItem = -1;

    public ThemeAdapter(Context context, ArrayList<FrameModel> filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnail = convertView != null ? (ImageView) convertView : FramesAdapter.newThumbnail(context);
        thumbnail.setImageResource(filters.get(position).getFrameId());
        // The background is set on every call, since a reused view may still carry the other
        // colour.
        thumbnail.setBackgroundResource(position == selectedItem ? R.color.thumb_selected : R.color.thumb);
        return thumbnail;
    }
}
