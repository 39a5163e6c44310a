/*
 * Builds the app-wide Dagger object graph when the process starts and serves it, the application
 * and the resumed activity through static getters. onCreate stores the instance, creates the graph
 * from ApplicationModule and then fills the static @Inject fields of the classes the module names.
 * Lifecycle callbacks keep _currentActivity on whichever activity was last resumed, and it reads
 * null between that activity's pause and the next resume.
 */
package com.altetor.videobookschand;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.altetor.videobookschand.utils.Version;

import dagger.ObjectGraph;

/**
 * Builds the application graph at start and keeps the application and the resumed activity for
 * the static getters.
 */
public class MainApplication extends Application {

	public static final Version VIEWER_VERSION = new Version(1, 0);

	private static MainApplication _application;
	private static Activity _currentActivity;

	private ObjectGraph _applicationGraph;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the graph is built, so getApplication and getAppContext already return
		// this instance while the module's objects are created.
		_application = this;
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		// Fills static fields such as the _context of FolioViewUtils and BitmapFactory, which
		// plain inject(this) calls never reach.
		_applicationGraph.injectStatics();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				_currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				// Clears only when the activity pausing is the one stored, so a late pause from an
				// older activity can't wipe the reference to a newer, resumed one.
				if (_currentActivity == activity) {
					_currentActivity = null;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * Gives back the database helper that the graph took from OrmLite, which keeps one per
	 * process.
	 */
	@Override
	public void onTerminate() {
		OpenHelperManager.releaseHelper();
		super.onTerminate();
	}

	public ObjectGraph getApplicationGraph() {
		return _applicationGraph;
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public static Context getAppContext() {
		return _application;
	}

	/**
	 * Null whenever no activity of this app is resumed, for example while it is in the background.
	 */
	public static Activity getCurrentActivity() {
		return _currentActivity;
	}
}
