/*
 * A fragment that inflates the filter layout and hands its views to a `FilterPanel`. The panel is
 * built in `onViewCreated`. When the fragment is shown again after being hidden, the panel binds
 * to the current views once more.
 */
package app.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import app.effect.panel.FilterPanel;
import app.effect.panel.base.BaseEffectFragment;

public class ImageFilterFragment extends BaseEffectFragment {
    /**
     * Stays null until onViewCreated runs, and onHiddenChanged depends on it.
     */
    public FilterPanel filterController;

    public ImageFilterFragment(Context context, ImageView imageView, Bitmap bitmap) {
        super(context, imageView, bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_edit_filter, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Rebinds the panel each time the fragment becomes visible.
            filterController.setupViews(getView());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // imageView and bitmap are the inherited fields set by the constructor.
        filterController = new FilterPanel(getActivity(), imageView, bitmap);
        filterController.setupViews(getView());
        // Called after the panel exists, so any work in onCreate can use filterController.
        onCreate(savedInstanceState);
    }
}
