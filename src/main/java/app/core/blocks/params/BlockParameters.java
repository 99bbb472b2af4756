package app.core.blocks.params;

/**
 * The parameter values of a block.
 */
public interface BlockParameters {
}
