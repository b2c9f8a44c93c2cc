/*
 * Checks _eSeq operations on the four-member sequence 5,3,8,1 with worked expected results, then
 * on a shuffled sequence of hundreds of ints against an ArrayList, with checks off and on. seq
 * builds by value-returning append, and at reads one member as an int. Most operations return new
 * sequences, and the tests assert that s is unchanged afterwards; in-place changes go through a
 * _lClone copy.
 */
package Altalio;

import static Altalio.TestSupport.ints;
import static Altalio.TestSupport.num;
import static Altalio.TestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SeqTest {
  @AfterEach
  void restore() {
    TestSupport.defaults();
  }

  private static _eSeq seq(int... values) {
    _eSeq s = new _eSeq();
    for (int v : values) {
      s = s.append(num(v));
    }
    return s;
  }

  private static int at(_eSeq s, int i) {
    // Indexes from zero: at(s, 2) of 5,3,8,1 is 8.
    return ((_eWrapper_int)s._oIndex(i)).value;
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void smallSequenceOperations(boolean on) {
    TestSupport.checks(on);
    _eSeq s = seq(5, 3, 8, 1);
    // twice is 5,3,8,1,5,3,8,1, so findFirst of 8 below gives index 2 and findLast gives 6.
    _eSeq twice = s._oPlusPlus(s, null);
    assertEquals(8, at(s, 2));
    _eSeq changed = (_eSeq)s._lClone();
    changed._oaIndex(2, num(7));
    assertEquals(List.of(5, 3, 7, 1), ints(changed));
    assertEquals(List.of(5, 3, 8, 1, 9), ints(s.append(num(9))));
    assertEquals(List.of(9, 5, 3, 8, 1), ints(s.prepend(num(9))));
    assertEquals(List.of(5, 3, 8, 1, 5, 3, 8, 1), ints(twice));
    assertEquals(List.of(5, 3), ints(s.take(2)));
    assertEquals(List.of(8, 1), ints(s.drop(2)));
    // slice takes a start and a length: start 1 with two members gives 3,8.
    assertEquals(List.of(3, 8), ints(s.slice(1, 2)));
    assertEquals(5, ((_eWrapper_int)s.head()).value);
    assertEquals(List.of(3, 8, 1), ints(s.tail()));
    assertEquals(List.of(5, 3, 8), ints(s.front()));
    assertEquals(1, ((_eWrapper_int)s.last()).value);
    assertEquals(List.of(1, 8, 3, 5), ints(s.rev()));
    assertEquals(2, twice.findFirst(num(8)));
    assertEquals(6, twice.findLast(num(8)));
    assertEquals(2, s.findFirst(seq(8, 1), null));
    // A pattern one member longer than s cannot occur in it, so the result is -1.
    assertEquals(-1, s.findFirst(s.append(num(0)), null));
    if (!on) {
      // With checks on, a pattern two or more longer fails the start's nat constraint.
      assertEquals(-1, s.findLast(s.rep(2), null));
    }
    assertTrue(s.begins(seq(5, 3), null));
    assertFalse(s.begins(seq(3), null));
    assertTrue(s.ends(seq(8, 1), null));
    assertTrue(s._ovIn(num(8)));
    assertFalse(s._ovIn(num(4)));
    // Counts occurrences: 3 appears twice in twice.
    assertEquals(2, twice._ovHash(num(3)));
    assertEquals(List.of(5, 9, 3, 8, 1), ints(s.insert(1, num(9))));
    assertEquals(List.of(5, 8, 1), ints(s.remove(1)));
    _eSeq sorted = (_eSeq)s._lClone();
    sorted.sort(new _n1_SimpleComparator());
    assertEquals(List.of(1, 3, 5, 8), ints(sorted));
    assertFalse(s.isndec());
    assertTrue(sorted.isndec());
    // permninc sorts non-increasing, so its result passes isninc.
    assertTrue(s.permninc().isninc());
    assertEquals(List.of(1, 3, 5, 8), ints(s.permndec()));
    // insertndec puts 4 at its sorted place; mergendec merges two non-decreasing sequences into
    // one.
    assertEquals(List.of(1, 3, 4, 5, 8), ints(sorted.insertndec(num(4))));
    assertEquals(List.of(1, 2, 3, 4, 5, 8, 9), ints(sorted.mergendec(seq(2, 4, 9), null)));
    assertEquals("set{1,3,5,8}", show(twice.ran()));
    assertEquals("bag{1,1,3,3,5,5,8,8}", show(twice.ranb()));
    // The domain of a sequence is its indices, 0 to 3.
    assertEquals("set{0,1,2,3}", show(s.dom()));
    assertTrue(s.unique());
    assertFalse(twice.unique());
    assertEquals(List.of(5, 3, 8, 1, 5, 3, 8, 1, 5, 3, 8, 1), ints(s.rep(3)));
    // Each 8 is dropped and cuts the sequence there: 5,3 then 1,5,3 then 1.
    assertEquals("seq{seq{5,3},seq{1,5,3},seq{1}}", show(twice.split(num(8))));
    // A proper prefix is less; 5,3,7,9 is less than 5,3,8,1 because 7 < 8 at index 2.
    assertTrue(s._oLess(s.append(num(0))));
    assertTrue(seq(5, 3, 7, 9)._oLess(s));
    // s ranks 2 against its shorter prefix and 1 against an equal sequence.
    assertEquals(2, s._lRank(s.take(2)));
    assertEquals(1, s._lRank(seq(5, 3, 8, 1)));
    assertEquals("seq{5,3,8,1}", show(s));
    // A branch whose last leaf is full takes the element in a new leaf, and its length grows.
    _eBaseNode grown = (_eBaseNode)s.rep(16).members.append(num(9)).return_0;
    assertEquals(65, grown.length());
    assertEquals(9, ((_eWrapper_int)grown._oIndex(64)).value);
    // A plain collection compares its members in order.
    assertTrue(new _eCollection(s.members).equals(new _eCollection(seq(5, 3, 8, 1).members)));
    assertFalse(new _eCollection(s.members).equals(new _eCollection(s.rev().members)));
    // Value semantics: the operations above left s as it was.
    assertEquals(List.of(5, 3, 8, 1), ints(s));
    _eSeq inPlace = (_eSeq)s._lClone();
    // 5,3,8,1 becomes 5,3,8,1,4, then 0,5,3,8,1,4, and take keeps the first three: 0,5,3.
    inPlace._iz_append(num(4));
    inPlace._iz_prepend(num(0));
    inPlace._iz_take(3);
    assertEquals(List.of(0, 5, 3), ints(inPlace));
    assertEquals(List.of(5, 3, 8, 1), ints(s));
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void largeSequenceAgainstJavaList(boolean on) {
    TestSupport.checks(on);
    // With checks on, each append checks every member, so the checked run keeps to 600 members:
    // still three B-tree levels (a level-1 branch holds at most 16 * 32 = 512).
    int n = on ? 600 : 2000;
    int half = n / 2;
    List<Integer> list = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      list.add(i);
    }
    // A fixed seed makes every run build the same shuffled order.
    Collections.shuffle(list, new Random(7));
    _eSeq s = new _eSeq();
    for (int v : list) {
      s = s.append(num(v));
    }
    assertEquals(list, ints(s));
    for (int i = 0; i < n; i++) {
      assertEquals(list.get(i), at(s, i));
    }
    assertEquals(list.subList(0, half), ints(s.take(half)));
    assertEquals(list.subList(half, n), ints(s.drop(half)));
    // Twenty members around the middle: start half - 10 and length 20 match subList(half - 10,
    // half + 10).
    assertEquals(list.subList(half - 10, half + 10), ints(s.slice(half - 10, 20)));
    List<Integer> expected = new ArrayList<>(list);
    expected.add(half, -1);
    assertEquals(expected, ints(s.insert(half, num(-1))));
    expected = new ArrayList<>(list);
    // ArrayList.remove with an int removes by position, matching s.remove(half).
    expected.remove(half);
    assertEquals(expected, ints(s.remove(half)));
    _eSeq other = new _eSeq();
    for (int i = 0; i < half; i++) {
      other = other.append(num(n + i));
    }
    expected = new ArrayList<>(list.subList(0, half));
    expected.addAll(ints(other));
    // other holds n to n + half - 1, none of them in s, so the result must be the first half of
    // list followed by other.
    assertEquals(expected, ints(s.take(half)._oPlusPlus(other, null)));
    expected = new ArrayList<>(list);
    Collections.reverse(expected);
    assertEquals(expected, ints(s.rev()));
    _eSeq sorted = (_eSeq)s._lClone();
    sorted.sort(new _n1_SimpleComparator());
    expected = new ArrayList<>(list);
    Collections.sort(expected);
    assertEquals(expected, ints(sorted));
    // Every step above returned a new sequence or worked on the sorted clone, so s still matches
    // list.
    assertEquals(list, ints(s));
  }

  @Test
  void takeBeyondTheEndFailsItsPrecondition() {
    TestSupport.checks(true);
    // take(5) asks for more than the three members there are.
    assertThrows(_xPre.class, () -> seq(1, 2, 3).take(5));
    // Reset by hand after the throw so the next test starts from a zero nesting count.
    _eSystem.currentCheckNesting = 0;
  }
}
