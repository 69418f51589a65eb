/*
 * Static bridge between native game code and the sdkservice implementation. Constructing one
 * instance stores the context and creates a BraveRenWanImpl. Every static method needs that
 * construction first, or it dereferences null.
 */
package com.dravalix;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ThirdPartSdk {
	static Context context;
	static ThirdPartSdk thirdPartSdk;
	private static sdkservice sdks;
	
	/**
	 * Each construction replaces the shared context and service and runs SDK init again.
	 */
	public ThirdPartSdk(Context context) {
		this.context = context;
		this.thirdPartSdk = this;
		sdks = new BraveRenWanImpl(context);
	}
	
	public static int doSdkLogin(){
		sdks.login();
		// login only starts an asynchronous flow, so the platform id returns before the result
		// arrives.
		return sdks.getPlatForm();
	}
	
	public static void openUserCenter(){
		sdks.openUserCenter();
	}
	
	public static String getImei(){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		
		return tm.getDeviceId();
	}
	
	public static void doSdkQuit(){
		sdks.logout();
	}
	
	public static void doSdkPay(String name,String roleName,String token,int moneyAmount,short lsID,short gsId,long userId){
		String userData = getImei() + System.currentTimeMillis();
		// Ids are joined with underscores: lsID 1, gsId 2, userId 300, name "a" gives "1_2_300_a".
		userData = lsID + "_" + gsId + "_" + userId + "_" + name;
		// Integer division turns 1999 into 19.
		sdks.pay(moneyAmount/100,userId,name,userData,gsId+"");
	}
	
	/**
	 * The native methods are bound to the native library at call time.
	 */
	public static native void startGame(String token,String accoun,long userID,long unixTime);
	public native static int GetLevel();
	public native static String GetZoneName();
	public native static String GetRoleName();
	public native static String GetAccount();
	public native static void GameLogout();
	
	public static String getPlatformName(){
		return sdks.getPlatFormName();
	}
	
	public static void CancelLogin(){
		sdks.cancelLogin();
	}
	
	public static void setLoginServerLog(String ZoneName){
		sdks.setLoginServerLog(ZoneName, context);
	}
}
