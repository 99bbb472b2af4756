package org.lorrivel.core;

/**
 * Marker for the parameters a cipher is initialised with.
 */
public interface CipherParams {
}
