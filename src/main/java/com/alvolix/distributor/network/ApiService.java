/*
 * Declares the HTTP endpoints the app calls through Retrofit, grouped by the Chinese section
 * comments into common, login and account, order list, runner action, wallet and notice calls.
 * Every method returns an rx Observable<HttpResult<Object>>, so the payload stays untyped here and
 * callers convert the data themselves. Inputs reach the server in three ways: URL path segments,
 * query parameters (single, repeated or from a map) and a ready-made okhttp RequestBody for POST
 * calls. The order list methods declare @Query("state") several times, and Retrofit appends each
 * one, so passing 3, 4 and 5 sends state=3&state=4&state=5. With Retrofit's RxJava call adapter, a
 * request is sent only when its Observable is subscribed.
 */
package com.alvolix.distributor.network;

import com.alvolix.distributor.entity.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface from the annotations, and every relative
 * path below is resolved against the base URL of that Retrofit instance.
 */
public interface ApiService {
    //共用部分
    @GET("common/baseAgentInfo/{store_str}")
    Observable<HttpResult<Object>> commonBaseAgentInfo(@Path("store_str") String store_str);

    /**
     * Takes no parameters, so the request is a plain GET of this path and any result arrives only
     * in the HttpResult body.
     */
    @GET("file/fileServer")
    Observable<HttpResult<Object>> fileFileServer();

    /**
     * Sends no credentials or arguments of its own, so anything the server needs to issue the
     * token has to come from headers or client setup outside this interface.
     */
    @GET("token")
    Observable<HttpResult<Object>> userGetToken();

    /**
     * The caller builds the RequestBody, including its content type and any multipart layout, and
     * Retrofit sends it as is without running a converter.
     */
    @POST("file/upload")
    Observable<HttpResult<Object>> fileUpload(@Body RequestBody body);


    //登录部分
    @POST("user/regist/-2")
    Observable<HttpResult<Object>> userRegists(@Body RequestBody body);

    /**
     * The phone number is substituted into the path segment and URL-encoded by Retrofit, so it
     * must not be null or Retrofit rejects the call.
     */
    @GET("sms/login/{phonenumber}")
    Observable<HttpResult<Object>> userLoginPhoneNumber(@Path("phonenumber") String phonenumber);

    /**
     * Uses a different path from the plain SMS login above for the same phone number argument, and
     * it ends in a fixed "-2" segment that callers cannot change.
     */
    @GET("sms/runerLogin/{phonenumber}/-2")
    Observable<HttpResult<Object>> userLoginPhoneNumberLau(@Path("phonenumber") String phonenumber);

    /**
     * Requests the code used by the password reset flow, which userFindPassword or
     * modifyPassWordUserCode then submit in a request body.
     */
    @GET("sms/restpassword/{phonenumber}/-2")
    Observable<HttpResult<Object>> userRestPasswordCode(@Path("phonenumber") String phonenumber);

    /**
     * The new password and code travel in the caller's RequestBody, so the field names and
     * encoding are decided where the body is built.
     */
    @POST("user/find/password/-2")
    Observable<HttpResult<Object>> userFindPassword(@Body RequestBody body);

    /**
     * Identity card data is posted as a caller-built body, so this interface sets no content type
     * and does no field checks.
     */
    @POST("user/post/idcardinfo")
    Observable<HttpResult<Object>> userPostIdcardinfo(@Body RequestBody body);

    /**
     * The only SMS endpoint here without a phone number in the path, so the server has to resolve
     * the target some other way.
     */
    @GET("sms/commoncode")
    Observable<HttpResult<Object>> smsCommoncode();

    /**
     * The newuser and olduser variants share the same body style and differ only in the last path
     * segment, so callers choose the branch by method.
     */
    @POST("user/login/wechat/bind/newuser")
    Observable<HttpResult<Object>> userLoginBindNew(@Body RequestBody body);

    /**
     * Pairs with userLoginBindNew and is called for the existing-account case of the same binding
     * flow.
     */
    @POST("user/login/wechat/bind/olduser")
    Observable<HttpResult<Object>> userLoginBindOld(@Body RequestBody body);

    /**
     * Code login posts a body and has a fixed "-2" path segment, unlike the GET calls that only
     * request the SMS.
     */
    @POST("user/login/code/-2")
    Observable<HttpResult<Object>> userLoginCode(@Body RequestBody body);

    /**
     * Posts the caller's body to the wechat login path, which the bind calls above share as a
     * prefix.
     */
    @POST("user/login/wechat")
    Observable<HttpResult<Object>> userLoginWechat(@Body RequestBody body);
    /**
     * Password login, with the credentials carried only in the request body and never in the URL.
     */
    @POST("user/login/pass/-2")
    Observable<HttpResult<Object>> userLoginPass(@Body RequestBody body);
    /**
     * Requests the registration SMS; userRegists then posts the registration body to the matching
     * regist path.
     */
    @GET("sms/regist/{phonenumber}/-2")
    Observable<HttpResult<Object>> userRegistCode(@Path("phonenumber") String phonenumber);
    /**
     * Differs from modifyPassWordUserCode by path only, and both take an opaque RequestBody, so
     * the fields each expects are set by the caller.
     */
    @POST("modify/password")
    Observable<HttpResult<Object>> modifyPassword(@Body RequestBody body);

