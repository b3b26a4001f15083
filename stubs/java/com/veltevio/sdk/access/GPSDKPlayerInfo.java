/* Stand-in for the Guopan SDK, which can't be had here: not the real SDK, only what ChannelSDK uses. */
package com.veltevio.sdk.access;

public class GPSDKPlayerInfo {
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
    public int mType;
}
