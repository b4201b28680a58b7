/*
 * Base for requests that expect JSON and wrap their typed value in a Result. The constructor asks
 * for JSON through the Accept header. parseResponse decodes the body to text, logs it, and sorts
 * the outcome by HTTP code. For 2xx and 401 it reads a status from the body as an HttpEntity, then
 * asks the subclass's parseEntity for the typed value, turning any parse failure into an
 * unsuccessful Result with a message. Any other code yields an unsuccessful Result carrying a
 * generic string resource.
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

import java.net.HttpURLConnection;

public abstract class AbstractRequest<Entity> extends Request<Result<Entity>> {

	public AbstractRequest(String url, RequestMethod requestMethod) {
		super(url, requestMethod);
		setAccept("application/json");
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public final Result<Entity> parseResponse(Headers responseHeaders, byte[] responseBody, Exception exception) throws Exception {
		/**
		 * 服务器返回数据的原始内容.
		 */
		String value = "";
		// A missing or empty body stays as the empty string, so the parsing below never receives
		// null.
		if (responseBody != null && responseBody.length > 0) {
			value = parseResponseString(responseHeaders, responseBody);
		}
		KLog.json("请求返回数据: " + value);
		// 返回的http请求响应码.
		int responseCode = responseHeaders.getResponseCode();

		/********************** 在此处理服务器通用的错误 **********************/
		if ((responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE)
				|| responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			// A body that is not valid JSON for HttpEntity still gets an entity, carrying the
			// format-error text so later branches can report it.
			HttpEntity entity;
			try {
				entity = JSON.parseObject(value, HttpEntity.class);
			} catch (Exception e) {
				entity = new HttpEntity();
				entity.setMessage(StringUtils.getString(R.string.http_server_data_format_error));
			}
			// For any status other than 0 or 1, a failed typed parse reports the server's own
			// message; for status 0 or 1, or a null entity, the block below reports the generic
			// format error instead.
			if (entity != null && entity.getStatus() != 1 && entity.getStatus() != 0) {
				try {
					Entity t = parseEntity(value);
					return new Result<>(true, responseHeaders, t, responseCode, null);
				} catch (Throwable e) {
					return new Result<>(false, responseHeaders, null, responseCode, entity.getMessage());
				}
			}
			try {
				Entity t = parseEntity(value);
				return new Result<>(true, responseHeaders, t, responseCode, null);
			} catch (Throwable e) {
				return new Result<>(false, responseHeaders, null, responseCode, StringUtils.getString(R.string.http_server_data_format_error));
			}

		} else if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
			// Covers 4xx codes other than 401, which the first branch already handled.
			return new Result<>(false, responseHeaders, null, responseCode, StringUtils.getString(R.string.http_unknow_error));
		} else {
			// Every remaining code, such as 1xx, 3xx or 5xx, maps to the server-error message.
			return new Result<>(false, responseHeaders, null, responseCode, StringUtils.getString(R.string.http_server_error));
		}
	}



    /**
     * 解析返回值的字符串.
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) return "";
        // The charset comes from the charset parameter of the Content-Type header, with an empty
        // default when it is absent.
        String charset =
                HeaderUtils.parseHeadValue(responseHeaders.getContentType(), "charset", "");
        return IOUtils.toString(responseBody, charset);
    }

	/**
	 * 解析返回的实体.
	 */
	protected abstract Entity parseEntity(String responseText) throws Throwable;

}
