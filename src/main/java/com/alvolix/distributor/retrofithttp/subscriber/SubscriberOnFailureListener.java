/*
 * Callback with no arguments, called by ProgressSubscriber on timeouts or connect exceptions.
 */
package com.alvolix.distributor.retrofithttp.subscriber;

public interface SubscriberOnFailureListener {

	 void onFailure();
	
	 
}
