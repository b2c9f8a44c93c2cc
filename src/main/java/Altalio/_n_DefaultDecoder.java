/*
 * Decodes bytes one at a time by turning each nonzero byte straight into the char with the same
 * code. process overwrites the single stored byte, so the caller reads it through charReady and
 * getCompletedCharacter before handing over the next byte.
 */
package Altalio;

final class _n_DefaultDecoder extends CharDecoder {
	private byte b;

	@Override
	public void process(byte x) {
		b = x;
	}

	@Override
	public void reset() {
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		b = _eSystem._lNatToByte (0);
	}

	@Override
	public boolean charReady() {
		// Unlike the ASCII decoder, every nonzero byte is ready; only 0, the value set by the
		// constructor and reset, yields nothing.
		return 0 != (_eSystem._oPlus (b));
	}

	@Override
	public char getCompletedCharacter() {
		if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (!(charReady ())) {
					throw new _xPre("CharDecoder.pd:27,13");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		return (char)(_eSystem._oPlus (b));
	}

	public _n_DefaultDecoder() {
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		b = _eSystem._lNatToByte (0);
	}
	/**
	 * Equality depends on the stored byte alone.
	 */
	public boolean _lEqual(_n_DefaultDecoder o){
		if (this == o) return true; else return b == o.b;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_DefaultDecoder.class && _lEqual((_n_DefaultDecoder)o);
	}
}
