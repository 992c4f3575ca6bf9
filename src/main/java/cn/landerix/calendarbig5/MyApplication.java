/*
 * Holds, in a list, every activity that called addActivity, reached through getInstance, which
 * builds the single instance with the private constructor on first use. exitApp calls finish on
 * each stored activity.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 這是一個應用實例, 保存應用中全部Activity。
 * 
 */
public class MyApplication extends Application {
	private List activities = new LinkedList();
	private static MyApplication instance;

	private MyApplication() {
	}

	// 單例
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	public final void exitApp() {
		
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity activity = (Activity) iterator.next();
			if (activity != null) {
				activity.finish();
			}
		}
		// Ends the whole process after the loop, so code that a caller places after exitApp does
		// not run.
		System.exit(0);
	}

}
