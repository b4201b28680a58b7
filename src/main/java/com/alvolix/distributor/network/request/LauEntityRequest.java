/*
 * Maps the whole response text, envelope fields included, onto clazz. Unlike LauEntityListRequest,
 * it does not pull out data first, and parse errors are thrown to the caller.
 */
package com.alvolix.distributor.network.request;

import com.alibaba.fastjson.JSON;
import com.alvolix.distributor.network.nohttp.RequestMethod;

/**
 * 把整个返回的 JSON 解析成 clazz 的请求 (LauAbstractRequest 的处理方式: status 0 才算成功).
 */
public class LauEntityRequest<Entity> extends LauAbstractRequest<Entity> {

    private final Class<Entity> clazz;

    public LauEntityRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    protected Entity parseEntity(String responseString) throws Throwable {
        return JSON.parseObject(responseString, clazz);
    }
}
