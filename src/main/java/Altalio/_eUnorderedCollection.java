package Altalio;

/**
 * Collection whose members are kept in _n1_SimpleComparator order (sets and bags).
 */
class _eUnorderedCollection extends _eCollection {

  /**
   * Content rank of the members against other: a smaller size ranks lower, then the members are
   * ranked pairwise in index order and the first one that is not EQUAL decides.
   */
  public int _nz_Rank(_eBaseNode other) {
    int size = _oHash();
    int otherSize = other._oHash();
    // Size decides first: a 2-member set ranks below any 3-member set, whatever its members.
    if (size != otherSize) {
      return _eSystem._oRank(size, otherSize);
    }
    int rank = 1;
    // Members are kept sorted, so comparing index by index compares the two sorted runs.
    for (int i = 0; i != size && rank == 1; i = _eSystem._oSucc(i)) {
      rank = _eSystem._oRank(members._oIndex(i), other._oIndex(i));
    }
    return rank;
  }

  public _eUnorderedCollection() {
    super();
  }

  public _eUnorderedCollection(_eAny x) {
    super(x);
  }

  public _eUnorderedCollection(_eBaseNode b) {
    super(b);
  }
}
