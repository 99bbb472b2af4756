package cooking.baking.recipes.seafood;

import app.core.blocks.params.BlockParameters;
import app.core.blocks.params.TimedBlockParameters;
import app.core.blocks.spec.TimedBlockSpec;
import app.core.errors.BlockFormatException;
import app.core.util.ArrayRangeException;
import app.core.util.ByteArrays;

public class TimedBlock implements TimedBlockSpec {
    

    // default timeout value
    private static final long DEFAULT_TIMEOUT = 4000;

      
    // parameters
    private long            timeout;

    private int           length = 0;
    private byte[]        data = new byte[0];
      
    private static String[] errorMessages;

    // decodes the XOR-masked message strings
    static {
        String[] messages = new String[] { "", "" };
        for (int n = 0; n < messages.length; n++) {
            char[] chars = messages[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 91;
                        break;
                    case 1:
                        mask = 15;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    default:
                        mask = 59;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            messages[n] = new String(chars).intern();
        }
        errorMessages = messages;
    }

    
    /**
     * Construct a TimedBlock with all default values 
     */
    public TimedBlock() {
        this(DEFAULT_TIMEOUT);
    }

    /**
     * Constructs a TimedBlock with the given timeout.
     * 
     * @param t the timeout value
     */
    public TimedBlock(long t) {
        setTimeout(t);
    }
    
    /**
     * @return long
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Sets the timeout; a negative value falls back to the default timeout.
     * @param timeoutValue the timeout value
     */
    public void setTimeout(long timeoutValue) {
        if (timeoutValue>=0)
          this.timeout = timeoutValue;
        else
          this.timeout = DEFAULT_TIMEOUT;
    }    
    
    /**
     * Determines if two instances of {@code TimedBlock} contain identical
     * parameter values.
     * 
     * @param obj an object whose parameter values are determined to be equal to this object's or not.
     * @return {@code true} if all parameter values of the target object are equal to this object's, otherwise {@code false}.
     */
    public boolean equals(Object obj) {
        try {
            if(obj == null)
                return false;
            TimedBlock other = (TimedBlock) obj;
            return getTimeout() == other.getTimeout();
        } catch(ClassCastException err) {
            return false;
        }
    }

    /**
     * Returns a hash code made from the timeout, so that equal blocks hash alike.
     * 
     * @return the hash code of this object's parameter values.
     */
    public int hashCode() {
        return Long.hashCode(getTimeout());
    }

    /**
     * Creates a new {@code BlockParameters} instance populated with the parameter 
     * values of this instance.
     * 
     * @return BlockParameters object instance populated with this object's parameter values.
     */
    public BlockParameters toParameters() {
        return new TimedBlockParameters(timeout);
    }
    
    /**
     * Used to set the data's length.
     * 
     * @param len
     */
    public void setLength(int len){
        length = len;
    }
    
    /**
     * Used to get the data's length.
     * 
     * @return length
     */
    public int getLength(){
        return length;
    }
    

    /**
     * Loads this block from an array of bytes and returns the number of
     * bytes read from the byte array.
     * 
     * @param input  An array of bytes from which block data is read.
     * @param inputOffset the offset of the first byte which will be read.
     * @throws BlockFormatException if
     *             the block can not be loaded from the specified
     *             {@code input byte array}.
     */
    public int loadFrom(byte[] input, int inputOffset)
        throws BlockFormatException {

        int numBytesRead=0;

        try{
            data = ByteArrays.extract(input, inputOffset+numBytesRead, length);
        }
        catch(ArrayRangeException err) {
            throw new BlockFormatException(errorMessages[1] + err.toString());
        }
        
        numBytesRead+=length;
                                            
        return numBytesRead;        
    }
    
    /**
     * Loads this block from an array of bytes and returns the number of
     * bytes read from the byte array.
     * 
     * @param input A byte array from which block data is read.
     * @throws BlockFormatException if the block can not be loaded from the specified {@code input byte array}.
     */
    public int loadFrom(byte[] input)
        throws BlockFormatException {
        return loadFrom(input, 0);
    }
    
    /**
     * Writes the content of the {@code TimedBlock} to a specified
     * output byte array.
     * 
     * @param output Output array as a byte array.
     * @param outputOffset The offset into the {@code byte array}.
     * @throws BlockFormatException if the data can not be written to the output array.
     */
    public int writeTo(byte[] output, int outputOffset)
        throws BlockFormatException {
        
        int numBytesWritten=0;
        
                
        try{
            System.arraycopy(data, 0, output, outputOffset+numBytesWritten, data.length);
        }
        catch (Exception err) {
            throw new BlockFormatException(errorMessages[0] + err.toString());
        } 
                
        numBytesWritten+=data.length;
      
        return numBytesWritten;
    }
    
    /**
     * Writes the content of the {@code TimedBlock} to a specified
     * output byte array.
     * 
     * @param output Output array as a byte array.
     * @throws BlockFormatException if the data can not be written to the output array.
     */
    public int writeTo(byte[] output)
        throws BlockFormatException {
        return writeTo(output, 0);
    }
    
    /**
     * Returns the block data, trimmed to the number of bytes actually written.
     */
    public byte[] toByteArray() 
        throws BlockFormatException  {
        int length = getLength();
        if (length == 0)
            return new byte[0];
        byte[] output = new byte[length];
        int numBytesWritten = writeTo(output, 0);
        
        if(numBytesWritten < output.length){
            byte[] newOutput = new byte[numBytesWritten];
            System.arraycopy(output, 0, newOutput, 0, numBytesWritten);
            output = newOutput;
        }
        return output;
    }    
    
    /**
     * Returns a copy of the current object.
     * 
     * @return a copy of the current object.
     */
    public Object clone() {
      try {
        return super.clone();
      }
      catch (CloneNotSupportedException canNotHappenException) {
        return null; // cannot happen
      }
    }

}
