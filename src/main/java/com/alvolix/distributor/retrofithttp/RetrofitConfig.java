package com.alvolix.distributor.retrofithttp;

import com.alvolix.distributor.util.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp clients for HttpMethods' token builders: each request carries the stored login token
 * (SP "token") in the "token" header, as the app's other requests do.
 */
public class RetrofitConfig {

    public OkHttpClient initHttpClient() {
        return initHttpClientWithMD5(null);
    }

    /**
     * Like initHttpClient; a non-null md5 also goes with every request in the "md5" header.
     */
    public OkHttpClient initHttpClientWithMD5(String md5) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder()
                            .header("token", SPUtils.getInstance().getString("token", ""));
                    if (md5 != null) {
                        builder.header("md5", md5);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
