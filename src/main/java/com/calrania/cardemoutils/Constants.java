/*
 * Integer codes naming request kinds and a push-service preference; each value is distinct, so
 * they can be compared directly.
 */
package com.calrania.cardemoutils;

public interface Constants {
	public static final int REQUEST_TYPE_LOGIN_ONLY = 0;
	public static final int REQUEST_TYPE_REGISTER_ONLY = 1;
	public static final int REQUEST_TYPE_REGISTER_UPDATEACCOUNT = 2;

	public static final int REQUEST_TYPE_UPDATEGALLERY = 4;
	public static final int REQUEST_TYPE_UPDATEMENU = 5;

	public static final int PREFERENCE_PUSH_SERVICE = 3;
}
