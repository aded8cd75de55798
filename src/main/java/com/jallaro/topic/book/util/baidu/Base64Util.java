package com.jallaro.topic.book.util.baidu;

import android.util.Base64;

/**
 * Base64 of an image for the recognition form.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
