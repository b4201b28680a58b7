/*
 * Base request that turns a JSON reply into a Result<Entity>. parseResponse decodes the body using
 * the charset from Content-Type and reads an outer envelope as HttpEntity to get a status and a
 * message. It then asks the subclass's parseEntity for the payload. For HTTP 2xx and 401 the
 * envelope status decides success, with special handling for -18 and -997. Any other HTTP code
 * gives a failed Result whose message depends on the exception type. parseResponse is final, so
 * subclasses supply only parseEntity.
 */
package com.alvolix.distributor.network.request;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.RequestMethod;
import com.alvolix.distributor.network.nohttp.error.NetworkError;
import com.alvolix.distributor.network.nohttp.error.TimeoutError;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.error.UnKnownHostError;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.tools.HeaderUtils;
import com.alvolix.distributor.network.nohttp.tools.IOUtils;
import com.alvolix.distributor.util.klog.KLog;

/**
 * 基础类
 */
public abstract class LauAbstractRequest<Entity>
        extends Request<Result<Entity>> {

    public LauAbstractRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // Every request built on this class asks the server for JSON.
        setAccept("application/json");
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public final Result<Entity> parseResponse(final Headers responseHeaders, final byte[] responseBody,Exception exception) throws Exception {
        // The message id is chosen from the exception type, and the first matching class wins. It
        // is used only in the last branch, for codes outside 2xx and 401. Example: a TimeoutError
        // with code 504 gives the connect-timeout text.
        int stringId = R.string.http_exception_unknow_error;//默认错误信息
        if (ObjectUtils.isNotEmpty(exception)) {
            if(exception instanceof NetworkError){//无法连接网络
                stringId = R.string.http_exception_network;
            }else if(exception instanceof TimeoutError){//网络连接超时
                stringId = R.string.http_exception_connect_timeout;
            }else if(exception instanceof UnKnownHostError){//无法找到此服务器
                stringId = R.string.http_exception_host;
            }else if(exception instanceof URLError){//URL文件无效
                stringId = R.string.http_exception_url;
            }
            KLog.json("错误信息:  "+StringUtils.getString(stringId));
        }
        // A missing or empty body leaves an empty string, which then goes through the same
        // envelope parsing as any other body.
        String responseString = "";
        if (responseBody != null && responseBody.length > 0)
            responseString = parseResponseString(responseHeaders, responseBody);



        //打印返回数据
        KLog.json("请求返回数据: " + responseString);
        int responseCode = responseHeaders.getResponseCode();

        // 解析返回数据
        if ((responseCode >= 200 && responseCode < 300)|| responseCode==401) {
            HttpEntity httpEntity;
            try {
                // If the JSON cannot be parsed, this falls back to an empty HttpEntity carrying
                // the format-error message. Its status is then tested by the branches below.
                httpEntity = JSON.parseObject(responseString, HttpEntity.class);
            }catch (Exception e) {
                //json 解析失败。
                httpEntity = new HttpEntity();
                httpEntity.setMessage(StringUtils.getString(R.string.http_server_data_format_error));
            }
            // A parse that returns null is handled the same way as one that throws.
            if (httpEntity == null) {
                //空数据无法解析。
                httpEntity = new HttpEntity();
                httpEntity.setMessage(StringUtils.getString(R.string.http_server_data_format_error));
            }

            // Envelope status 0 is the only success case. The Result then carries the HTTP code
            // and no message.
            if (httpEntity.getStatus() == 0) {
                try {
                    Entity entity = parseEntity(responseString);
                    return new Result<>( true, responseHeaders, entity, responseCode, null);
                }catch (Throwable io){
                    KLog.json("解析data失败，data和预期不一致，服务器返回格式错误。"+ io.getMessage());
                    // Even with status 0, a payload that parseEntity cannot read turns the Result
                    // into a failure with the format-error message.
                    return new Result<>(false, responseHeaders, null, responseCode, StringUtils.getString(R.string.http_server_data_format_error));
                }
            }else if(httpEntity.getStatus()==-18){

                //这里代表当前账号已经在其他设备登录
                try {
                    // Status -18 means the account is logged in on another device. The payload is
                    // still parsed, and if that fails a fixed text for this case replaces the
                    // server message.
                    Entity entity = parseEntity(responseString);
                    return new Result<>( false, responseHeaders, entity, responseCode, httpEntity.getMessage());
                }catch (Throwable io){
                    return new Result<>( false, responseHeaders, null, responseCode,"账号已在其他设备登录");
                }
            }else if(httpEntity.getStatus()==-997){
                //Status=-997 时返回码使用 -997
                try {
                    // For status -997 the Result code is -997 whatever the HTTP code, whether or
                    // not the payload parses.
                    Entity entity = parseEntity(responseString);
                    return new Result<>( false, responseHeaders, entity, -997, httpEntity.getMessage());
                }catch (Throwable io){
                    return new Result<>( false, responseHeaders, null, -997, httpEntity.getMessage());
                }
            }else {
                try {
                    // For any other status, the Result code is the envelope status if the payload
                    // parses, and the HTTP code if it does not. Example: HTTP 200 with status 5
                    // gives code 5 after a good parse and 200 after a failed one.
                    Entity entity = parseEntity(responseString);
                    return new Result<>( false, responseHeaders, entity, httpEntity.getStatus(), httpEntity.getMessage());
                }catch (Throwable io){
                    return new Result<>( false, responseHeaders, null, responseCode, httpEntity.getMessage());
                }

            }


        } else {
            // Example: a 500 with no exception gives the unknown-error text, and with a
            // NetworkError it gives the network text.
            return new Result<>(
                    false,
                    responseHeaders, null, responseCode, StringUtils.getString(stringId));
        }
    }

    /**
     * 解析得到实体
     *
     * @param responseString 数据
     * @return data 实体
     */
    protected abstract Entity parseEntity(String responseString) throws Throwable;
    /**
     * The charset comes from the charset parameter of Content-Type, and is an empty string when
     * that parameter is absent.
     */
    private static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0)
            return "";
        String charset = HeaderUtils.parseHeadValue(responseHeaders.getContentType(), "charset", "");
        return IOUtils.toString(responseBody, charset);
    }

}
