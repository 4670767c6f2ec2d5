/*
 * Feeds the grid of saved status files; each item's name is a file path whose thumbnail Glide
 * loads. Enabled items show a video badge and open in VideoViewActivity, and the others open in
 * ViewImageActivity2. Selection runs through the static StatusFragment.selectionMode flag: a long
 * press turns it on and toggles the item, and after that taps toggle instead of opening.
 * toggleSelection keeps selectedCount in step with the selected flags, and
 * StatusFragment.updateActionMode reads that count to start or end the action mode.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.VideoViewActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.ViewImageActivity2;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.util.ArrayList;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;

public class DownloadedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SelectableItem> items;
    /**
     * Number of items whose selected flag is true; within this class only toggleSelection changes
     * it, and DeleteConfirmListener sets it back to 0 after deleting.
     */
    public int selectedCount=0;
    /**
     * Captured at construction and not refreshed, so toggleSelection retitles it only when a mode
     * already existed as the adapter was built; StatusFragment.updateActionMode also sets the
     * title.
     */
    public ActionMode actionMode;
    public StatusFragment fragment;

    public DownloadedStatusAdapter(Context context, ArrayList<SelectableItem> items, StatusFragment fragment, ActionMode actionMode) {
        this.context = context;
        this.items = items;
        this.actionMode = actionMode;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.downloaded_status_model, null);

        return new DownloadedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DownloadedViewHolder){
            DownloadedViewHolder viewHolder = (DownloadedViewHolder) holder;
            Glide.with(context).load(items.get(position).name).into(viewHolder.image);

            // Holders are recycled, so both the video badge and the tick are set on every bind
            // rather than only when shown.
            if (items.get(position).enabled){
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.videoIcon.setVisibility(View.GONE);
            }

            if (items.get(position).selected) {
                viewHolder.tick.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.tick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadedViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, tick, videoIcon;
        public RelativeLayout cardView;

        public DownloadedViewHolder(View itemView) {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.status_card_view);
            image = (ImageView) itemView.findViewById(R.id.image_view_status);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_icon);
            tick = (ImageView) itemView.findViewById(R.id.tick);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StatusFragment.selectionMode){
                        // The position is read at click time because it can change after the
                        // holder was bound.
                        toggleSelection(getAdapterPosition());
                        fragment.updateActionMode();
                    }
                    else {
                        Intent intent;
                        if (items.get(getAdapterPosition()).enabled) {
                            intent = new Intent(context, VideoViewActivity.class);
                            // Videos get the path as FileToDownload plus isFromDownloaded true;
                            // images get it under the image key.
                            intent.putExtra("FileToDownload", items.get(getAdapterPosition()).name);
                            intent.putExtra("isFromDownloaded", true);
                        } else {
                            intent = new Intent(context, ViewImageActivity2.class);
                            intent.putExtra("image", items.get(getAdapterPosition()).name);
                        }
                        context.startActivity(intent);
                        AdHelper.showAd((Activity) context);
                    }
                }
            });

            cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The flag is static and global, so later taps on any row toggle selection
                    // until updateActionMode clears it.
                    StatusFragment.selectionMode = true;

                    toggleSelection(getAdapterPosition());

                    fragment.updateActionMode();

                    // Returning true marks the long press as handled, so the click listener above
                    // does not also fire for it.
                    return true;
                }
            });
        }
    }

    /**
     * Flips one item's selected flag and moves selectedCount with it. For example, with two items
     * selected, toggling a selected one leaves 1 and a title of "1 selected". notifyItemChanged
     * rebinds just that row so its tick follows.
     */
    public void toggleSelection(int position) {
        if (items.get(position).selected) {
            items.get(position).selected = false;
            selectedCount--;
        }
        else {
            items.get(position).selected = true;
            selectedCount++;
        }

        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selectedCount) + " selected");
        }

        notifyItemChanged(position);
    }
}
