/*
 * Holds objects first in, first out: add appends to a Vector and take removes the element at index
 * zero, both synchronized on the queue.
 */
package org.b.util;

import java.util.Vector;

public class MessageQueue {
    public int size() {
	return items.size();
    }
    synchronized public void add(Object o) {
	items.addElement(o);
    }
    /**
     * An empty queue throws QueueEmptyException instead of returning null, so a caller must catch
     * it or check size first.
     */
    synchronized public Object take() throws QueueEmptyException {
	if (size() <= 0)
	    throw new QueueEmptyException(emptyMessage);
	Object item = items.elementAt(0);
	items.removeElementAt(0);
	return item;
    }
    protected Vector items = new Vector();

    static private String emptyMessage = unmask("");

    // strings are stored masked and unmasked when the class loads
    private static String unmask(String text) {
	char[] chars = text.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int mask;
	    switch (i % 5) {
	    case 0: mask = 126; break;
	    case 1: mask = 117; break;
	    case 2: mask = 44; break;
	    case 3: mask = 61; break;
	    default: mask = 99; break;
	    }
	    // Each character is XORed with one of five values chosen by its index modulo 5, so
	    // applying the same pass twice restores the input.
	    chars[i] = (char)(chars[i] ^ mask);
	}
	return new String(chars).intern();
    }
}
