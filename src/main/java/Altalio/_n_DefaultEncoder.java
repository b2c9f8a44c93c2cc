/*
 * Encodes each char as exactly one byte and emits an empty preamble.
 */
package Altalio;

final class _n_DefaultEncoder extends CharEncoder {
	@Override
	public _eSeq encode(
		final char p
	) {
		// 'é' (233) passes through as byte 233, while '€' (8364) is emitted as the byte for '?'.
		int code = _eSystem._oPlus (p);
		// characters outside the single-byte range become '?'
		return new _eSeq(new _eWrapper_byte ((_eSystem._lNatToByte ((_eSystem._oPlus (code < 256 ? p : '?'))))));
	}

	@Override
	public _eSeq preamble() {
		return new _eSeq();
	}

	public _n_DefaultEncoder() {}
	public boolean _lEqual(_n_DefaultEncoder o){
		if (this == o) return true; else return true;
	}
	public boolean equals(_eAny o) {
		return o == this || o != null && o.getClass() == _n_DefaultEncoder.class && _lEqual((_n_DefaultEncoder)o);
	}
}
