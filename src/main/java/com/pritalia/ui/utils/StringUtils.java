/*
 * Thin wrappers over TextUtils: join puts the separator between values, and isNotEmpty rejects
 * null and empty strings.
 */
package com.pritalia.ui.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static String join(String separator, List<String> values) {
        return TextUtils.join(separator, values);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
