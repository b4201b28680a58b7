package com.alvolix.distributor.retrofithttp;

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
 * 接口服务类,请求路径和参数
 */
public interface ApiService {

    /**
     * 验证码登录
     *
     * @param numberAndCode 手机号和验证码RequestBody
     */
    @POST("user/login/code/-2")
    Observable<HttpResult<Object>> userLoginCode(@Body RequestBody numberAndCode);

    /**
     * 密码登录
     *
     * @param numberAndCode 手机号和验证码RequestBody
     */
    @POST("user/login/pass/-2")
    Observable<HttpResult<Object>> userLoginPass(@Body RequestBody numberAndCode);

    /**
     * 获取注册验证码
     *
     * @param phone_number 手机号
     */
    @GET("sms/regist/{phonenumber}/-2")
    Observable<HttpResult<Object>> userRegistCode(@Path("phonenumber") String phone_number);

    /**
     * 获取验证码 (不请求接口，开发使用)
     *
     * @param phone_number 手机号
     * @param code         验证码
     */
    @GET("sms/test/regist/{phonenumber}/{code}")
    Observable<HttpResult<Object>> userRegistVerifyCode(@Path("phonenumber") String phone_number, @Path("code") String code);


    /**
     * 注册
     *
     * @param numberAndCode 手机号和验证码RequestBody
     */
    @POST("user/regist/-2")
    Observable<HttpResult<Object>> userRegists(@Body RequestBody numberAndCode);

    /**
     * 获取修改密码前的验证码 (开发用)
     *
     * @param phone_number 手机号
     */
    @GET("sms/restpassword/{phonenumber}/-2")
    Observable<HttpResult<Object>> userRestPasswordCode(@Path("phonenumber") String phone_number);

    /**
     * 获取修改密码前的验证码 (不请求接口，开发使用)
     *
     * @param phone_number 手机号
     * @param code         验证码
     */
    @GET("sms/test/restpassword/{phonenumber}/{code}")
    Observable<HttpResult<Object>> userUpdatePassVerifyCode(@Path("phonenumber") String phone_number, @Path("code") String code);

    /**
     * 找回密码
     *
     * @param numberCodePass 手机号传递整个RequestBody
     */
    @POST("user/find/password/-2")
    Observable<HttpResult<Object>> userFindPassword(@Body RequestBody numberCodePass);

    /**
     * 根据token获取团队信息
     */
    @GET("user/get/baseinfo")
    Observable<HttpResult<Object>> userGetBaseinfo();

    /**
     * 获取登陆验证码
     *
     * @param phone_number 手机号
     */
    @GET("sms/login/{phonenumber}")
    Observable<HttpResult<Object>> userLoginPhoneNumber(@Path("phonenumber") String phone_number);

    /**
     * 获取登陆验证码
     *
     * @param phone_number 手机号
     */
    @GET("sms/runerLogin/{phonenumber}/-2")
    Observable<HttpResult<Object>> userLoginPhoneNumberLau(@Path("phonenumber") String phone_number);

    /**
     * 通过token获取当前用户信息
     */
    @GET("token")
    Observable<HttpResult<Object>> userGetToken();

    /**
     * 通过token获取当前用户信息(不请求接口，开发用)
     */
    @GET("test/token")
    Observable<HttpResult<Object>> userTestToken();

    /**
     * 通过userids（自定义格式）获取用户信息列表
     *
     * @param userids 自定义格式 [1,5,6,8,10]
     */
    @GET("user/info/list")
    Observable<HttpResult<Object>> userInfoList(@Query("ids") String userids);

    /**
     * 角色:骑手 角色:用户 角色:游客（未登录），所有角色均可使用，无需登录
     * 微信登录
     *
     * @param wechatCodeId 传递整个RequestBody
     */
    @POST("user/login/wechat")
    Observable<HttpResult<Object>> userLoginWechat(@Body RequestBody wechatCodeId);

    /**
     * 角色:游客（未登录）
     * 微信登录绑定旧用户
     *
     * @param newUserLoginDTO 传递整个RequestBody
     */
    @POST("user/login/wechat/bind/olduser")
    Observable<HttpResult<Object>> userLoginBindOld(@Body RequestBody newUserLoginDTO);

    /**
     * 角色:游客（未登录）
     * 微信登录绑定新用户
     *
     * @param newUserLoginDTO 传递整个RequestBody
     */
    @POST("user/login/wechat/bind/newuser")
    Observable<HttpResult<Object>> userLoginBindNew(@Body RequestBody newUserLoginDTO);

    /**
     * 角色:用户 角色:骑手
     * 用户修改基本信息
     *
     * @param newUserLoginDTO 传递整个RequestBody
     */
    @POST("user/modify/baseinfo")
    Observable<HttpResult<Object>> userModifyBaseinfo(@Body RequestBody newUserLoginDTO);

