/*
 * Parses JSON text with fastjson, returning an object, an array or a plain value.
 */
package com.jalvanor.teacher.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static Object jsonParse(String json) {
        return JSON.parse(json);
    }
}
