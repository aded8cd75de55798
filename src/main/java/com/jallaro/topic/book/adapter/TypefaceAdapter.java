package com.jallaro.topic.book.adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(@Nullable List<String> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView txt = helper.getView(R.id.tv_item);
        // Position 0 is kept for the system font, so its item string is never loaded as an asset.
        int p = getItemPosition(item);
        // The row remembers the item it is bound to, so a load started for an earlier binding of a
        // recycled row is not applied.
        txt.setTag(item);
        if (p == 0) {
            txt.setText("系统字体");
            txt.setTypeface(Typeface.DEFAULT);
        } else {
            // Every other item is an asset path passed to Typeface.createFromAsset.
            txt.setText("示例文字");
            // load the font asset off the main thread, then apply it on the main thread
            new Thread(() -> {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), item);
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (item.equals(txt.getTag())) {
                            txt.setTypeface(typeface);
                        }
                    }
                }.sendEmptyMessage(0);
            }).start();
        }
        // Both branches set background and text color on every bind, so a recycled row never keeps
        // the selected look.
        if (p == baseCheckPosition) {
            txt.setBackgroundResource(R.mipmap.ic_txt_style_c);
            txt.setTextColor(0xFFffffff);
        } else {
            txt.setBackgroundResource(R.mipmap.ic_txt_style);
            txt.setTextColor(0xFF000000);
        }
    }
}
