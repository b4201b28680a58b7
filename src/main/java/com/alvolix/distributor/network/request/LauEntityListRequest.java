/*
 * Parses the response twice in parseEntity: first as a generic JSON object to pull out data, then
 * that text as an array of clazz.
 */
package com.alvolix.distributor.network.request;

import com.alibaba.fastjson.JSON;
import com.alvolix.distributor.network.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回的 data 是数组的请求: 把 data 解析成 clazz 的列表 (没有 data 时为空列表).
 */
public class LauEntityListRequest<Entity> extends LauAbstractRequest<List<Entity>> {

    private final Class<Entity> clazz;

    public LauEntityListRequest(String url, RequestMethod requestMethod, Class<Entity> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    protected List<Entity> parseEntity(String responseString) throws Throwable {
        // A data value holding [{...},{...}] comes back as its JSON text and parses into a list of
        // two elements.
        String data = JSON.parseObject(responseString).getString("data");
        // Absent or null data, or data text that parses to null, gives an empty list rather than
        // null.
        List<Entity> list = data == null ? null : JSON.parseArray(data, clazz);
        return list == null ? new ArrayList<>() : list;
    }
}
