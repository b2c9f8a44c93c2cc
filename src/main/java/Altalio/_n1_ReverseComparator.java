/*
 * Swaps the operands, so comparing 1 with 2 gives 2, GREATER.
 */
package Altalio;

/**
 * Descending rank order.
 */
public class _n1_ReverseComparator extends _n1_Comparator {
  @Override
  public int compare(_eAny a, _eAny b) {
    return _eSystem._oRank(b, a);
  }
}
