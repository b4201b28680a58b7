// Stand-in for the OPPO push SDK (com.heytap.mcssdk.mode.CommandMessage), which the registry does not serve.
package com.heytap.mcssdk.mode;

/**
 * The answer to a command sent to the push service.
 */
public class CommandMessage {
}
