/*
 * Sends one POST with a UTF-8 text body, optionally gzip-compressed, and returns the status and
 * body as an HttpResult, or null on any I/O failure. A null url falls back to SdkConfig.serverUrl,
 * which MergeReporter relies on.
 */
package com.veltevio.sdkf.core;

import com.veltevio.sdkf.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpSender {

	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT_MS = 10000;

	public HttpResult post(String url, String body, boolean gzip) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url != null ? url : SdkConfig.serverUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			if (gzip) {
				conn.setRequestProperty("Content-Encoding", "gzip");
			}
			// A null body is sent as an empty request body.
			byte[] data = (body != null ? body : "").getBytes("UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				if (gzip) {
					GZIPOutputStream gz = new GZIPOutputStream(out);
					gz.write(data);
					// finish() writes the gzip trailer without closing the stream, and the
					// underlying stream is closed in the finally below.
					gz.finish();
				} else {
					out.write(data);
				}
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			// For 4xx and 5xx codes the body is read from the error stream, because getInputStream
			// throws for them.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			return new HttpResult(code, readAll(in));
		} catch (IOException e) {
			Logger.error("[HttpSender] post failed: " + e);
			// No exception escapes, so callers must treat null as "no response".
			return null;
		} finally {
			if (conn != null) {
				// Disconnect runs after both success and failure.
				conn.disconnect();
			}
		}
	}

	private static String readAll(InputStream in) throws IOException {
		// getErrorStream can return null, for example when there is no body, and that case is read
		// as an empty string.
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			// The whole body is buffered in memory and then decoded as UTF-8.
			return buf.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
