package app.core.errors;

/**
 * Thrown when a block can not be read from or written to a byte array.
 */
public class BlockFormatException extends Exception {

    /**
     * This is a checked exception, so callers of loadFrom, writeTo and toByteArray must handle it.
     */
    public BlockFormatException(String message) {
        super(message);
    }
}
