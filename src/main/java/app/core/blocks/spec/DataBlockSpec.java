package app.core.blocks.spec;

import app.core.blocks.params.BlockParameters;
import app.core.errors.BlockFormatException;

/**
 * A block with a width and a height that carries a run of bytes.
 */
public interface DataBlockSpec extends Cloneable {

    int getWidth();

    void setWidth(int widthValue);

    int getHeight();

    void setHeight(int heightValue);

    BlockParameters toParameters();

    /**
     * This sets how many bytes loadFrom and writeTo move and toByteArray returns.
     */
    void setLength(int len);

    int getLength();

    /**
     * Reads getLength() bytes starting at inputOffset and returns that count.
     */
    int loadFrom(byte[] input, int inputOffset) throws BlockFormatException;

    int writeTo(byte[] output, int outputOffset) throws BlockFormatException;

    byte[] toByteArray() throws BlockFormatException;
}
