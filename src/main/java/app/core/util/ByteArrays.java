package app.core.util;

/**
 * Helpers for byte arrays.
 */
public class ByteArrays {

    /**
     * Returns a copy of a range of an array.
     *
     * @param input the array to copy from.
     * @param offset the index of the first byte of the range.
     * @param length the number of bytes in the range.
     * @return a new array holding the range.
     * @throws ArrayRangeException if the range does not lie within {@code input}.
     */
    public static byte[] extract(byte[] input, int offset, int length)
        throws ArrayRangeException {
        // Comparing against input.length - length avoids int overflow. With offset
        // Integer.MAX_VALUE and length 1, offset + length would wrap to a negative number and pass
        // the check. A null input throws NullPointerException here.
        if (offset < 0 || length < 0 || offset > input.length - length)
            throw new ArrayRangeException("offset " + offset + ", length " + length
                + ", array length " + input.length);
        // A length of zero yields an empty array.
        byte[] output = new byte[length];
        System.arraycopy(input, offset, output, 0, length);
        return output;
    }
}
