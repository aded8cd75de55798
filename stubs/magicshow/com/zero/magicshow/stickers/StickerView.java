// Stands in for magicshow's StickerView: an overlay holding stickers that a finger drags around
// (unless locked) and that can be drawn into a bitmap of the overlay's size.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> places = new ArrayList<>();
    private MyOnTouchListener listener;
    private boolean locked;
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public interface MyOnTouchListener {
        void onTouch();
    }

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void removeAllStickers() {
        bitmaps.clear();
        places.clear();
        invalidate();
    }

    public Bitmap createBitmap() {
        int[] size = size();
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }

    void addSticker(Bitmap bitmap) {
        int[] size = size();
        float left = (size[0] - bitmap.getWidth()) / 2f;
        float top = (size[1] - bitmap.getHeight()) / 2f;
        bitmaps.add(bitmap);
        places.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        invalidate();
    }

    // The view's size, or the display's while the view is not measured yet.
    private int[] size() {
        if (getWidth() > 0 && getHeight() > 0) {
            return new int[]{getWidth(), getHeight()};
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, places.get(i), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onTouch();
            }
            // The topmost sticker under the finger is the one dragged.
            dragged = places.size() - 1;
            while (dragged >= 0 && !places.get(dragged).contains(x, y)) {
                dragged--;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged >= 0
                && !locked) {
            places.get(dragged).offset(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
