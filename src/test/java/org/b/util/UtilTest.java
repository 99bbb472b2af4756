/*
 * Exercises the util package: the message queue's first-in-first-out order and its empty-queue
 * exception, and the wrapped exception's stack-trace output with its cause. It also covers a
 * channel stream attached to a combined object input and output, the config holder's
 * installed-or-default lookup, and the errors a channel stream throws when nothing usable is
 * attached.
 */
package org.b.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import org.b.util.channel.ChannelStream;
import org.b.util.config.Config;
import org.b.util.config.ConfigHolder;
import org.junit.Test;

public class UtilTest {

    @Test
    public void queueGivesItemsBackFirstInFirstOut() throws QueueEmptyException {
        MessageQueue queue = new MessageQueue();
        queue.add("a");
        queue.add("b");
        assertEquals(2, queue.size());
        assertEquals("a", queue.take());
        assertEquals("b", queue.take());
        assertEquals(0, queue.size());
    }

    @Test
    public void wrappedExceptionPrintsItsCauseAfterItself() {
        IllegalStateException cause = new IllegalStateException("inner");
        WrappedException wrapped = new WrappedException("outer", cause);
        assertSame(cause, wrapped.getCause());

        StringWriter writer = new StringWriter();
        wrapped.printStackTrace(new PrintWriter(writer, true));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        wrapped.printStackTrace(new PrintStream(bytes, true));
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // System.err is swapped to capture the no-argument printStackTrace, then restored in
        // finally so later output still reaches the real stream.
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            wrapped.printStackTrace();
        } finally {
            System.setErr(oldErr);
        }
        // All three overloads must print the wrapper's own line first and the cause's line
        // somewhere after it.
        for (String printed : new String[] { writer.toString(), bytes.toString(), err.toString() }) {
            assertTrue(printed, printed.startsWith(WrappedException.class.getName() + ": outer"));
            assertTrue(printed, printed.lastIndexOf(IllegalStateException.class.getName() + ": inner")
                > printed.indexOf("outer"));
        }
    }

    @Test
    public void channelStreamReadsAndWritesThroughTheAttachedStream() throws IOException {
        ByteArrayOutputStream incoming = new ByteArrayOutputStream();
        // The peer writes a boolean, two payload bytes and another boolean into one object stream
        // for the channel to read.
        ObjectOutputStream peer = new ObjectOutputStream(incoming);
        peer.writeBoolean(true);
        peer.write(new byte[] { 1, 2 });
        peer.writeBoolean(true);
        peer.close();
        final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(incoming.toByteArray()));
        ByteArrayOutputStream outgoing = new ByteArrayOutputStream();
        final ObjectOutputStream out = new ObjectOutputStream(outgoing);
        // The proxy is one object that is both ObjectInput and ObjectOutput. Each call goes to the
        // input stream when the method's declaring type is one the input stream is an instance of,
        // and otherwise to the output stream.
        Object duplex = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ObjectInput.class, ObjectOutput.class },
            (proxy, method, args) -> method.invoke(
                method.getDeclaringClass().isInstance(in) ? in : out, args));

        ChannelStream channel = new ChannelStream();
        channel.writeObject(duplex);
        assertTrue(channel.isConnected());
        assertEquals(1, channel.available());
        channel.write(new byte[] { 3, 4 });
        // ObjectOutputStream buffers block data, so without this flush the outgoing array would
        // not yet hold the two written bytes.
        out.flush();
        ObjectInputStream written = new ObjectInputStream(new ByteArrayInputStream(outgoing.toByteArray()));
        assertEquals(3, written.readByte());
        assertEquals(4, written.readByte());
        byte[] buf = new byte[2];
        // The read returns the peer's payload bytes, 1 and 2.
        assertEquals(2, channel.read(buf));
        assertArrayEquals(new byte[] { 1, 2 }, buf);

        // After dispose the channel reports itself disconnected with nothing available.
        channel.dispose();
        assertFalse(channel.isConnected());
        assertEquals(0, channel.available());
    }

    @Test
    public void configHolderGivesTheInstalledOrTheDefaultConfig() {
        Config config = new Config();
        config.setProperty("k", "v");
        ConfigHolder.install(config);
        assertSame(config, ConfigHolder.current());
        // Installing null makes current fall back to an empty config, and it leaves the holder in
        // that state for any later test.
        ConfigHolder.install(null);
        assertTrue(ConfigHolder.current().isEmpty());
    }

    @Test
    public void errorPathsThrow() throws IOException {
        try {
            new MessageQueue().take();
            fail("took from an empty queue");
        } catch (QueueEmptyException expected) {
        }
        ChannelStream channel = new ChannelStream();
        try {
            // Attaching an object that is neither stream type must throw ClassCastException.
            // Reading or writing with nothing attached must throw IOException.
            channel.writeObject("neither input nor output");
            fail("attached a plain object");
        } catch (ClassCastException expected) {
        }
        try {
            channel.read(new byte[1]);
            fail("read with nothing attached");
        } catch (IOException expected) {
        }
        try {
            channel.write(new byte[1]);
            fail("wrote with nothing attached");
        } catch (IOException expected) {
        }
    }
}
