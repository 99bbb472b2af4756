package app.core.blocks.spec;

import app.core.blocks.params.BlockParameters;
import app.core.errors.BlockFormatException;

/**
 * A block with a timeout that carries a run of bytes.
 */
public interface TimedBlockSpec extends Cloneable {

    long getTimeout();

    void setTimeout(long timeoutValue);

    BlockParameters toParameters();

    /**
     * The length sets how many bytes each load and write moves.
     */
    void setLength(int len);

    int getLength();

    /**
     * Throws BlockFormatException when the range passes the array's end.
     */
    int loadFrom(byte[] input, int inputOffset) throws BlockFormatException;

    int writeTo(byte[] output, int outputOffset) throws BlockFormatException;

    byte[] toByteArray() throws BlockFormatException;
}
