package Altalio;

/**
 * Superclass of the tree nodes and the collections.
 */
public class _eStorable extends _eAny {
}
