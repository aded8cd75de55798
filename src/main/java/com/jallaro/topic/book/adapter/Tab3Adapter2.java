/*
 * Binds DataModel rows to item_tab3_2 with a picture loaded by Glide from the model's img field
 * and the model's title, like Tab3Adapter without the bgType image.
 */
package com.jallaro.topic.book.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.DataModel;

import java.util.List;

public class Tab3Adapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab3Adapter2(@Nullable List<DataModel> data) {
        super(R.layout.item_tab3_2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        // ic_empty shows while the picture loads.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
