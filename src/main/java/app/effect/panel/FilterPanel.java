/*
 * Builds the horizontal filter strip from an original-image entry, the stored favourite ids, a -1
 * entry and one entry per preset. It also wires a colour checkbox and an intensity seek bar to a
 * ShaderListener. setupViews must run after construction and before the panel is used, since it
 * creates the adapter and fills allFilters and favourites. The constructor takes the listener from
 * the context, and both control handlers forward to it.
 */
package app.effect.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.FilterAdapter;
import app.filter.FilterItem;
import app.filter.preset.FilterPreset;
import app.filter.preset.ShaderListener;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class FilterPanel {
    public Context context;
    public ShaderListener effectListener;
    public FilterAdapter adapter;
    public CheckBox colorCheckBox;
    public SeekBar intensitySeekBar;
    public RelativeLayout embossLayout;
    public List<FilterItem> favourites;
    public List<FilterItem> allFilters;
    public int selectedIndex;
    public FilterAdapter.FilterListener filterListener = new FilterAdapter.FilterListener() {

    };

    public FilterPanel(Context context, ImageView imageView, Bitmap bitmap) {
        this.context = context;
        // The context must implement ShaderListener, otherwise this cast throws ClassCastException
        // when the panel is built.
        this.effectListener = (ShaderListener) context;
    }

    public void setupViews(View view) {
        intensitySeekBar = view.findViewById(R.id.sketchValue);
        embossLayout = view.findViewById(R.id.emboseFilterLayout);
        colorCheckBox = view.findViewById(R.id.colorSketch);

        // Created vertical but switched to horizontal on the next line, so the strip scrolls
        // sideways.
        final LinearLayoutManager layout1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = view.findViewById(R.id.filter_listView);
        recyclerView.setLayoutManager(layout1);
        adapter = new FilterAdapter(context);
        recyclerView.setAdapter(adapter);

        // The final order is: original, favourites, the -1 entry, then ids 1 to 16. For example,
        // stored "3,7" gives 0,3,7,-1,1..16, which is 20 items.
        allFilters = new ArrayList();
        FilterItem original = new FilterItem();
        original.filterId = 0;
        original.original = true;
        allFilters.add(original);

        favourites = new ArrayList();


        // Mode 0 is MODE_PRIVATE; the stored value is a comma-separated string of ids and is empty
        // when nothing was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("favourite_filter", 0);
        String ids = sharedPreferences.getString("favourite_filter_list", "");

        // Splitting the default empty string yields one empty entry, so the loop below adds no
        // favourites.
        String array[] = ids.split(",");

        // Parsing stops at the first empty entry, so "3,,7" keeps only 3. A non-numeric entry
        // makes parseInt throw NumberFormatException. Duplicate ids are kept, and each one is
        // added.
        for (int i = 0; i < array.length; i++)
            if (!array[i].isEmpty()) {
                FilterItem filterItem = new FilterItem();
                filterItem.filterId = Integer.parseInt(array[i]);
                filterItem.favourite = true;
                favourites.add(filterItem);
            } else
                break;


        //add favourite list to allfilter list
        for (int i = 0; i < favourites.size(); i++) {
            FilterItem f = new FilterItem();
            f.filterId = favourites.get(i).filterId;
            f.favourite = true;
            allFilters.add(f);
        }

        FilterItem filterNone = new FilterItem();
        filterNone.filterId = -1;
        allFilters.add(filterNone);

        // Ids 1 to 16, one for each preset, each marked favourite if it appears in the stored list.
        for (int i = 1; i <= FilterPreset.COUNT; i++) {
            FilterItem filter = new FilterItem();
            filter.filterId = i;

            // Scans the favourites once for each preset id; a match only sets the flag, and the
            // preset entry is still added either way.
            for (int j = 0; j < favourites.size(); j++) {
                if (filter.filterId == favourites.get(j).filterId) {
                    filter.favourite = true;
                    break;
                }
            }
            allFilters.add(filter);
        }

        // The adapter gets the same list object, so later edits to allFilters show up after
        // another notify.
        adapter.items = allFilters;
        adapter.notifyDataSetChanged();
        adapter.listener = filterListener;

        this.colorCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the effect, then sets progress to 255; the seek bar handler below only
                // forwards user changes, so this set from code does not call onAdd.
                effectListener.onReset();
                intensitySeekBar.setProgress(255);
            }
        });
        this.intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user reach onAdd; values set from code are not forwarded.
                if (fromUser) {
                    effectListener.onAdd(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The close button in the inflated layout is hidden for this panel.
        view.findViewById(R.id.btn_camera_closefilter).setVisibility(View.GONE);
    }
}
