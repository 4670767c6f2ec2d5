/*
 * Drives the contextual action bar used to select several of the adapter's items at once. The menu
 * is inflated on creation, with delete and select-all always shown. Delete opens a confirmation
 * dialog whose buttons are handled by separate listener classes, and select-all marks every item.
 * On exit every item is cleared, the count is reset and the static selection flag of
 * StatusFragment is turned off.
 */
package app.gallery;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.File;
import java.util.List;

public class SelectionCallback implements ActionMode.Callback {
    public DownloadedStatusAdapter adapter;
    public List<SelectableItem> items;
    public StatusFragment fragment;

    public SelectionCallback(Context context, DownloadedStatusAdapter adapter, List<SelectableItem> items, StatusFragment fragment) {
        this.adapter = adapter;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_item_selection, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_delete: {
                // A single-slot array starting with a null element, handed to the confirm
                // listener.
                File[] fileHolder = new File[1];
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                // Dialog title, message and buttons are set on the builder
                builder.setTitle("Delete");
                builder.setMessage("Do you want to delete?");
                DeleteConfirmListener confirmListener = new DeleteConfirmListener(adapter, fileHolder);
                builder.setPositiveButton("Yes", confirmListener);
                CancelDialogListener cancelListener = new CancelDialogListener(adapter);
                builder.setNegativeButton("No", cancelListener);
                builder.create().show();
                break;
            }

            case R.id.action_select_all: {
                // The count is set straight to the list size, matching the loop that marks every
                // item.
                adapter.selectedCount = adapter.items.size();
                for (int i = 0; i <= adapter.items.size() - 1; i++) {
                    adapter.items.get(i).selected = true;
                }
                // The action mode is refreshed only while the static selection flag is set.
                if (StatusFragment.selectionMode) {
                    adapter.fragment.updateActionMode();
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // Returns false for both menu actions and for any other item.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The loops act on the adapter's list, not on the items field passed to the constructor.
        for (int i = 0; i <= adapter.items.size() - 1; i++) {
            adapter.items.get(i).selected = false;
        }
        adapter.selectedCount = 0;
        // updateActionMode runs here while the flag is still true and the count is already 0; the
        // flag is cleared only afterwards.
        if (StatusFragment.selectionMode) {
            adapter.fragment.updateActionMode();
        }
        adapter.notifyDataSetChanged();
        // This is the same static flag read above.
        StatusFragment.selectionMode = false;
        if (fragment.actionMode != null) {
            fragment.actionMode = null;
        }
    }

}
