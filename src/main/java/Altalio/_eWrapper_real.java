package Altalio;

/**
 * A real as a value, and an out-parameter holder for one.
 */
public class _eWrapper_real extends _eAny {
  public double value;

  public _eWrapper_real() {}

  @Override
  public _eSeq _rtoString() {
    return _eSystem._lString(Double.toString(value));
  }

  @Override
  public int _oRank(_eAny o) {
    // Double.compare ranks NaN above everything and -0.0 below 0.0, while equals uses ==.
    return o instanceof _eWrapper_real ? _eSystem._oRank(Double.compare(value, ((_eWrapper_real)o).value), 0) : super._oRank(o);
  }

  @Override
  public boolean equals(_eAny o) {
    return o instanceof _eWrapper_real && ((_eWrapper_real)o).value == value;
  }
}
