/*
 * Unchecked exception whose message is either text supplied directly or a user-facing text looked
 * up from a result code.
 */
package com.alvolix.distributor.retrofithttp;

/**
 * 封装异常处理
 */
public class ApiException extends RuntimeException {

    /**
     * 该用户不存在
     */
    public static final int USER_NOT_EXIST = 100;
    /**
     * 密码错误
     */
    public static final int WRONG_PASSWORD = 101;

    public ApiException(int resultCode) {
        // The code is turned into text before super is called, so the code number itself is not
        // kept.
        this(getApiExceptionMessage(resultCode));
    }


    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 由于服务器传递过来的错误信息直接给用户看的话，用户未必能够理解
     * 需要根据错误码对错误信息进行一个转换，在显示给用户
     *
     * @param code
     * @return
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        // Only -403, 100 and 101 have their own texts. Any other code, including the positive 403
        // passed in by GsonResponseBodyConverter, falls to the default 未知错误.
        switch (code) {
            case -403:
                message = "The user is not logged in";
                break;
            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
