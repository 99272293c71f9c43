/*
 * Holds the SDK's start-up settings, which the static factory inflactBean fills from a
 * java.util.Properties config. The factory creates one new instance, reads each known key, uses a
 * default for each missing flag key, converts flag keys to int with Integer.parseInt, and stores
 * each value through its setter. The appid and appkey values pass through ZipString.zipString2Json
 * before they are stored; every other string is kept as read. A null Properties gives null plus a
 * warning, so callers must check the result before reading any setting.
 */
package com.aldavio.sdk.msdk.model.init;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.ZipString;

import java.util.Properties;

/**
 * Field initializers apply only to instances made with new. inflactBean overwrites every field,
 * and some of its defaults for missing keys differ from these initializers.
 */
public class InitParams {

	/**
	 * sdk类型
	 */
	public int usesdk = 100;

  /**
   * 产品id
   */
  public String appid = "";

  /**
   * 产品key
   */
  public String appkey = "";
  /**
   * 引用来源
   */
  public String refer = "";
  
	/**
	 * 是否显示闪屏
	 */
	public int isSplashShow = 0;

	/**
	 * 是否使用SDK提供的sq退出接口
	 */
	public int useSQExit = 1;
	
	/**
	 * 是否使用平台退出接口
	 */
	public int usePlatformExit = 0;

	/**
	 * 是否延迟推送初始化
	 */
	public int isPushDelay = 1;

	/**
	 * 是否使用SDK202
	 */
	public int isSDK202 = 0;

	/**
	 * 是否使用SDK210
	 */
	public int isSDK210 = 0;
  /**
   * 商家ID
   */
  public String merchantId;
  /**
   * 服的类型
   */
  public String serverSeqNum;

  /**
   * 游戏唯一标识
   */
  public String gameId;

  /**
   * 服务器的唯一标识
   */
  public String serverId;

  /**
   * 计费比例
   */
  public String rate;


  /** 是否横屏 1 :横屏 0 竖屏*/
  public int landScape;
  /** 是否固定朝向 1 :支持 0 不支持*/
  public int isFixed;


  public String gameName; //游戏的名字

  public String channel;   //游戏的渠道

  /**0 :非腾讯支付测试 1 :腾讯支付测试*/
  public int isTencentPayTest;
  /**0 :非debug 1 :debug*/
  public int debug;
  /**0 :非UCdebug 1 :UCdebug*/
  public int ucDebug;

  /**友盟debug开关*/
  public int umdebug;

  /**reyun debug开关*/
  public int reyundebug;

  /**支付id*/
  public String payid;
  /**支付key*/
  public String paykey;

