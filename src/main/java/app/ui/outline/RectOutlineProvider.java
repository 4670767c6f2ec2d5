package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a rectangular outline of fixed size. The rectangle starts at the view's top-left
 * and ignores the view's actual size.
 */
public class RectOutlineProvider extends ViewOutlineProvider {
    public int height;
    public int width;

    public RectOutlineProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the stored width and height, not the view's current bounds.
        outline.setRect(0, 0, width, height);
    }
}
