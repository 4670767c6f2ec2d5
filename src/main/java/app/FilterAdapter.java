/*
 * Shows each FilterItem as a padded TextView and sends taps to the hosting context, cast to
 * ShaderListener, as a selection of the item's id. A long press on an id above zero flips that id
 * in a comma-separated list kept in the "favourite_filter" preferences. It then updates the
 * favourite flag on every item with that id and redraws the list.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItem;
import app.filter.preset.ShaderListener;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One labelled cell per filter entry. A tap selects the entry in the ShaderListener context; a long
 * press toggles the filter as a favourite in the "favourite_filter_list" preference.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public interface FilterListener {
    }

    public Context context;
    /**
     * Callers who replace or change this list must notify the adapter themselves; only
     * toggleFavourite here does so.
     */
    public List<FilterItem> items = new ArrayList<>();
    public FilterListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 12 dp converted to pixels: at a density of 2.0 this gives 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem item = items.get(position);
        TextView label = (TextView) holder.itemView;
        // The original check comes first, so an original item never shows id text; -1 is the id
        // that means no filter.
        if (item.original) {
            label.setText(R.string.filter_original);
        } else if (item.filterId == -1) {
            label.setText(R.string.filter_none);
        } else {
            // Both the favourite and the plain string take the id as their format argument.
            label.setText(context.getString(item.favourite ? R.string.filter_favourite : R.string.filter_name, item.filterId));
        }
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the item at this position.
        label.setOnClickListener(v -> ((ShaderListener) context).onSelect(item.filterId));
        label.setOnLongClickListener(v -> {
            // Ids of zero and below, including the -1 "none" entry, cannot be favourites;
            // returning false leaves the long press unconsumed.
            if (item.filterId <= 0) {
                return false;
            }
            toggleFavourite(item.filterId);
            return true;
        });
    }

    /**
     * Adds the id to the stored favourites, or takes it out when it is there, and marks every
     * entry of that id to match.
     */
    public void toggleFavourite(int filterId) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("favourite_filter", 0);
        List<String> ids = new ArrayList<>();
        // Splitting an empty or missing value yields one empty string, which the check below
        // drops, so no favourites gives an empty list.
        for (String id : preferences.getString("favourite_filter_list", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        String key = String.valueOf(filterId);
        // remove returns true when the id was stored, so the new state is its opposite. With "3,7"
        // stored, toggling 7 leaves "3" (not favourite); toggling 5 gives "3,7,5".
        boolean favourite = !ids.remove(key);
        if (favourite) {
            ids.add(key);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString("favourite_filter_list", String.join(",", ids)).apply();
        for (FilterItem item : items) {
            if (item.filterId == filterId) {
                item.favourite = favourite;
            }
        }
        // The whole list is refreshed because several entries may share the id.
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
