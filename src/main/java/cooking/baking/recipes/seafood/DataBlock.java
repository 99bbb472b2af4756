package cooking.baking.recipes.seafood;

import app.core.blocks.params.BlockParameters;
import app.core.blocks.params.DataBlockParameters;
import app.core.blocks.spec.DataBlockSpec;
import app.core.errors.BlockFormatException;
import app.core.util.ArrayRangeException;
import app.core.util.ByteArrays;

public class DataBlock implements DataBlockSpec {
    
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
     

    // default width 
    private static final int DEFAULT_WIDTH = 4;
    // default height 
    private static final int DEFAULT_HEIGHT = 0;


      // parameters
      private int           width;
      private int           height;

      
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
                        mask = 20;
                        break;
                    case 1:
                        mask = 84;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    default:
                        mask = 121;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            messages[n] = new String(chars).intern();
        }
        errorMessages = messages;
    }
    
    /**
     * Construct a DataBlock with all default values 
     */
    public DataBlock() {
        this(DEFAULT_WIDTH);
  }

    /**
     * Constructs a DataBlock with the given width and the default height.
     * 
     * @param w the width value
     */
    public DataBlock(int w) {      
        this(w, DEFAULT_HEIGHT);
    }
    
    /**
     * Constructs a DataBlock with the given width and height.
     * 
     * @param w the width value
     * @param h the height value
     */
    public DataBlock(int w,int h) {
        setWidth(w);
        setHeight(h);        
    }
    
    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width.
     * @param widthValue the width value
     */
    public void setWidth(int widthValue) {
        this.width = widthValue;
    }    
    
    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the height.
     * @param heightValue the height value
     */
    public void setHeight(int heightValue) {
        height = heightValue;
    } 
    

    /**
     * Determines if two instances of {@code DataBlock} contain identical
     * parameter values.
     * 
     * @param obj an object whose parameter values are determined to be equal to this object's or not.
     * @return {@code true} if all parameter values of the target object are equal to this object's, otherwise {@code false}.
     */
    public boolean equals(Object obj) {
        try {
            if(obj == null)
                return false;
            DataBlock other = (DataBlock) obj;
            return getWidth() == other.getWidth() &&
                getHeight() == other.getHeight();
        } catch(ClassCastException err) {
            return false;
        }
    }

    /**
     * Returns a hash code made from the parameter values, so that equal blocks hash alike.
     * 
     * @return the hash code of this object's parameter values.
     */
    public int hashCode() {
        return 31 * getWidth() + getHeight();
    }

    /**
     * Creates a new {@code BlockParameters} instance populated with the parameter 
     * values of this instance.
     * 
     * @return BlockParameters object instance populated with this object's parameter values.
     */
    public BlockParameters toParameters() {
        return new DataBlockParameters(width, height);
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
            throw new BlockFormatException(errorMessages[MODE_ONE] + err.toString());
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
     * Writes the content of the {@code DataBlock} to a specified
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
     * Writes the content of the {@code DataBlock} to a specified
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
        throws BlockFormatException {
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
