package org.lorrivel.core;

/**
 * A block cipher that turns blocks of a fixed size into blocks of the same size.
 */
public interface SymmetricBlockCipher {

    /**
     * Initialises the cipher.
     *
     * @param forEncryption {@code true} to encrypt, {@code false} to decrypt.
     * @param params the key and any other parameters.
     */
    void init(boolean forEncryption, CipherParams params);

    /**
     * @return the block size in bytes.
     */
    int getBlockSize();

    /**
     * Processes one block from {@code in} into {@code out}.
     *
     * @return the number of bytes processed.
     */
    int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
