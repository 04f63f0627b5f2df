/*
 * A lazily created single instance relays each message to the one registered listener, so a
 * listener must be registered before sending.
 */
package com.belrador.ebooking.base.util;

public class NotificationUtil {

	private static NotificationUtil instance;

	public static NotificationUtil getInstance() {
		if (null == instance) {
			instance = new NotificationUtil();
		}
		return instance;
	}

	//事件接口.
	private NotificationInterface listener;

	public void setNotifyMessage(NotificationInterface listener) {
		// Only one listener is kept, so a later call replaces it.
		this.listener = listener;
	}

	public void sendNotifyMessage(String message) {
		listener.handleMessage(message);
	}

}
