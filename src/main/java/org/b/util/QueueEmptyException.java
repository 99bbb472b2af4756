package org.b.util;

/**
    Thrown when an item is taken from an empty queue.
*/

public class QueueEmptyException extends Exception {
    /**
     * This is checked, so every caller of take must handle an empty queue.
     */
    public QueueEmptyException(String msg) { super(msg); }
}
