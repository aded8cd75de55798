/*
 * Shows the colors from ThisUtils.getTxtColor(), filling each row's qiv2_item view with one color
 * and showing a check icon on the selected row.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.util.ThisUtils;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getTxtColor());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item, item);
        helper.setVisible(R.id.iv_item, getItemPosition(item) == baseCheckPosition);
    }
}
