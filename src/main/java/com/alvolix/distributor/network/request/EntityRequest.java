/*
 * Request whose parseEntity hands the entire response text to fastjson and returns an instance of
 * clazz. Any parse error is thrown out of parseEntity to its caller.
 */
package com.alvolix.distributor.network.request;

import com.alibaba.fastjson.JSON;
import com.alvolix.distributor.network.nohttp.RequestMethod;

/**
 * 把整个返回的 JSON 解析成 clazz 的请求 (AbstractRequest 的处理方式).
 */
public class EntityRequest<Entity> extends AbstractRequest<Entity> {

    private final Class<Entity> clazz;

    public EntityRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    protected Entity parseEntity(String responseText) throws Throwable {
        return JSON.parseObject(responseText, clazz);
    }
}
