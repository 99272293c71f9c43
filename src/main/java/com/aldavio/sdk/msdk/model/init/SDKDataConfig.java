/*
 * Saves SDK identifiers and device values as strings through the inherited putStringData and
 * getStringData helpers, all in the preferences store named "simgame_prefs". Each getter reads the
 * key that its matching setter writes, and returns "" when nothing was stored, except getCdata,
 * which returns "0". LoginDataConfig uses the same store name, so the key strings in both classes
 * share one namespace and must stay distinct.
 */
package com.aldavio.sdk.msdk.model.init;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.PreferencesUtil;

public class SDKDataConfig extends PreferencesUtil {

  /**
   * 存的AppId
   */
  private static final String APP_ID 		  = "appid";
  
  /**
   * 存的AppKey
   */
  private static final String APP_KEY 		  = "appkey";

  /**
   * 渠道参数
   */
  private static final String CDATA 		  	  = "login_cdata";

  private static final String MDID 		  = "mdid";
  
  private static final String CCHID 		  	=  "cchid";

  //imei
  private static final String DEFAULT_IMEI = "device_imei";
  
  private static final String DEFAULT_MAC = "device_mac";
  
  private static final String DEFAULT_DEV = "dev";

  /**
   * Overwrites any earlier app id; reading it before any put gives "".
   */
  public static void putAppId(Context ctx,String appId){
	    putStringData("simgame_prefs", ctx, APP_ID, appId);
  }

  public static String getAppID(Context ctx) {
	    return getStringData("simgame_prefs", ctx, APP_ID, "");
  }

  public static void putAppKey(Context ctx,String appKey){
	    putStringData("simgame_prefs", ctx, APP_KEY, appKey);
	}

  public static String getAppKey(Context ctx) {
      return getStringData("simgame_prefs", ctx, APP_KEY, "");
  }
  
  public static void setCdata(Context ctx, String cdata){
	    putStringData("simgame_prefs", ctx, CDATA, cdata);
  }
  
  /**
   * The default is "0" rather than "", so a caller sees "0" both when cdata was never set and when
   * "0" was stored.
   */
  public static String getCdata(Context ctx) {
      return getStringData("simgame_prefs", ctx, CDATA, "0");
  }


  public static String getCCHID(Context ctx) {
	    return getStringData("simgame_prefs", ctx, CCHID, "");
  }
  
  public static void putCCHID(Context ctx,String cchid){
	    putStringData("simgame_prefs", ctx, CCHID, cchid);
  }

  public static void putDeviceIMEI(Context ctx,String imei){
	    putStringData("simgame_prefs", ctx, DEFAULT_IMEI, imei);
  }

  public static String getDeviceIMEI(Context ctx) {
	    return getStringData("simgame_prefs", ctx, DEFAULT_IMEI, "");
  }
  
  public static void putDeviceMac(Context ctx,String mac){
	    putStringData("simgame_prefs", ctx, DEFAULT_MAC, mac);
  }

  public static String getDeviceMac(Context ctx) {
	    return getStringData("simgame_prefs", ctx, DEFAULT_MAC, "");
  }
  
	public static String getDeviceID(Context ctx) {
	  return getStringData("simgame_prefs", ctx, DEFAULT_DEV, "");
	}
	
	public static void putDeviceID(Context ctx, String devId){
		putStringData("simgame_prefs", ctx, DEFAULT_DEV, devId);
	}
	
	public static String getMDID(Context ctx) {
	  return getStringData("simgame_prefs", ctx, MDID, "");
	}
	
	/**
	 * The parameter is named devId, but the value goes under the mdid key, which is separate from
	 * the dev key used by putDeviceID and getDeviceID.
	 */
	public static void putMDID(Context ctx, String devId){
		putStringData("simgame_prefs", ctx, MDID, devId);
	}

}
