package org.lorrivel.core.params;

import org.lorrivel.core.CipherParams;

/**
 * Cipher parameters that hold a key.
 */
public class KeyParams implements CipherParams {

    private byte[] key;

    /**
     * @param key the key bytes.
     */
    public KeyParams(byte[] key) {
        // The array is kept, not copied, so later changes to it change the key.
        this.key = key;
    }

    /**
     * @return the key bytes.
     */
    public byte[] getKey() {
        return key;
    }
}
