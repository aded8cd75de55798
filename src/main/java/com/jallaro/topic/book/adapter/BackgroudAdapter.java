/*
 * Shows each color from ThisUtils.getTxtColor() as a swatch row in the img view and puts a check
 * icon on the row at the inherited selected position.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.util.ThisUtils;

public class BackgroudAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public BackgroudAdapter() {
        super(R.layout.item_backgroud_color, ThisUtils.getTxtColor());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.img, item);
        helper.setVisible(R.id.iv_item, getItemPosition(item) == baseCheckPosition);
    }
}
