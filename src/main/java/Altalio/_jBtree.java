package Altalio;

final class _jBtree {
  private _jBtree() {}

  /**
   * A tree of height level that holds only x.
   */
  static _eBaseNode _emakeTree(_eAny x, int level) {
    // Level 2 gives two nested branch nodes over a single leaf holding x.
    return level == 0 ? new _eLeafNode(x) : new _eBranchNode(_emakeTree(x, _eSystem._oPred(level)));
  }
}
