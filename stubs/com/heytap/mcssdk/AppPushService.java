// Stand-in for the OPPO push SDK (com.heytap.mcssdk.AppPushService), which the registry does not serve.
package com.heytap.mcssdk;

/**
 * The service for messages sent to the app itself; it receives what {@link PushService} does.
 */
public abstract class AppPushService extends PushService {
}
