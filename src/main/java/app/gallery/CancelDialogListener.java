/*
 * Dialog button handler that rebuilds the fragment's saved-status list from the Downloads folder
 * through the adapter it was given, then closes the dialog.
 */
package app.gallery;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DownloadedStatusAdapter adapter;

    public CancelDialogListener(DownloadedStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.fragment.loadDownloadedStatuses();
        dialog.dismiss();
    }
}
