package app.core.util;

/**
 * Thrown when a range does not lie within an array.
 */
public class ArrayRangeException extends Exception {

    /**
     * This is checked. ByteArrays.extract gives the offset, length and array length in the
     * message.
     */
    public ArrayRangeException(String message) {
        super(message);
    }
}
