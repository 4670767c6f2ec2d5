/*
 * Plays a pencil-sketch reveal over an image and then hands the result to the image editor. While
 * isAnimating is true, each onDraw paints originalBitmap, copies outputBitmap onto the working
 * canvas and clears a circle there at the pencil position. For 400 frames the pencil glides
 * between random targets. After that it sweeps across the image in rows from the top down, and
 * once it passes the bottom it shows the editor fragment in the host ImageActivity. The caller
 * must set originalBitmap, outputBitmap, finalBitmap and the public canvas field before starting
 * the animation, because onDraw uses all of them, and invalidate() inside onDraw keeps the frames
 * coming.
 */
package com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.R;
import com.belbenor.photo.sketchmaker.pencil.sketch.photoeditor.photo.activity.ImageActivity;

public class BlurView extends View {

    public Bitmap originalBitmap;
    public Bitmap outputBitmap;
    public Bitmap finalBitmap;
    public Canvas drawingCanvas;
    /**
     * Direction flags for the row sweep; one of them is set each time the pencil crosses a side
     * edge.
     */
    public boolean movingLeft = false;
    public SketchCompleteCallback sketchCallback;
    /**
     * Counts the frames of the random phase; the row sweep starts at 400.
     */
    public int frameCount = 0;  // Counter to track drawing progress
    public boolean isAnimating = false;  // Flag to start the transition animation
    /**
     * Makes sure the pencil is moved to the top only once, on the first frame of the sweep.
     */
    public boolean isFirstCheckpoint = true;
    public PointF pencilPosition; // Position of the pencil
    public PointF startPosition;
    public PointF endPosition;
    /**
     * Uptime of the last change of random target. It starts at 0, so the first frame chooses a
     * target at once.
     */
    public long lastUpdateTime;
    public boolean movingRight = true;
    /**
     * Working canvas that onDraw draws into. It is not created in this class and must be assigned
     * before animating.
     */
    public Canvas canvas;
    public Paint transparentPaint;
    // Constructor for BlurView
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setBackgroundColor(Color.TRANSPARENT);  // Make the view's background transparent

