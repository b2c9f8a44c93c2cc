/*
 * Prints as decimal digits, ranks numerically, and equals only an int wrapper of equal value.
 */
package Altalio;

/**
 * An int as a value, and an out-parameter holder for one.
 */
public class _eWrapper_int extends _eAny {
  public int value;

  /**
   * Starts at 0, for use as an out-parameter that a read call fills.
   */
  public _eWrapper_int() {}

  public _eWrapper_int(int value) {
    this.value = value;
  }

  @Override
  public _eSeq _rtoString() {
    return _eSystem._lString(Integer.toString(value));
  }

  @Override
  public int _oRank(_eAny o) {
    return o instanceof _eWrapper_int ? _eSystem._oRank(value, ((_eWrapper_int)o).value) : super._oRank(o);
  }

  @Override
  public boolean equals(_eAny o) {
    return o instanceof _eWrapper_int && ((_eWrapper_int)o).value == value;
  }
}