    /**
     * 角色:用户
     * 角色:游客（未登录）
     * 修改密码
     *
     * @param requestBody 传递整个RequestBody
     */
    @POST("user/modify/password/usecode/-2")
    Observable<HttpResult<Object>> modifyPassWordUserCode(@Body RequestBody requestBody);

    /**
     * 角色：用户
     *
     * @param requestBody 传递整个RequestBody
     */
    @POST("modify/password")
    Observable<HttpResult<Object>> modifyPassword(@Body RequestBody requestBody);

    /**
     * 获取订单评价
     *
     * @param orderIdAndType 传递order_id、page、type
     */
    @GET("order/Evaluate/get")
    Observable<HttpResult<Object>> orderEvaluateGet(@QueryMap Map<String, Object> orderIdAndType);

    /**
     * 订单详情
     *
     * @param order_id 订单id
     */
    @GET("order/service/info")
    Observable<HttpResult<Object>> orderServiceInfo(@QueryMap Map<String, Object> order_id);

    /**
     * 查看订单流程记录用于查看订单流程和最新动态
     *
     * @param order_id 订单id
     */
    @GET("order/service/flow/list/{order_id}")
    Observable<HttpResult<Object>> orderServiceFlowList(@Path("order_id") long order_id);

    /**
     * 根据不同状态来获取个人的订单列表
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceRunerList(@QueryMap Map<String, Object> disMap);

    /**
     * 根据不同状态来获取个人的订单列表 历史
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListFour(@Query("pageId") int pageId,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("state") int state,
                                                          @Query("state") int state1,
                                                          @Query("state") int state2,
                                                          @Query("state") int state3);

    /**
     * 根据不同状态来获取个人的订单列表  历史
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListFourType(@Query("pageId") int pageId,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") int type,
                                                              @Query("state") int state,
                                                              @Query("state") int state1,
                                                              @Query("state") int state2,
                                                              @Query("state") int state3);

    /**
     * 根据不同状态来获取个人的订单列表  跑腿等配送员已接单/服务商已确认/用户确认
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThree(@Query("pageId") int pageId,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("state") int state1,
                                                           @Query("state") int state2,
                                                           @Query("state") int state3);

    /**
     * 跑腿等配送员已接单/服务商已确认/用户确认 存在时间
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThreeTime(@Query("pageId") int pageId,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("startDate") String startDate,
                                                               @Query("endDate") String endDate,
                                                               @Query("state") int state1,
                                                               @Query("state") int state2,
                                                               @Query("state") int state3);

    /**
     * 跑腿等配送员已接单/服务商已确认/用户确认 存在type
     */
    @GET("order/service/runer/list")
    Observable<HttpResult<Object>> orderServiceMyListThreeType(@Query("pageId") int pageId,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("type") int type,
                                                               @Query("state") int state1,
                                                               @Query("state") int state2,
                                                               @Query("state") int state3);

    /**
     * 查看自己地理位置周围的订单列表 进行中
     */
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListNice(@Query("pageId") int pageId,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("state") int state1,
                                                              @Query("state") int state2,
                                                              @Query("state") int state3,
                                                              @Query("state") int state4,
                                                              @Query("state") int state5,
                                                              @Query("state") int state6,
                                                              @Query("state") int state7,
                                                              @Query("state") int state8,
                                                              @Query("state") int state9);

    /**
     * 查看自己地理位置周围的订单列表 按type筛选
     */
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListTwoType(@Query("pageId") int pageId,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("type") int type,
                                                                 @Query("state") int state1,
                                                                 @Query("state") int state2);

    /**
     * 查看自己地理位置周围的订单列表  跑腿订单
     */
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareListTwo(@Query("pageId") int pageId,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("state") int state1,
                                                             @Query("state") int state2);

    /**
     * 查看自己地理位置周围的订单列表
     */
    @GET("order/service/square/list")
    Observable<HttpResult<Object>> orderServiceSquareList(@QueryMap Map<String, Object> disMap);

    /**
     * 已取件服务商完成全部模块
     */
    @POST("runer/finsh/all/{orderId}")
    Observable<HttpResult<Object>> runerFinsh(@Path("orderId") long order_id);

    /**
     * 申请成为骑手
     *
     * @param requestBody
     */
    @POST("runer/apply")
    Observable<HttpResult<Object>> runerApply(@Body RequestBody requestBody);

    /**
     * 拿到了货品 接单模块
     *
     * @param order_id
     */
    @POST("runer/gain/{orderId}")
    Observable<HttpResult<Object>> runerGain(@Path("orderId") long order_id);

    /**
     * 开始配送 取件模块
     *
     * @param order_id
     */
    @POST("runer/begin/{orderId}")
    Observable<HttpResult<Object>> runerBegin(@Path("orderId") long order_id);

    /**
     * 修改骑手工作状态
     *
     * @param work
     */
    @POST("runer/my/work/update")
    Observable<HttpResult<Object>> runerMyWorkUpdate(@Body RequestBody work);

