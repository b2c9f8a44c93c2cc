package Altalio;

public final class _jVectors {
  private _jVectors() {}

  /**
   * True when a and b are the same object.
   */
  public static boolean _lSameObject(_eAny a, _eAny b) {
    // Identity only: two equal but distinct values give false.
    return a == b;
  }
}
