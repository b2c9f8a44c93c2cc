/*
 * Decodes UTF-8 incrementally. process takes one byte at a time: a lead byte sets how many
 * continuation bytes remain and seeds accum with its payload bits, and each continuation byte
 * shifts six more bits in. Once no bytes remain and accum is nonzero, charReady reports a
 * character and getCompletedCharacter returns accum as a char. Malformed input becomes U+FFFD
 * instead of raising an error, and a byte order mark that forms the first character is discarded.
 */
package Altalio;

final class _n_UTF8_Decoder extends CharDecoder {
	/**
	 * Code point being built. A value of 0 means nothing to deliver, so a NUL byte or a dropped
	 * byte order mark produces no character.
	 */
	private int accum;
	/**
	 * Continuation bytes still needed, kept within 0..3 by the constraint checks; any nonzero
	 * value means a sequence is in progress.
	 */
	private int bytesExpected;
	/**
	 * Stays true until the first character completes. Only the constructor sets it, so reset does
	 * not re-arm byte order mark removal.
	 */
	private boolean isFirstChar;

	private static final int replacementChar = 0xFFFD;
	private static final int maxUtf8Char = 0x10FFFF;

	@Override
	public void process(byte x) {
		if (0 == bytesExpected) {
			// Single-byte characters skip the sequence logic and complete at once.
			if (_eSystem._oPlus (x) < 128) {
				accum = _eSystem._oPlus (x);
				isFirstChar = false;
			} else {
				int value = _eSystem._oPlus (x);
				// Values 129..191 become the replacement char. 128 and 192 fail every test below
				// and reach the final else, which replaces them as well.
				if (128 < value && value < 192) {
					// unexpected continuation byte
					if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
						_eSystem.currentCheckNesting++;
						_eSystem.currentCheckNesting--;
					}
					accum = replacementChar;
					isFirstChar = false;
				} else {
					if (192 < value && value < 224) {
						// lead byte of a two-byte sequence
						if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
							_eSystem.currentCheckNesting++;
							try {
								if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(1))) {
									throw new _xConstraint("CharEncoderDecoder.pd:183,28");
								}
							} catch (_xCannotEvaluate ignored) {}
							_eSystem.currentCheckNesting--;
						}
						bytesExpected = 1;
						if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
							_eSystem.currentCheckNesting++;
							_eSystem.currentCheckNesting--;
						}
						// The mask keeps the low five bits of the lead byte; for example 0xC3
						// (195) leaves accum at 3 with one byte still to come.
						accum = _eSystem._oPlus (_eSystem.byteAnd (x, _eSystem._lNatToByte (31)));
					} else {
						if (224 <= value && value < 240) {
							// lead byte of a three-byte sequence
							if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
								_eSystem.currentCheckNesting++;
								try {
									if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(2))) {
										throw new _xConstraint("CharEncoderDecoder.pd:183,28");
									}
								} catch (_xCannotEvaluate ignored) {}
								_eSystem.currentCheckNesting--;
							}
							bytesExpected = 2;
							if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
								_eSystem.currentCheckNesting++;
								_eSystem.currentCheckNesting--;
							}
							// Keeps the low four bits of a three-byte lead; 0xE2 leaves 2.
							accum = _eSystem._oPlus (_eSystem.byteAnd (x, _eSystem._lNatToByte (15)));
						} else {
							if (240 <= value && value < 248) {
								// lead byte of a four-byte sequence
								if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
									_eSystem.currentCheckNesting++;
									try {
										if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(3))) {
											throw new _xConstraint("CharEncoderDecoder.pd:183,28");
										}
									} catch (_xCannotEvaluate ignored) {}
									_eSystem.currentCheckNesting--;
								}
								bytesExpected = 3;
								if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
									_eSystem.currentCheckNesting++;
									_eSystem.currentCheckNesting--;
								}
								// Keeps the low three bits of a four-byte lead.
								accum = _eSystem._oPlus (_eSystem.byteAnd (x, _eSystem._lNatToByte (7)));
							} else {
								if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
									_eSystem.currentCheckNesting++;
									_eSystem.currentCheckNesting--;
								}
								// Bytes from 248 up, along with 128 and 192, cannot start a
								// sequence and become U+FFFD.
								accum = replacementChar;
								isFirstChar = false;
							}
						}
					}
				}
			}
		} else {
			int value = _eSystem._oPlus (x);
			if (value < 192 && 128 <= value) {
				// continuation byte: add its six payload bits
				bytesExpected--;
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					try {
						if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(bytesExpected))) {
							throw new _xConstraint("CharEncoderDecoder.pd:183,28");
						}
					} catch (_xCannotEvaluate ignored) {}
					_eSystem.currentCheckNesting--;
				}
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					_eSystem.currentCheckNesting--;
				}
				// Shifts the bits gathered so far up by six and adds the new payload. After 0xC3
				// set accum to 3, continuation 0xA9 (169) gives 41 + 192 = 233, the code of 'é'.
				int newAccum = _eSystem.intAnd (_eSystem._oPlus (x), 63) + _eSystem.intShl (accum, 6);
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					try {
						if (0 > newAccum) {
							throw new _xConstraint("builtin.pd:113,18");
						}
					} catch (_xCannotEvaluate ignored) {}
					_eSystem.currentCheckNesting--;
				}
				accum = newAccum;
				// Only the last byte of a sequence triggers the byte order mark and range
				// handling. Earlier bytes just accumulate while charReady stays false.
				if (0 == bytesExpected) {
					if (isFirstChar) {
						// a leading byte order mark is dropped
						if (0xFEFF == accum) {
							if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
								_eSystem.currentCheckNesting++;
								_eSystem.currentCheckNesting--;
							}
							accum = 0;
						}
						isFirstChar = false;
					}
					// A four-byte lead carries 21 bits, allowing values up to 0x1FFFFF. Anything
					// above 0x10FFFF is replaced, and so is anything above 0xFFFF, which a char
					// cannot hold.
					if (maxUtf8Char < accum || Character.MAX_VALUE < accum) {
						if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
							_eSystem.currentCheckNesting++;
							_eSystem.currentCheckNesting--;
						}
						accum = replacementChar;
					}
				}
			} else {
				// sequence broken off by a non-continuation byte
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					try {
						if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(0))) {
							throw new _xConstraint("CharEncoderDecoder.pd:183,28");
						}
					} catch (_xCannotEvaluate ignored) {}
					_eSystem.currentCheckNesting--;
				}
				// The partial sequence is abandoned and the interrupting byte is consumed rather
				// than reprocessed, so a lead byte arriving here is lost together with the broken
				// sequence.
				bytesExpected = 0;
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					_eSystem.currentCheckNesting--;
				}
				accum = replacementChar;
				isFirstChar = false;
			}
		}
	}

	@Override
	public void reset() {
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		// Clears any partial sequence so the next byte is read as a lead byte; isFirstChar keeps
		// its value.
		accum = 0;
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(0))) {
					throw new _xConstraint("CharEncoderDecoder.pd:183,28");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		bytesExpected = (0);
	}

	@Override
	public boolean charReady() {
		// A pending continuation keeps this false even when accum is nonzero, so a partly built
		// value is never exposed.
		return (0 == (bytesExpected)) && (0 != (accum));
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
		// Every completed path leaves accum at or below 0xFFFF: single bytes are under 128,
		// two-byte results reach at most 2047, and larger values become 0xFFFD. The cast therefore
		// drops no bits.
		return (char)(accum);
	}

	/**
	 * Starts with no sequence pending and isFirstChar true, so the first character decoded is
	 * checked for a byte order mark.
	 */
	public _n_UTF8_Decoder() {
		{
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (!_eSystem._oRange(0, 3)._ovIn(new _eWrapper_int(0))) {
						throw new _xConstraint("CharEncoderDecoder.pd:183,28");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			bytesExpected = (0);
		}
		{
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			accum = 0;
		}
		{
			isFirstChar = true;
		}
	}
	public boolean _lEqual(_n_UTF8_Decoder o){
		// Two decoders are equal only when they stand at the same point of the same partial
		// sequence.
		if (this == o) return true; else return accum == o.accum && bytesExpected == o.bytesExpected && isFirstChar == o.isFirstChar;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_UTF8_Decoder.class && _lEqual((_n_UTF8_Decoder)o);
	}
}
