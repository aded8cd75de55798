// Stands in for magicshow's FilterTypeHelper: thumbnail and name of each filter.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {
    // Both arrays follow the order of MagicFilterType.
    private static final int[] THUMBS = {R.drawable.filter_none, R.drawable.filter_warm,
            R.drawable.filter_cool, R.drawable.filter_gray, R.drawable.filter_sepia,
            R.drawable.filter_sunrise, R.drawable.filter_sunset};
    private static final String[] NAMES = {"原图", "暖色", "冷色", "黑白", "怀旧", "日出", "日落"};

    public static int FilterType2Thumb(MagicFilterType type) {
        return THUMBS[type.ordinal()];
    }

    public static String FilterType2Name(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }
}