  /**微信appid*/
  public String wxAppid;
  /**微信appkey*/
  public String wxAppkey;
	
	
	/***
	 * 从配置文件读取初始化参数，配置为null时返回null
	 */
	public static InitParams inflactBean(Context ctx,Properties prop){
		// Stays null unless prop is non-null, so null is what the method returns when there is no
		// config.
		InitParams bean = null;

		if(prop != null){
			bean = new InitParams();
			// A missing usesdk key gives 100, the same as the field initializer. A value that is
			// present but not numeric, such as "abc", makes Integer.parseInt throw
			// NumberFormatException out of this method, and the same holds for every int key
			// below.
			if (prop.getProperty("usesdk") == null) {
				bean.setUsesdk(100);  //默认值是100
			} else {
				bean.setUsesdk(Integer.parseInt(prop.getProperty("usesdk")));
			}

			// appid and appkey are decoded through ZipString.zipString2Json when present and
			// become "" when absent, so neither is left null by a missing key.
			String appidPlaceHold   = prop.getProperty("appid") != null ? ZipString.zipString2Json(prop.getProperty("appid")) : "";
			bean.setAppid(appidPlaceHold);
			String appkeyPlacehold  = prop.getProperty("appkey") != null ? ZipString.zipString2Json(prop.getProperty("appkey")) : "";
			bean.setAppkey(appkeyPlacehold);
			// Unlike appid, refer is stored exactly as read, with "" for an absent key.
			String referPlaceHold   = prop.getProperty("refer") != null ? prop.getProperty("refer") : "";
			bean.setRefer(referPlaceHold);
			
			// These string settings have no default: an absent key leaves the field null, so code
			// reading merchantId, gameId, rate and the other plain strings must allow for null.
			bean.setMerchantId(prop.getProperty("merchantId"));
			bean.setServerSeqNum(prop.getProperty("serverSeqNum"));

			bean.setGameId(prop.getProperty("gameId"));
			bean.setServerId(prop.getProperty("serverId"));
			bean.setRate(prop.getProperty("rate"));

			bean.setGameName(prop.getProperty("gameName"));
			bean.setChannel(prop.getProperty("channel"));

			// Both conditionals test the same key, so the result is the parsed property value, or
			// 0 when isLandScape is absent. For example, "1" gives 1 and a missing key gives 0.
			// The same two-step pattern repeats for each int flag below.
			String landScDefault = prop.getProperty("isLandScape") == null ? "0" : prop.getProperty("isLandScape");
			bean.setLandScape(Integer.parseInt(prop.getProperty("isLandScape") == null ? landScDefault : prop.getProperty("isLandScape")));
			// isFixed defaults to 1 when absent, unlike isLandScape, which defaults to 0.
			String fixedScDefault = prop.getProperty("isFixed") == null ? "1" : prop.getProperty("isFixed");
			bean.setIsFixed(Integer.parseInt(prop.getProperty("isFixed") == null ? fixedScDefault : prop.getProperty("isFixed")));

			// isTencentPayTest, debug, ucDebug, umdebug and reyundebug all become 0 when their key
			// is absent.
			String isTencentDefault = prop.getProperty("isTencentPayTest") == null ? "0" : prop.getProperty("isTencentPayTest");
			bean.setIsTencentPayTest(Integer.parseInt(prop.getProperty("isTencentPayTest") == null ? isTencentDefault : prop.getProperty("isTencentPayTest")));

			String debugDefault = prop.getProperty("debug") == null ? "0" : prop.getProperty("debug");
			bean.setDebug(Integer.parseInt(prop.getProperty("debug") == null ? debugDefault : prop.getProperty("debug")));

			String ucDefault = prop.getProperty("ucDebug") == null ? "0" : prop.getProperty("ucDebug");
			bean.setUcDebug(Integer.parseInt(prop.getProperty("ucDebug") == null ? ucDefault : prop.getProperty("ucDebug")));

			String umdefault = prop.getProperty("umdebug") == null ? "0" : prop.getProperty("umdebug");
			// The property key is umdebug in lower case, while the setter is setUMDebug; both
			// refer to the umdebug field.
			bean.setUMDebug(Integer.parseInt(prop.getProperty("umdebug") == null ? umdefault : prop.getProperty("umdebug")));
			String rdefault = prop.getProperty("reyundebug") == null ? "0" : prop.getProperty("reyundebug");
			bean.setReyunDebug(Integer.parseInt(prop.getProperty("reyundebug") == null ? rdefault : prop.getProperty("reyundebug")));

			// Payment and WeChat identifiers are stored as read with no default, so each is null
			// when its key is absent.
			bean.setPayid(prop.getProperty("payid"));
			bean.setPaykey(prop.getProperty("paykey"));

			bean.setWxAppid(prop.getProperty("wxAppid"));
			bean.setWxAppkey(prop.getProperty("wxAppkey"));
			// Missing isSplashShow, usePlatformExit, useSQExit and isPushDelay keys all give 1
			// here. The field initializers for isSplashShow and usePlatformExit are 0, so for
			// those two a bean built from properties differs from one made with new.
			String splashLay      = prop.getProperty("isSplashShow") == null ? "1" : prop.getProperty("isSplashShow");
			bean.setIsSplashShow(Integer.parseInt(prop.getProperty("isSplashShow") == null ? splashLay : prop.getProperty("isSplashShow")));
			String usePlatformExit =  prop.getProperty("usePlatformExit") == null ? "1" : prop.getProperty("usePlatformExit");
			bean.setUsePlatformExit(Integer.parseInt((prop.getProperty("usePlatformExit") == null ? usePlatformExit : prop.getProperty("usePlatformExit"))));
			String useSQExit =  prop.getProperty("useSQExit") == null ? "1" : prop.getProperty("useSQExit");
			bean.setUseSQExit(Integer.parseInt((prop.getProperty("useSQExit") == null ? useSQExit : prop.getProperty("useSQExit"))));
			String pushDelay =  prop.getProperty("isPushDelay") == null ? "1" : prop.getProperty("isPushDelay");
			bean.setIsPushDelay(Integer.parseInt((prop.getProperty("isPushDelay") == null ? pushDelay : prop.getProperty("isPushDelay"))));

			// isSDK202 and isSDK210 default to 0 when absent and are parsed separately, so both
			// can be 1 at the same time.
			String sdk202 =  prop.getProperty("isSDK202") == null ? "0" : prop.getProperty("isSDK202");
			bean.setIsSDK202(Integer.parseInt((prop.getProperty("isSDK202") == null ? sdk202 : prop.getProperty("isSDK202"))));

			String sdk210 =  prop.getProperty("isSDK210") == null ? "0" : prop.getProperty("isSDK210");
			bean.setIsSDK210(Integer.parseInt((prop.getProperty("isSDK210") == null ? sdk210 : prop.getProperty("isSDK210"))));
		}else{
			// No bean is built in this branch, so the method returns null after logging.
			LogUtil.w("prop配置文件为null");
		}

		return bean;

	}