    /**
     * Pairs with the restpassword SMS request above, whose code goes inside this body.
     */
    @POST("user/modify/password/usecode/-2")
    Observable<HttpResult<Object>> modifyPassWordUserCode(@Body RequestBody body);
    /**
     * The whole string is sent as one ids value, so several ids must already be joined by the
     * caller, and a null string makes Retrofit leave the parameter out.
     */
    @GET("user/info/list")
    Observable<HttpResult<Object>> userInfoList(@Query("ids") String ids);

    /**
     * Pure GET with no arguments, so which user it covers depends on what the client sends outside
     * this interface.
     */
    @GET("user/get/baseinfo")
    Observable<HttpResult<Object>> userGetBaseinfo();
    /**
     * The code is URL-encoded into the path, so characters such as a slash cannot split it into
     * extra segments.
     */
    @GET("sms/test/commoncode/{code}")
    Observable<HttpResult<Object>> smsTestCommonCode(@Path("code") String code);
    /**
     * Takes no arguments, like userGetToken, but asks for the test/token path.
     */
    @GET("test/token")
    Observable<HttpResult<Object>> userTestToken();
    /**
     * Posts the modified profile data as the caller's prebuilt body.
     */
    @POST("user/modify/baseinfo")
    Observable<HttpResult<Object>> userModifyBaseinfo(@Body RequestBody body);
    /**
     * Both values are matched to their placeholders by name, not by argument order, and each must
     * be non-null.
     */
    @GET("sms/test/regist/{phonenumber}/{code}")
    Observable<HttpResult<Object>> userRegistVerifyCode(@Path("phonenumber") String phonenumber, @Path("code") String code);

    /**
     * Same two-segment shape as the registration check, but under the restpassword path.
     */
    @GET("sms/test/restpassword/{phonenumber}/{code}")
    Observable<HttpResult<Object>> userUpdatePassVerifyCode(@Path("phonenumber") String phonenumber, @Path("code") String code);
    //首页用    //订单列表
    // 0:待跑腿 1:待取件 2:待取件
    // 3:已取件  4:待送达 5:待签收
    // 6:已完成 7:待晒单 8:退款中
    // 9:已退款，10：订单创建异常 11：取件异常 12：送货异常 31：支付中
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListNice(@Query("pageId") int pageId,
                                                              @Query("pageSize") int pageSize,
                                                               @Query("state") int state,
                                                               @Query("state") int state1,
                                                               @Query("state") int state2,
                                                               @Query("state") int state3,
                                                               @Query("state") int state4,
                                                               @Query("state") int state5,
                                                               @Query("state") int state6,
                                                               @Query("state") int state7,
                                                               @Query("state") int state8);
    //跑男
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListFour(@Query("pageId") int pageId,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("state") int state,
                                                           @Query("state") int state1,
                                                           @Query("state") int state2,
                                                           @Query("state") int state3);//已接单

    //跑男 start/3 type/1 状态后的～～3（已接单） 已领取
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListFourType(@Query("pageId") int pageId,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") int type,
                                                              @Query("state") int state,
                                                              @Query("state") int state1,
                                                              @Query("state") int state2,
                                                              @Query("state") int state3);//抢单

    //订单列表 7:待晒单 8:退款中
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareList(@QueryMap Map<String, Object> map);

    //我的领取列表
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceRunerList(@QueryMap Map<String, Object> map);


    //订单列表 ～～pageId～～pageSize～～ 1(待接单)2(待取件)3(已取件)
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListTwo(@Query("pageId") int pageId,
                                                          @Query("pageSize") int pageSize,
                                                             @Query("state") int state,
                                                             @Query("state") int state1);
    //推荐订单 ～～state～～pageSize～～type～
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListTwoType(@Query("pageId") int pageId,
                                                          @Query("pageSize") int pageSize,
                                                       @Query("type") int type,
                                                        @Query("state") int state,
                                                        @Query("state") int state1);
    //待完成 ～～pageId～～pageSize～状态 3（已领取）4（已送达）～～
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThree(@Query("pageId") int pageId,
                                                        @Query("pageSize") int pageSize,
                                                           @Query("state") int state,
                                                           @Query("state") int state1,
                                                           @Query("state") int state2);
    //待完成 towtype～～pageId～～pageSize～状态 3（已领取）4（已送达）～～type--
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThreeType(@Query("pageId") int pageId,
                                                        @Query("pageSize") int pageSize,
                                                               @Query("type") int type,
                                                               @Query("state") int state,
                                                               @Query("state") int state1,
                                                               @Query("state") int state2);
    //待完成 towtypetime～～pageId～～pageSize～状态 3（已领取）4（已送达）～～type--startDate；endDate
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThreeTime(@Query("pageId") int pageId,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("startDate") String startDate,
                                                               @Query("endDate") String endDate,
                                                               @Query("state") int state,
                                                               @Query("state") int state1,
                                                               @Query("state") int state2);

