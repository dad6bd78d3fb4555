/*
 * Static helpers that read device and package details through TelephonyManager and PackageManager,
 * plus shared key strings for callers. Most lookups catch their own failure, print the stack trace
 * and return a default instead of throwing: an empty string for text and 1 for the version code.
 * isIntentAvailable has no catch and returns false when it gets a null argument.
 */
package com.melvinia.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class Common {
	public static final String SUFFIX_TIME_INTERVAL = "_interval";
	public static final String LANGUAGE = "language";
	public static final String FROM_PACKAGE = "from_package";
	public static final String OP_PACAKAGE = "op_package";
	public static final String METHOD_NAME = "tracuseropdynamicresource";
	public static final String OBJ_NAME = "objname";
	public static final String EVENT = "event";
	public static final String PUBLISHED_CHANNEL = "published_channel";
	public static final String DOWNLOAD_FOLDER_NAME = "com.examplestudio";	
	public static final String VERSION_CODE ="version_code";
	public static final String VERSION_NAME = "version_name";	
    
    public static String getDeviceID(Context context) {
		String deviceID = "";
		try {
			TelephonyManager cellManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// String.valueOf turns a null id into the text "null". If the call throws, for example
			// on a missing permission, the result stays empty.
			deviceID = String.valueOf(cellManager.getDeviceId());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return deviceID;
	}
    public static String getMetaOfApplication(Context context) {
		String value = "";
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing meta-data bundle leaves the result empty. A missing key inside the bundle
		// gives the text "null" through String.valueOf.
		if(null!=appInfo&&appInfo.metaData!=null){
			value=String.valueOf(appInfo.metaData.getString("UMENG_CHANNEL"));
		}
		return value;

	}

public static String getSubscriberId(Context context) {
		String subscriberId = "";
		try {
			TelephonyManager cellManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// There is no String.valueOf here, so a null from the manager is returned as null. The
			// result is empty only when the call throws.
			subscriberId = cellManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return subscriberId;
	}
public static int getVersionCode(Context context){
	int verCode = 1;
	try {
		PackageInfo info = context.
				getPackageManager().
				getPackageInfo(context.getPackageName(),0);
		
		verCode =info.versionCode;
		
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	return verCode;
}
    
public static String getVersionName(Context context){
	StringBuffer string = new StringBuffer();
	try {
		PackageInfo info = context.
				getPackageManager().
				getPackageInfo(context.getPackageName(),0);
		
		// StringBuffer.append writes "null" for a null versionName. A package lookup failure
		// leaves the buffer empty.
		string.append(info.versionName);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	
	return string.toString();
}
	public static boolean isIntentAvailable(Context context, Intent intent)
	{
		boolean isExists = false;
		// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is the set
		// startActivity can launch.
		if(context != null && intent != null){
			List<ResolveInfo> list = context
					.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			if (list != null && list.size() > 0)
			{
				isExists = true;
			}
		}
		return isExists;
	}

}
