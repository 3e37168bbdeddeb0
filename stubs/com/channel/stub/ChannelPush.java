package com.channel.stub;

import com.ly.sdk.base.IPush;

/**
 * Stand-in for the channel's push plugin (outside code). It counts its registrations for a caller
 * to read.
 */
public class ChannelPush implements IPush {
    public static int registrations = 0;

    @Override
    public void registerPush() {
        registrations++;
    }
}
