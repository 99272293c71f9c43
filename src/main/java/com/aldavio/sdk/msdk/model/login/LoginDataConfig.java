/*
 * Saves and restores login state as separate string keys in the "simgame_prefs" preferences store,
 * plus one boolean image-saved flag, through the PreferencesUtil helpers. Each setter writes one
 * key and the matching getter reads it back, with "" as the default for strings and false for the
 * flag. Values are stored exactly as passed. A later set replaces the earlier value, and nothing
 * here links one key to another, so callers keep token, uid and user info consistent themselves.
 */
package com.aldavio.sdk.msdk.model.login;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.PreferencesUtil;

public class LoginDataConfig extends PreferencesUtil {


  /**
   * 存的登录用户名
   */
  private static final String LOGIN_UNAME = "login_username";
  
  /**
   * Account name and password use keys separate from login_username, so setLoginUname and
   * setAccountUname hold independent values.
   */
  private static final String USER_ACCOUNT_NAME = "user_accountname";

  private static final String USER_ACCOUNT_PASS = "user_accountpwd";
  
  //token
  private static final String TOKEN = "login_token";
  
  private static final String USERTYPE = "login_utype";
  
  private static final String SAVE_IMG = "save_img";
  
  private static final String UID = "login_userid";

  /**
   * 存的登录userinfo
   */
  private static final String LOGIN_UINFO = "login_uinfo";

  /**
   * Despite its name, the cdata parameter carries the account name written under user_accountname;
   * the other setters reuse the same parameter name for their own values.
   */
  public static void setAccountUname(Context context,String cdata){
      putStringData("simgame_prefs", context, USER_ACCOUNT_NAME, cdata);
  }
  
  public static String getAccountUname(Context context) {
      return getStringData("simgame_prefs", context, USER_ACCOUNT_NAME, "");
  }
  
  public static void setAccountPwd(Context context,String cdata){
      putStringData("simgame_prefs", context, USER_ACCOUNT_PASS, cdata);
  }
  
  public static String getAccountPwd(Context context) {
      return getStringData("simgame_prefs", context, USER_ACCOUNT_PASS, "");
  }
	
	public static void setLoginToken(Context context,String cdata){
		putStringData("simgame_prefs", context, TOKEN, cdata);
	}
	
	public static String getLoginToken(Context context) {
	    return getStringData("simgame_prefs", context, TOKEN, "");
	}
	
	public static void setLoginUname(Context context,String cdata){
		putStringData("simgame_prefs", context, LOGIN_UNAME, cdata);
	}
	
	public static String getLoginUname(Context context) {
	    return getStringData("simgame_prefs", context, LOGIN_UNAME, "");
	}
	
	public static void setLoginUid(Context context,String cdata){
		putStringData("simgame_prefs", context, UID, cdata);
	}
	
	public static String getLoginUid(Context context) {
	    return getStringData("simgame_prefs", context, UID, "");
	}
	
	public static void setLoginUinfo(Context context,String cdata){
		putStringData("simgame_prefs", context, LOGIN_UINFO, cdata);
	}
	
	public static String getLoginUinfo(Context context) {
	    return getStringData("simgame_prefs", context, LOGIN_UINFO, "");
	}
	
	public static void setLoginUtype(Context context,String cdata){
		putStringData("simgame_prefs", context, USERTYPE, cdata);
	}
	
	public static String getLoginUtype(Context context) {
	    return getStringData("simgame_prefs", context, USERTYPE, "");
	}
	
	/**
	 * Takes a boxed Boolean. getIsImgSave returns false until a value has been stored.
	 */
	public static void setIsImgSave(Context context,Boolean cdata){
		putBooleanData("simgame_prefs", context, SAVE_IMG, cdata);
	}
	
	public static boolean getIsImgSave(Context context) {
	    return getBooleanData("simgame_prefs", context, SAVE_IMG, false);
	}
	
}
