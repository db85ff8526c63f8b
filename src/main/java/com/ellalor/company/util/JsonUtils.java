package com.ellalor.company.util;

import com.alibaba.fastjson.JSON;

/**
 * The other versions' JSON parsing, done by fastjson's JSON.parseObject.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Same call as parseObject; both names give identical results.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
