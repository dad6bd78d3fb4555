/*
 * Parses the first line of an assets config file into a SettingItem that holds the archive type,
 * the archive location and the scene file. It returns null for a short line, an unknown type,
 * unmounted external storage or a read failure.
 */
package com.melvinia.core.utils;

import android.content.Context;
import android.os.Environment;

import com.melvinia.core.JellyFishNativeWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ConfigUtils {
	public static final String SCENE_CONFIG = "scene_config";

	/**
	 * 场景 zip 包的路径，即应用 APK 的路径
	 */
	public static String getSceneZipDir(Context context) {
		return context.getApplicationInfo().sourceDir;
	}

	/**
	 * 读取 assets 配置文件第一行："类型 包名 场景文件"，失败时返回 null
	 */
	public static JellyFishNativeWrapper.SettingItem getTopSettingFromAssets(Context context,
			String config_file) {

		JellyFishNativeWrapper.SettingItem topItem = null;
		InputStreamReader ir = null;
		BufferedReader reader = null;
		try {
			ir = new InputStreamReader(context.getResources().getAssets()
					.open(config_file));
			reader = new BufferedReader(ir);

			String line = reader.readLine();
			if (null == line) {
				return topItem;
			}
			// The split is on single spaces, so doubled spaces make empty tokens. For example,
			// "Zip . scene.xml" gives the APK's sourceDir as the archive and scene.xml as the
			// scene file.
			String[] items = line.split(" ");
			if (null == items || items.length < 3) {
				return topItem;
			}
			topItem = new JellyFishNativeWrapper.SettingItem();
			topItem.mArchiveType = items[0];
			if (items[0].equals("Zip")) {
				if (items[1].equalsIgnoreCase(".")) {

					topItem.mArchiveName = getSceneZipDir(context);
				} else {
					topItem.mArchiveName = items[1];
				}
			} else if (items[0].equals("FileSystem")) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// A FileSystem archive path is relative to the external storage root, so it
					// needs mounted storage; otherwise the method returns null.
					topItem.mArchiveName = Environment.getExternalStorageDirectory().toString() + "/" + items[1];
				} else {
					return null;
				}
			} else {
				return null;
			}
			topItem.mSceneFile = items[2];
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (ir != null) {
					ir.close();
				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return topItem;
	}
}
