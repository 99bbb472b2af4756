/*
 * Checks the 8-byte block cipher against a fixed known answer in both directions. It also checks
 * that the cipher refuses use before init, buffers too short for a block, and parameters without a
 * key.
 */
package org.lorrivel.block;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.lorrivel.core.BufferLengthException;
import org.lorrivel.core.CipherParams;
import org.lorrivel.core.params.KeyParams;

public class Block64CipherTest {

    private static final byte[] KEY = { 89, 16, 46, 94, 71, 118, 54, 45, 15, 29, 70, 83, 113, 19, 82, 62 };
    private static final byte[] PLAIN = { 0, 0, 0, 1, 0, 2, 0, 3 };
    private static final byte[] SEALED = { 0x11, (byte) 0xfb, (byte) 0xed, 0x2b, 0x01, (byte) 0x98, 0x6d, (byte) 0xe5 };

    @Test
    public void encryptsAndDecryptsTheKnownAnswer() {
        Block64Cipher cipher = new Block64Cipher();
        byte[] out = new byte[10];
        cipher.init(true, new KeyParams(KEY));
        // Writing at offset 2 of a 10-byte array fills exactly indexes 2 to 9, and the return
        // value is the 8-byte block size.
        assertEquals(8, cipher.processBlock(PLAIN, 0, out, 2));
        assertArrayEquals(SEALED, Arrays.copyOfRange(out, 2, 10));

        // The same object is re-initialised for decryption and must give back PLAIN.
        cipher.init(false, new KeyParams(KEY));
        out = new byte[8];
        cipher.processBlock(SEALED, 0, out, 0);
        assertArrayEquals(PLAIN, out);
    }

    @Test
    public void refusesBadStateBuffersAndParams() {
        Block64Cipher cipher = new Block64Cipher();
        try {
            cipher.processBlock(PLAIN, 0, new byte[8], 0);
            fail("processed before init");
        } catch (IllegalStateException expected) {
        }
        cipher.init(true, new KeyParams(KEY));
        try {
            // Input offset 1 leaves only 7 of PLAIN's 8 bytes; the next case leaves only 7 bytes
            // of output after offset 1.
            cipher.processBlock(PLAIN, 1, new byte[8], 0);
            fail("short input");
        } catch (BufferLengthException expected) {
        }
        try {
            cipher.processBlock(PLAIN, 0, new byte[8], 1);
            fail("short output");
        } catch (BufferLengthException expected) {
        }
        try {
            // Params that carry no key are refused with IllegalArgumentException.
            cipher.init(true, new CipherParams() { });
            fail("params without a key");
        } catch (IllegalArgumentException expected) {
        }
    }
}
