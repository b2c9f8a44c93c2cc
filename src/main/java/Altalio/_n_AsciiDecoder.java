/*
 * Decodes a byte stream one byte at a time as ASCII. process stores only the latest byte,
 * charReady says whether that byte is a character to deliver, and getCompletedCharacter returns
 * it. A new process call replaces the stored byte whether or not it was read, so the caller must
 * read each character before passing the next byte.
 */
package Altalio;

final class _n_AsciiDecoder extends CharDecoder {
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
		// Only values 1 through 126 count as ready. The 0 set by the constructor and reset, 127,
		// and any value outside that span yield no character.
		int value = _eSystem._oPlus (b);
		return (0 < value) && (value < 127);
	}

	@Override
	public char getCompletedCharacter() {
		// With precondition checks on and nesting within bounds, calling this when no character is
		// ready throws _xPre; an _xCannotEvaluate raised by the check is swallowed.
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

	public _n_AsciiDecoder() {
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		b = _eSystem._lNatToByte (0);
	}
	/**
	 * Equality depends on the stored byte alone.
	 */
	public boolean _lEqual(_n_AsciiDecoder o){
		if (this == o) return true; else return b == o.b;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_AsciiDecoder.class && _lEqual((_n_AsciiDecoder)o);
	}
}
