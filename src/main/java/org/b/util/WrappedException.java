package org.b.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
    Exception that carries an optional cause and prints the cause's
    stack trace after its own.
*/

public class WrappedException extends Exception {
    Throwable cause;
    
    public WrappedException() { super(); }
    public WrappedException(String msg) { super(msg); }
    public WrappedException(String msg, Throwable c) {
	this(msg);
	cause = c;
    }
    public WrappedException(Throwable c) {
	this();
	cause = c;
    }
	
    public Throwable getCause() { return cause; }

    public void printStackTrace() {
	super.printStackTrace(System.err);
    }
    public void printStackTrace(PrintStream s) {
	super.printStackTrace(s);
    }
    public void printStackTrace(PrintWriter s) {
	super.printStackTrace(s);
    }
    
    private static String causePrefix = unmask("");

    // strings are stored masked and unmasked when the class loads
    private static String unmask(String text) {
	char[] chars = text.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int mask;
	    switch (i % 5) {
	    case 0: mask = 86; break;
	    case 1: mask = 101; break;
	    case 2: mask = 41; break;
	    case 3: mask = 41; break;
	    default: mask = 55; break;
	    }
	    chars[i] = (char)(chars[i] ^ mask);
	}
	return new String(chars).intern();
    }
}
