/*
 * Carries one user's login details and session times as a data holder, with no logic beyond
 * accessors and toString.
 */
package com.aldavio.sdk.msdk.model.login;

/**
 * 记录用户信息的bean
 */
public class UserInfoBean {
	/**
	 * These five fields are package-private. platform and isVisitor have no accessors, so only
	 * classes in this package can set or read them, and isVisitor starts as false.
	 */
	String  vname;
	String  uname;        // 登录的用户名
	String  pwd;          // 登录的密码
	String  platform;    // 用户平台
  boolean isVisitor;	 //是否为游客
  
	/**
	 * Times are kept as strings with no format checks, and nothing here derives playedTime from
	 * startTime and endTime.
	 */
	private String startTime;  //登录时间
	private String endTime;		  	//退出时间
	private String playedTime;    //总时长

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPlayedTime() {
		return playedTime;
	}

	public void setPlayedTime(String playedTime) {
		this.playedTime = playedTime;
	}

	/**
	 * The output includes every field, pwd among them, so the password text appears wherever this
	 * string is printed.
	 */
	@Override
	public String toString() {
		return "UserInfoBean [vname=" + vname + ", uname=" + uname + ", pwd="
				+ pwd + ", platform=" + platform + ", isVisitor=" + isVisitor
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", playedTime=" + playedTime + "]";
	}
	
	
	
}
