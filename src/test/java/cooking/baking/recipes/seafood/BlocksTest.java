/*
 * Checks the block factory singleton and the two block classes. It covers the defaults and copies
 * the factory hands out, how blocks move a length-sized run of bytes into and out of arrays, the
 * timeout fallback, and the BlockFormatException thrown for ranges past an array's end.
 */
package cooking.baking.recipes.seafood;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import app.core.blocks.params.DataBlockParameters;
import app.core.blocks.params.TimedBlockParameters;
import app.core.blocks.spec.DataBlockSpec;
import app.core.blocks.spec.TimedBlockSpec;
import app.core.errors.BlockFormatException;
import org.junit.Test;

public class BlocksTest {

    @Test
    public void factoryHandsOutDefaultsThenCopiesOfTheSetBlocks() {
        BlockFactory factory = BlockFactory.getInstance();
        // These defaults hold only while nothing has been set on the singleton; the setters below
        // change it for every later caller in the same JVM.
        assertEquals(new DataBlock(4, 0), factory.getDataBlock());
        assertEquals(4000, factory.getTimedBlock().getTimeout());

        DataBlock data = new DataBlock(7, 2);
        TimedBlock timed = new TimedBlock(10);
        factory.setDataBlock(data);
        factory.setTimedBlock(timed);
        DataBlockSpec dataCopy = factory.getDataBlock();
        TimedBlockSpec timedCopy = factory.getTimedBlock();
        assertEquals(data, dataCopy);
        // assertNotSame proves the getter returns a copy rather than the stored block, which is
        // why changing the copies below leaves the originals as they were.
        assertNotSame(data, dataCopy);
        assertEquals(timed, timedCopy);
        assertNotSame(timed, timedCopy);

        dataCopy.setWidth(9);
        timedCopy.setTimeout(20);
        assertEquals(7, data.getWidth());
        assertEquals(10, timed.getTimeout());
    }

    @Test
    public void dataBlockMovesItsBytes() throws BlockFormatException {
        DataBlock block = new DataBlock(5, 3);
        block.setLength(2);
        assertEquals(2, block.loadFrom(new byte[] { 1, 2, 3, 4 }, 1));
        byte[] output = new byte[3];
        // The load took input[1] and input[2], that is {2, 3}. Writing at offset 1 fills output[1]
        // and output[2] and leaves output[0] at 0.
        assertEquals(2, block.writeTo(output, 1));
        assertArrayEquals(new byte[] { 0, 2, 3 }, output);
        assertArrayEquals(new byte[] { 2, 3 }, block.toByteArray());
        DataBlockParameters params = (DataBlockParameters) block.toParameters();
        assertEquals(5, params.getWidth());
        assertEquals(3, params.getHeight());
    }

    @Test
    public void timedBlockMovesItsBytesAndFallsBackFromANegativeTimeout() throws BlockFormatException {
        TimedBlock block = new TimedBlock(-1);
        // A timeout of -1 is reported as 4000, the same value as the factory's default timed
        // block.
        assertEquals(4000, ((TimedBlockParameters) block.toParameters()).getTimeout());
        block.setLength(3);
        assertEquals(3, block.loadFrom(new byte[] { 4, 5, 6 }, 0));
        assertArrayEquals(new byte[] { 4, 5, 6 }, block.toByteArray());
    }

    @Test
    public void rangesOutsideTheArraysThrowBlockFormatException() throws BlockFormatException {
        DataBlock data = new DataBlock();
        data.setLength(3);
        try {
            // Offset 2 plus length 3 reaches index 5, past the end of the 4-byte input.
            data.loadFrom(new byte[4], 2);
            fail("loaded past the input's end");
        } catch (BlockFormatException expected) {
        }
        TimedBlock timed = new TimedBlock();
        timed.setLength(2);
        timed.loadFrom(new byte[2]);
        try {
            // Offset 1 plus length 2 ends past the 2-byte output.
            timed.writeTo(new byte[2], 1);
            fail("wrote past the output's end");
        } catch (BlockFormatException expected) {
        }
    }
}
