// Stands in for magicshow's MagicParams: the application context the app hands to the library.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
