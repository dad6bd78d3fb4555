/*
 * Live wallpaper service that supplies the renderer for the base engine. The base class calls
 * createRenderWrapper to get a DynamicScene bound to a new Handler, and onDestroy releases any
 * held broadcast receiver after the base teardown.
 */
package com.melvinia.core;

import android.app.PendingIntent;
import android.os.Handler;

import com.melvinia.core.wallpaper.E3dLiveWallpaperService;

import java.util.Calendar;
import java.util.Random;

public class ProjectNameWallpaperService extends E3dLiveWallpaperService{
	private PendingIntent pendingIntent = null;
	private WallpaperReceiver receiver = null;
	
	@Override
	protected JellyFishNativeWrapper createRenderWrapper(@SuppressWarnings("rawtypes") E3dLiveWallpaperService mainEngine) {
		// A Handler built with no arguments attaches to the calling thread's Looper, so this call
		// needs a thread that has one.
		return new com.torbenia.renderer.DynamicScene(mainEngine,new Handler());
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Clearing the field after unregistering stops a repeated onDestroy from unregistering the
		// same receiver twice, which Android rejects with an exception.
		if(receiver != null){
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (pendingIntent != null ) {
			pendingIntent = null;
		}
		Random rm = new Random(System.currentTimeMillis());
		
		Calendar calendar=Calendar.getInstance();
		
		calendar.set(Calendar.HOUR_OF_DAY, 8);
		calendar.set(Calendar.MINUTE, rm.nextInt(30));
		
	}
	
}
