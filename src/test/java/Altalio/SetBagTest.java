/*
 * Checks _eSet and _eBag as ordered collections: a set keeps one copy of each value, a bag keeps
 * every repeat, and both list members in ascending order. Each test first runs small worked cases,
 * then a large one against a java.util.TreeSet or a TreeMap of counts, comparing members as int
 * lists. The large cases also assert that the operations return new values and leave their
 * operands as they were.
 */
package Altalio;

import static Altalio.TestSupport.ints;
import static Altalio.TestSupport.num;
import static Altalio.TestSupport.set;
import static Altalio.TestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Sets and bags as a caller uses them, small and large, with every check off and on. With checks
 * on, the set invariant (no member twice) compares every pair of members after each insert, so
 * building a set costs about the cube of its size (100 members take seconds, 2,000 would take
 * hours): the large part then uses 100 members, already a tree of branch nodes, instead of 2,000.
 */
class SetBagTest {
  @AfterEach
  void reset() {
    TestSupport.defaults();
  }

  /**
   * Member count for the large parts: 100 with checks on, 2,000 with them off.
   */
  private static int size(boolean on) {
    return on ? 100 : 2000;
  }

  /**
   * Value-returning append, so b is reassigned; repeats are kept.
   */
  private static _eBag bag(int... values) {
    _eBag b = new _eBag();
    for (int v : values) {
      b = b.append(num(v));
    }
    return b;
  }

