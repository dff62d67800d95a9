/*
 * Makes the application context reachable through a static getter, prepares the locale preference
 * at startup, and decides whether the app is in the background. It does this by counting
 * activities between their start and stop callbacks, and it flips inBackground only when that
 * count passes between zero and one.
 */
package com.calsalor.yamaha;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.LocalePreference;

public class MainApplication extends Application {

	/**
	 * Starts true because no activity has started yet. It becomes false on the first start and
	 * true again when the last started activity stops.
	 */
	public boolean inBackground = true;
	/**
	 * Number of activities currently started. Starts add one and stops take one away, so the two
	 * callbacks must stay paired.
	 */
	public int mcount;

	/**
	 * 全局Context
	 */
	public	static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The demo flag is copied into demoActive before anything else reads it.
		if(AlbumCache.isDemoMode == true){
			AlbumCache.demoActive = true;
		}

		/** 将appContext设置为全局Context*/
		appContext = getApplicationContext();

		// The locale steps run in this order, and init comes after appContext is set because it
		// receives that context.
		LocalePreference.reset();
		LocalePreference.load();
		LocalePreference.apply();
		LocalePreference.init(appContext);

		mcount=0;
		/**
		 * 监听Application的状态。方便获取app是否在运行中的状态
		 */
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityStopped(Activity activity) {

				mcount--;

				/**
				 * 最后一个activity
				 */
				AppLog.d("2222---mcount=="+mcount);
				// A count of 0 means the last started activity has stopped. For example, starts A
				// and B give 2, and stops of A and B give 0.
				if(mcount==0){
					inBackground = true;
				}

			}

			@Override
			public void onActivityStarted(Activity activity) {

				mcount++;
				AppLog.d("1111+++mcount=="+mcount);
				if(mcount==1){
					if(inBackground)
						inBackground = false;
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
												   Bundle outState) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}

			@Override
			public void onActivityCreated(Activity activity,
										 Bundle savedInstanceState) {

			}
		});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
