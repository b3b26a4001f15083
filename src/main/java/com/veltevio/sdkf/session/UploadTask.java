/*
 * Runnable that merges session files and then runs a sync. Any Throwable is caught and logged, so
 * nothing escapes to the caller or executor.
 */
package com.veltevio.sdkf.session;

import android.content.Context;

import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.merge.SessionMerger;

class UploadTask implements Runnable {

	private Context context;

	public UploadTask(Context context) {
		this.context = context;
	}

	static long getDelay() {
		// Fixed delay of 5000 ms.
		return 5000L;
	}

	@Override
	public void run() {
		// Under a periodic ScheduledExecutorService, an escaping exception would stop every later
		// run, so catching Throwable keeps the task alive.
		try {
			SessionMerger.mergeSessionFiles();
			new SyncTask(context).run();
		} catch (Throwable e) {
			Logger.error("[UploadTask] upload fail. ");
			e.printStackTrace();
		}
	}
}
