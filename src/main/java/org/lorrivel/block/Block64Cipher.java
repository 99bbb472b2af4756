/*
 * Encrypts and decrypts 8-byte blocks using a table of 52 sixteen-bit subkeys. init expands the
 * key bytes with expandKey and, for decryption, reorders and inverts that table with invertKey,
 * then stores the result in subkeys. processBlock must be called after init and runs cryptBlock,
 * which applies the same rounds in both directions, so only the table differs. The arithmetic
 * mixes XOR, addition modulo 65536 and multiplication modulo 65537.
 */
package org.lorrivel.block;

import org.lorrivel.core.BufferLengthException;
import org.lorrivel.core.CipherParams;
import org.lorrivel.core.SymmetricBlockCipher;
import org.lorrivel.core.params.KeyParams;

public class Block64Cipher
    implements SymmetricBlockCipher
{
    
    private static String[] errorMessages;

    // decodes the XOR-masked message strings
    static {
        String[] messages = new String[] { "", "", "", "" };
        for (int n = 0; n < messages.length; n++) {
            char[] chars = messages[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 6;
                        break;
                    default:
                        mask = 93;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            messages[n] = new String(chars).intern();
        }
        errorMessages = messages;
    }
    

    /**
     * Null until init runs, and processBlock rejects calls while it is null. Each init replaces
     * it, so one instance holds one key and one direction at a time.
     */
    private int		subkeys[] = null;

    public Block64Cipher()
    {
    }

    public void init(boolean forEncryption, CipherParams params)
    {

      // Any other parameter type is rejected, and its class name is appended to the message.
      if (params instanceof KeyParams) {
        subkeys = selectKey(forEncryption, ((KeyParams)params).getKey());
      }
      else {
            throw new IllegalArgumentException( 
            errorMessages[3] +
             params.getClass().getName());
      }
    }

    public int getBlockSize()
    {
        return 8;
    }

    public int processBlock(byte[] in, int inOff, byte[] out, int outOff)
    {
      if (subkeys == null)
        {
            throw new IllegalStateException(errorMessages[1]);
        }
      // Both buffers must hold 8 bytes past their offsets, and these checks fail before any byte
      // is written.
      if (inOff + 8 > in.length)
          throw new BufferLengthException(errorMessages[0]);

        if (outOff + 8 > out.length)
          throw new BufferLengthException(errorMessages[2]);

      cryptBlock(subkeys, in, inOff, out, outOff);

      return 8;
    }

    private int readWord(byte[] in, int off)
    {
      // Reads two bytes big-endian. The 0xff00 mask drops the sign bits that shifting a negative
      // byte would carry, so bytes 0x80, 0x01 give 0x8001.
      int v = in[off] << 8 & 0xff00;
      v += in[off + 1] & 0xff;
      return v;
    }

    private void writeWord(int v, byte[] out, int off)
    {
      out[off]     = (byte)(v >>> 8);
      out[off + 1] = (byte)v;
    }

    // multiplication modulo 0x10001, with 0 standing for 0x10000
    private int mulMod(int x, int y) 
    {
      int hi, lo, p;
      if (x == 0)
      {
        // A zero operand stands for 65536, which is -1 modulo 65537, so the product is 65537 minus
        // the other operand; for example x=0, y=5 gives 65532.
        p = 0x10001 - y;
      }
      else if (y == 0)
      {
        p = 0x10001 - x;
      }
      else
      {
        // Uses 65536 ≡ -1: the high half is subtracted from the low half, and 1 is added back when
        // that subtraction borrows. For example, 300*300=90000 gives lo 24464 and hi 1, so the
        // result is 24463, which equals 90000 mod 65537.
        p = x * y; 
        lo = p & 0xffff; 
        hi = p >>> 16;
        p = lo - hi + ((lo < hi) ? 1 : 0);
      }
      return p & 0xffff; 
    }

    private void cryptBlock(int keys[], byte[] in, int inOff, byte[] out, int outOff)
    {
      int k = 0;
      int x0 = readWord(in, inOff);       inOff += 2;
      int x1 = readWord(in, inOff);       inOff += 2;
      int x2 = readWord(in, inOff);       inOff += 2;
      int x3 = readWord(in, inOff);
      // Each of the eight rounds uses six subkeys, so k reaches 48 before the output step takes
      // the last four, indices 48 to 51.
      for (int i = 0; i < 8; i++)
      {
        int t0 = mulMod(x0, keys[k++]);
        int t1 = x1 + keys[k++] & 0xffff;
	int t2 = x2 + keys[k++] & 0xffff;
        int t3 = mulMod(x3, keys[k++]);
	int t4 = t1;
	int t5 = t2;
        t2 ^= t0;
        t1 ^= t3;
        t2 = mulMod(t2, keys[k++]);
        t1 = t1 + t2 & 0xffff;
        t1 = mulMod(t1, keys[k++]);
        t2 = t1 + t2 & 0xffff;
        x0 = t0 ^ t1;
        x3 = t3 ^ t2;
        // The middle words are crossed here, and the output step writes x2 before x1 to cross them
        // back after the last round.
        x1 = t1 ^ t5;
        x2 = t2 ^ t4; 
      }
      writeWord(mulMod(x0, keys[k++]), out, outOff);       outOff += 2;
      // No mask is needed because writeWord keeps only the low 16 bits.
      writeWord(x2 + keys[k++], out, outOff);     outOff += 2;
      writeWord(x1 + keys[k++], out, outOff);     outOff += 2;
      writeWord(mulMod(x3, keys[k]), out, outOff); 
    }

    private int[] expandKey(byte[] key)
    {
      int[] keys = new int[52];

      // Shorter keys are right-aligned in 16 zero bytes, and only the first 16 bytes of a longer
      // key are read.
      if (key.length < 16)
      {
        byte[] tmp = new byte[16];
        System.arraycopy(key, 0, tmp, tmp.length - key.length, key.length);
        key = tmp;
      }

      int i;
      for (i = 0; i < 8; i++)
      {
        keys[i] = readWord(key, i * 2);
      }

      for (i = 8; i < 52; i++)
      {
        // Each new word joins the low 7 bits of one earlier word, moved up 9 places, with the high
        // 9 bits of another. Which earlier words are used depends on the position of i within its
        // group of eight.
        if ((i & 7) < 6)
        {
          keys[i] = ((keys[i - 7] & 127) << 9 | keys[i- 6] >> 7) & 65535;
        }
        else if ((i & 7) == 6)
        {
          keys[i] = ((keys[i - 7] & 127) << 9 | keys[i - 14] >> 7) & 65535;
        }
        else
        {
          keys[i] = ((keys[i - 15] & 127) << 9 | keys[i - 14] >> 7) & 65535;
        }
      }

      return keys;
    }

    // multiplicative inverse modulo 0x10001
    private int mulInverse(int x) 
    {
      // 0 and 1 are their own inverses, since 0 stands for 65536, that is -1.
      if (x  < 2)
      {
        return x;
      }
      
      int t0, t1, q, y;

      // Runs extended Euclid on 65537 and x, keeping the coefficients modulo 65536. For example,
      // with x=2, y is 1 at once, so the result is (1-32768)&0xFFFF = 32769, and 2*32769 = 65538 ≡
      // 1.
      t0 = 1;
      t1 = 65537 / x;
      y  = 65537 % x;
      while (y != 1)
      {
        q = x / y;
        x = x % y;
        t0 = (t0 + (t1 * q)) & 0xFFFF;
        if (x  == 1)
        {
          return t0;
        }
        q = y / x;
        y = y % x;
        t1 = (t1 + (t0 * q)) & 0xFFFF;
      }
      return (1 - t1) & 0xFFFF;
    }
	
    int addInverse(int x)
    {
      // For example, 1 gives 65535, and 0 stays 0.
      return (0 - x) & 0xffff; 
    }

    /**
     * Builds the decryption table back to front from p=52. Each round's two multiplied subkeys are
     * replaced by their inverses and its two added ones by their negatives, while the two mixing
     * subkeys are copied unchanged. For inner rounds the added pair is stored swapped, which
     * matches the crossing of the middle words in cryptBlock.
     */
    private int[] invertKey(int[] keys) 
    {
      int t1, t2, t3, t4;
      int p  = 52;        
      int[] ik = new int[52];
      int k  = 0;               
      t1 = mulInverse(keys[k++]); 
      t2 = addInverse(keys[k++]); 
      t3 = addInverse(keys[k++]); 
      t4 = mulInverse(keys[k++]);
      ik[--p] = t4;
      ik[--p] = t3;
      ik[--p] = t2;
      ik[--p] = t1;   
      for (int i = 1; i < 8; i++)  
      {
        t1 = keys[k++];
        t2 = keys[k++];
        ik[--p] = t2;
        ik[--p] = t1;
        t1 = mulInverse(keys[k++]);
        t2 = addInverse(keys[k++]);
        t3 = addInverse(keys[k++]);
        t4 = mulInverse(keys[k++]);
        ik[--p] = t4;
        ik[--p] = t2; 
        ik[--p] = t3;
        ik[--p] = t1;
      }
      t1 = keys[k++];
      t2 = keys[k++];
      ik[--p] = t2;
      ik[--p] = t1;
      t1 = mulInverse(keys[k++]);
      t2 = addInverse(keys[k++]);        
      t3 = addInverse(keys[k++]);
      t4 = mulInverse(keys[k]);
      ik[--p] = t4;
      ik[--p] = t3;
      ik[--p] = t2;
      ik[--p] = t1;
      return ik;
    }

    private int[] selectKey(boolean isEncryption, byte[] key)
    {
	if (isEncryption)
        {
            return expandKey(key);
	}
        return invertKey(expandKey(key));

    }

}
