/*
 * Shows one bitmap as three stacked copies, each drawn with its own Paint whose colour filter
 * comes from a matching FilterAdjuster, with the main copy blended in SCREEN mode. The adjustment
 * setters change the adjusters, rebuild all three colour filters through applyFilters and redraw.
 * destRect fits the bitmap centred in the view and is recomputed when the size or the bitmap
 * changes. getFilteresBitmap renders the same three layers at the bitmap's own resolution for
 * export.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sketch.app.photo.pencil.editor.core.helper.FilterAdjuster;

public class CollageView extends View {
    public final FilterAdjuster firstFilter;
    public final FilterAdjuster secondFilter;
    public final FilterAdjuster mainFilter;
    public Bitmap sourceBitmap;
    public final RectF destRect = new RectF();
    public Paint firstPaint = new Paint();
    public Paint secondPaint = new Paint();
    public Paint mainPaint = new Paint();
    /**
     * These stay zero until the first onSizeChanged, and updateDestRect does nothing until then.
     */
    public float viewWidth = 0, viewHeight = 0;

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundColor(Color.TRANSPARENT);

        firstPaint.setAntiAlias(true);
        firstPaint.setFilterBitmap(true);
        secondPaint.setAntiAlias(true);
        secondPaint.setFilterBitmap(true);
        mainPaint.setAntiAlias(true);
        mainPaint.setFilterBitmap(true);
        // SCREEN blending gives s + d − s·d per channel, so the main layer can only lighten the
        // two layers under it.
        mainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        secondFilter = new FilterAdjuster();
        firstFilter = new FilterAdjuster();
        mainFilter = new FilterAdjuster();
        // Gives the paints their filters before the first draw.
        applyFilters();
    }

    /**
     * Each setter calls this after changing an adjuster so the new values reach the paints.
     */
    public final void applyFilters() {
        firstPaint.setColorFilter(firstFilter.createColorFilter());
        secondPaint.setColorFilter(secondFilter.createColorFilter());
        mainPaint.setColorFilter(mainFilter.createColorFilter());
    }

    /**
     * Fits the image inside the view while keeping its aspect ratio, and centres it. For example,
     * a 400×200 image in a 300×300 view is limited by width, giving 300×150 placed from top 75 to
     * bottom 225.
     */
    public final void updateDestRect() {
        // Before both the size and the bitmap are known, destRect keeps its earlier value, which
        // is empty at first.
        if (viewWidth <= 0 || viewHeight <= 0 || sourceBitmap == null) return;

        float imgWidth = sourceBitmap.getWidth();
        float imgHeight = sourceBitmap.getHeight();

        float destWidth;
        float destHeight;

        if (imgWidth / imgHeight > viewWidth / viewHeight) {
            destWidth = viewWidth;
            destHeight = destWidth * imgHeight / imgWidth;
        } else {
            destHeight = viewHeight;
            destWidth = destHeight * imgWidth / imgHeight;
        }

        float left = viewWidth / 2 - destWidth / 2;
        float top = viewHeight / 2 - destHeight / 2;
        float right = viewWidth / 2 + destWidth / 2;
        float bottom = viewHeight / 2 + destHeight / 2;

        destRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (sourceBitmap == null) return;

        // Draw in layers: second, first, main
        canvas.drawBitmap(sourceBitmap, null, destRect, secondPaint);
        canvas.drawBitmap(sourceBitmap, null, destRect, firstPaint);
        canvas.drawBitmap(sourceBitmap, null, destRect, mainPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateDestRect();
    }

    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        updateDestRect();
        applyFilters();
        invalidate();
    }

    public void setHue(int hue) {
        mainFilter.setHue(hue);
        firstFilter.setHue(hue);
        secondFilter.setHue(hue);
        applyFilters();
        invalidate();
    }

    public void setSaturation(int progress) {
        mainFilter.setSaturation(progress);
        firstFilter.setSaturation(progress);
        secondFilter.setSaturation(progress);
        applyFilters();
        invalidate();
    }

    /**
     * Brightness and contrast change only the main layer, while hue, saturation and temperature
     * change all three.
     */
    public void setBrightness(int progress) {
        mainFilter.setBrightness(progress);
        applyFilters();
        invalidate();
    }

    public void setContrast(int progress) {
        mainFilter.setContrast(progress);
        applyFilters();
        invalidate();
    }

    public void setTemperature(int progress) {
        mainFilter.setTemperature(progress);
        firstFilter.setTemperature(progress);
        secondFilter.setTemperature(progress);
        applyFilters();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    /**
     * Draws the three layers at the origin and at source size, ignoring destRect. sourceBitmap
     * must be set before this is called.
     */
    public Bitmap getFilteresBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, secondPaint);
        canvas.drawBitmap(sourceBitmap, 0, 0, firstPaint);
        canvas.drawBitmap(sourceBitmap, 0, 0, mainPaint);

        return bitmap;
    }
}
