/*
 * Callback that receives each message string pushed through the notification relay.
 */
package com.belrador.ebooking.base.util;

public interface NotificationInterface {
	public void handleMessage(String message);
}
