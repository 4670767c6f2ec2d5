/*
 * Feeds the horizontal row of statuses found in the status folders. Each item's name is a file
 * path that Glide draws into a circular image, and enabled items carry a video badge. Tapping the
 * image opens VideoViewActivity for enabled items and StatusImageViewActivity for the others. Both
 * receive the path as FileToDownload with isFromDownloaded false, and AdHelper.showAd is called
 * afterwards. This adapter keeps no selection state, unlike DownloadedStatusAdapter.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.StatusImageViewActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.VideoViewActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AdHelper;

public class RecentStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SelectableItem> items;

    public RecentStatusAdapter(Context context, ArrayList<SelectableItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.recent_status_model, null);

        return new RecentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecentViewHolder){
            RecentViewHolder viewHolder = (RecentViewHolder) holder;
            Glide.with(context).load(items.get(position).name).into(viewHolder.image);

            // The badge is set both ways on every bind because holders are recycled between items.
            if (items.get(position).enabled){
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.videoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView image;
        public ImageView videoIcon;

        public RecentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.available_image);
            videoIcon = itemView.findViewById(R.id.video_icon);

            // Only the image is registered, so the id check in onClick matches every click this
            // listener receives.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.available_image) {
                Intent i;
                // The position is read at click time, since it can change after the holder was
                // bound.
                if (items.get(getAdapterPosition()).enabled){
                    i = new Intent(context, VideoViewActivity.class);
                }
                else {
                    i = new Intent(context, StatusImageViewActivity.class);
                }
                i.putExtra("FileToDownload", items.get(getAdapterPosition()).name);
                // False here, where DownloadedStatusAdapter passes true for saved videos.
                i.putExtra("isFromDownloaded", false);
                context.startActivity(i);

                // The ad is requested after the viewer has been started.
                AdHelper.showAd((Activity) context);
            }
        }
    }
}
