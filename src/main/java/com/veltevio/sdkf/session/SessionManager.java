/*
 * Keeps one process-wide session tracker. Its start method runs once: it registers an activity
 * lifecycle listener, stores a relaunch session, schedules a SyncTask every TIMEOUT_MS, and
 * schedules an UploadTask after UploadTask.getDelay(). Sessions are written through SessionStore.
 * SyncTask then calls loadUnsent, sendBatch and deleteSent in that order, so stored records are
 * removed only after a successful send.
 */
package com.veltevio.sdkf.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.veltevio.sdkf.core.HttpResult;
import com.veltevio.sdkf.core.HttpSender;
import com.veltevio.sdkf.core.LaunchInfo;
import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.util.TaskScheduler;

import java.util.List;

public class SessionManager {

	// 30 min
	public static final long TIMEOUT_MS = 1800000L;

	public static final int LAUNCH_NEW = 0;

	public static final int LAUNCH_RESUME = 1;

	public static final int LAUNCH_RELAUNCH = 2;

	// Define the threshold of turn foreground value, in milliseconds, when app enter
	// background, trigger app turn foreground event only over this value
	static final long BACKGROUND_THRESHOLD_MS = 30000L;

	/**
	 * volatile lets the double-checked lock in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile SessionManager instance = null;

	private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

	int foregroundState = 0;

	private SessionStore sessionStore;

	private boolean started = false;

	private long startTime = 0L;

	private long lastLaunchTime = 0L;

	long resumeTime = 0L;
	long pauseTime = 0L;

	private SessionManager() {
		sessionStore = new SessionStore();
	}

	public static SessionManager getInstance() {
		if (instance == null) {
			synchronized (SessionManager.class) {
				if (instance == null) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}

	public synchronized void start(Context context) {

		// The started flag, read under the method's lock, makes repeated calls log and return, so
		// the listener and the scheduled tasks are not set up twice by this method.
		if (started) {
			Logger.warn("[Session] session already started.");
		} else {
			started = true;

			// register activity lifecycle
			Application application = getApplication(context);
			if (application != null)
				registerLifecycle(application);

			Logger.info("[Session] launch app once, application relaunch");
			startTime = System.currentTimeMillis();

			createSession(context, SessionManager.LAUNCH_RELAUNCH);

			// schedule sync
			scheduleSync(context.getApplicationContext());

			// schedule upload
			scheduleUpload(context.getApplicationContext());

		}
	}

	public void createSession(Context context, int launchType) {
		if (context != null) {
			// Recorded before the session is saved; a null context skips both.
			lastLaunchTime = System.currentTimeMillis();
			sessionStore.saveSession(context,
					sessionStore.buildSession(launchType));
		}
	}

	/**
	 * Returns the Application behind an Activity, an Application, or another context whose
	 * application context is one; otherwise null, and start then skips lifecycle registration.
	 */
	private static Application getApplication(Context context) {
		if (context != null) {
			if (context instanceof Activity) {
				return ((Activity) context).getApplication();
			} else if (context instanceof Application) {
				return (Application) context;
			} else {
				Context appContext = context.getApplicationContext();
				if (appContext instanceof Application) {
					return (Application) appContext;
				}
			}
		}
		return null;
	}

	static String getActivityName(Activity activity) {
		return activity != null ? activity.getClass().getName()
				: "UnknownActivity";
	}

	// 注册生命周期监听
	private void registerLifecycle(Application application) {
		// Lifecycle callbacks exist only from API 14. The null check keeps one listener per
		// instance, and a failure is logged rather than thrown, so start carries on with session
		// creation and scheduling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				if (this.lifecycleCallbacks == null) {
					this.lifecycleCallbacks = new LifecycleListener(this);
					application
							.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
				}
			} catch (Throwable t) {
				Logger.error("[Session] Can't register Activity Lifecycle Callbacks: "
						+ t.getMessage());
			}
		}
	}

	public int getForegroundState() {
		return foregroundState;
	}

	private void scheduleSync(Context context) {
		TaskScheduler.getInstance().schedulePeriodic(new SyncTask(context), TIMEOUT_MS);
	}

	private void scheduleUpload(Context context) {
		TaskScheduler.getInstance().scheduleDelayed(new UploadTask(context), UploadTask.getDelay());
	}

	/**
	 * Returns null, not an empty batch, when the store holds no sessions, so callers must check
	 * for null before sending.
	 */
	public SessionBatch loadUnsent(Context context) {
		SessionBatch batch = null;
		List sessions = sessionStore.loadUnsentSessions(context);
		if (sessions != null && sessions.size() > 0) {
			Logger.info("[Session] Merge " + sessions.size() + " sessions.");
			batch = new SessionBatch(sessions);
		}
		return batch;
	}

	public boolean deleteSent(Context context, SessionBatch batch) {
		boolean deleted = false;
		// A null or empty batch returns false without touching the store.
		if (batch != null && batch.size() > 0) {
			deleted = sessionStore.deleteSessions(context, batch.getSessions());
		}
		return deleted;
	}

	public boolean sendBatch(Context context, SessionBatch batch) {
		boolean sent = false;
		try {
			if (batch != null) {
				String payload = batch.toPayload();
				HttpSender sender = new HttpSender();
				// The result goes to LaunchInfo.handleResponse before success is judged, even when
				// it is null; any Throwable here leaves sent false.
				HttpResult result = sender.post(null, payload, false);
				LaunchInfo.handleResponse(context, result);
				sent = (result != null) ? result.isSuccess() : false;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return sent;
	}
}
