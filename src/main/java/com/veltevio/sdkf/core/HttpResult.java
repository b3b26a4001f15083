/*
 * Immutable pair of an HTTP status code and a response body.
 */
package com.veltevio.sdkf.core;

public class HttpResult {

	private final int code;

	private final String body;

	public HttpResult(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public String getBody() {
		return body;
	}

	public boolean isSuccess() {
		// Any 2xx code counts as success: 204 passes, 304 does not.
		return code >= 200 && code < 300;
	}
}