  /** The members of a multiset, each repeated by its count, in ascending order. */
  private static List<Integer> expand(TreeMap<Integer, Integer> counts) {
    List<Integer> out = new ArrayList<>();
    counts.forEach((k, c) -> out.addAll(Collections.nCopies(c, k)));
    return out;
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void setKeepsEachValueOnceInOrder(boolean on) {
    TestSupport.checks(on);
    // 3 is appended twice but kept once, and 1, added last, still lists first.
    _eSet s = new _eSet()._lAppend(num(5), num(3), num(8))._lAppend(num(3)).append(num(1));
    _eSet t = set(3, 4, 8, 10);
    assertEquals(List.of(1, 3, 5, 8), ints(s));
    assertEquals(4, s._oHash());
    assertTrue(s._ovIn(num(3)));
    assertFalse(s._ovIn(num(4)));
    assertEquals(1, ((_eWrapper_int)s.min()).value);
    assertEquals(8, ((_eWrapper_int)s.max()).value);
    assertEquals(List.of(1, 5, 8), ints(s.remove(num(3))));
    assertEquals(List.of(1, 3, 5, 8), ints(s), "remove leaves its operand alone");
    // s is 1,3,5,8 and t is 3,4,8,10: the union has six members, the intersection is 3,8, and the
    // two differences are 1,5 and 4,10.
    assertEquals(List.of(1, 3, 4, 5, 8, 10), ints(s._oPlusPlus(t, null)));
    assertEquals(List.of(3, 8), ints(s._oStarStar(t, null)));
    assertEquals(List.of(1, 5), ints(s._oMinusMinus(t, null)));
    assertEquals(List.of(4, 10), ints(t._oMinusMinus(s, null)));
    // set(8, 1) is a proper subset of s; s is a subset of itself but not a proper one.
    assertTrue(set(8, 1)._oLessLessEq(s, null));
    assertTrue(set(8, 1)._oLessLess(s, null));
    assertTrue(s._oLessLessEq(s, null));
    assertFalse(s._oLessLess(s, null));
    assertFalse(t._oLessLessEq(s, null));
    assertFalse(s._oHashHash(t, null));
    // set(2, 4) shares no member with s, while t shares 3 and 8.
    assertTrue(s._oHashHash(set(2, 4), null));
    assertEquals(List.of(1, 3, 5, 8), ints(s.permndec()));
    assertEquals(List.of(8, 5, 3, 1), ints(s.permninc()));
    // rep(2) repeats each member, giving every value twice in sorted order.
    assertEquals(List.of(1, 1, 3, 3, 5, 5, 8, 8), ints(s.rep(2)));
    // Same size, first members 1 and 3 decide; a smaller set ranks lower.
    assertEquals(0, s._lRank(t));
    assertEquals(2, t._lRank(s));
    assertTrue(s._oLess(t));
    assertFalse(t._oLess(s));
    assertTrue(set(9, 10)._oLess(s));
    _eSet other = new _eSet();
    // The in-place set receives 1 twice and still equals s.
    for (int v : new int[] {8, 1, 3, 5, 1}) {
      other._iz_append(num(v));
    }
    assertTrue(s._lEqual(other));
    assertEquals(1, s._lRank(other));
    assertFalse(s._lEqual(t));
    assertEquals("set{1,3,5,8}", show(s));

    // Large: distinct values in shuffled order, against TreeSet; the other set is half the size
    // and overlaps, so union takes both the "this is smaller" and "the argument is smaller" ways.
    int n = size(on);
    Random random = new Random(11);
    List<Integer> values = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      values.add(3 * i);
    }
    Collections.shuffle(values, random);
    _eSet big = new _eSet();
    for (int v : values) {
      big = big.append(num(v));
    }
    TreeSet<Integer> bigJ = new TreeSet<>(values);
    _eSet half = new _eSet();
    TreeSet<Integer> halfJ = new TreeSet<>();
    for (int i = 0; i < n / 2; i++) {
      // Even values from n to 3n - 2, drawn with repeats that the set and the TreeSet both drop;
      // big holds multiples of 3 from 0 to 3n - 3, so the two overlap on multiples of 6 in that
      // span.
      int v = 2 * random.nextInt(n) + n;
      half._iz_append(num(v));
      halfJ.add(v);
    }
    assertEquals(new ArrayList<>(bigJ), ints(big));
    assertEquals(new ArrayList<>(halfJ), ints(half));
    // Runs from below the smallest value to above the largest, so misses at both ends and in the
    // gaps between multiples of 3 are checked too.
    for (int v = -1; v <= 3 * n; v++) {
      assertEquals(bigJ.contains(v), big._ovIn(num(v)), "member " + v);
    }
    TreeSet<Integer> union = new TreeSet<>(bigJ);
    union.addAll(halfJ);
    TreeSet<Integer> inter = new TreeSet<>(bigJ);
    inter.retainAll(halfJ);
    TreeSet<Integer> diff = new TreeSet<>(bigJ);
    diff.removeAll(halfJ);
    TreeSet<Integer> diff2 = new TreeSet<>(halfJ);
    diff2.removeAll(bigJ);
    assertEquals(new ArrayList<>(union), ints(big._oPlusPlus(half, null)));
    assertEquals(new ArrayList<>(union), ints(half._oPlusPlus(big, null)));
    assertEquals(new ArrayList<>(inter), ints(big._oStarStar(half, null)));
    assertEquals(new ArrayList<>(diff), ints(big._oMinusMinus(half, null)));
    assertEquals(new ArrayList<>(diff2), ints(half._oMinusMinus(big, null)));
    assertEquals(new ArrayList<>(bigJ), ints(big), "operations leave their operands alone");
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void bagCountsRepeatsInOrder(boolean on) {
    TestSupport.checks(on);
    // b is 1,3,3,5,8: unlike the set, the second 3 stays.
    _eBag b = new _eBag()._lAppend(num(5), num(3), num(8))._lAppend(num(3)).append(num(1));
    _eBag c = bag(3, 3, 3, 4, 8);
    assertEquals(List.of(1, 3, 3, 5, 8), ints(b));
    assertEquals(2, b._ovHash(num(3)));
    assertEquals(0, b._ovHash(num(4)));
    // ran drops the counts and returns a set.
    _eSet range = b.ran();
    assertInstanceOf(_eSet.class, range);
    assertEquals(List.of(1, 3, 5, 8), ints(range));
    assertFalse(b.unique());
    assertTrue(bag(1, 3, 5).unique());
    assertEquals(List.of(1, 3, 5, 8), ints(b.remove(num(3))));
    assertEquals(List.of(1, 3, 3, 5, 8), ints(b), "remove leaves its operand alone");
    // With c = 3,3,3,4,8, the union adds counts (five 3s), the intersection takes the lesser count
    // (two 3s, one 8), and each difference subtracts down to zero (b minus c keeps 1 and 5; c
    // minus b keeps one 3 and the 4).
    assertEquals(List.of(1, 3, 3, 3, 3, 3, 4, 5, 8, 8), ints(b._oPlusPlus(c, null)));
    assertEquals(List.of(3, 3, 8), ints(b._oStarStar(c, null)));
    assertEquals(List.of(1, 5), ints(b._oMinusMinus(c, null)));
    assertEquals(List.of(3, 4), ints(c._oMinusMinus(b, null)));
    assertTrue(bag(8, 3, 3)._oLessLessEq(b, null));
    // b holds only two 3s, so three 3s are not contained in it.
    assertFalse(bag(3, 3, 3)._oLessLessEq(b, null));
    assertFalse(b._oHashHash(c, null));
    assertTrue(b._oHashHash(bag(2, 4), null));
    assertEquals(List.of(1, 1, 3, 3, 3, 3, 5, 5, 8, 8), ints(b.rep(2)));
    _eBag other = new _eBag();
    for (int v : new int[] {8, 3, 1, 3, 5}) {
      other._iz_append(num(v));
    }
    assertTrue(b._lEqual(other));
    assertFalse(b._lEqual(bag(1, 3, 5, 5, 8)), "same size and values, other counts");
    assertEquals("bag{1,3,3,5,8}", show(b));

    // Large: values with repeats, against TreeMap counts. A three-member bag merged into a large
    // one takes the insert-by-search way of mergeMembers; two large ones the linear way.
    int n = size(on);
    Random random = new Random(12);
    _eBag big = new _eBag();
    _eBag more = new _eBag();
    TreeMap<Integer, Integer> bigJ = new TreeMap<>();
    TreeMap<Integer, Integer> moreJ = new TreeMap<>();
    for (int i = 0; i < n; i++) {
      // v stays below n/8 and w below n/4 (12 and 25 when n is 100), so each value repeats many
      // times in a bag of n members.
      int v = random.nextInt(n / 8);
      int w = random.nextInt(n / 4);
      big = big.append(num(v));
      bigJ.merge(v, 1, Integer::sum);
      more._iz_append(num(w));
      moreJ.merge(w, 1, Integer::sum);
    }
    assertEquals(expand(bigJ), ints(big));
    // Runs from one below to one past the range of v, so absent values must count 0.
    for (int v = -1; v <= n / 8; v++) {
      assertEquals(bigJ.getOrDefault(v, 0), big._ovHash(num(v)), "count " + v);
    }
    assertEquals(new ArrayList<>(bigJ.keySet()), ints(big.ran()));
    TreeMap<Integer, Integer> union = new TreeMap<>(bigJ);
    moreJ.forEach((k, m) -> union.merge(k, m, Integer::sum));
    TreeMap<Integer, Integer> inter = new TreeMap<>();
    TreeMap<Integer, Integer> diff = new TreeMap<>();
    // The intersection keeps min(m, o) where that is positive and the difference keeps m - o where
    // positive, the counts the bag results are checked against.
    bigJ.forEach((k, m) -> {
      int o = moreJ.getOrDefault(k, 0);
      if (Math.min(m, o) > 0) {
        inter.put(k, Math.min(m, o));
      }
      if (m > o) {
        diff.put(k, m - o);
      }
    });
    assertEquals(expand(union), ints(big._oPlusPlus(more, null)));
    assertEquals(expand(inter), ints(big._oStarStar(more, null)));
    assertEquals(expand(diff), ints(big._oMinusMinus(more, null)));
    TreeMap<Integer, Integer> plusThree = new TreeMap<>(bigJ);
    // -1 and n are never drawn, so they enter with count 1; 0 may already be there, and its count
    // grows by one.
    for (int v : new int[] {-1, 0, n}) {
      plusThree.merge(v, 1, Integer::sum);
    }
    assertEquals(expand(plusThree), ints(big._oPlusPlus(bag(n, 0, -1), null)));
    // Both argument orders must give the same union.
    assertEquals(expand(plusThree), ints(bag(n, 0, -1)._oPlusPlus(big, null)));
    assertEquals(expand(bigJ), ints(big), "operations leave their operands alone");
  }
}
