/*
 * Sends one ping to the default server URL and only logs the outcome. The body is the API version
 * tag, then a bracketed list of the cleaned appKey and data, then a #{...}# trailer.
 */
package com.veltevio.sdkf.util;

import com.veltevio.sdkf.core.HttpResult;
import com.veltevio.sdkf.core.HttpSender;
import com.veltevio.sdkf.core.RequestType;
import com.veltevio.sdkf.core.SdkConfig;
import com.veltevio.sdkf.log.Logger;
import com.veltevio.sdkf.session.ApiVersionTag;

public class MergeReporter {

	public static void report(String data, String appKey) {
		// Removes every #{...}# tag from appKey, so ab#{x}#c becomes abc. A null key becomes an
		// empty string.
		String info = appKey != null ? SdkConfig.payloadPattern.matcher(appKey).replaceAll("") : "";
		StringBuilder builder = new StringBuilder();
		builder.append(ApiVersionTag.getApiVersionTag());
		builder.append("[");
		// Empty info is left out, which gives [data] rather than [,data].
		if (info.length() > 0) {
			builder.append(info).append(",");
		}
		builder.append(data);
		builder.append("]");
		builder.append(SdkConfig.buildTrailer(RequestType.ping));

		// A null url means SdkConfig.serverUrl is used, and the body is sent without gzip.
		HttpResult result = new HttpSender().post(null, builder.toString(), false);
		if (result != null && result.isSuccess()) {
			Logger.info("[MergeReporter] report success: " + data);
		} else {
			Logger.error("[MergeReporter] report fail: "
					+ (result != null ? result.getCode() + " " + result.getBody() : "no response"));
		}
	}
}
