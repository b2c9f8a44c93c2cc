/*
 * Gives sets and bags their sorted-collection behaviour over the inherited members sequence, which
 * the node constructor requires to be ordered under _n1_SimpleComparator. Lookups combine a binary
 * search for a candidate range with a first-match scan inside that range, and min and max come
 * from the two ends of members. Every contract check raises _eSystem.currentCheckNesting while it
 * runs and is skipped once that nesting passes maxCheckNesting; an _xCannotEvaluate thrown during
 * a check is ignored.
 */
package Altalio;

class _eSetOrBag extends _eUnorderedCollection {


	/**
	 * Returns a pair: the index that members.matchFirst finds between the two bounds from
	 * binSearch, and binSearch's upper bound itself, so _ovIn can compare the two.
	 */
	protected _eMultiple_2 matchFirst(final _eAny i) {
		_eMultiple_2 tmp = binSearch(i, new _n1_SimpleComparator());
		return (new _eMultiple_2((new _eWrapper_int(members.matchFirst(((_eWrapper_int)tmp.return_0).value, ((_eWrapper_int)tmp.return_1).value, i))), tmp.return_1));
	}

	/**
	 * The largest element is the last of the ordered members: with three members lastIndex is
	 * _oPred(3) = 2. The precondition rejects an empty collection, so the constraint never sees
	 * lastIndex -1 when preconditions are on.
	 */
	public _eAny max() {
		if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (empty()) {
					throw new _xPre("CollectionBase.pd:393,13");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		int lastIndex = _eSystem._oPred(members._oHash());
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (0 > lastIndex) {
					throw new _xConstraint("builtin.pd:113,18");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		return members._oIndex(lastIndex);
	}

	/**
	 * The smallest element is at index 0, and only the non-empty precondition guards it.
	 */
	public _eAny min() {
		if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (empty()) {
					throw new _xPre("CollectionBase.pd:400,13");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		return members._oIndex(0);
	}

	/**
	 * Wraps members in their stored order, while permninc wraps reversedMembers(), so the two
	 * results are mirror images.
	 */
	public _eSeq permndec() {
		return (new _eSeq(members));
	}

	public _eSeq permninc() {
		return (new _eSeq((reversedMembers())));
	}

	/**
	 * Membership holds when the first-match index differs from the range end that binSearch
	 * reported.
	 */
	public boolean _ovIn(final _eAny i) {
		_eMultiple_2 tmp = matchFirst(i);
		return ((_eWrapper_int)tmp.return_1).value != ((_eWrapper_int)tmp.return_0).value;
	}

	/**
	 * Only the upper bound i < size is checked as a precondition; a negative i goes straight to
	 * members._oIndex.
	 */
	public _eAny _oIndex(final int i) {
		if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (i >= _oHash()) {
					throw new _xPre("CollectionBase.pd:426,19");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		return members._oIndex(i);
	}

	public _eSetOrBag() {
		_lc_SetOrBag("CollectionBase.pd:434,44");
	}

	public _eSetOrBag(final _eAny i) {
		super(i);
		_lc_SetOrBag("CollectionBase.pd:437,45");
	}

	/**
	 * Accepts an existing node only if it is already ordered, because binSearch, min and max
	 * depend on that order.
	 */
	public _eSetOrBag(final _eBaseNode b) {
		super(b);
		if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
			_eSystem.currentCheckNesting++;
			try {
				if (!b.isOrdered(new _n1_SimpleComparator())) {
					throw new _xPre("CollectionBase.pd:440,15");
				}
			} catch (_xCannotEvaluate ignored) {}
			_eSystem.currentCheckNesting--;
		}
		_lc_SetOrBag("CollectionBase.pd:441,45");
	}

	/**
	 * Adds no fields of its own, so equality beyond identity is decided by the superclass.
	 */
	public boolean _lEqual(final _eSetOrBag n) {
		if (this == n) return true;
		if (!super._lEqual(n)) return false;
		return true;
	}

	@Override
	public boolean equals(final _eAny n) {
		return
		  n == this ? true :
		  n == null ? false :
		  n.getClass() == _eSetOrBag.class ? _lEqual((_eSetOrBag)n) :
		  false;
	}

	/**
	 * Contributes no invariant items; the check only chains to the superclass before this empty
	 * hook.
	 */
	final void _lc_SetOrBag(final String dbgInfo) {}
	@Override
	protected void _lClassInvariantCheck(final String dbgInfo) {
		super._lClassInvariantCheck(dbgInfo);
		_lc_SetOrBag(dbgInfo);
	}
}
