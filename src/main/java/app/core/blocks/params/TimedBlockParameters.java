package app.core.blocks.params;

/**
 * The timeout of a timed block.
 */
public class TimedBlockParameters implements BlockParameters {

    private long timeout;

    /**
     * The timeout is stored as given, even when it is negative.
     */
    public TimedBlockParameters(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
