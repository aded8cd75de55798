// Stands in for magicshow's StickerUtils: adds a drawable resource to a StickerView as a sticker.
package com.zero.magicshow.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class StickerUtils {
    public static void addSticker(StickerView view, int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), drawableResId);
        if (bitmap == null) {
            // Not a bitmap resource (a vector or shape): draw it, 200px if it has no size.
            Drawable drawable = view.getContext().getDrawable(drawableResId);
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        view.addSticker(bitmap);
    }
}
