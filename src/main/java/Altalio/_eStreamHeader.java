/*
 * Writes and reads a fixed-layout binary stream header: a two-byte length followed by eight
 * signature bytes, a two-byte system version that write always sets to 0, a two-byte user version,
 * and 32 bytes of reserved space read back as four 8-byte numbers. The layout sizes are static
 * constants computed on first use and cached behind boolean flags. write is static and emits a
 * complete header, while read fills an instance field by field, stops at the first FileError and
 * sets initialised only when every part succeeded. valid() then reports whether the signature read
 * matches the expected one, and the class invariant demands exactly four reserved values on any
 * valid header.
 */
package Altalio;

public final class _eStreamHeader extends _eAny {

	private static boolean magicValueInit = false;
	private static _eSeq magicValue;
	// Signature bytes written at the start of every stream
	private static _eSeq _aMagic() {
		// Built on the first call and cached afterwards; each of the eight bytes comes from a
		// character code passed through _oPlus and _lNatToByte.
		if (!magicValueInit) {
			magicValue =
			(new _eSeq()).
			_lAppend(
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('E'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('s'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('c'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('h'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('e'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('r'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('!'))),
			new _eWrapper_byte(_eSystem._lNatToByte(_eSystem._oPlus('J'))));
			magicValueInit = true;
		}
		return magicValue;
	}

	private static boolean sysVerValueInit = false;
	private static int sysVerValue;
	/**
	 * System version that write emits; it is fixed at 0.
	 */
	public static int _aSysVer() {
		if (!sysVerValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			sysVerValue =
			(0);
			sysVerValueInit = true;
		}
		return sysVerValue;
	}

	private static boolean magicLengthValueInit = false;
	private static int magicLengthValue;
	/**
	 * Two more than the signature's byte count, giving 2 + 8 = 10 for the eight-byte signature.
	 */
	private static int _aMagicLength() {
		if (!magicLengthValueInit) {
			int length = 2 + _aMagic()._oHash();
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > length) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}
			magicLengthValue =
			(length);
			magicLengthValueInit = true;
		}
		return magicLengthValue;
	}

	private static boolean versionSizeValueInit = false;
	private static int versionSizeValue;
	/**
	 * Width in bytes of each version field; both sysVer and usrVer use it when writing and
	 * reading.
	 */
	private static int _aVersionSize() {
		if (!versionSizeValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			versionSizeValue =
			(2);
			versionSizeValueInit = true;
		}
		return versionSizeValue;
	}

	private static boolean rsvdHdrDataFieldSizeValueInit = false;
	private static int rsvdHdrDataFieldSizeValue;
	/**
	 * Each reserved number is 8 bytes wide; with four fields, write emits 8 * 4 = 32 bytes and
	 * read loops four times.
	 */
	private static int _aRsvdHdrDataFieldSize() {
		if (!rsvdHdrDataFieldSizeValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			rsvdHdrDataFieldSizeValue =
			(8);
			rsvdHdrDataFieldSizeValueInit = true;
		}
		return rsvdHdrDataFieldSizeValue;
	}

	private static boolean numRsvdNumFieldsValueInit = false;
	private static int numRsvdNumFieldsValue;
	private static int _aNumRsvdNumFields() {
		if (!numRsvdNumFieldsValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			numRsvdNumFieldsValue =
			(4);
			numRsvdNumFieldsValueInit = true;
		}
		return numRsvdNumFieldsValue;
	}

	private static boolean sysStrLenBytesValueInit = false;
	private static int sysStrLenBytesValue;
	/**
	 * Width of the signature's length prefix, written by writeMagic and read back by readMagic.
	 */
	public static int _aSysStrLenBytes() {
		if (!sysStrLenBytesValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			sysStrLenBytesValue =
			(2);
			sysStrLenBytesValueInit = true;
		}
		return sysStrLenBytesValue;
	}

	private static boolean unusedZroRsvdValueIdxValueInit = false;
	private static int unusedZroRsvdValueIdxValue;
	/**
	 * These four accessors return the constants 0, 1, 2 and 3 and are cached in the same way as
	 * the sizes above.
	 */
	private static int _aUnusedZroRsvdValueIdx() {
		if (!unusedZroRsvdValueIdxValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			unusedZroRsvdValueIdxValue =
			(0);
			unusedZroRsvdValueIdxValueInit = true;
		}
		return unusedZroRsvdValueIdxValue;
	}

	private static boolean unusedOneRsvdValueIdxValueInit = false;
	private static int unusedOneRsvdValueIdxValue;
	private static int _aUnusedOneRsvdValueIdx() {
		if (!unusedOneRsvdValueIdxValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			unusedOneRsvdValueIdxValue =
			(1);
			unusedOneRsvdValueIdxValueInit = true;
		}
		return unusedOneRsvdValueIdxValue;
	}

	private static boolean unusedTwoRsvdValueIdxValueInit = false;
	private static int unusedTwoRsvdValueIdxValue;
	private static int _aUnusedTwoRsvdValueIdx() {
		if (!unusedTwoRsvdValueIdxValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			unusedTwoRsvdValueIdxValue =
			(2);
			unusedTwoRsvdValueIdxValueInit = true;
		}
		return unusedTwoRsvdValueIdxValue;
	}

	private static boolean unusedThrRsvdValueIdxValueInit = false;
	private static int unusedThrRsvdValueIdxValue;
	private static int _aUnusedThrRsvdValueIdx() {
		if (!unusedThrRsvdValueIdxValueInit) {
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			unusedThrRsvdValueIdxValue =
			(3);
			unusedThrRsvdValueIdxValueInit = true;
		}
		return unusedThrRsvdValueIdxValue;
	}







	/**
	 * Signature as read from the stream; it starts empty, and readMagic resets it to empty when
	 * the length read fails.
	 */
	private _eSeq magic = new _eSeq();
	public int sysVer;
	public int usrVer;
	/**
	 * Reserved numbers appended by read in stream order; once the header is valid the invariant
	 * expects exactly four of them.
	 */
	private _eSeq rsvdVals;
	/**
	 * Becomes true only after a read that finished with no error.
	 */
	private boolean initialised;

	/**
	 * Writes the signature's length in _aSysStrLenBytes bytes, then the signature bytes
	 * themselves. The second write runs only if the first succeeded, and err ends up holding the
	 * code of the last write attempted.
	 */
	static private void writeMagic(final _eOutputStream dst, final _eSeq magic, final byte fill, final FileError err) {
		FileError fileError = new FileError();
		dst.write(magic._oHash(), _aSysStrLenBytes(), fileError);
		err.value = fileError.value;
		if (err.value == 0) {
			FileError fileError2 = new FileError();
			dst.write(magic, (byte)0, fileError2);
			err.value = fileError2.value;
		}
	}

	/**
	 * Mirrors writeMagic by reading the two-byte length and then that many bytes into magic. If
	 * the length read fails, magic becomes an empty sequence, so it cannot equal the expected
	 * signature.
	 */
	private void readMagic(final _eInputStream src, final FileError err) {
		_eWrapper_int magicLength = new _eWrapper_int();
		FileError fileError = new FileError();
		src.read(magicLength, _aSysStrLenBytes(), fileError);
		int diskMagicLength = magicLength.value;
		err.value = fileError.value;
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > diskMagicLength) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}

		if (err.value == 0) {
			_eWrapper__eAny buffer = new _eWrapper__eAny();
			FileError fileError2 = new FileError();
			src.read(buffer, (_eSeq)(null), (byte)0, diskMagicLength, fileError2);
			magic = (_eSeq)buffer.value;
			err.value = fileError2.value;
		}
		else {
			magic = new _eSeq();
		}
		_lClassInvariantCheck("_eStreamHeader.pd:62,14");
	}

