/*
 * Process-wide holder for the user token, the voice flag and the power-save time, reached through
 * a lazily created singleton. Each setter returns that instance so calls can chain.
 */
package com.melvinia.core.utils;

/**
 * 保存全局所用的变量
 */
public class GlobalConfig {
	
	private  static GlobalConfig mInstance;

	private String userToken = "";
	private boolean voiceEnable =true;
	private String powerSaveTime ="-1";
	/**
	 * This flag is static, so it lives outside the instance, and setDebugModel writes it directly.
	 */
	public static boolean mDebugEnable = false;

	private GlobalConfig(){

	}
	public static GlobalConfig newInstance(){
		// The outer check skips locking once the instance exists. The inner check stops two
		// threads that both passed it from creating two instances.
		if(mInstance == null){
			synchronized(GlobalConfig.class){
				if(mInstance == null){
					mInstance = new GlobalConfig();
				}
			}
		}
		return mInstance;
	}
	public boolean isVoviceEnable(){return voiceEnable;}
	public String getPowerSaveTime(){return powerSaveTime;}
	public String getUserToken(){return userToken;}
	
	public GlobalConfig setUserToken(String token){
		userToken = token;
		return newInstance();
	}
	public GlobalConfig setVoiveEnable(boolean isEnable){
		voiceEnable = isEnable;
		return newInstance();
	}
	public GlobalConfig setPowerSaveTime(String time){
		powerSaveTime = time;
		return newInstance();
	}
	public GlobalConfig setDebugModel(boolean enable){
		mDebugEnable =enable;
		return newInstance();
	}

}