    /**
     * 获取骑手最新的成就
     */
    @GET("runer/my/achievement")
    Observable<HttpResult<Object>> runerMyAchievement();


    /**
     * 更新骑手最新位置
     */
    @POST("runer/my/pos/update")
    Observable<HttpResult<Object>> runerMyPosUpdate(@Body RequestBody work);

    /**
     * 该指定骑手未收到的邀请
     */
    @GET("runer/my/invitation/list")
    Observable<HttpResult<Object>> runerMyInvitationList();

    /**
     * 通过邀请
     *
     * @param id
     */
    @POST("runer/my/invitation/accept/{invitationId}")
    Observable<HttpResult<Object>> runerMyInvitationAccept(@Path("invitationId") long id);

    /**
     * 拒绝邀请
     *
     * @param id
     */
    @POST("runer/my/invitation/reject/{invitationId}")
    Observable<HttpResult<Object>> runerMyInvitationReject(@Path("invitationId") long id);

    /**
     * 获取骑手今日/近7日统计信息
     */
    @GET("runer/my/count")
    Observable<HttpResult<Object>> runerMyCount();

    /**
     * 按参数获取骑手统计信息
     */
    @GET("runer/my/count")
    Observable<HttpResult<Object>> runerMyCount(@QueryMap Map<String, Object> data);

    /**
     * 获取骑手自己的信息
     */
    @GET("runer/my/info")
    Observable<HttpResult<Object>> runerMyInfo();

    /**
     * 获取接单半径中的单量
     */
    @GET("runer/raduis/orderCount")
    Observable<HttpResult<Object>> runerRaduisOrderCount(@QueryMap Map<String, Object> bmp);

    /**
     * 查看自己的评价和分数
     */
    @GET("runer/Evaluate/score")
    Observable<HttpResult<Object>> runerEvaluateScore();

    /**
     * 评价列表
     */
    @GET("runer/Evaluate/list")
    Observable<HttpResult<Object>> runerEvaluatelist(@QueryMap Map<String, Object> page);

    /**
     * 角色：配送员、用户
     * 消息列表
     */
    @GET("user/notice/myRevceiveList")
    Observable<HttpResult<Object>> userNoticeMyRevceiveList(@QueryMap Map<String, Object> view);

    /**
     * 角色：配送员
     * 身份证上传
     */
    @POST("user/post/idcardinfo")
    Observable<HttpResult<Object>> userPostIdcardinfo(@Body RequestBody requestBody);


    /**
     * 角色：用户，配送员
     * 用户我的钱包
     */
    @GET("pay/wallet/mywallet")
    Observable<HttpResult<Object>> payWalletMywallet();

    /**
     * 申请提取代币
     */
    @POST("pay/wallet/apply/extract")
    Observable<HttpResult<Object>> payWalletApplyExtract(@Body RequestBody requestBody);

    /**
     * 绑定个人信息
     */
    @POST("pay/wallet/bind/account")
    Observable<HttpResult<Object>> payWalletBindAccount(@Body RequestBody requestBody);

    /**
     * 提币记录列表 跑腿用
     */
    @GET("pay/wallet/my/extract")
    Observable<HttpResult<Object>> payWalletMyExtract(@QueryMap Map<String, Object> data);

    /**
     * 提币记录
     */
    @GET("pay/wallet/myWalletList")
    Observable<HttpResult<Object>> payWalletMyWalletList(@QueryMap Map<String, Object> data);

    /**
     * 获取骑手半年内完整的收入数据和今日收入数据
     */
    @GET("statistics/noSettlement")
    Observable<HttpResult<Object>> statisticsNoSettlement();

    /**
     * 文件上传
     */
    @POST("file/upload")
    Observable<HttpResult<Object>> fileUpload(@Body RequestBody requestBody);

    /**
     * 获取上传服务器的配置参数
     */
    @GET("file/fileServer")
    Observable<HttpResult<Object>> fileFileServer();

    /**
     * 获取服务商的基本设置
     */
    @GET("common/baseAgentInfo/{store_str}")
    Observable<HttpResult<Object>> commonBaseAgentInfo(@Path("store_str") String store_str);


    /**
     * 服务商详情 不需要授权即可访问
     */
    @GET("agent/info/{agentId}")
    Observable<HttpResult<Object>> agentInfo(@Path("agentId") int agentId);


    /**
     * 获取公共验证码 调用短信验证码通用接口， 常用于 更换手机号验证码等通用验证码 (开发用)
     */
    @GET("sms/commoncode")
    Observable<HttpResult<Object>> smsCommoncode();

    /**
     * 获取公共验证码 调用短信验证码通用接口， 常用于 更换手机号验证码等通用验证码 (不发接口 开发用)
     *
     * @param code 返回验证码
     */
    @GET("sms/test/commoncode/{code}")
    Observable<HttpResult<Object>> smsTestCommonCode(@Path("code") String code);
}