    //跑男 领单～
    @POST("runer/gain/{orderId}")
    Observable<HttpResult<Object>> runerGain(@Path("orderId")  long orderId);

    //*跑男取件～
    @POST("runer/begin/{orderId}")
    Observable<HttpResult<Object>> runerBegin(@Path("orderId") long orderId);

    //*派送单的状态改变（送达-签收）
    @POST("runer/finsh/all/{orderId}")
    Observable<HttpResult<Object>> runerFinsh(@Path("orderId") long orderId);
    //跑男申请
    @POST("runer/apply")
    Observable<HttpResult<Object>> runerApply(@Body RequestBody body);
    //订单信息
    @GET("order/service/info")
    Observable<HttpResult<Object>> orderServiceInfo(@QueryMap Map<String, Object> stringObjectMap);
    //跑男信息
    @GET("runer/my/info")
    Observable<HttpResult<Object>> runerMyInfo();
    //用户自己对订单的评价
    @GET("order/Evaluate/get")
    Observable<HttpResult<Object>> orderEvaluateGet(@QueryMap Map<String, Object> stringObjectMap);
    //轨迹
    @GET("order/service/flow/list/{order_id}")
    Observable<HttpResult<Object>> orderServiceFlowList(@Path("order_id") long order_id);

    //我的统计～～评论   跑男查看自己的评论
    @GET("runer/Evaluate/list")
    Observable<HttpResult<Object>> runerEvaluatelist(@QueryMap Map<String, Object> stringObjectMap);

    //我的钱包
    @GET("pay/wallet/mywallet")
    Observable<HttpResult<Object>> payWalletMywallet();
    //钱包列表
    @GET("pay/wallet/myWalletList")
    Observable<HttpResult<Object>> payWalletMyWalletList(@QueryMap Map<String, Object> stringObjectMap);
    //申请提现
    @POST("pay/wallet/apply/extract")
    Observable<HttpResult<Object>> payWalletApplyExtract(@Body RequestBody body);
    //绑定提现账户
    @POST("pay/wallet/bind/account")
    Observable<HttpResult<Object>> payWalletBindAccount(@Body RequestBody body);
    //我的提现记录
    @GET("pay/wallet/my/extract")
    Observable<HttpResult<Object>> payWalletMyExtract(@QueryMap Map<String, Object> stringObjectMap);
    //范围内订单数
    @GET("runer/raduis/orderCount")
    Observable<HttpResult<Object>> runerRaduisOrderCount(@QueryMap Map<String, Object> stringObjectMap);
    //跑男统计
    @GET("runer/my/count")
    Observable<HttpResult<Object>> runerMyCount(@QueryMap Map<String, Object> stringObjectMap);
    //跑男我的成绩统计
    @GET("runer/my/achievement")
    Observable<HttpResult<Object>> runerMyAchievement();
    //跑男统计
    @GET("runer/my/count")
    Observable<HttpResult<Object>> runerMyCount();
    //跑客评分
    @GET("runer/Evaluate/score")
    Observable<HttpResult<Object>> runerEvaluateScore();

    //更新跑男位置
    @POST("runer/my/pos/update")
    Observable<HttpResult<Object>> runerMyPosUpdate(@Body RequestBody body);

    //更新跑男工作设置
    @POST("runer/my/work/update")
    Observable<HttpResult<Object>> runerMyWorkUpdate(@Body RequestBody body);

    //未结算统计
    @GET("statistics/noSettlement")
    Observable<HttpResult<Object>> statisticsNoSettlement();


    //获取城代信息
    @GET("agent/info/{agentId}")
    Observable<HttpResult<Object>> agentInfo(@Path("agentId") int agentId);

    //我的邀请列表
    @GET("runer/my/invitation/list")
    Observable<HttpResult<Object>> runerMyInvitationList();

    //接受邀请
    @POST("runer/my/invitation/accept/{invitationId}")
    Observable<HttpResult<Object>> runerMyInvitationAccept(@Path("invitationId") long invitationId);

    //拒绝邀请
    @POST("runer/my/invitation/reject/{invitationId}")
    Observable<HttpResult<Object>> runerMyInvitationReject(@Path("invitationId") long invitationId);

    //我收到的通知
    @GET("user/notice/myRevceiveList")
    Observable<HttpResult<Object>> userNoticeMyRevceiveList(@QueryMap Map<String, Object> stringObjectMap);
}
