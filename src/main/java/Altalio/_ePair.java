package Altalio;

/**
 * A map entry: key x and value y. Pairs rank by key, then by value.
 */
public class _ePair extends _eAny {
  public _eAny x;
  public _eAny y;

  public _ePair(_eAny x, _eAny y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public int _oRank(_eAny o) {
    if (o instanceof _ePair) {
      int r = _eSystem._oRank(x, ((_ePair)o).x);
      // Only an EQUAL key (code 1) goes on to the values: (1, 9) ranks below (2, 0).
      return r == 1 ? _eSystem._oRank(y, ((_ePair)o).y) : r;
    }
    return super._oRank(o);
  }

  @Override
  public boolean equals(_eAny o) {
    return o == this || (o instanceof _ePair && _eSystem._lEqual(x, ((_ePair)o).x) && _eSystem._lEqual(y, ((_ePair)o).y));
  }
}
