// Stand-in for pickmedialib's PickerMediaResutl (com.quexin.pickmedialib): the picker's result.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResutl {
    private final int requestCode;
    private final List<MediaModel> resultData;

    PickerMediaResutl(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
