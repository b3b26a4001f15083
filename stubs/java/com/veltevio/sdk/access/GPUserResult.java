/* Stand-in for the Guopan SDK, which can't be had here: not the real SDK, only what ChannelSDK uses. */
package com.veltevio.sdk.access;

public class GPUserResult {
    public int mErrCode;
}
