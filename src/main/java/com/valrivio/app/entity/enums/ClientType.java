/*
 * Client kinds; isClient is true for Android or IOS only, false otherwise, including null.
 */
package com.valrivio.app.entity.enums;

public enum ClientType {
	Android, IOS, Web, Wap;

	public static boolean isClient(ClientType clientType){
		if((clientType==Android)||(clientType==IOS))
			return true;
		return false;
	}
}
