/*
 * Request kinds whose names go into the payload trailer. ping is the only one.
 */
package com.veltevio.sdkf.core;

public enum RequestType {
	ping
}
