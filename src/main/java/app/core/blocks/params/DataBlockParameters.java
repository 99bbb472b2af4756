package app.core.blocks.params;

/**
 * The width and height of a data block.
 */
public class DataBlockParameters implements BlockParameters {

    private int width;
    private int height;

    /**
     * Both values are stored as given, with no range check.
     */
    public DataBlockParameters(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
