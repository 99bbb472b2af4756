/*
 * Connects a channel to one object that must be both an ObjectInput and an ObjectOutput.
 * writeObject installs that object, reads a boolean from it and writes this channel to it when the
 * boolean is false. readBoolean and available only report whether an object is installed, while
 * read and write pass byte arrays straight through to it. close clears the object before reading a
 * boolean that decides whether the input is closed.
 */
package org.b.util.channel;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ChannelStream extends Channel {
    public ChannelStream() {}
    public ChannelStream(ThreadGroup subgroup, String name) {
        super(subgroup, name);
    }
    /**
     * An IOException from close is dropped so that Channel's own dispose still runs.
     */
    public void dispose() {
        try {
            close();
        }
        catch (IOException e) {
            // ignore
        }
        super.dispose();
    }
    public boolean isConnected() {
        return readBoolean();
    }
    public void close() throws IOException {
        try {
            ObjectInput input = (ObjectInput)stream;
            // The field is cleared before the read, so the channel reports itself disconnected
            // even when the read or the close below fails.
            stream =  null;
            boolean quit = input.readBoolean();
            if (quit)
                input.close();
        }
        catch (Exception e) { stream = null; }
   }
    public int available() throws IOException {
        return readBoolean() ? 1 : 0;
    }
    public int read(byte[] buf) throws IOException {
        if (stream == null)
            throw new IOException(errorMessages[1]);
        ObjectInput input = (ObjectInput)stream;
        return input.read(buf);
    }
    public void write(byte[] buf) throws IOException {
        if (stream == null)
            throw new IOException(errorMessages[0]);
        ObjectOutput output = (ObjectOutput)stream;
        output.write(buf);
    }
    final public boolean readBoolean() {
        return stream != null;
    }
    public short readShort() {
        try {
            ObjectInput input = (ObjectInput)stream;
            // With no object installed the cast yields null, the call throws and the catch returns
            // 0; otherwise true maps to 1 and false to 0.
            return input.readBoolean() == false ? (short)0 : 1;
        }
        catch (Throwable e) {
            return 0;
        }
    }
    // the object must be both an ObjectInput and an ObjectOutput
    public void writeObject(Object obj) throws IOException {
        if (!(obj instanceof ObjectInput))
            throw new ClassCastException(errorMessages[2]);
        if (!(obj instanceof ObjectOutput))
            throw new ClassCastException(errorMessages[2]);
        // The object is installed before the handshake, and any failure clears it again before
        // rethrowing, so a failed handshake leaves the channel disconnected.
        stream = obj;
        try {
            ObjectOutput output = (ObjectOutput)stream;
            ObjectInput input = (ObjectInput)stream;

            boolean quit = input.readBoolean();
            if (!quit)
                output.writeObject(this);
        }
        catch (Exception e) { stream = null; throw e; }
    }

    private Object stream;
    private int status = 0;

    private static String[] errorMessages = { unmask(""),
                                  unmask(""),
                                  unmask("") } ;

    // strings are stored masked and unmasked when the class loads
    private static String unmask(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0: mask = 91; break;
            case 1: mask = 31; break;
            case 2: mask = 101; break;
            case 3: mask = 90; break;
            default: mask = 21; break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
