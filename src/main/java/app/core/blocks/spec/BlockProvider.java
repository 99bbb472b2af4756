package app.core.blocks.spec;

/**
 * Hands out the data and timed blocks.
 */
public interface BlockProvider {

    /**
     * @return a data block.
     */
    DataBlockSpec getDataBlock();

    /**
     * @return a timed block.
     */
    TimedBlockSpec getTimedBlock();
}