  /**
   * These accessors store and return values without validation, so a flag can hold any int, not
   * only 0 or 1.
   */
  public void setIsPushDelay(int isPushDelay) {
    this.isPushDelay = isPushDelay;
  }

  public int getIsPushDelay() {
    return isPushDelay;
  }

  public void setIsSplashShow(int isSplashShow) {
    this.isSplashShow = isSplashShow;
  }

  public int getIsSplashShow() {
    return isSplashShow;
  }
  
  public void setUsePlatformExit(int usePlatformExit){
	  this.usePlatformExit = usePlatformExit;
  }
  
  public int getUsePlatformExit() {
    return usePlatformExit;
  }
  
  public void setUseSQExit(int useSQExit){
      this.useSQExit = useSQExit;
  }
  
  public int getUseSQExit() {
    return useSQExit;
  }

  public void setWxAppid(String wxAppid) {
    this.wxAppid = wxAppid;
  }

  public String getWxAppid() {
    return wxAppid;
  }

  public void setWxAppkey(String wxAppkey) {
    this.wxAppkey = wxAppkey;
  }

  public String getWxAppkey() {
    return wxAppkey;
  }

  public void setPayid(String payid) {
    this.payid = payid;
  }

  public String getPayid() {
    return payid;
  }

  public void setPaykey(String paykey) {
    this.paykey = paykey;
  }

  public String getPaykey() {
    return paykey;
  }

  public void setUMDebug(int umdebug) {
    this.umdebug = umdebug;
  }

  public int getUMDebug() {
    return umdebug;
  }


  public void setReyunDebug(int reyundebug) {
    this.reyundebug = reyundebug;
  }

  public int getReyunDebug() {
    return reyundebug;
  }

  public void setLandScape(int landScape) {
    this.landScape = landScape;
  }

  public int getLandScape() {
    return landScape;
  }

  public void setIsFixed(int isFixed) {
    this.isFixed = isFixed;
  }

  public int getIsFixed() {
    return isFixed;
  }

  public void setIsTencentPayTest(int isTencentPayTest) {
    this.isTencentPayTest = isTencentPayTest;
  }

  public int getIsTencentPayTest() {
    return isTencentPayTest;
  }

  public void setDebug(int debug) {
    this.debug = debug;
  }

  public int getDebug() {
    return debug;
  }

  public void setUcDebug(int ucDebug) {
    this.ucDebug = ucDebug;
  }

  public int getUcDebug() {
    return ucDebug;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public String getGameName() {
    return gameName;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public String getChannel() {
    return channel;
  }

	public void setUsesdk(int usesdk) {
	  this.usesdk = usesdk;
	}
	
	public int getUsesdk() {
	  return usesdk;
	}

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public String getAppid() {
    return appid;
  }

  public void setAppkey(String appkey) {
    this.appkey = appkey;
  }

  public void setRefer(String refer) {
    this.refer = refer;
  }

  public String getRefer() {
    return refer;
  }
  
  public String getAppkey() {
    return appkey;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public String getMerchantId() {
    return merchantId;
  }

  public void setServerSeqNum(String serverSeqNum) {
    this.serverSeqNum = serverSeqNum;
  }

  public String getServerSeqNum() {
    return serverSeqNum;
  }

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  public String getGameId() {
    return gameId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerId() {
    return serverId;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public String getRate() {
    return rate;
  }

	public int getIsSDK202() {
		return isSDK202;
	}

	public void setIsSDK202(int isSDK202) {
		this.isSDK202 = isSDK202;
	}

	public int getIsSDK210() {
		return isSDK210;
	}

	public void setIsSDK210(int isSDK210) {
		this.isSDK210 = isSDK210;
	}
}
