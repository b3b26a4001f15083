/*
 * Deletes the session files matched by SessionFileFilter, but only when there is more than one. It
 * sums the counts parsed from the names of the files it actually deleted. A positive total goes to
 * finishMerge, which records it in SdkConfig and SessionCounter and reports it through
 * MergeReporter.
 */
package com.veltevio.sdkf.merge;

import com.veltevio.sdkf.core.LaunchInfo;
import com.veltevio.sdkf.core.SdkConfig;
import com.veltevio.sdkf.core.SessionCounter;
import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.session.SessionManager;
import com.veltevio.sdkf.util.MergeReporter;

import java.io.File;

public class SessionMerger{

	/**
	 * Static and only ever added to here, so totals from earlier calls in the same process carry
	 * into later ones.
	 */
	private static int mergedCount = 0;

	public static void mergeSessionFiles() {
		File[] files = new File(SdkConfig.sessionDir).listFiles(
				new SessionFileFilter());
		if (files == null)
			return;

		if (files.length > 1) {
			for(File f : files){
				int count=parseSessionCount(f.getName());
				if(deleteFile(f)){
					if (count >  0) {
						mergedCount += count;
					}
				}
			}

			if (mergedCount > 0) {
				finishMerge(mergedCount);
			}
		}

	}

	/**
	 * The count is the third dash-separated part of the name: 'a-b-7' gives 7, while 'a-b' or
	 * 'a-b-x' throw inside the try and give 0.
	 */
	public static int parseSessionCount(String name) {
		int count = 0;
		String[] strs = name.split("-");
		try {
			count = Integer.valueOf(strs[2]);
			
		} catch (Exception e) {

		}
		return count;
	}

	private static void finishMerge(int count) {
		SdkConfig.mergedSessionCount=count;
		String appKey = LaunchInfo.forLaunchType(SessionManager.LAUNCH_NEW).getPayload();
		Logger.info("Merge session count: " + count);
		SessionCounter.setMergedCount(count);
		MergeReporter.report(SessionCounter.getMergedData(), appKey);
	}


	private static boolean deleteFile(File f) {
		boolean deleted = false;
		try {
			if (f != null && f.exists() && f.isFile()) {
				deleted = f.delete();
			}
		} catch (Exception e) {
			deleted = false;
		}

		return deleted;
	}



}
