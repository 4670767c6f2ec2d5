/*
 * Dialog button handler that deletes each file whose list item is marked selected and reports the
 * outcome in toasts. It then clears the selection count, updates the action mode and rescans the
 * folder.
 */
package app.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final File[] files;
    public final DownloadedStatusAdapter adapter;

    public DeleteConfirmListener(DownloadedStatusAdapter adapter, File[] files) {
        this.adapter = adapter;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean failed = false;
        for (int i = 0; i<adapter.items.size(); i++){
            if (adapter.items.get(i).selected) {
                // files[0] is reused as a scratch slot, so the array passed in needs at least one
                // element.
                files[0] = new File(adapter.items.get(i).name);

                if (files[0].exists()) {
                    // With three selected files, one missing and one refusing deletion, one "File
                    // not found" toast appears, failed ends true and the success toast is skipped.
                    failed |= !files[0].delete();
                } else {
                    Toast.makeText(adapter.context, "File not found", Toast.LENGTH_SHORT).show();
                    failed = true;
                }
            }
        }
        // Success is told only when every selected file is gone.
        if (!failed)
            Toast.makeText(adapter.context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
        // The count is zeroed before updateActionMode so that it sees no selection and finishes
        // the action mode.
        adapter.selectedCount = 0;
        adapter.fragment.updateActionMode();
        adapter.fragment.loadDownloadedStatuses();
        dialog.dismiss();
    }
}
