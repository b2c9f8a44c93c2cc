package Altalio;

/**
 * Orders two values: compare gives the rank code of a against b (0 LESS, 1 EQUAL, 2 GREATER).
 */
public abstract class _n1_Comparator extends _eAny {
  public abstract int compare(_eAny a, _eAny b);

  /**
   * True when a may stand after b in an ordered run.
   */
  public boolean notLessThan(_eAny a, _eAny b) {
    // Anything but LESS, so EQUAL values may stand in either order.
    return compare(a, b) != 0;
  }
}
