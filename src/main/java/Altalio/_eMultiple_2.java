package Altalio;

/**
 * Two results of one call.
 */
public class _eMultiple_2 extends _eAny {
  public _eAny return_0;
  public _eAny return_1;

  /**
   * Both results are stored as given, and either may be null.
   */
  public _eMultiple_2(_eAny return_0, _eAny return_1) {
    this.return_0 = return_0;
    this.return_1 = return_1;
  }
}
