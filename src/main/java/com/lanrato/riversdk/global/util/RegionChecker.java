/*
 * Treats the device as in China when the default locale's country is CN.
 */
package com.lanrato.riversdk.global.util;

import java.util.Locale;

public class RegionChecker {

    public static boolean isChina() {
        return "CN".equals(Locale.getDefault().getCountry());
    }
}
