/*
 * Base request that turns a JSON reply into a Result<Entity>, using the same envelope steps as
 * LauAbstractRequest in a simpler form. It ignores the exception, so messages come only from the
 * response code and the envelope. Status -18 and -997 get no special handling. Codes outside 2xx
 * and 401 are split into two messages by range. Subclasses supply parseEntity, and parseResponse
 * is final.
 */
package com.alvolix.distributor.network.request;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.RequestMethod;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.tools.HeaderUtils;
import com.alvolix.distributor.network.nohttp.tools.IOUtils;
import com.alvolix.distributor.util.klog.KLog;

public abstract class NewLauAbstractRequest<Entity>
        extends Request<Result<Entity>> {

    public NewLauAbstractRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        // Every request built on this class asks the server for JSON.
        setAccept("application/json");
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public final Result<Entity> parseResponse(final Headers responseHeaders, final byte[] responseBody,Exception exception) throws Exception {

        // A missing or empty body leaves an empty string, which still goes through envelope
        // parsing.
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
                // A throwing parse and a null result both fall back to an empty HttpEntity with
                // the format-error message, and its status is tested below.
                httpEntity = JSON.parseObject(responseString, HttpEntity.class);
            }catch (Exception e) {
                //json 解析失败。
                httpEntity = new HttpEntity();
                httpEntity.setMessage(StringUtils.getString(R.string.http_server_data_format_error));
            }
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
                    // A status 0 whose payload parseEntity cannot read becomes a failure with the
                    // format-error message.
                    return new Result<>(false, responseHeaders, null, responseCode,StringUtils.getString(R.string.http_server_data_format_error));

                }


            }else {
                try {
                    // Any nonzero status, -18 and -997 included, is a failure. The code is the
                    // envelope status if the payload parses, and the HTTP code if not. Example:
                    // HTTP 200 with status -18 gives code -18 after a good parse.
                    Entity entity = parseEntity(responseString);
                    return new Result<>( false, responseHeaders, entity, httpEntity.getStatus(), httpEntity.getMessage());
                }catch (Throwable io){
                    return new Result<>( false, responseHeaders, null, responseCode, httpEntity.getMessage());
                }

            }


        } else {
            // Codes 402 to 499 get the unknown-error text. Every other code gets the server-error
            // text, including 1xx, 3xx, 400 and 5xx. Example: 404 gives unknown-error, and 400 or
            // 503 gives server-error.
            if (responseCode >= 402 && responseCode < 500) {
                return new Result<>(
                        false,
                        responseHeaders, null, responseCode, StringUtils.getString(R.string.http_unknow_error));
            } else {
                // 其它响应码指定为 api 返回异常
                return new Result<>(
                        false,
                        responseHeaders, null, responseCode, StringUtils.getString(R.string.http_server_error));
            }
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
