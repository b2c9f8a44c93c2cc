package Altalio;

/**
 * Run-time helpers that generated code calls.
 */
public final class RtsGlobals {
  private RtsGlobals() {}

  /**
   * The seqs of parts joined into one, with sep between each two; no parts give an empty seq.
   */
  public static _eSeq interleave(_eSeq parts, _eSeq unused, _eTemplate_0 t, _eSeq sep, _eTemplate_0 u) {
    _eSeq result = new _eSeq();
    // sep goes before every part except the first: parts [a, b, c] give a sep b sep c.
    for (int i = 0; i != parts._oHash(); i = _eSystem._oSucc(i)) {
      if (i != 0) {
        result = result._oPlusPlus(sep, (_eTemplate_0)null);
      }
      result = result._oPlusPlus((_eSeq)parts._oIndex(i), (_eTemplate_0)null);
    }
    return result;
  }

  /**
   * The lower of a and b by rank; a when they rank equal.
   */
  public static _eAny _rmin(_eAny a, _eAny b) {
    // A rank of 0 means b is LESS than a. A tie keeps a.
    return _eSystem._oRank(b, a) == 0 ? b : a;
  }
}
