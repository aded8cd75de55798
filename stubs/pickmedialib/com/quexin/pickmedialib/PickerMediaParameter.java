// Stand-in for pickmedialib's PickerMediaParameter (com.quexin.pickmedialib): what to pick.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    private String type = "*/*";
    private int min = 1;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        type = "image/*";
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getMax() {
        return Math.max(min, max);
    }

    public int getRequestCode() {
        return requestCode;
    }
}
