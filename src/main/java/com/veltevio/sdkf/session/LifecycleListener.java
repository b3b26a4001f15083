/*
 * Watches activity callbacks to start a new session when the app comes back after a long stay in
 * the background, and publishes the foreground state as a common parameter. It shares its timing
 * and state fields with the SessionManager it is given, which must not be null. The pause time
 * written on each pause is read on the next resume.
 */
package com.veltevio.sdkf.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdkf.core.CommonParams;
import com.veltevio.sdkf.log.Logger;

class LifecycleListener implements Application.ActivityLifecycleCallbacks {

	final SessionManager sessionManager;

	LifecycleListener(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		Logger.info("[Session] " + SessionManager.getActivityName(activity)
				+ " onCreate");
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {

		Logger.info("[Session] " + SessionManager.getActivityName(activity)
				+ " onResume");

		// The resume time is stored first so the gap below is measured against the pause time
		// saved by the previous onActivityPaused.
		sessionManager.resumeTime = System.currentTimeMillis();
		long duration = sessionManager.resumeTime - sessionManager.pauseTime;

		// A pauseTime of zero or less means no pause has been seen yet, so a first launch never
		// counts as a return; for example, paused at t and resumed at t+d starts a session only
		// when d exceeds the threshold.
		if (sessionManager.pauseTime > 0
				&& duration > SessionManager.BACKGROUND_THRESHOLD_MS) {
			Logger.info("[Session] launch app once, activity resume from background "
					+ duration / 1000L + "s,  over threshold " + SessionManager.BACKGROUND_THRESHOLD_MS / 1000L + "s");
			sessionManager.createSession(activity, SessionManager.LAUNCH_RESUME);
		}

		// Foreground is 1 after a resume and 2 after a pause, stored as a string so requests carry
		// the latest state.
		sessionManager.foregroundState = 1;

		// add foreground
		CommonParams.getInstance().put("foreground",
				sessionManager.foregroundState + "");

	}

	@Override
	public void onActivityPaused(Activity activity) {
		Logger.info("[Session] " + SessionManager.getActivityName(activity)
				+ " onPause");

		sessionManager.pauseTime = System.currentTimeMillis();
		sessionManager.foregroundState = 2;

		// add foreground
		CommonParams.getInstance().put("foreground",
				sessionManager.foregroundState + "");
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Logger.info("[Session] " + SessionManager.getActivityName(activity)
				+ " onDestroy");
	}

}
