/*
 * Callback that receives the error message string from ProgressSubscriber's generic error branch.
 */
package com.alvolix.distributor.retrofithttp.subscriber;

public interface SubscriberOnErrorListener {
     void onError(String msg);
}
