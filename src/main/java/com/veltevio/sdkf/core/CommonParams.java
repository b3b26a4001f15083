/*
 * Process-wide singleton holding string key/value pairs that LaunchInfo copies into its payload.
 * Pairs with a null key or value are dropped, and readers get a snapshot copy.
 */
package com.veltevio.sdkf.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParams {

	private static final CommonParams instance = new CommonParams();

	private final Map<String, String> params = new ConcurrentHashMap<String, String>();

	private CommonParams() {
	}

	public static CommonParams getInstance() {
		return instance;
	}

	/**
	 * ConcurrentHashMap rejects nulls, so this check turns a would-be NullPointerException into a
	 * no-op.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public Map<String, String> getAll() {
		// Returns a new HashMap, so callers can iterate or change it without affecting the shared
		// map.
		return new HashMap<String, String>(params);
	}
}
