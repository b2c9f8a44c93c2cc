/*
 * Encodes each char as exactly one ASCII byte and emits an empty preamble. The encoder keeps no
 * state, so any two instances compare equal.
 */
package Altalio;

final class _n_AsciiEncoder extends CharEncoder {
	@Override
	public _eSeq encode(
		final char p
	) {
		int code = _eSystem._oPlus (p);
		// Codes above 127 are clamped to 127, so 'é' (233) becomes the single byte 127.
		final int q = code < 127 ? code : 127;
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > q) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		// The result is always a one-element sequence.
		return new _eSeq(new _eWrapper_byte ((_eSystem._lNatToByte (q))));
	}

	@Override
	public _eSeq preamble() {
		return new _eSeq();
	}

	public _n_AsciiEncoder() {}
	public boolean _lEqual(_n_AsciiEncoder o){
		if (this == o) return true; else return true;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_AsciiEncoder.class && _lEqual((_n_AsciiEncoder)o);
	}
}
