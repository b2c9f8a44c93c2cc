/*
 * Prints as a one-character seq, ranks by numeric char code, and equals only another char wrapper
 * holding the same char.
 */
package Altalio;

/**
 * A character as a value, and an out-parameter holder for one.
 */
public class _eWrapper_char extends _eAny {
  public char value;

  public _eWrapper_char(char value) {
    this.value = value;
  }

  @Override
  public _eSeq _rtoString() {
    return _eSystem._lString(String.valueOf(value));
  }

  @Override
  public int _oRank(_eAny o) {
    // 'a' (97) against 'b' (98) gives 0, LESS.
    return o instanceof _eWrapper_char ? _eSystem._oRank(value, ((_eWrapper_char)o).value) : super._oRank(o);
  }

  @Override
  public boolean equals(_eAny o) {
    return o instanceof _eWrapper_char && ((_eWrapper_char)o).value == value;
  }
}
