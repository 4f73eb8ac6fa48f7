/*
 * Feeds the sticker list. getView reuses the recycled row view when one is given and inflates
 * item_sticker otherwise, then sets the row picture from thumbRes and shows the lock badge only
 * for locked items. The adapter keeps the caller's list itself, so a changed locked flag appears
 * once the rows are fetched again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridefen.manphotoeditor.R;

import java.util.ArrayList;

import model.StickerItem;

/**
 * Shows each item's list picture, with the lock badge on locked items only.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<StickerItem> items;

    public StickerAdapter(Context context, ArrayList<StickerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StickerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        }
        StickerItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.ivSticker)).setImageResource(item.thumbRes);
        view.findViewById(R.id.ivLock).setVisibility(item.locked ? View.VISIBLE : View.GONE);
        return view;
    }
}
