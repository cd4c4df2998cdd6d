/*
 * Null or zero length counts as empty; whitespace-only strings do not.
 */
package com.dralelin.sdk.utils;

public class AimiStringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
