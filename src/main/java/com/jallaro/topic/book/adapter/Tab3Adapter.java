/*
 * Binds Tab3Model rows: a Glide-loaded picture from img, the title text, and a second image whose
 * drawable resource id comes from bgType.
 */
package com.jallaro.topic.book.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.Tab3Model;

import java.util.List;

public class Tab3Adapter extends BaseQuickAdapter<Tab3Model, BaseViewHolder> {

    public Tab3Adapter(@Nullable List<Tab3Model> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Tab3Model item) {
        // The found view is cast to ImageView because Glide's into needs one; ic_empty shows until
        // the load finishes.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setImageResource(R.id.iv_npc, item.bgType);
    }
}
