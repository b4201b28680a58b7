/*
 * Wraps a Retrofit-generated ApiService in a process-wide singleton so callers can send REST
 * requests and receive unwrapped results on the Android main thread. A caller first picks a client
 * with defaultClient, tokenClient, tokenClientImage or tokenWithMD5Client. Each of these rebuilds
 * the shared retrofit and apiService fields and returns the same instance for chaining. Every
 * request method then takes the Observable for its endpoint and maps each HttpResult through
 * HttpResultFunc, which returns the payload or throws ApiException. The result goes to toSubscribe
 * for thread switching. Because the client fields are shared, picking a different client changes
 * the one used by every later request from any caller, and a request made before any client is
 * picked finds apiService null.
 */
package com.alvolix.distributor.retrofithttp;

import com.alvolix.distributor.entity.HttpResult;
import com.alvolix.distributor.util.klog.KLog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds one Retrofit setup at a time. The request methods below are one-line forwards that differ
 * only in endpoint and arguments.
 */
public class HttpMethods {
    /**
     * Kept only long enough to create apiService. Each client method replaces it with a newly
     * built instance.
     */
    private Retrofit retrofit;
    /**
     * Stays null until a client method has run. Before that, request methods throw
     * NullPointerException synchronously on the calling thread instead of reporting through
     * onError.
     */
    private ApiService apiService;
    /**
     * In seconds. Used only as the connect timeout in defaultClient; the clients from
     * RetrofitConfig do not read it.
     */
    private static final int DEFAULT_TIMEOUT = 120;

    /**
     * Private, so the holder below is the only place an instance is made.
     */
    private HttpMethods() {
    }

    //静态内部类实现单例
    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM runs class
         * initialization once. All threads therefore see this single instance without explicit
         * locking.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        // Picks no client. Chain one of the client methods before any request, as in
        // getInstance().defaultClient().userGetToken(s).
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds a fresh OkHttpClient directly instead of going through RetrofitConfig, so none of
     * RetrofitConfig's setup applies to requests sent through it.
     */
    public HttpMethods defaultClient() {
        //构造client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect phase gets 120 seconds; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The RxJava call adapter lets ApiService methods return Observables, which the request
        // methods below need for map and subscribe. All four client methods use the same
        // converter, adapter and base URL.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.example/api/")
                .build();
        // Replaces the shared service. Observables already created keep the old client, while
        // requests made afterwards use this one.
        apiService = retrofit.create(ApiService.class);

        // Returns the singleton itself, so the chained call and any later getInstance call reach
        // the same object.
        return this;
    }

    /**
     * Same as defaultClient, except the OkHttpClient comes from RetrofitConfig.initHttpClient,
     * with a new RetrofitConfig made on each call.
     */
    public HttpMethods tokenClient() {
        retrofit = new Retrofit.Builder()
                .client(new RetrofitConfig().initHttpClient())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.example/api/")
                .build();
        apiService = retrofit.create(ApiService.class);

        return this;
    }


    /**
     * Builds the same setup tokenClient builds: same client source, converter, adapter and base
     * URL.
     */
    public HttpMethods tokenClientImage() {
        retrofit = new Retrofit.Builder()
                .client(new RetrofitConfig().initHttpClient())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.example/api/")
                .build();
        apiService = retrofit.create(ApiService.class);

        return this;
    }


    /**
     * The md5 string is passed straight to RetrofitConfig.initHttpClientWithMD5 and is not stored
     * here, so it must be supplied again each time this client is chosen.
     */
    public HttpMethods tokenWithMD5Client(String md5) {
        retrofit = new Retrofit.Builder()
                .client(new RetrofitConfig().initHttpClientWithMD5(md5))
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://api.example/api/")
                .build();
        apiService = retrofit.create(ApiService.class);

        return this;
    }

