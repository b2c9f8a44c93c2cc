package Altalio;

/**
 * The run-time check switches and the built-in operations that generated code calls.
 * A check runs when its enable flag is set and currentCheckNesting <= maxCheckNesting; post-asserts
 * and class invariants also need currentSuperNesting == 0. All checks are off by default.
 */
public final class _eSystem {
  /**
   * Global switches: one setting applies to every check in the process.
   */
  public static boolean enablePre;
  public static boolean enablePost;
  public static boolean enableConstraint;
  public static boolean enablePostAssert;
  public static boolean enableEmbeddedAssert;
  public static boolean enableClassInvariantItem;
  /**
   * Raised while a check runs. With both counters at their default of 0, enabled checks run only
   * at the outermost level, and checks nested inside them are skipped.
   */
  public static int currentCheckNesting;
  public static int maxCheckNesting;
  public static int currentSuperNesting;

  private _eSystem() {}

  public static int _oSucc(int i) {
    return i + 1;
  }

  public static int _oPred(int i) {
    return i - 1;
  }

  /**
   * The unsigned value of b, 0 to 255.
   */
  public static int _oPlus(byte b) {
    return b & 0xFF;
  }

  public static int _oPlus(char c) {
    return c;
  }

  /**
   * The byte whose unsigned value is n.
   */
  public static byte _lNatToByte(int n) {
    // Keeps the low 8 bits: 255 and -1 both give the byte 0xFF, and 256 gives 0.
    return (byte)n;
  }

  public static byte byteAnd(byte a, byte b) {
    return (byte)(a & b);
  }

  public static int intAnd(int a, int b) {
    return a & b;
  }

  public static int intOr(int a, int b) {
    return a | b;
  }

  public static int intShl(int a, int n) {
    return a << n;
  }

  public static int intShr(int a, int n) {
    // Arithmetic shift, so the sign is kept: -8 >> 1 is -4.
    return a >> n;
  }

  /**
   * Division rounded towards minus infinity.
   */
  public static int _oDiv(int a, int b) {
    // -7 / 2 gives -4 here, where Java's / gives -3.
    return Math.floorDiv(a, b);
  }

  /**
   * The integer part of the natural logarithm of n, for n >= 1.
   */
  public static int _lintln(int n) {
    // The log is truncated: _lintln(20) is 2, since ln 20 is about 2.996, and _lintln(1) is 0.
    return (int)Math.log(n);
  }

  /**
   * The seq of _eWrapper_int from lo to hi inclusive; empty when hi < lo.
   */
  public static _eSeq _oRange(int lo, int hi) {
    // hi - lo + 1 is negative when hi < lo, and max turns that into an empty array.
    _eAny[] items = new _eAny[Math.max(0, hi - lo + 1)];
    for (int i = 0; i < items.length; i++) {
      items[i] = new _eWrapper_int(lo + i);
    }
    return new _eSeq(items);
  }

  public static int _oRank(_eAny a, _eAny b) {
    return a._oRank(b);
  }

  public static int _oRank(int a, int b) {
    // The same rank codes as _eAny: 0 LESS, 1 EQUAL, 2 GREATER.
    return a < b ? 0 : (a == b ? 1 : 2);
  }

  /**
   * Value equality through the equals(_eAny) of a; two nulls are equal.
   */
  public static boolean _lEqual(_eAny a, _eAny b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * The seq of _eWrapper_char holding the characters of s.
   */
  public static _eSeq _lString(String s) {
    _eAny[] items = new _eAny[s.length()];
    for (int i = 0; i < items.length; i++) {
      items[i] = new _eWrapper_char(s.charAt(i));
    }
    return new _eSeq(items);
  }

  /**
   * Swaps what the holders contain, not the holders themselves. The template arguments are unused.
   */
  public static void _lswap(_eWrapper__eAny a, _eTemplate_0 ta, _eWrapper__eAny b, _eTemplate_0 tb) {
    _eAny t = a.value;
    a.value = b.value;
    b.value = t;
  }
}
