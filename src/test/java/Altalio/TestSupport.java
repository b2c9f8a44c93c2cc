package Altalio;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the tests: the _eSystem switches, and conversions between library values and Java.
 */
final class TestSupport {
  private TestSupport() {}

  /**
   * Every enable flag on (with maxCheckNesting 2) or every one off, and the counters at 0.
   */
  static void checks(boolean on) {
    _eSystem.enablePre = on;
    _eSystem.enablePost = on;
    _eSystem.enableConstraint = on;
    _eSystem.enablePostAssert = on;
    _eSystem.enableEmbeddedAssert = on;
    _eSystem.enableClassInvariantItem = on;
    _eSystem.maxCheckNesting = on ? 2 : 0;
    // Reset whether checks are on or off, so nesting counts left by an earlier test never carry
    // into the next.
    _eSystem.currentCheckNesting = 0;
    _eSystem.currentSuperNesting = 0;
  }

  /** The defaults: every check off, all three counters 0. */
  static void defaults() {
    checks(false);
  }

  static _eWrapper_int num(int i) {
    return new _eWrapper_int(i);
  }

  /** The set of the given ints, built with append. */
  static _eSet set(int... values) {
    _eSet s = new _eSet();
    for (int v : values) {
      // Only the set that append returns is kept, so each value builds on the previous result.
      s = s.append(num(v));
    }
    return s;
  }

  /** The members of a collection of _eWrapper_int, in index order. */
  static List<Integer> ints(_eCollection c) {
    List<Integer> out = new ArrayList<>();
    for (int i = 0; i < c._oHash(); i++) {
      // A member that is not an _eWrapper_int throws ClassCastException here; an empty collection
      // gives an empty list.
      out.add(((_eWrapper_int)c.members._oIndex(i)).value);
    }
    return out;
  }

  /** A seq of _eWrapper_char as a Java string. */
  static String text(_eSeq chars) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < chars._oHash(); i++) {
      s.append(((_eWrapper_char)chars._oIndex(i)).value);
    }
    return s.toString();
  }

  /** The printed form of a value. */
  static String show(_eAny value) {
    return text(value._rtoString());
  }
}
