package Altalio;

/**
 * Ascending rank order, the order in which sets and bags keep their members.
 */
public class _n1_SimpleComparator extends _n1_Comparator {
  @Override
  public int compare(_eAny a, _eAny b) {
    // The same codes as _oRank, so sets order their members by rank.
    return _eSystem._oRank(a, b);
  }
}
