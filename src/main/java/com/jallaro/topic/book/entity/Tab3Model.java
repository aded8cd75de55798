/*
 * Describes one grid item with an image address, a title, a background drawable resource id and a
 * file path, and supplies a fixed three-item list through getDatas. It implements the adapter
 * library's multi-item interface with a single item type and is Serializable so instances can
 * travel in intents or bundles.
 */
package com.jallaro.topic.book.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jallaro.topic.book.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tab3Model implements MultiItemEntity, Serializable {


    /**
     * Holds a drawable resource id rather than a colour; getDatas passes R.mipmap ids here.
     */
    public int bgType;
    public String img;

    public String title;

    public String filePath;

    public Tab3Model(String img, String title, int bgType, String filePath) {
        this.img = img;
        this.title = title;
        this.bgType = bgType;
        this.filePath = filePath;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so a multi-type adapter renders all items with the same
        // layout.
        return 0;
    }

    /**
     * Builds a fresh mutable list on each call, so callers may change it without affecting later
     * calls.
     */
    public static List<Tab3Model> getDatas() {
        List<Tab3Model> list = new ArrayList<>();
        Tab3Model tab3Model = new Tab3Model("https://img2.baidu.com/it/u=869347333,384920982&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=400", "语文", R.mipmap.ic_c2, "");
        list.add(tab3Model);
        tab3Model = new Tab3Model("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic2.zhimg.com%2Fv2-3b0b888563b79ecbf01316fed276f8cd_1440w.jpg%3Fsource%3D172ae18b&refer=http%3A%2F%2Fpic2.zhimg.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1647158007&t=d8bf624ad7aa1a1b1045caf18817b3bb", "数学", R.mipmap.ic_c3, "");
        list.add(tab3Model);
        tab3Model = new Tab3Model("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.engpx.com%2Fuploads%2Fallimg%2F180507%2F1075-1P50G5223K54.jpg&refer=http%3A%2F%2Fwww.engpx.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1647158018&t=cc58f8fa6dd4df29115663366d8f81d7", "英语", R.mipmap.ic_c4, "");
        list.add(tab3Model);
        return list;
    }
}
