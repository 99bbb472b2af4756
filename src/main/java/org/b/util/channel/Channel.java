package org.b.util.channel;

/**
    Base of the channels; a channel is disposed of when it is no
    longer used.
*/

public class Channel {
    public Channel() {}
    public Channel(ThreadGroup subgroup, String name) {}
    /**
     * This does nothing here. ChannelStream's dispose detaches its stream, as its test shows.
     */
    public void dispose() {}
}
