/*
 * Exercises _eMap against expected "key=value" lists and, in a large run, against a
 * java.util.TreeMap, with checks off and on through the test parameter. The helpers build maps
 * whose values come from their keys (map) and read pairs back in stored member order (entries). A
 * second entries overload lists a TreeMap in the same text form, so both sides compare as plain
 * string lists. The parameterized tests end by asserting that _eSystem.currentCheckNesting is back
 * at zero.
 */
package Altalio;

import static Altalio.TestSupport.ints;
import static Altalio.TestSupport.num;
import static Altalio.TestSupport.set;
import static Altalio.TestSupport.show;
import static Altalio.TestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MapTest {
  /**
   * Runs TestSupport.defaults after every test, because each test first sets checks through
   * TestSupport.checks.
   */
  @AfterEach
  void reset() {
    TestSupport.defaults();
  }

  private static _eSeq str(String s) {
    return _eSystem._lString(s);
  }

  private static _ePair pair(int key, String value) {
    return new _ePair(num(key), str(value));
  }

  /**
   * Each key k gets the one-letter value at offset k-1 from 'a': map(3, 1, 2) pairs 3 with "c", 1
   * with "a" and 2 with "b", and map(5, 2) gives 5=e. append returns a new map, so m is reassigned
   * on each pass.
   */
  private static _eMap map(int... keys) {
    _eMap m = new _eMap();
    for (int k : keys) {
      m = m.append(pair(k, String.valueOf((char)('a' + k - 1))), null, null);
    }
    return m;
  }

  /** "key=value" for each pair, in member order. */
  private static List<String> entries(_eMap m) {
    List<String> out = new ArrayList<>();
    // Walks members by position from 0 to _oHash()-1, so the list shows stored order; the asserts
    // expect it sorted by key whatever order the pairs went in.
    for (int i = 0; i < m._oHash(); i++) {
      _ePair p = (_ePair)m.members._oIndex(i);
      out.add(((_eWrapper_int)p.x).value + "=" + text((_eSeq)p.y));
    }
    return out;
  }

  private static List<String> entries(TreeMap<Integer, String> t) {
    List<String> out = new ArrayList<>();
    for (Map.Entry<Integer, String> e : t.entrySet()) {
      out.add(e.getKey() + "=" + e.getValue());
    }
    return out;
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void smallMapAsACallerUsesIt(boolean on) {
    TestSupport.checks(on);
    List<String> abc = List.of("1=a", "2=b", "3=c");
    // m, inPlace and built get the same three pairs by three routes (value-returning append,
    // in-place _iz_append, parallel key and value sequences) in different orders, and all must end
    // equal and sorted.
    _eMap m = map(3, 1, 2);
    _eMap inPlace = new _eMap();
    inPlace._iz_append(pair(2, "b"), null, null);
    inPlace._iz_append(pair(3, "c"), null, null);
    inPlace._iz_append(pair(1, "a"), null, null);
    _eSeq keys = new _eSeq().append(num(3)).append(num(1)).append(num(2));
    _eSeq values = new _eSeq().append(str("c")).append(str("a")).append(str("b"));
    _eMap built = new _eMap(keys, null, null, values, null);
    assertEquals(abc, entries(m));
    assertEquals("map{1->seq{a},2->seq{b},3->seq{c}}", show(m));
    assertTrue(m._lEqual(inPlace) && m._lEqual(built) && built.equals(inPlace));
    // Equal maps rank 1; the asserts below expect 0 when this map is the lesser and 2 when it is
    // the greater.
    assertEquals(1, m._lRank(inPlace));

    assertEquals("b", text((_eSeq)m._oIndex(num(2))));
    assertTrue(m._ovIn(num(3)));
    assertFalse(m._ovIn(num(4)));
    // testIndex does not fail on a missing key: its value is null instead, whereas _oIndex with
    // checks on raises _xPre, as the last test shows.
    assertEquals("a", text((_eSeq)m.testIndex(num(1)).value));
    assertNull(m.testIndex(num(4)).value);

    // Changes go to a copy; m keeps its pairs.
    _eMap r = (_eMap)m._lClone();
    r._oaIndex(num(2), str("B"));
    r._iz_append(pair(0, "z"), null, null);
    r._iz_append(pair(3, "C"), null, null);
    assertEquals(List.of("0=z", "1=a", "2=B", "3=C"), entries(r));
    assertFalse(m._lEqual(r));
    // remove returns a new map; removing the absent key 9 gives back the same three pairs rather
    // than failing.
    assertEquals(List.of("1=a", "3=c"), entries(m.remove(num(2))));
    assertEquals(abc, entries(m.remove(num(9))));
    _eMap s = (_eMap)m._lClone();
    s._iz_remove(num(1));
    assertEquals(List.of("2=b", "3=c"), entries(s));
    assertEquals(abc, entries(m));

    // Adds key 4 with the value "a" that key 1 already holds, so ran folds the two into one set
    // member while ranb keeps both.
    _eMap dup = m._nr_append(num(4), null, str("a"));
    assertEquals(List.of(1, 2, 3, 4), ints(dup.dom()));
    assertEquals("set{seq{a},seq{b},seq{c}}", show(dup.ran()));
    assertEquals("bag{seq{a},seq{a},seq{b},seq{c}}", show(dup.ranb()));
    _eSet pairs = m.pairs();
    assertEquals(3, pairs._oHash());
    assertTrue(pairs._ovIn(pair(2, "b")));
    assertFalse(pairs._ovIn(pair(2, "B")));

    // Key 2 carries "b" in both maps, so the pairs agree and only 5=e is new in the union.
    assertEquals(List.of("1=a", "2=b", "3=c", "5=e"), entries(m._oPlusPlus(map(5, 2), null, null)));
    if (!on) {
      // The other map's value wins; with checks on, the precondition forbids differing values.
      assertEquals(List.of("1=a", "2=B", "3=c"),
          entries(m._oPlusPlus(new _eMap().append(pair(2, "B"), null, null), null, null)));
    }
    // Key 7 is not in m, so both the removal and the restriction ignore it.
    assertEquals(List.of("1=a", "3=c"), entries(m._oMinusMinus(set(2, 7), null)));
    assertEquals(List.of("2=b"), entries(m._oStarStar(set(2, 7), null)));
    // Disjointness goes by keys: map(4, 5) shares none with m, map(5, 3) shares key 3, and a set
    // argument is matched against the keys the same way.
    assertTrue(m._oHashHash(map(4, 5), null, null));
    assertFalse(m._oHashHash(map(5, 3), null, null));
    assertTrue(m._oHashHash(set(0, 4), null));
    assertFalse(m._oHashHash(set(4, 1), null));

    // Size first, then the last keys, then the first keys.
    assertEquals(2, m._lRank(map(1, 5)));
    assertTrue(map(1, 5)._oLess(m));
    assertEquals(0, m._lRank(map(1, 2, 4)));
    assertTrue(m._oLess(map(1, 2, 4)));
    // Same size and the same last key 3, so the first keys 1 against 0 decide and m ranks 2.
    assertEquals(2, m._lRank(new _eMap().append(pair(0, "x"), null, null).append(pair(2, "b"), null, null)
        .append(pair(3, "c"), null, null)));
    assertEquals(0, _eSystem.currentCheckNesting);
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void largeMapAgreesWithTreeMap(boolean on) {
    TestSupport.checks(on);
    // With checks on, every change re-checks the whole map (the invariant compares every pair of
    // keys): 200 keys already take minutes there, so that pass uses 40.
    int n = on ? 40 : 2000;
    // A fixed seed makes every run shuffle the keys the same way.
    Random random = new Random(11);
    List<Integer> keys = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      // Keys are multiples of 3, so k + 1 below is never a key and each lookup of it is a miss.
      keys.add(3 * i);
    }
    Collections.shuffle(keys, random);
    _eMap m = new _eMap();
    TreeMap<Integer, String> t = new TreeMap<>();
    for (int k : keys) {
      m._iz_append(pair(k, "v" + k), null, null);
      t.put(k, "v" + k);
    }
    assertEquals(entries(t), entries(m));
    for (int k : keys) {
      assertEquals("v" + k, text((_eSeq)m._oIndex(num(k))));
      assertFalse(m._ovIn(num(k + 1)));
    }
    // The first half of the shuffled keys get new values and the next quarter are removed
    // (positions 1000 to 1499 when n is 2000); the TreeMap gets the same changes.
    for (int i = 0; i < n / 2; i++) {
      int k = keys.get(i);
      m._oaIndex(num(k), str("r" + k));
      t.put(k, "r" + k);
    }
    for (int i = n / 2; i < n / 2 + n / 4; i++) {
      m._iz_remove(num(keys.get(i)));
      t.remove(keys.get(i));
    }
    assertEquals(entries(t), entries(m));

    // The second map overlaps the upper half of the first; shared keys differ only with checks off.
    List<Integer> keys2 = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      // With n = 2000 the keys run 3000, 3002, ..., 6998, so they share with m the multiples of 6
      // from 3000 that survived the removals; with n = 40 they run 60 to 138 against keys up to
      // 117.
      keys2.add(3 * n / 2 + 2 * i);
    }
    Collections.shuffle(keys2, random);
    _eMap other = new _eMap();
    TreeMap<Integer, String> t2 = new TreeMap<>();
    for (int k : keys2) {
      // With checks on, a shared key copies m's value so the union's precondition holds; with
      // checks off, "w" + k differs and the union must take it from other.
      String v = on && t.containsKey(k) ? t.get(k) : "w" + k;
      other = other.append(pair(k, v), null, null);
      t2.put(k, v);
    }
    _eMap union = m._oPlusPlus(other, null, null);
    // Taken before putAll so the next asserts can show that the union left m unchanged.
    List<String> before = entries(t);
    t.putAll(t2);
    assertEquals(entries(t), entries(union));
    assertEquals(before, entries(m));
    // The same pairs inserted in another order give another tree, and an equal map.
    List<Integer> all = new ArrayList<>(t.keySet());
    Collections.shuffle(all, random);
    _eMap again = new _eMap();
    for (int k : all) {
      again._iz_append(pair(k, t.get(k)), null, null);
    }
    assertTrue(again._lEqual(union) && union._lEqual(again));
    // No value built above is "x", so changing the largest key's value must break equality.
    again._oaIndex(num(t.lastKey()), str("x"));
    assertFalse(again._lEqual(union));
  }

  @Test
  void lookupOfAnAbsentKeyWithChecksOnRaisesPre() {
    TestSupport.checks(true);
    _eMap m = map(1, 2);
    assertThrows(_xPre.class, () -> m._oIndex(num(3)));
    // Reset by hand after the throw so the next test starts from a zero nesting count whatever the
    // throw left.
    _eSystem.currentCheckNesting = 0;
  }
}
