/*
 * Reads the whole response body as a string and parses it with fastjson into HttpResult. Status 0,
 * -80, -81, -82 and -83 return the HttpResult to Retrofit, and every other status throws
 * ApiException, which reaches the Observable as an error.
 */
package com.alvolix.distributor.retrofithttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvolix.distributor.entity.HttpResult;
import com.alvolix.distributor.util.klog.KLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 作用：先对返回的结果进行过滤
 * 在自定义 GsonConverterFactory 中使用
 */
class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() consumes the body, so the same text is parsed again for the log below rather
        // than read a second time.
        String responStr = responseBody.string();//返回反馈的字段值

        HttpResult<Object> httpResult = JSONObject.parseObject(responStr, HttpResult.class);
        KLog.e("GsonResponseBodyConverter Network response  httpResult>>" + JSON.parseObject(responStr));
        if (httpResult.status == 0 || httpResult.status == -80
                || httpResult.status == -81 || httpResult.status == -82 || httpResult.status == -83) {
            // This is an unchecked cast, so it only works where T is HttpResult, as in every
            // ApiService method.
            return (T) httpResult;
        } else if (httpResult.status == 403) {
            throw new ApiException(403);
        } else {
            // For any other status, the server's own message becomes the exception text without
            // being mapped.
            throw new ApiException(httpResult.message);
        }
    }
}
