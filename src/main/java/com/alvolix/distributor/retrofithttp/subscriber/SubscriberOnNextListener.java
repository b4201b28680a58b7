/*
 * Generic callback that ProgressSubscriber calls with each item its Observable emits.
 */
package com.alvolix.distributor.retrofithttp.subscriber;

public interface SubscriberOnNextListener<T> {

    void onNext(T t);
}
