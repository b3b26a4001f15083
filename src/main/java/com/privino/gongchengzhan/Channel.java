/*
 * Holds a fixed channel and platform identifier pair. Each new instance copies the two constants
 * into its fields, and the getters return them unchanged.
 */
package com.privino.gongchengzhan;

public class Channel{

    public final static String CHANNEL = "privino";
    public final static String PLATFORM = "zgc";

    private String nowChannelId;
    private String nowPlatformId;

    public Channel(){
        this.nowChannelId = CHANNEL;
        this.nowPlatformId = PLATFORM;
    }

    public String getChannelID(){
        return nowChannelId;
    }

    public String getPlatformID(){
        return nowPlatformId;
    }
}