    //转换线程处理
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn(io) moves the network call off the caller's thread, and unsubscribeOn(io)
        // keeps cancellation work there too. observeOn(main) delivers onNext, onError and
        // onCompleted on the UI thread. The Subscription is not returned, so callers cancel by
        // calling unsubscribe on the Subscriber they passed in.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //用户获取Token
    public void userGetToken(Subscriber<Object> subscriber) {
        // The raw Observable type lets the mapped result reach toSubscribe with a
        // Subscriber<Object> whatever the payload type is; every request method repeats this
        // pattern. An ApiException thrown inside HttpResultFunc ends the stream and reaches
        // subscriber.onError on the main thread.
        Observable observable = apiService.userGetToken().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userTestToken(Subscriber<Object> subscriber) {
        // Same flow as userGetToken against a different endpoint, with no arguments.
        Observable observable = apiService.userTestToken().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    //用户注册 获取验证码
    public void userRegistCode(Subscriber<Object> subscriber, String mobile) {
        // The mobile string is forwarded as given; no format or empty check happens on this side.
        Observable observable = apiService.userRegistCode(mobile).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    //用户注册 核验验证码
    public void userRegistVerifyCode(Subscriber<Object> subscriber, String mobile, String code) {
        // Mobile and code are passed positionally, so their order must match ApiService's
        // declaration.
        Observable observable = apiService.userRegistVerifyCode(mobile, code).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }


    public void userRestPasswordCode(Subscriber<Object> subscriber, String mobile) {
        Observable observable = apiService.userRestPasswordCode(mobile).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userUpdatePassVerifyCode(Subscriber<Object> subscriber, String mobile, String code) {
        Observable observable = apiService.userUpdatePassVerifyCode(mobile, code).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginPass(Subscriber<Object> subscriber, RequestBody requestBody) {
        // The caller builds the RequestBody, including its content type; this class never inspects
        // or changes it.
        Observable observable = apiService.userLoginPass(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userRegist(Subscriber<Object> subscriber, RequestBody requestBody) {
        // Forwards to apiService.userRegists, whose name differs from this method's.
        Observable observable = apiService.userRegists(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userFindPassword(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userFindPassword(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void modifyPassword(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.modifyPassword(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginPhoneNumber(Subscriber<Object> subscriber, String mobile) {
        Observable observable = apiService.userLoginPhoneNumber(mobile).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginPhoneNumberLau(Subscriber<Object> subscriber, String token) {
        // Takes a token string and forwards it as the endpoint's only argument.
        Observable observable = apiService.userLoginPhoneNumberLau(token).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginCode(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userLoginCode(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginWechat(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userLoginWechat(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginBindNew(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userLoginBindNew(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userLoginBindOld(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userLoginBindOld(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userModifyBaseinfo(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userModifyBaseinfo(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void smsCommoncode(Subscriber<Object> subscriber) {
        Observable observable = apiService.smsCommoncode().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void smsTestCommonCode(Subscriber<Object> subscriber, String mobile) {
        Observable observable = apiService.smsTestCommonCode(mobile).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void modifyPassWordUserCode(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.modifyPassWordUserCode(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyWorkUpdate(Subscriber<Object> subscriber, RequestBody requestBody) {
        // Like every RequestBody method here, the body goes out on whichever client was chosen
        // last.
        Observable observable = apiService.runerMyWorkUpdate(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyInfo(Subscriber<Object> subscriber) {
        Observable observable = apiService.runerMyInfo().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userGetBaseinfo(Subscriber<Object> subscriber) {
        Observable observable = apiService.userGetBaseinfo().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyPosUpdate(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.runerMyPosUpdate(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerApply(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.runerApply(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userPostIdcardinfo(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.userPostIdcardinfo(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void fileUpload(Subscriber<Object> subscriber, RequestBody requestBody) {
        // Uses the client picked most recently, so the caller chooses the client before uploading.
        // The reply is unwrapped by HttpResultFunc like any other.
        Observable observable = apiService.fileUpload(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceRunerList(Subscriber<Object> subscriber, Map<String, Object> params) {
        // The map is forwarded as is, so key names and null values are up to the caller and
        // ApiService's annotations.
        Observable observable = apiService.orderServiceRunerList(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceMyListThree(Subscriber<Object> subscriber, int pageNumber, int pageSize, int status, int type, int await) {
        // Five ints go to the endpoint in this exact order. Swapping two of them, such as status
        // and type, still compiles but sends a different query.
        Observable observable = apiService.orderServiceMyListThree(pageNumber, pageSize, status, type, await).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceMyListThreeTime(Subscriber<Object> subscriber, int pageNumber, int pageSize, String startTime, String endTime, int status, int type, int await) {
        // Time bounds are strings passed through unparsed, so their format is whatever the
        // endpoint expects.
        Observable observable = apiService.orderServiceMyListThreeTime(pageNumber, pageSize, startTime, endTime, status, type, await).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceMyListThreeType(Subscriber<Object> subscriber, int pageNumber, int pageSize, int status, int type, int await, int serverType) {
        Observable observable = apiService.orderServiceMyListThreeType(pageNumber, pageSize, status, type, await, serverType).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceMyListFire(Subscriber<Object> subscriber, int pageNumber, int pageSize, int status, int type, int await, int served) {
        // Forwards to apiService.orderServiceMyListFour, with served as the sixth argument.
        Observable observable = apiService.orderServiceMyListFour(pageNumber, pageSize, status, type, await, served).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceMyListFourType(Subscriber<Object> subscriber, int pageNumber, int pageSize, int status, int type, int await, int served, int level) {
        // Same as orderServiceMyListFire, plus level as a seventh argument.
        Observable observable = apiService.orderServiceMyListFourType(pageNumber, pageSize, status, type, await, served, level).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceSquareList(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.orderServiceSquareList(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceSquareListTwo(Subscriber<Object> subscriber, int pageNumber, int pageSize, int type, int status) {
        Observable observable = apiService.orderServiceSquareListTwo(pageNumber, pageSize, type, status).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceSquareListTwoType(Subscriber<Object> subscriber, int pageNumber, int pageSize, int type, int status, int serverType) {
        Observable observable = apiService.orderServiceSquareListTwoType(pageNumber, pageSize, type, status, serverType).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceSquareListNice(Subscriber<Object> subscriber, int pageNumber, int pageSize, int level, int serverType, int order, int status, int receieStatus, int distanceShow, int priceShow, int showPayWay, int useLastPos) {
        // Eleven positional ints must line up one for one with ApiService's parameters. Since all
        // are plain ints, the compiler catches no reordering.
        Observable observable = apiService.orderServiceSquareListNice(pageNumber, pageSize, level, serverType, order, status, receieStatus, distanceShow, priceShow, showPayWay, useLastPos).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void fileFileServer(Subscriber<Object> subscriber) {
        Observable observable = apiService.fileFileServer().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceInfo(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.orderServiceInfo(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderEvaluateGet(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.orderEvaluateGet(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userInfoList(Subscriber<Object> subscriber, String userIds) {
        // userIds is a single string; any joining of several ids is done by the caller.
        Observable observable = apiService.userInfoList(userIds).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerGain(Subscriber<Object> subscriber, long orderId) {
        // orderId is a long; the begin and finish calls below take the same id.
        Observable observable = apiService.runerGain(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerBegin(Subscriber<Object> subscriber, long orderId) {
        Observable observable = apiService.runerBegin(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerFinsh(Subscriber<Object> subscriber, long orderId) {
        Observable observable = apiService.runerFinsh(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyCount(Subscriber<Object> subscriber, Map<String, Object> params) {
        // Overload that sends a parameter map; the no-argument version below calls a separate
        // ApiService method.
        Observable observable = apiService.runerMyCount(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyCount(Subscriber<Object> subscriber) {
        // Sends no parameters, leaving the query to whatever defaults the endpoint applies.
        Observable observable = apiService.runerMyCount().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyAchievement(Subscriber<Object> subscriber) {
        Observable observable = apiService.runerMyAchievement().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void payWalletMywallet(Subscriber<Object> subscriber) {
        Observable observable = apiService.payWalletMywallet().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }


    //我的提现记录
    public void payWalletMyExtract(Subscriber<Object> subscriber, Map<String, Object> params) {
        // Paging and filters come entirely from the caller's map.
        Observable observable = apiService.payWalletMyExtract(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void payWalletApplyExtract(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.payWalletApplyExtract(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void payWalletBindAccount(Subscriber<Object> subscriber, RequestBody requestBody) {
        Observable observable = apiService.payWalletBindAccount(requestBody).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void agentInfo(Subscriber<Object> subscriber, int id) {
        // Takes an int id, while the order-related calls take long ids.
        Observable observable = apiService.agentInfo(id).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerEvaluateScore(Subscriber<Object> subscriber) {
        Observable observable = apiService.runerEvaluateScore().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerEvaluatelist(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.runerEvaluatelist(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyInvitationList(Subscriber<Object> subscriber) {
        Observable observable = apiService.runerMyInvitationList().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerMyInvitationAccept(Subscriber<Object> subscriber, long orderId) {
        // Accept and reject take the same long orderId and differ only in the endpoint they call.
        Observable observable = apiService.runerMyInvitationAccept(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }


    public void runerMyInvitationReject(Subscriber<Object> subscriber, long orderId) {
        Observable observable = apiService.runerMyInvitationReject(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void runerRaduisOrderCount(Subscriber<Object> subscriber, Map<String, Object> params) {
        // Parameters pass through untouched, like every map-based call here.
        Observable observable = apiService.runerRaduisOrderCount(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void statisticsNoSettlement(Subscriber<Object> subscriber) {
        Observable observable = apiService.statisticsNoSettlement().map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void payWalletMyWalletList(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.payWalletMyWalletList(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void userNoticeMyRevceiveList(Subscriber<Object> subscriber, Map<String, Object> params) {
        Observable observable = apiService.userNoticeMyRevceiveList(params).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void orderServiceFlowList(Subscriber<Object> subscriber, long orderId) {
        // Only the order id is sent; the response payload reaches the subscriber after unwrapping.
        Observable observable = apiService.orderServiceFlowList(orderId).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void commonBaseAgentInfo(Subscriber<Object> subscriber, String agentCode) {
        // The last request method. Like the rest, it returns nothing and reports only through the
        // subscriber.
        Observable observable = apiService.commonBaseAgentInfo(agentCode).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unwraps the server envelope. Statuses 0, -80, -81, -82 and -83 pass, and any other status
     * throws. For example, status 0 with data returns that data; status -81 with null data returns
     * an empty string; status 403 throws ApiException(403); status 500 with message "busy" throws
     * ApiException("busy"). As a non-static inner class, each instance holds a reference to the
     * singleton.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            // Logs every response at error level, successes included, through HttpResult.toString.
            KLog.e("HttpResultFunc Network response>>" + httpResult.toString());
            // Exactly five statuses count as success. Any other value, including a positive one
            // such as 200, is treated as a failure.
            if (0 != httpResult.status &&
                    -80 != httpResult.status &&
                    -81 != httpResult.status &&
                    -82 != httpResult.status &&
                    -83 != httpResult.status) {
                // 403 is passed to ApiException as the code, while every other failing status
                // passes the server's message instead.
                if (403 == httpResult.status) {
                    throw new ApiException(403);
                } else {
                    throw new ApiException(httpResult.message);
                }
            }
            // RxJava 1 would pass a null payload straight to onNext. Swapping it for an empty
            // string gives subscribers a non-null value for success replies that carry no data.
            if (httpResult.data == null) {
                // Because of erasure the cast is not checked here. Subscribers receive a String
                // whenever data is absent, so onNext handlers should expect that value even when T
                // is another type.
                httpResult.data = (T) "";
            }
            return httpResult.data;
        }
    }
}
