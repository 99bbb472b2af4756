/*
 * Round-trips one 8-byte block through a cipher object that is re-initialised between directions.
 * It then fills a data block handed out by the factory singleton, takes two strings from a queue
 * and prints the current config, showing each byte array as hex.
 */
import cooking.baking.recipes.seafood.BlockFactory;
import app.core.blocks.spec.DataBlockSpec;
import org.b.util.MessageQueue;
import org.b.util.config.ConfigHolder;
import org.lorrivel.block.Block64Cipher;
import org.lorrivel.core.params.KeyParams;

/**
 * Uses the library as a caller would and prints what it got.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        byte[] key = { 89, 16, 46, 94, 71, 118, 54, 45, 15, 29, 70, 83, 113, 19, 82, 62 };
        byte[] plain = { 0, 0, 0, 1, 0, 2, 0, 3 };
        byte[] sealed = new byte[8];
        byte[] opened = new byte[8];
        Block64Cipher cipher = new Block64Cipher();
        // The cipher throws IllegalStateException if processBlock runs before init.
        // Re-initialising it below with false switches the same object to decryption.
        cipher.init(true, new KeyParams(key));
        cipher.processBlock(plain, 0, sealed, 0);
        cipher.init(false, new KeyParams(key));
        cipher.processBlock(sealed, 0, opened, 0);
        System.out.println("encrypted " + hex(plain) + " to " + hex(sealed) + ", decrypted " + hex(opened));

        DataBlockSpec block = BlockFactory.getInstance().getDataBlock();
        // The length must be set before loading: with length 3 and offset 1, the bytes 8, 7 and 6
        // are copied, so the block prints 080706.
        block.setLength(3);
        block.loadFrom(new byte[] { 9, 8, 7, 6 }, 1);
        System.out.println("data block " + block.getWidth() + "x" + block.getHeight()
            + " holds " + hex(block.toByteArray()));

        MessageQueue queue = new MessageQueue();
        queue.add("first");
        queue.add("second");
        System.out.println("queue gave " + queue.take() + ", then " + queue.take());

        System.out.println("current config: " + ConfigHolder.current());
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        // %02x formats a negative Byte as unsigned, so -1 prints as ff and every byte takes
        // exactly two digits.
        for (byte b : bytes)
            text.append(String.format("%02x", b));
        return text.toString();
    }
}
