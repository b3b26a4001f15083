/*
 * File filter that accepts only regular files whose name has three dash-separated parts, the last
 * of them digits.
 */
package com.veltevio.sdkf.merge;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class SessionFileFilter implements FileFilter {

	// <prefix>-<id>-<count>, e.g. session-ab12-3
	private static final Pattern NAME = Pattern.compile("[^-]+-[^-]+-\\d+");

	@Override
	public boolean accept(File file) {
		// matches() requires the whole name to fit. session-ab12-3 passes, while
		// session-ab12-3.tmp and a-b-c-4 fail.
		return file.isFile() && NAME.matcher(file.getName()).matches();
	}
}
