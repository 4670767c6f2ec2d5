/*
 * Shows a list of image files as thumbnails and gives each row three actions: open the image in a
 * viewer screen, delete it after confirmation, or share it. The files list is held by reference,
 * not copied, so a deletion here also removes the entry from the caller's list. Each holder reads
 * its current adapter position when clicked, so actions follow the row even after earlier rows are
 * removed. Only ImageHolder rows are created, which the bind step relies on.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.AppMenu.ViewImageActivity;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files;

    public GalleryAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ImageHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryAdapter.ImageHolder holder = (GalleryAdapter.ImageHolder) viewHolder;
        // Glide decodes the file as a bitmap and loads it into the row's view; the call returns
        // before the image is shown.
        Glide.with(context).asBitmap().load(this.files.get(position)).into(holder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.my_sketch_model,parent,false);
        return new GalleryAdapter.ImageHolder(v);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteButton;
        public ImageView shareButton;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.image_to_show);
            deleteButton = itemView.findViewById(R.id.delete_image);
            shareButton = itemView.findViewById(R.id.share_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri file;
                    // Newer versions get a content URI from the FileProvider
                    if (Build.VERSION.SDK_INT >= 24) {
                        file = FileProvider.getUriForFile(context, "com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.fileprovider", files.get(getAdapterPosition()));
                        // Read permission on the content URI is granted to this app's own package,
                        // so the viewer screen can open it.
                        context.grantUriPermission(context.getPackageName(), file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        // Below API 24 a plain file URI to the absolute path is used.
                        file = Uri.fromFile(files.get(getAdapterPosition()).getAbsoluteFile());
                    }


                    Intent intent = new Intent(context,ViewImageActivity.class);
                    // The URI is passed as a string under the extra key image.
                    intent.putExtra("image",file.toString());
                    context.startActivity(intent);

                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Do you want to delete ?");
                    alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The position is read when Yes is pressed, not when the dialog was
                            // opened.
                            int position = getAdapterPosition();
                            // If the file is already gone or delete returns false, neither the
                            // list nor the adapter changes and the row stays.
                            if (files.get(position).exists()) {
                                if (files.get(position).delete()) {
                                    // Removing the entry first means getItemCount() already returns the new
                                    // size when the change is reported.
                                    files.remove(position);
                                    GalleryAdapter.this.notifyItemRemoved(position);
                                    // A full refresh follows the removal notice, so every visible
                                    // row is rebound.
                                    GalleryAdapter.this.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.create();
                    alertDialog.show();

                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    Intent intentShareFile = new Intent("android.intent.action.SEND");
                    // From API 23 the share goes through a FileProvider content URI; older
                    // versions share a plain file URI.
                    if (Build.VERSION.SDK_INT >= 23) {
                        uri = FileProvider.getUriForFile(context, "com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.fileprovider", files.get(getAdapterPosition()));
                        // Added again below for both branches.
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(files.get(getAdapterPosition()));
                    }

                    intentShareFile.setType("image/*");
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentShareFile.putExtra("android.intent.extra.STREAM", uri);
                    context.startActivity(intentShareFile);

                }
            });
        }

    }
}
