/*
 * A plain string map; contains checks only for the key, so a key with an empty value still counts.
 */
package com.dralelin.sdk.utils;

import java.util.HashMap;

/**
 * assets 中 SDK 配置文件的键值
 */
public class AimiSDKConfigData extends HashMap<String, String> {
    public boolean contains(String key) {
        return containsKey(key);
    }

    public String getString(String key) {
        return get(key);
    }
}
