package Altalio;

/**
 * A type that generated code names in parameter lists; the argument is always null.
 */
public final class _eRtArrow {
  /**
   * No instance can ever be made, so null is the only argument.
   */
  private _eRtArrow() {}
}