        // Initialize the transparent paint for clearing parts of the drawing
        transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transparentPaint.setColor(Color.TRANSPARENT);
        // With a fully transparent source colour, SRC_OUT leaves zero alpha wherever the paint
        // draws, so shapes drawn with it clear pixels instead of painting them.
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        transparentPaint.setAntiAlias(true);
        pencilPosition = new PointF();
        startPosition = new PointF();
        endPosition = new PointF();
    }

    // Draw pencil sketch animation when the view is drawn
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isAnimating) {
            // Draw the original bitmap as background
            canvas.drawBitmap(originalBitmap, 0, 0, null);

            // Copy the output bitmap onto the working canvas
            this.canvas.drawBitmap(outputBitmap, 0, 0, null);

            // Draw a transparent circle at the pencil position to reveal the progress
            this.canvas.drawCircle(pencilPosition.x, pencilPosition.y, originalBitmap.getHeight() / 20, transparentPaint);
            // Random phase. A new target is chosen at most every 100 ms, and the pencil is
            // interpolated toward it in between.
            if (frameCount < 400) {

                // Random movement with smooth transition
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastUpdateTime > 100) {
                    // The new segment starts where the old one ended, so the path has no jumps.
                    startPosition.set(endPosition);
                    endPosition.x = (float)(Math.random() * outputBitmap.getWidth());
                    endPosition.y = (float)(Math.random() * outputBitmap.getHeight());
                    lastUpdateTime = currentTime;
                }
                // t is the fraction of the 100 ms window that has passed, from 0 to 1 because the
                // window resets above 100. At 25 ms, t is 0.25 and smoothstep gives 0.0625 × 2.5 =
                // 0.156, so motion starts slowly.
                float t = (currentTime - lastUpdateTime) / 100.0f;
                t = t * t * (3 - 2 * t);  // Smoothstep interpolation for smoother movement
                pencilPosition.x = startPosition.x + t * (endPosition.x - startPosition.x);
                pencilPosition.y = startPosition.y + t * (endPosition.y - startPosition.y);

                frameCount++;
            } else {
                // Pencil transition like handwriting movement to complete the animation
                if (isFirstCheckpoint) {
                    pencilPosition.y = 0;
                    isFirstCheckpoint = false;
                }

                // Sweep phase. It steps x by a tenth of the width and drops y by a tenth of the
                // height at each side edge. For example, with a 1000×800 bitmap the steps are 100
                // px across and 80 px down, which gives about eleven rows before y exceeds 800.
                if (pencilPosition.y <= outputBitmap.getHeight() ) {
                    if (pencilPosition.x <= 0) {
                        pencilPosition.y += (originalBitmap.getHeight() / 10);
                        movingRight = true;
                        movingLeft = false;
                    } else if (pencilPosition.x >= outputBitmap.getWidth()) {
                        movingRight = false;
                        movingLeft = true;
                        pencilPosition.y += (originalBitmap.getHeight() / 10);
                    }

                    if (movingRight) {
                        pencilPosition.x += outputBitmap.getWidth() / 10;
                    } else if (movingLeft) {
                        pencilPosition.x -= originalBitmap.getWidth() / 10;
                    }
                } else {
                    // Animation complete, show the result in the image editor
                    if (sketchCallback != null) {
                        ImageActivity activity = (ImageActivity) sketchCallback;
                        // The fragment is added to its container the first time and only shown
                        // after that, so it is never added twice.
                        if (!activity.imageEditFragment.isAdded()) {
                            activity.getFragmentManager().beginTransaction()
                                    .add(R.id.image_edit_fragment_container, activity.imageEditFragment)
                                    .show(activity.imageEditFragment).commit();
                        } else {
                            activity.getFragmentManager().beginTransaction().show(activity.imageEditFragment).commit();
                        }
                        activity.sketchContainer.setVisibility(View.GONE);
                        ImageActivity.isSketchDone = true;
                        // The editor receives originalBitmap as the finished sketch and shows it
                        // in resultImageView.
                        activity.sketchBitmap = originalBitmap;
                        activity.sketchView.setVisibility(View.INVISIBLE);
                        activity.resultImageView.setVisibility(View.VISIBLE);
                        activity.resultImageView.setImageBitmap(activity.sketchBitmap);
                        activity.setEditMode(ImageActivity.MODE_FILTER);
                    }
                }
            }

            // Schedules the next frame. Without this call the animation would stop after a single
            // frame.
            invalidate();

            // Draw the final output on top
            canvas.drawBitmap(finalBitmap, 0, 0, null);
            // Rebuilds outputBitmap as original plus finalBitmap, and the next frame copies that
            // onto the working canvas.
            drawingCanvas = new Canvas(outputBitmap);
            drawingCanvas.drawBitmap(originalBitmap, 0, 0, null);  // Draw original to outputBitmap
            drawingCanvas.drawBitmap(finalBitmap, 0, 0, null);
            // Draw the pencil at the current position
            Bitmap pencilBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.drawing_hand); // Load pencil image
            // The hand image's top-left corner is placed at the pencil position.
            canvas.drawBitmap(pencilBitmap, pencilPosition.x, pencilPosition.y, null);
        }
    }

    // Marker interface for the host that is notified when the sketch completes
    public interface SketchCompleteCallback {


    }

    public void setSketchCompleteCallback(SketchCompleteCallback callback) {
        this.sketchCallback = callback;
    }

    /**
     * Sizes the view to the bitmap's pixel size once it exists and ignores the parent's limits;
     * before that it takes the sizes from the specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalBitmap != null) {
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Consumes every touch so the view keeps getting the rest of the gesture. Down and move events
     * only trigger a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
        }

        return true;
    }
}
