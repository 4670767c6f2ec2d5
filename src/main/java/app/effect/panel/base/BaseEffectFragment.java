/*
 * Abstract fragment base that keeps the target ImageView and source bitmap for effect panels to
 * use.
 */
package app.effect.panel.base;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class BaseEffectFragment extends Fragment {
    public ImageView imageView;
    public Bitmap bitmap;


    public interface Listener {

    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public BaseEffectFragment() {
    }

    public BaseEffectFragment(Context context, ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}
