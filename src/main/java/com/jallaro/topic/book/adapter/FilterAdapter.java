/*
 * Lists image filter types, each row showing the thumbnail and the name that FilterTypeHelper maps
 * from the type, with a marker on the selected row.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(@Nullable List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // Unselected rows take the marker out of the layout (gone) instead of only hiding it.
        helper.setGone(R.id.iv_item, baseCheckPosition != getItemPosition(item));
    }
}
