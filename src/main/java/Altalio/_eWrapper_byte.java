package Altalio;

/**
 * A byte as a value, ranked and printed by its unsigned value 0..255, and an out-parameter holder.
 */
public class _eWrapper_byte extends _eAny {
  public byte value;

  public _eWrapper_byte() {}

  public _eWrapper_byte(byte value) {
    this.value = value;
  }

  @Override
  public _eSeq _rtoString() {
    return _eSystem._lString(Integer.toString(_eSystem._oPlus(value)));
  }

  @Override
  public int _oRank(_eAny o) {
    // Ranked unsigned, so 0x80 (128) ranks above 0x7F (127), though as Java bytes -128 < 127.
    return o instanceof _eWrapper_byte
        ? _eSystem._oRank(_eSystem._oPlus(value), _eSystem._oPlus(((_eWrapper_byte)o).value))
        : super._oRank(o);
  }

  @Override
  public boolean equals(_eAny o) {
    return o instanceof _eWrapper_byte && ((_eWrapper_byte)o).value == value;
  }
}
