// Stands in for magicshow's MagicFilterType: the filters the camera offers (an enum is Serializable).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, WARM, COOL, GRAY, SEPIA, SUNRISE, SUNSET
}
