/*
 * Encodes a single char as its UTF-8 byte sequence and emits an empty preamble. The code's
 * magnitude picks one to four bytes. Multi-byte branches build the lead byte from the high bits
 * plus a length marker, then fill each continuation byte with six payload bits under a 10 prefix.
 * The encoder holds no state, so every instance compares equal.
 */
package Altalio;

final class _n_UTF8_Encoder extends CharEncoder {
	private static final int replacementChar = 0xFFFD;
	private static final int maxUtf8Char = 0x10FFFF;

	@Override
	public _eSeq encode(
		final char p
	) {
		int code = _eSystem._oPlus (p);
		final int cp = code <= maxUtf8Char ? code : replacementChar;
		// Codes below 0x80 are written unchanged as one byte, matching ASCII.
		if (cp < (0x80)) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > cp) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			return new _eSeq(new _eWrapper_byte ((_eSystem._lNatToByte ((cp)))));
		}
		// Two bytes carry 11 bits. For 'é' (233), 233>>6 = 3 OR 192 gives 0xC3, and 233&63 = 41 OR
		// 128 gives 0xA9.
		if (cp < (0x800)) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			int b0 = (_eSystem.intOr (_eSystem.intShr (cp,6),192));
			// These nonnegativity checks on each byte value run only when constraints are enabled
			// and nesting is within bounds; a failure throws _xConstraint.
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > b0) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			int b1 = (_eSystem.intOr (_eSystem.intAnd (cp,63),128));
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > b1) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			return new _eSeq().
			_lAppend(new _eWrapper_byte ((_eSystem._lNatToByte ((b0)))),
				new _eWrapper_byte ((_eSystem._lNatToByte ((b1)))));
		}
		// Three bytes carry 16 bits. For '€' (0x20AC), the lead is 2 OR 224 = 0xE2, then (130&63)
		// OR 128 = 0x82 and 44 OR 128 = 0xAC.
		if (cp < (0x10000)) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			int b0 = (_eSystem.intOr (_eSystem.intShr (cp,12),224));
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > b0) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			int b1 = (_eSystem.intOr (_eSystem.intAnd (_eSystem.intShr (cp,6),63),128));
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > b1) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			int b2 = (_eSystem.intOr (_eSystem.intAnd (cp,63),128));
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > b2) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			return new _eSeq().
			_lAppend(new _eWrapper_byte ((_eSystem._lNatToByte ((b0)))),
				new _eWrapper_byte ((_eSystem._lNatToByte ((b1)))),
				new _eWrapper_byte ((_eSystem._lNatToByte ((b2)))));
		}
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		// The four-byte layout puts bits 18 to 20 under the 240 marker, followed by three six-bit
		// groups, each marked with 128.
		int b0 = (_eSystem.intOr (_eSystem.intShr (cp,18),240));
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > b0) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		int b1 = (_eSystem.intOr (_eSystem.intAnd (_eSystem.intShr (cp,12),63),128));
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > b1) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		int b2 = (_eSystem.intOr (_eSystem.intAnd (_eSystem.intShr (cp,6),63),128));
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > b2) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		int b3 = (_eSystem.intOr (_eSystem.intAnd (cp,63),128));
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > b3) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		return new _eSeq().
		_lAppend(new _eWrapper_byte ((_eSystem._lNatToByte ((b0)))),
			new _eWrapper_byte ((_eSystem._lNatToByte ((b1)))),
			new _eWrapper_byte ((_eSystem._lNatToByte ((b2)))),
			new _eWrapper_byte ((_eSystem._lNatToByte ((b3)))));
	}

	/**
	 * No byte order mark or other prefix is written.
	 */
	@Override
	public _eSeq preamble() {
		return new _eSeq();
	}

	public _n_UTF8_Encoder() {}
	public boolean _lEqual(_n_UTF8_Encoder o){
		// There are no fields to compare, so any two instances of this class are equal.
		if (this == o) return true; else return true;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_UTF8_Encoder.class && _lEqual((_n_UTF8_Encoder)o);
	}
}
