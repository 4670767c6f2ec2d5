package app.filter.preset;

import android.content.Context;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;

public class DollarTexturePreset extends FilterPreset {
    public DollarTexturePreset(Context context) {
        // A scaling of 1 is passed on to ScaledDotFilter.
        this.mainFilter = new TextureGroup(context, R.drawable.dollertexture, 1);
    }
}
