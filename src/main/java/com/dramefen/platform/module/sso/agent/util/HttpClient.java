/*
 * Sends a GET with the given parameters and maps the data field of the JSON reply onto the
 * requested class.
 */
package com.dramefen.platform.module.sso.agent.util;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.Map;

public class HttpClient {

    public static <T> T doGet(String url, Map<String, Object> params, Class<T> clz) {
        // Try-with-resources closes the response once its body has been read.
        try (HttpResponse resp = HttpRequest.get(url)
                .header("Content-Type", "application/json")
                .form(params).execute()) {
            JSONObject obj = JSONUtil.parseObj(resp.body());
            // A missing or null data field yields null rather than an empty bean.
            if (obj.get("data") == null) {
                return null;
            }
            return JSONUtil.toBean((JSONObject) obj.get("data"), clz);
        }
    }
}
