/*
 * At process start, initializes app constants and resources, then creates the CookieSyncManager
 * instance.
 */
package tsou.project.mltonglu.ui;

import android.app.Application;
import android.webkit.CookieSyncManager;

import tsou.config.AppConfig;
import tsou.config.AppResource;

public class MainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.initConstants();
		AppResource.initResource();
		CookieSyncManager.createInstance(this);
	}
}
