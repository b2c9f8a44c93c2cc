package Altalio;

/**
 * Root of every value, node, collection and stream. Rank codes: 0 = LESS, 1 = EQUAL, 2 = GREATER.
 */
public class _eAny implements Cloneable {

  /**
   * A shallow field copy. Nodes and collections clone the parts they change themselves.
   */
  public _eAny _lClone() {
    try {
      return (_eAny)super.clone();
    } catch (CloneNotSupportedException e) {
      // Never reached: _eAny implements Cloneable, and its subclasses inherit that.
      throw new InternalError(e);
    }
  }

  /**
   * The printable form as a seq of characters. Values that print otherwise override it.
   */
  public _eSeq _rtoString() {
    return _eSystem._lString(getClass().getSimpleName());
  }

  /**
   * Values of different classes are ordered by class. Subclasses rank their own kind by content
   * and pass any other kind of value here.
   */
  public int _oRank(_eAny o) {
    return _lClassRank(o);
  }

  /**
   * 1 for the same runtime class, else 0 or 2 by class name.
   */
  public int _lClassRank(_eAny o) {
    if (getClass() == o.getClass()) {
      return 1;
    }
    // Class names give the same order on every run: Altalio._ePair ranks before Altalio._eSeq.
    int c = getClass().getName().compareTo(o.getClass().getName());
    return c < 0 ? 0 : 2;
  }

  /**
   * An overload, not an override of Object.equals. Only a call whose argument is typed _eAny or a
   * subclass reaches it.
   */
  public boolean equals(_eAny o) {
    return this == o;
  }

  void _lClassInvariantCheck(String where) {}
}
