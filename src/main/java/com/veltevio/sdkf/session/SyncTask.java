/*
 * Runs one sync pass: it loads stored sessions, posts them as one batch, and deletes them only
 * when the send succeeds, so a failed batch stays stored for the next pass.
 */
package com.veltevio.sdkf.session;

import android.content.Context;

import com.veltevio.sdkf.log.Logger;

import java.util.Calendar;

class SyncTask implements Runnable {

	private Context context;

	public SyncTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Logger.info("[SyncTask] start sync.");
		// The class-level lock keeps passes from different SyncTask instances from overlapping.
		synchronized (SyncTask.class) {
			try {
				SessionManager sm = SessionManager.getInstance();
				SessionBatch batch = sm.loadUnsent(this.context);
				if (batch != null && batch.size() > 0) {
					boolean sent = sm.sendBatch(context, batch);
					if (sent) {
						Logger.info("[SyncTask] sync success.");
						sm.deleteSent(this.context, batch);
					} else {
						Logger.error("[SyncTask] sync error.");
					}
				} else {
					Logger.info("[SyncTask] nothing to sync.");
				}
				Calendar c = Calendar.getInstance();
				// TIMEOUT_MS is 1,800,000, which fits in an int, so the logged time is 30 minutes
				// from now.
				c.add(Calendar.MILLISECOND, (int) SessionManager.TIMEOUT_MS);
				Logger.info("[SyncTask] Next Sync Task Schedule At "
						+ c.getTime()
								.toString());
			} catch (Throwable e) {
				Logger.error(
						"[SyncTask] sync fail. ");
				e.printStackTrace();
			}
		}
	}
}
