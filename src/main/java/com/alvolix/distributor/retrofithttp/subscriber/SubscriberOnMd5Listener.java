/*
 * Single-method callback that takes one string named md5 and returns nothing.
 */
package com.alvolix.distributor.retrofithttp.subscriber;

public interface SubscriberOnMd5Listener {

	 void onMd5(String md5);
	
	 
}
