/*
 * Status page built from two lists. When storage access is held, onCreateView scans the two
 * .Statuses folders into availableItems, shown as a horizontal RecentStatusAdapter row. It then
 * calls loadDownloadedStatuses, which scans a folder under public Downloads into downloadedItems,
 * shown as a three-column DownloadedStatusAdapter grid. That reload also runs on every resume and
 * from the dialog listeners, building a fresh adapter each time. updateActionMode starts or ends
 * the action mode from the adapter's selectedCount and clears the static selectionMode flag the
 * adapter reads.
 */
package app.gallery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusFragment extends Fragment {

    public Context context;

    public RecyclerView availableRecycler, downloadedRecycler;
    /**
     * waFiles holds only the folder being scanned and is overwritten per folder; downloadedFiles
     * holds the last listing of the saved folder.
     */
    public File[] downloadedFiles, waFiles;
    public ArrayList<SelectableItem> downloadedItems;
    public ArrayList<SelectableItem> availableItems;
    public LinearLayout noDownloadedView, noAvailableView;
    public DownloadedStatusAdapter downloadedAdapter;
    public RecentStatusAdapter recentAdapter;

    /**
     * Static, so it is shared by every instance and read by DownloadedStatusAdapter to decide
     * whether a tap toggles selection.
     */
    public static boolean selectionMode = false;
    public ActionMode actionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so the adapters built in onCreateView and loadDownloadedStatuses get the
        // host activity as their context.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.activity_whatsapp_status, container, false);

        availableRecycler = (RecyclerView) rootView.findViewById(R.id.available_status_recycler);
        downloadedRecycler = (RecyclerView) rootView.findViewById(R.id.downloaded_status_recycler);

        noDownloadedView = (LinearLayout) rootView.findViewById(R.id.no_status_downloaded);
        noAvailableView = (LinearLayout) rootView.findViewById(R.id.no_available_status);

        noAvailableView.setVisibility(View.GONE);
        noDownloadedView.setVisibility(View.GONE);

        downloadedItems = new ArrayList<>();
        availableItems = new ArrayList<>();

        // If both storage permissions are denied, request code 12 is sent and the scan is skipped,
        // so this view opens with no available items and both empty-views hidden.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(getActivity(), permissions, 12);
        } else {
            // Folders are scanned in this order and each listing is sorted on its own, newest
            // first, so the list holds all of the first folder's files before any of the second's.
            String[] waPath = {Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses", Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses"};

            availableItems.clear();
            for(int i = 0; i<=waPath.length-1; i++) {
                File dir = new File(waPath[i]);
                if (dir.exists()) {
                    // listFiles returns null when the folder cannot be listed, which the null
                    // checks below treat like an empty folder.
                    waFiles = dir.listFiles();
                    if (waFiles != null)
                        Arrays.sort(waFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                } else {
                    // A missing folder has no statuses
                    waFiles = null;
                }
                if (waFiles != null && waFiles.length > 0) {
                    for (int j = 0; j <= waFiles.length - 1; j++) {
                        // Zero-length files are skipped; the second constructor argument is true
                        // only for names ending in .mp4, compared case-sensitively.
                        if (waFiles[j].length() > 0) {

                            if (waFiles[j].toString().endsWith(".mp4")) {
                                availableItems.add(new SelectableItem(waFiles[j].toString(), true));
                            } else {
                                availableItems.add(new SelectableItem(waFiles[j].toString(), false));
                            }

                        }
                    }
                }
            }
            if (availableItems.size()>0){
                noAvailableView.setVisibility(View.GONE);

                recentAdapter = new RecentStatusAdapter(context, availableItems);

                availableRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                availableRecycler.setAdapter(recentAdapter);
                availableRecycler.setNestedScrollingEnabled(false);
                recentAdapter.notifyDataSetChanged();
            }
            else {
                noAvailableView.setVisibility(View.VISIBLE);
            }
            loadDownloadedStatuses();
        }

        return rootView;
    }

    public void loadDownloadedStatuses(){
        downloadedItems.clear();
        // The current adapter shares this list, so it is told at once that the list changed.
        if (downloadedAdapter != null)
            downloadedAdapter.notifyDataSetChanged();
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "Downloaded WhatsApp Status");
        if (root.exists())
        {
            downloadedFiles = root.listFiles();
            if (downloadedFiles != null)
                Arrays.sort(downloadedFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        else {
            // A missing folder is created so that later saves find it; this pass then lists
            // nothing.
            root.mkdir();
            // A missing folder has no saved statuses
            downloadedFiles = null;
        }

        if (downloadedFiles != null && downloadedFiles.length > 0) {
            for (int y = 0; y <= downloadedFiles.length - 1; y++)
            {
                if (downloadedFiles[y].length() > 0)
                {
                    if (downloadedFiles[y].toString().endsWith(".mp4")) {
                        downloadedItems.add(new SelectableItem(downloadedFiles[y].toString(), true, false, false));
                    }
                    else
                    {
                        downloadedItems.add(new SelectableItem(downloadedFiles[y].toString(),false, false, false));
                    }
                }
            }
            // Zero-length files are dropped above, so a folder holding only empty files still
            // shows the empty-view.
            noDownloadedView.setVisibility(downloadedItems.isEmpty() ? View.VISIBLE : View.GONE);

            // A fresh adapter on each reload starts with selectedCount 0 and takes the actionMode
            // field as it is at this moment.
            downloadedAdapter = new DownloadedStatusAdapter(context, downloadedItems, this, actionMode);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            downloadedRecycler.setLayoutManager(gridLayoutManager);
            downloadedRecycler.setAdapter(downloadedAdapter);
            downloadedRecycler.setNestedScrollingEnabled(false);
            downloadedAdapter.notifyDataSetChanged();
        }
        else {
            // The previous adapter, if any, stays attached, but its list was cleared above, so the
            // grid shows nothing.
            noDownloadedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rescans on each resume so that files added or removed while another screen was shown
        // appear here.
        loadDownloadedStatuses();
    }

    /**
     * Example: the first long press makes selectedCount 1 with no mode, so a mode with a
     * SelectionCallback starts and is titled "1 selected". When the count returns to 0, the mode
     * is finished, selectionMode is cleared and the field is set to null. A missing adapter counts
     * as no selection.
     */
    public void updateActionMode() {
        boolean hasSelection = downloadedAdapter != null && downloadedAdapter.selectedCount > 0;

        if (hasSelection && actionMode == null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            SelectionCallback callback = new SelectionCallback(getContext(), downloadedAdapter, downloadedItems, this);
            actionMode = activity.startSupportActionMode(callback);
        } else if (!hasSelection && actionMode != null) {
            actionMode.finish();
            selectionMode = false;
            if (actionMode != null){
                actionMode = null;
            }
        }

        if (actionMode != null)
            actionMode.setTitle(String.valueOf(downloadedAdapter.selectedCount) + " selected");
    }
}
