package Altalio;

/**
 * Out-parameter holder for one value.
 */
public class _eWrapper__eAny extends _eAny {
  /**
   * Callers read and write this field directly, as _eSystem._lswap does.
   */
  public _eAny value;

  public _eWrapper__eAny() {}

  public _eWrapper__eAny(_eAny value) {
    this.value = value;
  }
}
