package org.lorrivel.core;

/**
 * Thrown when a buffer is too short for the data to be read from or written to it.
 */
public class BufferLengthException extends RuntimeException {

    /**
     * This is unchecked, so processBlock callers need not declare it when a block does not fit.
     */
    public BufferLengthException(String message) {
        super(message);
    }
}