	/**
	 * Emits the header in the order read expects. Each step runs only while err is 0, so err ends
	 * as 0 or as the failing step's code, and nothing is written after a failure.
	 */
	static public void write(final _eOutputStream dst, final int usrVer, final FileError err) {
		FileError magicError = new FileError();
		writeMagic(dst, _aMagic(), (byte)0, magicError);
		err.value = magicError.value;
		if (err.value == 0) {
			FileError sysVerError = new FileError();
			dst.write(_aSysVer(), _aVersionSize(), sysVerError);
			err.value = sysVerError.value;
			if (err.value == 0) {
				FileError usrVerError = new FileError();
				dst.write(usrVer, _aVersionSize(), usrVerError);
				err.value = usrVerError.value;
				if (err.value == 0) {
					// 8-byte fields times 4 fields gives 32, which is written as one zero value of
					// that width.
					int rsvdValsSize = (_aRsvdHdrDataFieldSize() * _aNumRsvdNumFields());
					if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
						_eSystem.currentCheckNesting++;
						try {
							if (0 > rsvdValsSize) {
								throw new _xConstraint("builtin.pd:113,18");
							}
						} catch (_xCannotEvaluate ignored) {}
						_eSystem.currentCheckNesting--;
					}

					FileError rsvdError =
					new FileError();
					dst.write(0, rsvdValsSize, rsvdError);
					err.value = (rsvdError.value);
				}
			}
		}
	}

	/**
	 * Fills this header in the same order write uses and shares err across the steps, so the first
	 * failure stops all later reads and leaves initialised false.
	 */
	public void read(final _eInputStream src, final FileError err) {
		FileError magicError = new FileError();
		readMagic(src, magicError);
		err.value = (magicError.value);
		if (err.value == 0) {
			_eWrapper_int sysVer = new _eWrapper_int();
			FileError sysVerError = new FileError();
			src.read(sysVer, _aVersionSize(), sysVerError);
			this.sysVer = sysVer.value;
			err.value = (sysVerError.value);
			if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
				_eSystem.currentCheckNesting++;
				try {
					if (0 > this.sysVer) {
						throw new _xConstraint("builtin.pd:113,18");
					}
				} catch (_xCannotEvaluate ignored) {}
				_eSystem.currentCheckNesting--;
			}

			if (err.value == 0) {
				_eWrapper_int usrVer = new _eWrapper_int();
				FileError usrVerError = (new FileError());
				src.read(usrVer, _aVersionSize(), usrVerError);
				this.usrVer = usrVer.value;
				err.value = (usrVerError.value);
				if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
					_eSystem.currentCheckNesting++;
					try {
						if (0 > this.usrVer) {
							throw new _xConstraint("builtin.pd:113,18");
						}
					} catch (_xCannotEvaluate ignored) {}
					_eSystem.currentCheckNesting--;
				}

				// Read the reserved header fields until done or an error occurs
				int rsvdCtr = _aNumRsvdNumFields();
				// rsvdVals starts empty in the constructor and every pass appends to it, so a
				// second successful read on the same object leaves eight values, which the class
				// invariant rejects when checks are enabled.
				while (err.value == 0 && 0 != rsvdCtr) {
					_eWrapper_int rsvdHolder = new _eWrapper_int();
					FileError rsvdError = (new FileError());
					src.read(rsvdHolder, _aRsvdHdrDataFieldSize(), rsvdError);
					int rsvdValue = rsvdHolder.value;
					err.value = (rsvdError.value);
					if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
						_eSystem.currentCheckNesting++;
						try {
							if (0 > rsvdValue) {
								throw new _xConstraint("builtin.pd:113,18");
							}
						} catch (_xCannotEvaluate ignored) {}
						_eSystem.currentCheckNesting--;
					}

					rsvdVals = (_eSeq)rsvdVals._lClone();
					rsvdVals._iz_append(new _eWrapper_int(rsvdValue));
					rsvdCtr--;
					if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
						_eSystem.currentCheckNesting++;
						try {
							if (0 > rsvdCtr) {
								throw new _xConstraint("builtin.pd:113,18");
							}
						} catch (_xCannotEvaluate ignored) {}
						_eSystem.currentCheckNesting--;
					}
				}
				// Only a fully successful read marks the header initialised, which both valid()
				// and the invariant depend on.
				if (err.value == 0) {
					initialised = true;
				}
			}
		}
		if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (!_jRtsGlobals._lUndefinedRelation(src, err, this)) {
					throw new _xPost("_eStreamHeader.pd:99,47");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		_lClassInvariantCheck("_eStreamHeader.pd:127,16");
	}

	/**
	 * True only after a successful read whose signature equals _aMagic(); a newly constructed
	 * header is never valid.
	 */
	public boolean valid() {
		return initialised && _aMagic()._lEqual(magic);
	}

	/**
	 * Starts uninitialised, with both versions at zero and no reserved values, so the invariant
	 * holds trivially.
	 */
	public _eStreamHeader() {
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		sysVer = 0;
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		usrVer = 0;
		rsvdVals = new _eSeq();
		initialised = false;
		_lc_StreamHeader("_eStreamHeader.pd:134,90");
	}

	/**
	 * Compares every field, including initialised, so an unread header and a read header never
	 * compare equal even when their other fields match.
	 */
	public boolean _lEqual(final _eStreamHeader src) {
		if (this == src) return true;
		if (!src.magic._lEqual(magic)) return false;
		if (!(src.sysVer == sysVer)) return false;
		if (!(src.usrVer == usrVer)) return false;
		if (!src.rsvdVals._lEqual(rsvdVals)) return false;
		return (src.initialised == initialised);
	}

	/**
	 * Requires the exact class _eStreamHeader; any other type compares unequal.
	 */
	@Override
	public boolean equals(final _eAny n) {
		return
		  n == this ? true :
		  n == null ? false :
		  n.getClass() == _eStreamHeader.class ? _lEqual((_eStreamHeader)n) :
		  false;
	}

	/**
	 * Evaluated only when currentSuperNesting is 0 and check nesting allows it. It fails when the
	 * header counts as valid, meaning initialised with a matching signature, yet rsvdVals does not
	 * hold exactly _aNumRsvdNumFields() entries. Headers that are not valid are not constrained.
	 */
	final void _lc_StreamHeader(final String dbgInfo) {
		if (_eSystem.enableClassInvariantItem && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting
				&& _eSystem.currentSuperNesting == 0) {
			_eSystem.currentCheckNesting++;
			try {
				if (initialised && _aMagic()._lEqual(magic) && rsvdVals._oHash() != _aNumRsvdNumFields()) {
					throw new _xClassInvariantItem("_eStreamHeader.pd:47,5", dbgInfo);
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
	}
	void _lClassInvariantCheck(final String dbgInfo) {
		_lc_StreamHeader(dbgInfo);
	}
}
