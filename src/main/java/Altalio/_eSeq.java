/*
 * Provides sequence operations on the members node inherited from _eCollection, mostly in two
 * forms: a pure method that edits a clone and returns it, and an _iz_ method that edits this
 * sequence and, with postconditions on, compares the outcome with the pure method run on a
 * snapshot. Most node edits first replace members with members._lClone(), then call doTake,
 * doDrop, delete or swapelem, often followed by normalise(). All checks are gated by flags and a
 * nesting counter shared through _eSystem. Ordering uses _eSystem._oRank results 0, 1 and 2, which
 * _oLess and _oLessOrEqual read as before, tied and after.
 */
package Altalio;

public final class _eSeq extends _eCollection {	
	
	/**
	 * True when every element in the index range [i, j) is not less than each element before it in
	 * that range, i.e. the range is ordered under less. Both bounds may equal the member
	 * count. i >= j gives true. Costs up to (j - i)² comparisons.
	 */
	private boolean isPartSorted(int i, int j, _n1_Comparator 
	less)
	{
		// Every check in this class has this shape. It runs only when its enable flag is set and
		// currentCheckNesting is at most maxCheckNesting, and the counter is raised while the test
		// runs. So a check that calls other checked methods, such as isOrdered inside a
		// precondition, sees a deeper level, and its inner checks stop once the limit is passed. A
		// _xCannotEvaluate thrown by the test is caught and dropped, so that check counts as
		// passed.
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// i may equal the length because [i, j) is half-open; when i equals j both loops
				// end before any comparison and sorted stays true.
				if(!(0 <=i && i <=members._oHash()))throw new _xPre("_eSeq.pd:24,15");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(0 <=j && j <=members._oHash()))throw new _xPre("_eSeq.pd:24,39");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// sorted is both the answer and the outer loop guard, so the first failing element ends
		// the scan and false is returned.
		boolean sorted = true;
		{
			int k = i;

			do{
				// k walks the range. For each k the inner loop walks d over the whole range [i,
				// j), but compares only the positions before k.
				if(!(j > k && sorted))break;
				boolean holds = true;
				{
					int d = i;

					do{
						if(!(j > d && holds))break;
						boolean pairInOrder = true;
						// Positions at or after k are passed over as in order. Example with i = 0,
						// j = 3: at k = 2, indices 0 and 1 are compared with index 2, while d = 2
						// is skipped untested.
						if(d < k){
							// These constraint checks keep the indices handed to members._oIndex
							// just below from going negative; the upper bound comes from d and k
							// staying below j.
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							// The later element, at k, must be notLessThan the earlier one, at d;
							// a false here ends both loops.
							pairInOrder = less.notLessThan(members._oIndex(k),
							members._oIndex(d));
						}
						holds = pairInOrder;
						// continue inside a do-while(true) returns to the top of the body, where
						// the guard sees holds false and breaks, so this works as an early exit;
						// many loops in this class use the same idiom.
						if(!(holds))continue;
						d = _eSystem._oSucc( d);
					}while(true);
				}
				// The inner result for this k becomes the outer flag, so one out-of-order pair
				// stops the whole test.
				sorted = holds;
				if(!(sorted))continue;
				k = _eSystem._oSucc( k);
			}while(true);
		}
		return sorted;
	}

	/**
	 * True when every element from index i to the end is notLessThan every element before i under
	 * less, the shape a partition step leaves behind. With i = 0 the left part is empty, and with
	 * i equal to the length the right part is; both give true. Example: with i = 2 on a length-4
	 * sequence, indices 2 and 3 are each compared with indices 0 and 1, four comparisons in all.
	 */
	private boolean isPartitioned(int i, _n1_Comparator less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(0 <=i && i <=members._oHash()))throw new _xPre("_eSeq.pd:29,15");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		boolean partitioned = true;
		{
			int k = 0;

			do{
				// k covers the left part [0, i) and stops early once partitioned turns false.
				if(!(i > k && partitioned))break;
				boolean holds = true;
				{
					// d restarts at i for each k and covers the right part up to the length.
					int d = i;

					do{
						if(!(members._oHash() > d && holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						// The right-side element at d is tested against the left-side element at
						// k; any false ends both loops through the continue idiom.
						holds = less.notLessThan(members._oIndex(d),
						members._oIndex(k));
						if(!(holds))continue;
						d = _eSystem._oSucc( d);
					}while(true);
				}
				// The result for this k becomes the outer flag, so the scan ends at the first left
				// element that some right element fails against.
				partitioned = holds;
				if(!(partitioned))continue;
				k = _eSystem._oSucc( k);
			}while(true);
		}
		return partitioned;
	}

	/**
	 * True when e occurs in this sequence and no element ranks n against e under _eSystem._oRank:
	 * with n = 2 nothing ranks after e, with n = 0 nothing ranks before it. minmax uses it as its
	 * postcondition. A first pass looks for an index holding an element _lEqual to e with no
	 * earlier element ranking 1 against e. Only if one is found does a second pass rank every
	 * element against e.
	 */
	private boolean isMinMax(_eAny e, int n, 
	_eRank less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(!empty()))throw new _xPre("_eSeq.pd:35,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// min passes 0 and max passes 2; n = 1 is turned away by this precondition.
				if(!(n != 1))throw new _xPre("_eSeq.pd:35,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// found is set only by the first pass; result is assigned on both branches of the second.
		boolean found = false;
		boolean result;
		{
			int m = 0;

			do{
				// found doubles as the loop flag, so the search stops at the first
				// index m that satisfies both parts.
				if(!(_oHash() > m &&
				!found))break;
				if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
					_eSystem.currentCheckNesting++;
					try{
						if(!(0 <= m))throw new _xConstraint("builtin.pd:113,18");
					}catch(_xCannotEvaluate ignored){}
					_eSystem.currentCheckNesting--;
				}
				boolean firstMatch;
				// Only an index whose element is _lEqual to e starts the inner scan; other indices
				// give firstMatch false and m moves on.
				if(_eSystem._lEqual( _oIndex(m),
						e)){
					boolean noEarlierEqual = true;
					{
						int d = 0;

						do{
							if(!(m > d &&
							noEarlierEqual))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							// An earlier element ranking 1 against e makes this m not count. A
							// match at index 0 has no earlier elements, so it is accepted at once.
							noEarlierEqual = _eSystem._oRank(_oIndex(d),
							e)
							 != 1 ;
							if(!(noEarlierEqual))continue;
							d = _eSystem._oSucc( d);
						}while(true);
					}
					// firstMatch is true only when e sits at m and no earlier element ranked 1
					// against it.
					firstMatch = noEarlierEqual;
				}
				else{
					firstMatch = false;
				}
				// found both records the hit and, through the continue idiom, ends the first pass
				// with m left at the hit.
				found = firstMatch;
				if(found)continue;
				m = _eSystem._oSucc( m);
			}while(true);
		}
		// Second pass, run only when e was located: one element ranking exactly n against e makes
		// the result false. Example with n = 2: if index 1 ranks 2 against e, noneBeyond turns
		// false at d = 1 and isMinMax returns false.
		if(found){
			boolean noneBeyond = true;
			{
				int d = 0;

				do{
					if(!(_oHash() > d &&
					noneBeyond))break;
					if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						try{
							if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
						}catch(_xCannotEvaluate ignored){}
						_eSystem.currentCheckNesting--;
					}
					// Every index is ranked against e here, whether it lies before or after the
					// hit found at m.
					noneBeyond = _eSystem._oRank(_oIndex(
					d),
					e)
					 != n;
					if(!(noneBeyond))continue;
					d = _eSystem._oSucc( d);
				}while(true);
			}
			result = noneBeyond;
		}
		else{
			// e was not located, so the ranking pass is skipped and the result is false.
			result = false;
		}
		return result;
	}

	/**
	 * Returns the first extreme element. result starts at index 0 and is replaced only when a
	 * later element ranks exactly n against the current result, so a tie (rank 1) keeps the
	 * earlier one. Example with n = 2: if index 1 ranks 2 against index 0, result becomes index 1;
	 * if index 2 then ranks 1 against it, result stays at index 1.
	 */
	private _eAny minmax(int n, _eRank less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(!empty()))throw new _xPre("_eSeq.pd:42,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(n != 1))throw new _xPre("_eSeq.pd:42,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		_eAny result;
		// Index 0 is read before any loop test, so the non-empty precondition is what keeps this
		// read in range.
		result = _oIndex( 0);
		{
			int r = 1;

			do {
				// r starts at 1 because index 0 is already held in result; a one-element sequence
				// leaves the loop at once.
				if(r == _oHash() )break;
				if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
					_eSystem.currentCheckNesting++;
					try{
						if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
					}catch(_xCannotEvaluate ignored){}
					_eSystem.currentCheckNesting--;
				}if(_eSystem._oRank( _oIndex(r), result) == n){
					if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						try{
							if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
						}catch(_xCannotEvaluate ignored){}
						_eSystem.currentCheckNesting--;
					}
					// Reached only for rank exactly n, so equal later elements never displace the
					// current pick.
					result = _oIndex( r);
				}
				++r;
			} while(true);
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The postcondition checks the pick with isMinMax, passing null as the comparator
				// argument.
				if(!(isMinMax(result,
				n, null)))throw new _xPost("_eSeq.pd:43,17");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * The text is the string seq{ joined by _oPlusPlus with membersToString() followed by a
	 * closing brace character, so the members' text sits between the braces.
	 */
	@Override
	public _eSeq _rtoString() { return _eSystem._lString("seq{")._oPlusPlus(membersToString().
	append( new _eWrapper_char( '}')), (_eTemplate_0)null); }

	/**
	 * The _iz_ methods change this sequence in place. Each takes a clone old first, so the
	 * postcondition can require the new value to equal the pure method applied to the old value.
	 * Keep that clone ahead of any mutation.
	 */
	public void _iz_append(_eAny e)
	{
		_eSeq old = (_eSeq) _lClone();
		appendToMembers( e);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.append( e))))throw new _xPost("_eSeq.pd:72,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Appends e to the object returned by _lClone() and returns it; no appendToMembers call is
	 * made on the receiver.
	 */
	public _eSeq append(_eAny e)
	{
		_eSeq result= (_eSeq) _lClone();
		result.appendToMembers( e);
		return result;
	}

	public void _iz_prepend(_eAny e)
	{if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		_eSystem.currentCheckNesting--;
	}
	// Insertion index 0 places e ahead of every existing element. The postcondition compares the
	// outcome with old.prepend(e), which makes the same doInsert call on a clone.
	_eSeq old = (_eSeq) _lClone();
		doInsert( 0, e);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.prepend( e))))throw new _xPost("_eSeq.pd:77,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Same doInsert(0, e) as _iz_prepend, made on a clone instead of on this.
	 */
	public _eSeq prepend(_eAny e)
	{
		_eSeq result= (_eSeq) _lClone();
		if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		result.doInsert( 0, e);
		return result;
	}

	/**
	 * The sequence must already be ordered under less and is asserted ordered again after the
	 * insert.
	 */
	public void _iz_orderedInsert(_eAny e, _n1_Comparator less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPre("_eSeq.pd:239,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		// The insert happens on this sequence's own members, after the snapshot old is taken.
		insertOrdered( e, less);
		// old.orderedInsert runs its own isOrdered precondition and post-assertion. So with every
		// check on, and when the nesting limit allows, one insert tests the ordering up to four
		// times: the precondition here, twice inside the pure call, and the post-assertion below.
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.
				orderedInsert( e, less))))throw new _xPost("_eSeq.pd:82,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// Post-assertions have an extra gate: they run only when currentSuperNesting is 0.
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPostAssert("_eSeq.pd:241,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Pure form: tests the ordering of this, lets insertOrdered work on a clone, and asserts the
	 * clone is still ordered under the same less.
	 */
	public _eSeq orderedInsert(_eAny e, _n1_Comparator less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPre("_eSeq.pd:239,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// insertOrdered runs on the clone, so the precondition on this and the post-assertion on
		// result look at different objects.
		_eSeq result= (_eSeq) _lClone();
		result.insertOrdered( e, less);
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isOrdered(less)))throw new _xPostAssert("_eSeq.pd:241,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Specialises _iz_orderedInsert to a new _n1_SimpleComparator. isndec() is isOrdered under
	 * that comparator, matching the one handed to insertOrdered, so the pre and post checks and
	 * the insert agree on the order.
	 */
	public void _iz_insertndec(_eAny e)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPre("_eSeq.pd:244,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		insertOrdered( e, (_n1_Comparator) new _n1_SimpleComparator());
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.
				insertndec( e))))throw new _xPost("_eSeq.pd:87,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPostAssert("_eSeq.pd:246,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Delegates to orderedInsert with a new _n1_SimpleComparator, so with checks on the ordering
	 * is tested both here through isndec() and inside orderedInsert through isOrdered.
	 */
	public _eSeq insertndec(_eAny e)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPre("_eSeq.pd:244,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq result= orderedInsert( e, (_n1_Comparator) new _n1_SimpleComparator());
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isndec()))throw new _xPostAssert("_eSeq.pd:246,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Mirror of _iz_insertndec using _n1_ReverseComparator, with isninc() as the pre and post
	 * test.
	 */
	public void _iz_insertninc(_eAny e)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPre("_eSeq.pd:249,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		insertOrdered( e, (_n1_Comparator) new _n1_ReverseComparator());
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.
				insertninc( e))))throw new _xPost("_eSeq.pd:92,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPostAssert("_eSeq.pd:251,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Mirror of insertndec: delegates to orderedInsert with a new _n1_ReverseComparator and
	 * asserts isninc() on the result.
	 */
	public _eSeq insertninc(_eAny e)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPre("_eSeq.pd:249,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq result= orderedInsert( e, (_n1_Comparator) new _n1_ReverseComparator());
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isninc()))throw new _xPostAssert("_eSeq.pd:251,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Both this sequence and s must be ordered under less, and the merged result is
	 * asserted ordered.
	 */
	public void _iz_orderedMerge(_eSeq s, _eTemplate_0 eStyle, 
	_n1_Comparator less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPre("_eSeq.pd:254,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isOrdered(less)))throw new _xPre("_eSeq.pd:254,34");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		// mergeMembers receives s.members, the node of s, and works on this sequence's members
		// under less; every merge call in this class passes true as the third argument.
		mergeMembers( s.members, less,
		true);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The postcondition rebuilds the merge from old with the pure orderedMerge and
				// requires this to equal it.
				if(!(_lEqual(old.orderedMerge(s, null, 
				less))))throw new _xPost("_eSeq.pd:97,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPostAssert("_eSeq.pd:256,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Merges into a clone. The receiver and s are left as they were.
	 */
	public _eSeq orderedMerge(_eSeq s, _eTemplate_0 eStyle, 
	_n1_Comparator less)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isOrdered(less)))throw new _xPre("_eSeq.pd:254,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isOrdered(less)))throw new _xPre("_eSeq.pd:254,34");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// With checks on, each precondition costs a full isOrdered scan of one input before the
		// clone is made.
		_eSeq result= (_eSeq) _lClone();
		// The merge edits result, and the post-assertion that follows tests result, not this.
		result.mergeMembers( s.members, less,
		true);
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isOrdered(less)))throw new _xPostAssert("_eSeq.pd:256,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Merge specialised to a new _n1_SimpleComparator, requiring isndec() on both this and s
	 * before the merge, and on this after it.
	 */
	public void _iz_mergendec(_eSeq s, _eTemplate_0 eStyle)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPre("_eSeq.pd:259,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isndec()))throw new _xPre("_eSeq.pd:259,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		mergeMembers( s.members, (_n1_Comparator) new _n1_SimpleComparator(),
		true);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.mergendec(s, 
				null))))throw new _xPost("_eSeq.pd:102,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPostAssert("_eSeq.pd:261,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Delegates to orderedMerge with a new _n1_SimpleComparator, whose own preconditions test the
	 * same orderings again when checks are on.
	 */
	public _eSeq mergendec(_eSeq s, _eTemplate_0 eStyle)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isndec()))throw new _xPre("_eSeq.pd:259,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isndec()))throw new _xPre("_eSeq.pd:259,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq result= orderedMerge( s, null, (_n1_Comparator) new _n1_SimpleComparator());
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isndec()))throw new _xPostAssert("_eSeq.pd:261,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Mirror of _iz_mergendec using _n1_ReverseComparator, with isninc() on both inputs as
	 * preconditions and on the outcome as a post-assertion.
	 */
	public void _iz_mergeninc(_eSeq s, _eTemplate_0 eStyle)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPre("_eSeq.pd:264,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isninc()))throw new _xPre("_eSeq.pd:264,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq old = (_eSeq) _lClone();
		mergeMembers( s.members, (_n1_Comparator) new _n1_ReverseComparator(),
		true);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.mergeninc(s, 
				null))))throw new _xPost("_eSeq.pd:107,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPostAssert("_eSeq.pd:266,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Delegates to orderedMerge with a new _n1_ReverseComparator and asserts isninc() on the
	 * result.
	 */
	public _eSeq mergeninc(_eSeq s, _eTemplate_0 eStyle)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(isninc()))throw new _xPre("_eSeq.pd:264,13");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(s.isninc()))throw new _xPre("_eSeq.pd:264,27");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		_eSeq result= orderedMerge( s, null, (_n1_Comparator) new _n1_ReverseComparator());
		if(_eSystem.enablePostAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result.isninc()))throw new _xPostAssert("_eSeq.pd:266,23");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;
	}

	/**
	 * Counts the occurrences of e: each index whose element is _lEqual to e is appended to
	 * indices, and the length of indices is returned. Example: [a, b, a] with e = a collects [0,
	 * 2] and returns 2, while a value that never occurs gives 0. ranb's postcondition compares
	 * this count between the bag and the sequence.
	 */
	public int _ovHash(_eAny e)	
	{
		_eSeq indices = new _eSeq( );
		{
			int k = 0;

			do {
				// The loop visits every index once, so the count covers the whole sequence even
				// after a hit.
				if(_oHash() == k){
					break;
				}
				if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
					_eSystem.currentCheckNesting++;
					try{
						if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
					}catch(_xCannotEvaluate ignored){}
					_eSystem.currentCheckNesting--;
				}if(_eSystem._lEqual( _oIndex( k), e)){
					// indices is reassigned because append returns its result rather than calling
					// appendToMembers on indices.
					indices = indices.append( new _eWrapper_int( k));
				}
				k = _eSystem._oSucc( k);
			} while(true);
		}
		return indices._oHash();
	}

	/**
	 * Reads element i from members. The precondition bounds i only from above; callers in this
	 * class guard the lower end with their 0 <= index constraint checks.
	 */
	public _eAny _oIndex(int i)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(i < _oHash()))throw new _xPre("_eSeq.pd:273,19");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return members._oIndex( i);
	}

	/**
	 * Like _oIndex, but members is first replaced by members._lClone(), and the read goes through
	 * the node's _osIndex.
	 */
	public _eAny _osIndex(int i)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(i < _oHash()))throw new _xPre("_eSeq.pd:273,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	members = (_eBaseNode)members._lClone(); return members._osIndex( i);}

	/**
	 * Stores e at index i. members is replaced by its _lClone() first, and the node's _oaIndex
	 * writes into that node. The length does not change, and the precondition matches _oIndex.
	 */
	public void _oaIndex(int i, _eAny e)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(i < _oHash()))throw new _xPre("_eSeq.pd:273,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	members = (_eBaseNode)members._lClone(); members._oaIndex( i, e);}

	/**
	 * Keeps the first n elements in place. When n already equals the length nothing is touched. n
	 * = 0 installs a fresh _eLeafNode without calling doTake, and any other n runs doTake(n) on
	 * the cloned node and then normalise(). Example: [a, b, c] with n = 2 ends as [a, b].
	 */
	public void _iz_take(int n)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(n <= _oHash()))throw new _xPre("_eSeq.pd:277,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	_eSeq old = (_eSeq) _lClone();
		if(old._oHash() != n){
			// An empty result gets a new _eLeafNode rather than a doTake(0) on the cloned node.
			if( 0 == n){
				members = new _eLeafNode( );
			}
			else{
				// The node is replaced by its clone before doTake, and normalise() then runs on
				// this sequence.
				members = (_eBaseNode)members._lClone(); members.doTake( n);
				normalise( );
			}
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The in-place outcome must equal the pure take(n) applied to the snapshot.
				if(!(_lEqual(old.take( n))))throw new _xPost("_eSeq.pd:112,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	/**
	 * Returns the first n elements. n equal to the length returns this object itself, and n = 0
	 * returns a new empty sequence. Any other n gives a clone whose node is cloned, cut with
	 * doTake and normalised. Postconditions check that the length is n and that each kept index
	 * matches this sequence.
	 */
	public _eSeq take(int n)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(n <= _oHash()))throw new _xPre("_eSeq.pd:277,19");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// Because the result here is this object, the postconditions in this branch compare this
		// sequence with itself. A caller that edits the result in place should clone it first, the
		// way the in-place calls in sort and split are preceded by _lClone().
		if(_oHash() == n){
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(_oHash() == n))throw new _xPost("_eSeq.pd:278,25");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					boolean holds = true;
					{
						int k = 0;

						do{
							if(!(_oHash() > k &&
							 holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							holds = _eSystem._lEqual(_oIndex(k),
							_oIndex(k));
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
					if(!(holds))throw new _xPost("_eSeq.pd:278,34");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			// Returning this means no copy is made when nothing is cut.
			return this;
		}
		// n = 0 gives a new empty sequence, and no clone of this is made.
		if( 0 == n){
			_eSeq taken = new _eSeq( );
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(taken._oHash() == n))throw new _xPost("_eSeq.pd:278,25");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					boolean holds = true;
					{
						int k = 0;

						do{
							if(!(taken._oHash() > k &&
							 holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							holds = _eSystem._lEqual(_oIndex(k),
							taken._oIndex(k));
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
					if(!(holds))throw new _xPost("_eSeq.pd:278,34");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			return taken;
		}
		// General case: the clone of this gets its own cloned node before doTake, and normalise()
		// runs on the cut result.
		_eSeq taken = (_eSeq) _lClone();
		taken.members = (_eBaseNode)taken.members._lClone(); taken.members.doTake(
		n);
		// normalise() is called on the clone, not on this.
		taken.normalise( );
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The cut clone must hold exactly n elements.
				if(!(taken._oHash() == n))throw new _xPost("_eSeq.pd:278,25");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int k = 0;

					do{
						if(!(taken._oHash() > k &&
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						// Each kept element must equal the receiver's element at the same index.
						holds = _eSystem._lEqual(_oIndex(k),
						taken._oIndex(k));
						if(!(holds))continue;
						k = _eSystem._oSucc( k);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:278,34");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return taken;
	}

	/**
	 * Removes the first n elements in place. n = 0 leaves this unchanged, n equal to the length
	 * installs an empty _eLeafNode, and any other n runs doDrop(n) on the cloned node, then
	 * normalise(). Example: [a, b, c] with n = 1 ends as [b, c]. The postcondition compares the
	 * outcome with drop(n) on the snapshot.
	 */
	public void _iz_drop(int n)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(n <= _oHash()))throw new _xPre("_eSeq.pd:290,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	_eSeq old = (_eSeq) _lClone();
		// Dropping nothing skips the node edit, while old still feeds the postcondition.
		if( 0 != n){
			// Dropping every element installs a fresh empty leaf instead of a doDrop over the
			// whole length.
			if(old._oHash() == n){
				members = new _eLeafNode( );
			}
			else{
				members = (_eBaseNode)members._lClone(); members.doDrop( n);
				normalise( );
			}
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.drop( n))))throw new _xPost("_eSeq.pd:124,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	/**
	 * Returns the elements from index n on. n = 0 returns this object itself, n equal to the
	 * length returns a new empty sequence, and any other n works on a clone with a cloned node.
	 * Postconditions require length minus n elements, with result index k equal to receiver index
	 * k + n.
	 */
	public _eSeq drop(int n)
	{
		if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(n <= _oHash()))throw new _xPre("_eSeq.pd:290,19");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if( 0 == n){
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					// In this branch n is 0, so the length check compares the length with itself.
					if(!(_oHash() == _oHash() - n))throw new _xPost("_eSeq.pd:291,25");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					boolean holds = true;
					{
						int k = 0;

						do{
							if(!(_oHash() > k &&
							 holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k + n))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							holds = _eSystem._lEqual(_oIndex(k),
							_oIndex(k + n));
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
					if(!(holds))throw new _xPost("_eSeq.pd:291,42");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			// Returning this means a drop of zero elements makes no copy.
			return this;
		}
		// Dropping every element returns a new empty sequence, and the postcondition loop has
		// nothing to visit.
		if(_oHash() == n){
			_eSeq dropped = new _eSeq( );
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(dropped._oHash() == _oHash() - n))throw new _xPost("_eSeq.pd:291,25");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					boolean holds = true;
					{
						int k = 0;

						do{
							if(!(dropped._oHash() > k &&
							 holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k + n))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							holds = _eSystem._lEqual(_oIndex(k +
							n),
							dropped._oIndex(k));
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
					if(!(holds))throw new _xPost("_eSeq.pd:291,42");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			return dropped;
		}
		// General case: the clone gets its own cloned node, doDrop(n) removes the leading
		// elements, and normalise() follows.
		_eSeq dropped = (_eSeq) _lClone();
		dropped.members = (_eBaseNode)dropped.members._lClone(); dropped.members.doDrop(
		n);
		dropped.normalise( );
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The dropped clone must have exactly n fewer elements than this.
				if(!(dropped._oHash() == _oHash() - n))throw new _xPost("_eSeq.pd:291,25");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int k = 0;

					do{
						if(!(dropped._oHash() > k &&
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k + n))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						// Example for n = 1 on [a, b, c]: k = 0 compares b, the receiver's index
						// 1, with the result's index 0.
						holds = _eSystem._lEqual(_oIndex(k +
						n),
						dropped._oIndex(k));
						if(!(holds))continue;
						k = _eSystem._oSucc( k);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:291,42");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return dropped;
	}

	/**
	 * Element 0, read straight from members with no clone; the precondition turns away the empty
	 * sequence.
	 */
	public _eAny head()
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:303,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		_eSystem.currentCheckNesting--;
	}
	return members._oIndex( 0);}

	/**
	 * Same read as head, but members is first replaced by its _lClone() and the read uses the
	 * node's _osIndex.
	 */
	public _eAny _sm_head()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:303,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	_eSystem.currentCheckNesting--;
}
members = (_eBaseNode)members._lClone(); return members._osIndex( 0);}

	/**
	 * Writes o into index 0 of the cloned node; the length stays the same.
	 */
	public void _sa_head(_eAny o)
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:303,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	_eSystem.currentCheckNesting--;
}
members = (_eBaseNode)members._lClone(); members._oaIndex( 0, o);}

	/**
	 * Removes the first element in place. A one-element sequence gets a fresh empty _eLeafNode,
	 * and longer ones run doDrop(1) on the cloned node and normalise(). The postcondition compares
	 * the outcome with old.tail().
	 */
	public void _iz_tail()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:307,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
_eSeq old = (_eSeq) _lClone();
        // The one-element case is tested on old's length, and that branch installs an empty leaf
        // instead of calling doDrop(1).
        if( 1 == old._oHash()){
            members = new _eLeafNode( );
        }
        else{
            if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                _eSystem.currentCheckNesting++;
                _eSystem.currentCheckNesting--;
            }
            members = (_eBaseNode)members._lClone(); members.doDrop(
            1);
            normalise( );
        }
        if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
            _eSystem.currentCheckNesting++;
            try{
                if(!(_lEqual(old.tail())))throw new _xPost("_eSeq.pd:136,9");
            }catch(_xCannotEvaluate ignored){}
            _eSystem.currentCheckNesting--;
        }}

	/**
	 * tail is drop(1). On a one-element sequence that hits drop's n-equals-length branch and
	 * returns a new empty sequence.
	 */
	public _eSeq tail()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:307,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	_eSystem.currentCheckNesting--;
}
return drop( 1);}

	/**
	 * The length comes from the snapshot old, which still holds the value before the change.
	 */
	public void _iz_front()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:311,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
_eSeq old = (_eSeq) _lClone();
       // A one-element sequence becomes an empty _eLeafNode; only longer sequences go through
       // doTake.
       if( 1 == old._oHash()){
            members = new _eLeafNode( );
        }
        else{
            // d is the number of elements to keep, one less than the old length. Example: length 4
            // gives d = 3, keeping indices 0 to 2.
            int d = _eSystem._oPred( old._oHash());
            if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                _eSystem.currentCheckNesting++;
                try{
                    if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
                }catch(_xCannotEvaluate ignored){}
                _eSystem.currentCheckNesting--;
            }
            // The cloned node is cut to d elements and normalise() runs afterwards.
            members = (_eBaseNode)members._lClone(); members.doTake( d);
            normalise( );
        }
        if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
            _eSystem.currentCheckNesting++;
            try{
                if(!(_lEqual(old. front())))throw new _xPost("_eSeq.pd:146,9");
            }catch(_xCannotEvaluate ignored){}
            _eSystem.currentCheckNesting--;
        }}

	/**
	 * front is take(length - 1). A one-element sequence gives take(0) and so a new empty sequence,
	 * while longer ones get a clone cut by doTake.
	 */
	public _eSeq front()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:311,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
int d = _eSystem._oPred( _oHash());
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
return take( d);}

	/**
	 * Reads index length - 1, computed with _eSystem._oPred; the constraint check requires that
	 * index to be at least 0.
	 */
	public _eAny last()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:315,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
int d = _eSystem._oPred( _oHash());
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
return members._oIndex( d);}

	/**
	 * Same index as last, but read through the node's _osIndex after members is replaced by its
	 * _lClone().
	 */
	public _eAny _sm_last()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:315,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
int d = _eSystem._oPred( _oHash());
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
members = (_eBaseNode)members._lClone(); return members._osIndex( d);}

	/**
	 * Writes o into the last index of the cloned node, leaving the length unchanged.
	 */
	public void _sa_last(_eAny o)
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 != _oHash()))throw new _xPre("_eSeq.pd:315,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
int d = _eSystem._oPred( _oHash());
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(0 <= d))throw new _xConstraint("builtin.pd:113,18");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
members = (_eBaseNode)members._lClone(); members._oaIndex( d, o);}

	/**
	 * Sorts members in place under less with an iterative quicksort. s is a sequence of boundary
	 * indices: each pair of neighbouring entries marks a half-open segment still to be sorted, and
	 * the first pair is the one being worked on. Sequences shorter than 2 skip to the
	 * postcondition and return. The main loop ends when s holds one boundary, because every
	 * segment is removed once it shrinks to one element.
	 */
	public void sort(_n1_Comparator less)
	{if( members._oHash() < 2){
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = members.isOrdered(less);
				// After isOrdered, each element b at index k has its occurrences counted by two
				// separate scans of members, indices and indicesAgain, and the two counts must
				// match.
				holds = holds &&  members._oHash() == members._oHash();
				if(holds){
					{
						int k = 0;

						do{
							if(!(members._oHash() > k && 
							holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							// b is the element whose occurrences are counted for index k.
							_eAny b = members._oIndex(
							 k);
							_eSeq indices = new _eSeq( );
							{
								int j = 0;

								do {
									if(members._oHash() == j){
										break;
									}
									if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
										_eSystem.currentCheckNesting++;
										try{
											if(!(0 <= j))throw new _xConstraint("builtin.pd:113,18");
										}catch(_xCannotEvaluate ignored){}
										_eSystem.currentCheckNesting--;
									}if(_eSystem._lEqual( members._oIndex(
									 j),
									b)){
										indices = indices.append( new _eWrapper_int(
										j));
									}
									j = _eSystem._oSucc( j);
								} while(true);
							}
							_eSeq indicesAgain = new _eSeq( );
							{
								int j = 0;

								do {
									if(members._oHash() == j){
										break;
									}
									if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
										_eSystem.currentCheckNesting++;
										try{
											if(!(0 <= j))throw new _xConstraint("builtin.pd:113,18");
										}catch(_xCannotEvaluate ignored){}
										_eSystem.currentCheckNesting--;
									}if(_eSystem._lEqual( members._oIndex(
									 j),
									b)){
										indicesAgain = indicesAgain.append( new _eWrapper_int(
										j));
									}
									j = _eSystem._oSucc( j);
								} while(true);
							}
							// The count from indices must equal the count from indicesAgain for
							// every index k visited.
							holds = indices._oHash() == indicesAgain._oHash();
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
				}
				if(!(holds))throw new _xPost("_eSeq.pd:324,37");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		// Early exit for 0 or 1 elements. Without it, an empty sequence would reach the loop with
		// s = [0, 0], match neither one-element test, and go on to read members at index 0.
		return;
	}if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		_eSystem.currentCheckNesting--;
	}
	// s starts as [0, length], one segment covering every element.
	_eSeq s = new _eSeq( )._lAppend( new _eWrapper_int( 0), new _eWrapper_int( members._oHash()));
		do{
			// One boundary left means no segment remains to sort.
			if(1 ==  s._oHash()){
				break;
			}
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}if(_eSystem._oSucc(((_eWrapper_int) s. head()).value) == ((_eWrapper_int) s._oIndex(
			 1)).value){
				// The head segment holds one element, since s[0] + 1 == s[1], so it is finished
				// and its left boundary is dropped. s is cloned before the in-place _iz_tail.
				// Example: s = [0, 1, 3] becomes [1, 3].
				s = (_eSeq)s._lClone(); s. _iz_tail();
				continue;
			}
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(0 <= s._oHash() - 2))throw new _xConstraint("builtin.pd:113,18");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			// Likewise, a one-element last segment is finished and its right boundary is removed
			// with _iz_front. Example: s = [0, 2, 3] becomes [0, 2], so finished pieces are
			// trimmed from both ends of s.
			if(_eSystem._oSucc(((_eWrapper_int) s._oIndex(
			s._oHash() - 2)).value) == ((_eWrapper_int) s. last()).value){
				s = (_eSeq)s._lClone(); s. _iz_front();
				continue;
			}
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			// Pivot position m is the midpoint of the head segment, (s[1] + s[0]) / 2 through
			// _eSystem._oDiv; for the segment [0, 5) it is 2.
			int m =  _eSystem._oDiv( ((_eWrapper_int) s._oIndex(
			 1)).value + ((_eWrapper_int) s._oIndex(
			 0)).value, 2);
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(0 <= m))throw new _xConstraint("builtin.pd:113,18");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			// t is read once, before any swap, so the pivot element stays fixed for this pass even
			// if the entry at m moves.
			_eAny t =  members._oIndex(m);
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			// i scans rightward from the segment's start, s[0]; u scans leftward from the
			// segment's last index.
			int i = (( _eWrapper_int) s._oIndex(
			 0)).value;
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			// j is the segment's last index, s[1] - 1, and the constraint requires it to be at
			// least 0.
			int j =  _eSystem._oPred( ((_eWrapper_int) s._oIndex(
			 1)).value);
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(0 <= j))throw new _xConstraint("builtin.pd:113,18");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			{
				// u starts at j, and the loop runs while i has not passed u.
				int u = j;

				do{
					if(!(i <= u))break;
					// An element at i for which less.compare(element, t) returns 0 stays in the
					// left part, and i moves right.
					if(0 ==  less. compare( members._oIndex(
						i), t)){
						// i only moves right, so an element already left of i is not visited again
						// in this pass.
						i++;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= i))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						continue;
					}
					// An element at u for which less.compare(t, element) returns 0 stays in the
					// right part, and u moves left.
					if(0 ==  less. compare( t, members._oIndex(
						u))){
						// u only moves left, mirroring the step on i above.
						u--;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= u))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						continue;
					}
					// The scans meet on an index neither test moved, and its place relative to the
					// pivot position m decides the side: left when i < m, otherwise right. Every
					// path through this loop body moves i, u or both, so the scan ends once i
					// passes u.
					if(i == u){
						if(i < m){
							i++;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= i))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							continue;
						}
						// At or right of m, the met element is left on the right side by moving u.
						u--;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= u))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						continue;
					}
					// Reached when neither compare returned 0; the embedded assertion requires the
					// element at i to be notLessThan the element at u before they trade places.
					if(_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						try{
							if(!( less. notLessThan( members._oIndex(
								i),  members._oIndex(
								u)))) throw new _xEmbeddedAssert("_eSeq.pd:401,47");
						}catch(_xCannotEvaluate ignored){}
						_eSystem.currentCheckNesting--;
					}
					// members is replaced by its clone before swapelem exchanges the two entries.
					members = (_eBaseNode)members._lClone(); members.swapelem(
					i, u);
					// Both scans step inward after a swap, shrinking the unscanned window by two.
					i++;
					if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						try{
							if(!(0 <= i))throw new _xConstraint("builtin.pd:113,18");
						}catch(_xCannotEvaluate ignored){}
						_eSystem.currentCheckNesting--;
					}
					u--;
					if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						try{
							if(!(0 <= u))throw new _xConstraint("builtin.pd:113,18");
						}catch(_xCannotEvaluate ignored){}
						_eSystem.currentCheckNesting--;
					}
				}while(true);
			}
			// The split point i must lie past s[0], or at or beyond s[1]; i equal to s[0] with
			// s[1] further on fails this assertion.
			if(_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
						_eSystem.currentCheckNesting++;
						_eSystem.currentCheckNesting--;
					}
					boolean holds;
					if( ((_eWrapper_int) s._oIndex(
					 0)).value < i){
						holds = true;
					}
					else{
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							_eSystem.currentCheckNesting--;
						}
						holds = ( i >=  ((_eWrapper_int) s._oIndex(
						 1)).value);
					}
					if(!(holds))throw new _xEmbeddedAssert("_eSeq.pd:408,43");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				_eSystem.currentCheckNesting--;
			}
			// Inserting i at position 1 splits the head segment in two. Example: s = [0, 5] with i
			// = 3 becomes [0, 3, 5], and the next passes work on [0, 3) first while [3, 5) waits.
			s = (_eSeq)s._lClone(); s. _iz_insert( 1, new _eWrapper_int( i));
		}while(true);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// Final postcondition: members must be ordered under less, and the occurrence
				// counts are compared as in the early-exit branch.
				boolean holds = members.isOrdered(less);
				holds = holds &&  members._oHash() == members._oHash();
				if(holds){
					{
						int k = 0;

						do{
							if(!(members._oHash() > k && 
							holds))break;
							if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
								_eSystem.currentCheckNesting++;
								try{
									if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
								}catch(_xCannotEvaluate ignored){}
								_eSystem.currentCheckNesting--;
							}
							_eAny b = members._oIndex(
							 k);
							_eSeq indices = new _eSeq( );
							{
								int j = 0;

								do {
									if(members._oHash() == j){
										break;
									}
									if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
										_eSystem.currentCheckNesting++;
										try{
											if(!(0 <= j))throw new _xConstraint("builtin.pd:113,18");
										}catch(_xCannotEvaluate ignored){}
										_eSystem.currentCheckNesting--;
									}if(_eSystem._lEqual( members._oIndex(
									 j),
									b)){
										indices = indices.append( new _eWrapper_int(
										j));
									}
									j = _eSystem._oSucc( j);
								} while(true);
							}
							_eSeq indicesAgain = new _eSeq( );
							{
								int j = 0;

								do {
									if(members._oHash() == j){
										break;
									}
									if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
										_eSystem.currentCheckNesting++;
										try{
											if(!(0 <= j))throw new _xConstraint("builtin.pd:113,18");
										}catch(_xCannotEvaluate ignored){}
										_eSystem.currentCheckNesting--;
									}if(_eSystem._lEqual( members._oIndex(
									 j),
									b)){
										indicesAgain = indicesAgain.append( new _eWrapper_int(
										j));
									}
									j = _eSystem._oSucc( j);
								} while(true);
							}
							holds = indices._oHash() == indicesAgain._oHash();
							if(!(holds))continue;
							k = _eSystem._oSucc( k);
						}while(true);
					}
				}
				if(!(holds))throw new _xPost("_eSeq.pd:324,37");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * isOrdered under a new _n1_SimpleComparator; insertndec and mergendec use it as their
	 * ordering test.
	 */
	public boolean isndec()
	{return isOrdered((_n1_Comparator) new _n1_SimpleComparator());}

	/**
	 * isOrdered under a new _n1_ReverseComparator, the ordering test of insertninc and mergeninc.
	 */
	public boolean isninc()
	{return isOrdered((_n1_Comparator) new _n1_ReverseComparator());}

	public void _iz_permndec()
	{_eSeq old = (_eSeq) _lClone();
		// Sorts this sequence in place. The postcondition then requires equality with permndec()
		// on the snapshot, which sorts a clone with the same comparator.
		sort((_n1_Comparator) new _n1_SimpleComparator());
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.permndec())))throw new _xPost("_eSeq.pd:156,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	public _eSeq permndec()
	{_eSeq result= (_eSeq) _lClone();
		// Sorts a clone under _n1_SimpleComparator and returns it; sort's own members._lClone()
		// step runs on the clone's node.
		result.sort((_n1_Comparator) new _n1_SimpleComparator());
		return result;}

	public void _iz_permninc()
	{_eSeq old = (_eSeq) _lClone();
		// Same as _iz_permndec but with _n1_ReverseComparator; the outcome is compared with
		// permninc() on the snapshot.
		sort((_n1_Comparator) new _n1_ReverseComparator());
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.permninc())))throw new _xPost("_eSeq.pd:161,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	public _eSeq permninc()
	{_eSeq result= (_eSeq) _lClone();
		// Sorts a clone under _n1_ReverseComparator and returns it.
		result.sort((_n1_Comparator) new _n1_ReverseComparator());
		return result;}

	public void _iz_perm(_n1_Comparator less)
	{_eSeq old = (_eSeq) _lClone();
		// Sorts in place under the caller's less, then checks the outcome against perm(less) on
		// the snapshot.
		sort( less);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.perm( less))))throw new _xPost("_eSeq.pd:166,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	public _eSeq perm(_n1_Comparator less)
	{_eSeq result= (_eSeq) _lClone();
		// Pure form of _iz_perm: sorts a clone under less and returns it.
		result.sort( less);
		return result;}

	/**
	 * Returns the set of valid indices, 0 up to length - 1, as _eWrapper_int values. Example: a
	 * length-3 sequence gives the set of 0, 1 and 2, and an empty sequence gives an empty set.
	 * Postconditions require the set size to equal the length and each index to be a member.
	 */
	public _eSet dom()
	{_eSet result= new _eSet( );
		if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		{
			int r = 0;

			do {
				if(_oHash() == r){
					break;
				}
				// result is cloned before each append, following the in-place editing rule.
				result = (_eSet)result._lClone(); result.appendToMembers(
				new _eWrapper_int( r));
				r++;
				if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
					_eSystem.currentCheckNesting++;
					try{
						if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
					}catch(_xCannotEvaluate ignored){}
					_eSystem.currentCheckNesting--;
				}
			} while(true);
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The set must hold exactly one entry per index.
				if(!(_oHash() == result._oHash()))throw new _xPost("_eSeq.pd:432,25");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int r = 0;

					do{
						if(!(_oHash() > r && 
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						holds = result. _ovIn( new _eWrapper_int( r));
						if(!(holds))continue;
						r = _eSystem._oSucc( r);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:432,34");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;}

	/**
	 * Collects the elements into a set, one sappend per index, each on a fresh clone of result.
	 * Postconditions check both directions: every set entry occurs in this sequence, and every
	 * element is in the set. Unlike dom, no size equality is required.
	 */
	public _eSet ran()
	{_eSet result= new _eSet( );
		{
			int r = 0;

			do {
				if(_oHash() == r){
					break;
				}
				if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
					_eSystem.currentCheckNesting++;
					try{
						if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
					}catch(_xCannotEvaluate ignored){}
					_eSystem.currentCheckNesting--;
				}result = (_eSet)result._lClone(); result.sappend(
				members._oIndex( r));
				++r;
			} while(true);
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int r = 0;

					do{
						if(!(result._oHash() > r && 
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						holds = _ovIn(result.members._oIndex(
						r));
						if(!(holds))continue;
						r = _eSystem._oSucc( r);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:451,17");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int r = 0;

					do{
						if(!(_oHash() > r && 
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						holds = result. _ovIn( _oIndex(
						r));
						if(!(holds))continue;
						r = _eSystem._oSucc( r);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:451,69");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;}

	/**
	 * Builds a bag from the members of a clone sorted under _n1_SimpleComparator. Postconditions
	 * require each bag entry's _ovHash count to match the same count in this sequence, and the bag
	 * size to equal the length. Example: [b, a, b] yields a bag counting b twice and a once, with
	 * size 3.
	 */
	public _eBag ranb()
	{_eSeq sorted = (_eSeq) _lClone();
		sorted.sort((_n1_Comparator) new _n1_SimpleComparator());
		// The bag is built directly from sorted.members, the node of the sorted clone.
		_eBag result= new _eBag( sorted.members);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int k = 0;

					do{
						if(!(result._oHash() > k && 
						holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						holds = result. _ovHash( result.members._oIndex(
						k)) ==  _ovHash(result.members._oIndex(
						k));
						if(!(holds))continue;
						k = _eSystem._oSucc( k);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:469,17");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The bag must hold as many entries as the sequence has elements.
				if(!(_oHash() == result._oHash()))throw new _xPost("_eSeq.pd:469,105");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;}

	/**
	 * Appends s to this sequence in place. An empty s leaves members alone. An empty receiver
	 * takes s.members itself, so both sequences then hold the same node object; otherwise members
	 * becomes old.members._oPlusPlus(s.members).
	 */
	public void _osPlusPlus(_eSeq s, _eTemplate_0 eStyle)
	{_eSeq old = (_eSeq) _lClone();
		if( 0 != s._oHash()){
			if( 0 == old._oHash()){
				members =  s.members;
			}
			else{
				members =  old.members._oPlusPlus(s.members);
			}
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				// The postcondition compares old ++ s with this, calling _lEqual on the pure
				// concatenation.
				if(!(old._oPlusPlus(
				s, null)._lEqual(this)))throw new _xPost("_eSeq.pd:171,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}}

	/**
	 * Returns this when s is empty and s itself when this is empty. A new sequence is built
	 * only when both have elements. Example: [a, b] ++ [c] is [a, b, c], and the postconditions
	 * check the summed length, the prefix from this and c at index 2.
	 */
	public _eSeq _oPlusPlus(_eSeq s, _eTemplate_0 eStyle)
	{_eSeq result= 0 ==  s._oHash() ? this : 0 ==  _oHash() ?  s : new _eSeq( members._oPlusPlus(
	s.members));
		// result can be this or s itself, so a caller that edits the result in place edits one of
		// the operands; rep clones s before each _osPlusPlus.
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(result._oHash() == _oHash() + s._oHash()))throw new _xPost("_eSeq.pd:475,25");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int r = 0;

					do{
						if(!(_oHash() > r && 
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						// The first length elements of result must match this sequence in order.
						holds = _eSystem._lEqual(_oIndex(r),
						result._oIndex(r));
						if(!(holds))continue;
						r = _eSystem._oSucc( r);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:475,39");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				boolean holds = true;
				{
					int r = 0;

					do{
						if(!(s._oHash() > r && 
						 holds))break;
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
							_eSystem.currentCheckNesting++;
							try{
								if(!(0 <= _oHash() + r))throw new _xConstraint("builtin.pd:113,18");
							}catch(_xCannotEvaluate ignored){}
							_eSystem.currentCheckNesting--;
						}
						// The tail of result, from index length onward, must match s element by
						// element.
						holds = _eSystem._lEqual(
						s._oIndex(r),
						result._oIndex(
						_oHash() + r));
						if(!(holds))continue;
						r = _eSystem._oSucc( r);
					}while(true);
				}
				if(!(holds))throw new _xPost("_eSeq.pd:475,83");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		return result;}

	/**
	 * Delegates to minmax with n = 2, so the pick is replaced only by a later element ranking 2
	 * against it; the non-empty precondition is checked here and again inside minmax.
	 */
	public _eAny max()
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(!empty()))throw new _xPre("_eSeq.pd:487,13");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	return minmax( 2, null);}

	/**
	 * Delegates to minmax with n = 0, so the pick is replaced only by a later element ranking 0
	 * against it.
	 */
	public _eAny min()
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(!empty()))throw new _xPre("_eSeq.pd:494,13");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
return minmax( 0, null);}

	/**
	 * Concatenates n copies of this sequence, counting k down from n to 1. Example: rep(3) on [a]
	 * goes from [a] to [a, a] at k = 3, then to [a, a, a] at k = 2, and stops at k = 1.
	 */
	public _eSeq rep(int n)
	{if( 0 == n){
		// n = 0 returns a new empty sequence, and n = 1 skips the loop and returns this object
		// itself.
		return new _eSeq( );
	}
		_eSeq s = this;
		int k = n;
		do{
			// k = 1 means s holds n copies, since s started as one copy and each pass adds one.
			if(1 == k){
				break;
			}
			// s is cloned before each in-place append. On the first pass s is this, so without the
			// clone _osPlusPlus would grow the receiver, which is also the argument.
			s = (_eSeq)s._lClone(); s._osPlusPlus(
			this, null);k--;
			if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
				_eSystem.currentCheckNesting++;
				try{
					if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
				}catch(_xCannotEvaluate ignored){}
				_eSystem.currentCheckNesting--;
			}
		}while(true);
		return s;}

	/**
	 * Inserts e at index i in place; the precondition allows i up to and including the length. The
	 * snapshot old feeds the check against insert(i, e).
	 */
	public void _iz_insert(int i, _eAny e)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(i <= _oHash()))throw new _xPre("_eSeq.pd:526,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	_eSeq old = (_eSeq) _lClone();
		doInsert( i, e);
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.insert( i, 
				e))))throw new _xPost("_eSeq.pd:182,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Pure form: doInsert(i, e) on a clone, with the same precondition.
	 */
	public _eSeq insert(int i, _eAny e)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(i <= _oHash()))throw new _xPre("_eSeq.pd:526,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	_eSeq result= (_eSeq) _lClone();
		result.doInsert( i, e);
		return result;}

	/**
	 * Builds take(i) ++ s ++ drop(i). Example: [a, b] with i = 1 and s = [x, y] gives [a, x, y,
	 * b]. With i = 0 the left part is empty and the first _oPlusPlus returns s itself.
	 */
	public _eSeq insert(int i, _eSeq s, _eTemplate_0 eStyle)
	{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
		_eSystem.currentCheckNesting++;
		try{
			if(!(i <= _oHash()))throw new _xPre("_eSeq.pd:533,19");
		}catch(_xCannotEvaluate ignored){}
		_eSystem.currentCheckNesting--;
	}
	return take( i)._oPlusPlus(s, null)._oPlusPlus(
	drop( i), null);}

	/**
	 * Deletes the single element at i from the cloned node, then runs normalise(); the
	 * postcondition compares the outcome with remove(i) on the snapshot.
	 */
	public void _iz_remove(int i)
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i < _oHash()))throw new _xPre("_eSeq.pd:537,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	_eSystem.currentCheckNesting--;
}
_eSeq old = (_eSeq) _lClone();
members = (_eBaseNode)members._lClone(); members.delete(
		i, 1);
		normalise( );
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.remove( i))))throw new _xPost("_eSeq.pd:187,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * Pure form: a clone with its own cloned node gets delete(i, 1) and normalise().
	 */
	public _eSeq remove(int i)
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i < _oHash()))throw new _xPre("_eSeq.pd:537,19");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
_eSeq result= (_eSeq) _lClone();
		if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			_eSystem.currentCheckNesting--;
		}
		result.members = (_eBaseNode)result.members._lClone(); result.members.delete(
		i, 1);
		result.normalise( );
		return result;}

	/**
	 * Deletes n elements starting at i in place, and n = 0 skips the node edit entirely. The
	 * precondition i + n <= length keeps the run inside the sequence.
	 */
	public void _iz_remove(int i, int n)
{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i + n <= _oHash()))throw new _xPre("_eSeq.pd:541,28");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
_eSeq old = (_eSeq) _lClone();
		if( 0 != n){
			members = (_eBaseNode)members._lClone(); members.delete(
			i, n);
			normalise( );
		}
		if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(_lEqual(old.remove( i, 
				n))))throw new _xPost("_eSeq.pd:193,9");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
	}

	/**
	 * n = 0 returns this object itself. Any other n gives a clone with a cloned node, cut by
	 * delete(i, n) and normalised.
	 */
	public _eSeq remove(int i, int n)

{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i + n <= _oHash()))throw new _xPre("_eSeq.pd:541,28");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
// Removing zero elements returns this object itself, with no clone.
if( 0 == n){
	return this;
}
	_eSeq orig = (_eSeq) _lClone();
	orig.members = (_eBaseNode)orig.members._lClone(); orig.members.delete(i,
	n);
	orig.normalise( );
	return orig;}

	/**
	 * Keeps n elements starting at index i, in place. n = 0 installs an empty _eLeafNode.
	 * Otherwise a nonzero i first drops the leading i elements, and if the length then differs
	 * from n, doTake(n) trims the tail. Example: [a, b, c, d] with i = 1 and n = 2 drops to [b, c,
	 * d], then keeps [b, c].
	 */
	public void _iz_slice(int i, int n)

{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i + n <= _oHash()))throw new _xPre("_eSeq.pd:549,28");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
_eSeq old = (_eSeq) _lClone();
// n = 0 leaves nothing, so a fresh empty leaf is installed whatever i is.
if( 0 == n){
	members = new _eLeafNode( );
}
	else{
	// edited records whether the node was changed, so normalise() runs only after a doDrop or
	// doTake.
	boolean edited = false;
	if( 0 != i){
		// i equal to the old length leaves nothing to keep, so a fresh empty leaf is installed.
		if(old._oHash() == i){
			members = new _eLeafNode( );
		}
		else{
			// Drops the first i elements from the cloned node and records that normalise() is due.
			members = (_eBaseNode)members._lClone(); members.doDrop(
			i);
			edited = true;
		}
	}
	if(_oHash() != n){
		members = (_eBaseNode)members._lClone(); members.doTake(
		n);
		edited = true;
	}
	if(edited){
		normalise( );
	}
}
if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(_lEqual(old.slice( i, 
		n))))throw new _xPost("_eSeq.pd:201,9");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}}

	/**
	 * drop(i) followed by take(n). Each can return its receiver itself, so slice(0, length)
	 * returns this object.
	 */
	public _eSeq slice(int i, int n)

{if(_eSystem.enablePre && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
	_eSystem.currentCheckNesting++;
	try{
		if(!(i + n <= _oHash()))throw new _xPre("_eSeq.pd:549,28");
	}catch(_xCannotEvaluate ignored){}
	_eSystem.currentCheckNesting--;
}
return drop( i). take(
n);}

	/**
	 * True when ran() has as many entries as this sequence has elements; with checks on, this
	 * costs a full ran() build with its postconditions.
	 */
	public boolean unique()

{return _oHash() ==  ran(). _oHash();}

	/**
	 * Builds a new sequence from reversedMembers(). The postcondition requires equal lengths, and
	 * index k of this must equal index length - 1 - k of the result; for length 3, index 0 pairs
	 * with 2 and index 1 with itself.
	 */
	public _eSeq rev()
 {_eSeq result= new _eSeq( reversedMembers());
 if(_eSystem.enablePost && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
    _eSystem.currentCheckNesting++;
    try{
    // holds starts as the length comparison, and the index loop runs only when the lengths match.
    boolean holds = _oHash() == result._oHash();
    if(holds){
    int k = 0;
    do{
    if(!(_oHash() > k &&  holds))break;
    if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
        _eSystem.currentCheckNesting++;
        try{
            if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
        }catch(_xCannotEvaluate ignored){}
        _eSystem.currentCheckNesting--;
    }
    if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
        _eSystem.currentCheckNesting++;
        try{
            if(!(0 <= _eSystem._oPred( _oHash()) - k))throw new _xConstraint("builtin.pd:113,18");
        }catch(_xCannotEvaluate ignored){}
        _eSystem.currentCheckNesting--;
    }
    holds = _eSystem._lEqual(_oIndex(k),
    result._oIndex(_eSystem._oPred( _oHash()) - k));
    if(!(holds))continue;
    k = _eSystem._oSucc( k);
    }while(true);
    }
    if(!(holds))throw new _xPost("_eSeq.pd:557,33");
    }catch(_xCannotEvaluate ignored){}
    _eSystem.currentCheckNesting--;
 }
 return result;}

	/**
	 * Linear search from index 0 using _eSystem._lEqual. After a hit the loop leaves on its next
	 * check, and an empty sequence gives false.
	 */
	public boolean _ovIn(_eAny e)	
{boolean found = false;
         {
         int k = 0;
         do {
             if(found ||  _oHash() ==  k){
                 break;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }if( _eSystem._lEqual( _oIndex(k), e)){
                 found = true;
             }
             ++k;
         } while(true);
     }
     return found;
 }

	/**
	 * True when s occurs as a contiguous run starting at some index from 0 to m, where m is the
	 * length difference. A shorter receiver gives false, and an empty s is found at start 0.
	 * For example, [a, b, c] contains [b, c] starting at 1.
	 */
	public boolean _ovLessLessEq(_eSeq s, _eTemplate_0 eStyle)
{int m =  _oHash() -  s._oHash();
     if(m < 0)return false;
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     {
         // b is each candidate start from 0 to m. For each one, the inner loop walks s while
         // matches holds, comparing members at b + k with s at k.
         int b = 0;

         do {
             if(m < b){
                 break;
             }
             boolean matches = true;
             {
                 int k = 0;

                 do {
                     // The inner loop stops at the end of s or at the first mismatch.
                     if( s._oHash() == k || matches == false ){
                         break;
                     }
                     int ki = b + k;
                     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                         _eSystem.currentCheckNesting++;
                         try{
                             if(!(0 <= ki))throw new _xConstraint("builtin.pd:113,18");
                         }catch(_xCannotEvaluate ignored){}
                         _eSystem.currentCheckNesting--;
                     }
                     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                         _eSystem.currentCheckNesting++;
                         try{
                             if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                         }catch(_xCannotEvaluate ignored){}
                         _eSystem.currentCheckNesting--;
                     }
                     // Positions b + k stay inside this sequence because b never exceeds m, the
                     // length difference.
                     if(!( _eSystem._lEqual( members._oIndex(ki),
                     s._oIndex(k)))) {
                         matches = false;
                     }
                     else {
                         k = _eSystem._oSucc( k);
                     }
                 } while(true);
             }
             // The first start that matches returns true at once. Example: [a, b, c] against [c]
             // has m = 2; starts 0 and 1 fail at k = 0, and start 2 matches.
             if(matches){
                 return true;
             }
             // The next start is tried only after a mismatch at this one.
             b++;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= b))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
         } while(true);
     }
     // Reached when no start from 0 to m matched.
     return false;
 }

	/**
	 * Same as _ovLessLessEq, except that s must be strictly shorter, so no sequence is a strict
	 * part of itself.
	 */
	public boolean _ovLessLess(_eSeq s, _eTemplate_0 eStyle)
 {return 
 s._oHash() <  _oHash() &&  _ovLessLessEq( s, null);}

	/**
	 * True when s is a prefix. A longer s gives false, and an empty s gives true.
	 */
	public boolean begins(_eSeq s, _eTemplate_0 eStyle)
{boolean retval = false;
     if(s._oHash() <= _oHash()){
         retval = true;
         {
             int k = 0;

             do {
                 if(s._oHash() == k || retval == false){
                     break;
                 }
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 // The scan stops at the first mismatch. k runs only over the indices of s, so
                 // elements of this beyond that length are never read.
                 if(! _eSystem._lEqual( members._oIndex(k),
                s._oIndex(k))) {
                     retval = false;
                     break;
                 }
                 else k = _eSystem._oSucc( k);
             } while(true);
         }
     }
     return retval;
 }

	/**
	 * True when s is a suffix, compared from offset b = length difference. [a, b, c] ends with
	 * [b, c] at b = 1. An empty s gives true.
	 */
	public boolean ends(_eSeq s, _eTemplate_0 eStyle)
{boolean retval = false;
     int b =  _oHash() -  s._oHash();
     // A negative b means s is longer than this, and retval stays false.
     if(0 <= b){
         retval = true;
         {
             int k = 0;

             do {
                 if( s._oHash() == k || retval == false){
                     break;
                 }
                 int ki = b + k;
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= ki))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 // Index ki = b + k lines s up against the last s-length elements of this
                 // sequence.
                 if(! _eSystem._lEqual( members._oIndex(ki),
                s._oIndex(k))) {
                     retval = false;
                     break;
                 }
                 else k = _eSystem._oSucc( k);
             } while(true);
         }
     }
     return retval;
 }

	/**
	 * Splits this sequence at each element _lEqual to l and returns a sequence of the pieces, with
	 * the separators left out. Example: [a, x, b, x] split at x gives [[a], [b], []]: k = 1 adds
	 * slice(0, 1), k = 3 adds slice(2, 1), and drop(4) adds the empty tail.
	 */
	public _eSeq split(_eAny l)	
{_eSeq result = new _eSeq( );
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!(0 <= _oHash()))throw new _xConstraint("_eSeq.pd:616,33");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     // st is the start of the piece being collected; it moves to just past each separator.
     int st = 0;
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!(0 <= _oHash()))throw new _xConstraint("_eSeq.pd:618,29");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     {
         int k = 0;

         do {
             if( _oHash() == k){
                 break;
             }
             // Each separator closes the current piece, so separators never appear in the pieces.
             if( _eSystem._lEqual( _oIndex(k),
             l)) {
                 // m is the length of the piece before this separator; neighbouring separators
                 // give m = 0 and an empty piece.
                 int m = k - st;
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= m))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 // The piece is added as one element of result, a sequence of sequences; result is
                 // cloned before the in-place append.
                 result = (_eSeq)result._lClone(); result. _iz_append(
                 slice( st, m));
                 st = _eSystem._oSucc( k);
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(0 <= st))throw new _xConstraint("builtin.pd:113,18");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
                 if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                     _eSystem.currentCheckNesting++;
                     try{
                         if(!(st <= _oHash()))throw new _xConstraint("_eSeq.pd:616,33");
                     }catch(_xCannotEvaluate ignored){}
                     _eSystem.currentCheckNesting--;
                 }
             }
             k++;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(k <= _oHash()))throw new _xConstraint("_eSeq.pd:618,29");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
         } while(true);
     }
     // The piece after the last separator is always added. So a sequence without l gives a
     // one-element result holding drop(0), which is this object itself.
     return result. append(drop( st));
 }

	/**
	 * Returns the lowest index whose element is _lEqual to e, or -1 when there is none, including
	 * for an empty sequence. The _oRange membership tests run only with constraints enabled and do
	 * not change the result.
	 */
	public int findFirst(_eAny e)
{if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!( _eSystem._oRange(0,
                 _oHash()). _ovIn( new _eWrapper_int( 0))))throw new _xConstraint("_eSeq.pd:644,29");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     {
         int k = 0;

         do {
             if( _oHash() == k){
                 break;
             }
             // The first equal element returns its index at once, so later duplicates are never
             // visited.
             if( _eSystem._lEqual( _oIndex(k),
             e)) {
                 return k;
             }
             k++;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         _oHash()). _ovIn( new _eWrapper_int( k))))throw new _xConstraint("_eSeq.pd:644,29");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
         } while(true);
     }
     return -1;
 }

	/**
	 * Returns the lowest start b, from 0 to length minus the length of s, at which s occurs as a
	 * contiguous run, or -1. An empty s returns 0. An s longer than this makes arg_sz negative, so
	 * no start is tried. Example: [a, b, a, b] searched for [b, a] fails at 0 and matches at 1.
	 */
	public int findFirst(_eSeq s, _eTemplate_0 eStyle)
{int arg_sz = _oHash() -  s._oHash();
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!( _eSystem._oRange(0,
                 1 +  _oHash() -  s._oHash()). _ovIn( new _eWrapper_int( 0))))throw new _xConstraint("_eSeq.pd:667,29");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     {
         int b = 0;

         do {
             if(arg_sz < b){
                 break;
             }
             boolean matches = true;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         s._oHash()). _ovIn( new _eWrapper_int( 0))))throw new _xConstraint("_eSeq.pd:673,33");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             {
                 int k = 0;

                 do {
                     if(matches == false ){
                         break;
                     }
                     if( s._oHash() == k){
                         break;
                     }
                     // n is the position in this sequence lined up with index k of s.
                     int n = b + k;
                     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                         _eSystem.currentCheckNesting++;
                         try{
                             if(!(0 <= n))throw new _xConstraint("builtin.pd:113,18");
                         }catch(_xCannotEvaluate ignored){}
                         _eSystem.currentCheckNesting--;
                     }
                     // A mismatch clears matches, and the loop ends on its next check; otherwise k
                     // advances.
                     if(!( _eSystem._lEqual( _oIndex(n),
                     s._oIndex(k)))) {
                         matches = false;
                     }
                     else {
                         ++k;
                         if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                             _eSystem.currentCheckNesting++;
                             try{
                                 if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                             }catch(_xCannotEvaluate ignored){}
                             _eSystem.currentCheckNesting--;
                         }
                         if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                             _eSystem.currentCheckNesting++;
                             try{
                                 if(!( _eSystem._oRange(0,
                                     s._oHash()). _ovIn( new _eWrapper_int( k))))throw new _xConstraint("_eSeq.pd:673,33");
                             }catch(_xCannotEvaluate ignored){}
                             _eSystem.currentCheckNesting--;
                         }
                     }
                 } while(true);
             }
             // matches still true means every index of s matched at start b.
             if(matches){
                 return b;
             }
             ++b;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= b))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         1 +  _oHash() -  s._oHash()). _ovIn( new _eWrapper_int( b))))throw new _xConstraint("_eSeq.pd:667,29");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
         } while(true);
     }
     return -1;
 }

	/**
	 * Scans from the last index down, decrementing k before each test, so the first index read is
	 * length - 1. Example: [a, b, a] with e = a returns 2; no match, or an empty sequence, returns
	 * -1.
	 */
	public int findLast(_eAny e)
{int arg_sz = _oHash();
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!(0 <= arg_sz))throw new _xConstraint("builtin.pd:113,18");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!( _eSystem._oRange(0,
                 _oHash()). _ovIn( new _eWrapper_int( arg_sz))))throw new _xConstraint("_eSeq.pd:702,29");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     {
         int k = arg_sz;

         do {
             // k counts down, so reaching 0 means every index has been tested.
             if(0 == k){
                 break;
             }
             --k;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         _oHash()). _ovIn( new _eWrapper_int( k))))throw new _xConstraint("_eSeq.pd:702,29");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             // The first equal element found is the one with the highest index.
             if( _eSystem._lEqual( _oIndex(k),
             e)) {
                 return k;
             }
         } while(true);
     }
     return -1;
 }

	/**
	 * b is one past the last possible start, and the index is decremented before each test, so the
	 * first start tried is length minus the length of s. [a, b, a, b] searched for [a, b] tries
	 * 2 first and returns 2. An empty s matches at once and returns the length.
	 */
	public int findLast(_eSeq s, _eTemplate_0 eStyle)
{int arg_sz =  _oHash() -  s._oHash();
     int b = 1 + arg_sz;
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!(0 <= b))throw new _xConstraint("builtin.pd:113,18");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         try{
             if(!( _eSystem._oRange(0,
                 1 +  _oHash() -  s._oHash()). _ovIn( new _eWrapper_int( b))))throw new _xConstraint("_eSeq.pd:724,29");
         }catch(_xCannotEvaluate ignored){}
         _eSystem.currentCheckNesting--;
     }
     {
         int start = b;

         do {
             // An s longer than this makes b zero or negative, so the loop stops before any test
             // and -1 is returned.
             if(0 >= start){
                 break;
             }
             --start;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= start))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         1 +  _oHash() -  s._oHash()). _ovIn( new _eWrapper_int( start))))throw new _xConstraint("_eSeq.pd:724,29");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             boolean matches = true;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 _eSystem.currentCheckNesting--;
             }
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!( _eSystem._oRange(0,
                         s._oHash()). _ovIn( new _eWrapper_int( 0))))throw new _xConstraint("_eSeq.pd:731,33");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
             {
                 int k = 0;

                 do {
                     if(matches == false ){
                         break;
                     }
                     if( s._oHash() == k){
                         break;
                     }
                     // n lines index k of s up with position start + k of this sequence.
                     int n = start + k;
                     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                         _eSystem.currentCheckNesting++;
                         try{
                             if(!(0 <= n))throw new _xConstraint("builtin.pd:113,18");
                         }catch(_xCannotEvaluate ignored){}
                         _eSystem.currentCheckNesting--;
                     }
                     if(!( _eSystem._lEqual( _oIndex(n),
                     s._oIndex(k)))) {
                         matches = false;
                     }
                     else {
                         ++k;
                         if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                             _eSystem.currentCheckNesting++;
                             try{
                                 if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                             }catch(_xCannotEvaluate ignored){}
                             _eSystem.currentCheckNesting--;
                         }
                         if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                             _eSystem.currentCheckNesting++;
                             try{
                                 if(!( _eSystem._oRange(0,
                                     s._oHash()). _ovIn( new _eWrapper_int( k))))throw new _xConstraint("_eSeq.pd:731,33");
                             }catch(_xCannotEvaluate ignored){}
                             _eSystem.currentCheckNesting--;
                         }
                     }
                 } while(true);
             }
             // The first matching start found is the highest, since starts are tried in decreasing
             // order.
             if(matches){
                 return start;
             }
         } while(true);
     }
     return -1;
 }

	/**
	 * Compares two sequences element by element with _eSystem._oRank and returns the first rank
	 * that is not 1. If the shorter length is reached with every rank 1, the rank of the two
	 * lengths decides. Example: for [a, b] against [a, b, c], if both shared positions rank 1, the
	 * result is _eSystem._oRank(2, 3). The same object gives 1 at once.
	 */
	public int _lRank(_eSeq e)
{
     if(this == e){
         return 1;
     }
     int length =  _oHash();
     int otherLength =  e._oHash();
     int retval = 1;
     if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
     }
     {
         int k = 0;

         do {
             // The loop stops at the first rank other than 1, or when either sequence runs out.
             if(1 != retval){
                 break;
             }
             if(length == k){
                 break;
             }
             if(otherLength == k){
                 break;
             }
             retval =  _eSystem._oRank( _oIndex(k),
              e._oIndex(k));
             k++;
             if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
                 _eSystem.currentCheckNesting++;
                 try{
                     if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
                 }catch(_xCannotEvaluate ignored){}
                 _eSystem.currentCheckNesting--;
             }
         } while(true);
     }
     // Every shared position ranked 1, so the rank of the lengths decides between a sequence and a
     // longer one that starts the same way.
     if(1 == retval){
         return  _eSystem._oRank(length,
         otherLength);
     }
     return retval;
 }

	/**
	 * For another _eSeq, a tie from _lRank (rank 1) is broken by _lClassRank(e); any other
	 * argument goes to the superclass _oRank.
	 */
	@Override
	public int _oRank(_eAny e)

{if (e instanceof _eSeq) {int w = _lRank


( (_eSeq) e); return (w == 1 ? _lClassRank(e) : w);} return super._oRank( e);}

	/**
	 * Appends e to a clone and returns it. The overloads below do the same for 2, 3, 4, 8 and 16
	 * elements, in argument order; sort builds its first boundary list with the two-argument form.
	 */
	public _eSeq _lAppend(_eAny e)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e); return result;}

	public _eSeq _lAppend(_eAny e, _eAny f)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e);
 result.appendToMembers(f); return result;}

	public _eSeq _lAppend(_eAny e, _eAny f, 
	_eAny g)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e);
 result.appendToMembers(f); result.appendToMembers(g); return result;}

	public _eSeq _lAppend(_eAny e, _eAny f, 
	_eAny g, _eAny h)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e);
 result.appendToMembers(f); result.appendToMembers(g);
 result.appendToMembers(h); return result;}

	public _eSeq _lAppend(_eAny e, _eAny f, 
	_eAny g, _eAny h, 
	_eAny i, _eAny j, 
	_eAny k, _eAny l)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e);
 result.appendToMembers(f); result.appendToMembers(g);
 result.appendToMembers(h); result.appendToMembers(i);
 result.appendToMembers(j); result.appendToMembers(k);
 result.appendToMembers(l); return result;}

	public _eSeq _lAppend(_eAny e, _eAny f, 
	_eAny g, _eAny h, 
	_eAny i, _eAny j, 
	_eAny k, _eAny l, 
	_eAny m, _eAny n, 
	_eAny o, _eAny p, 
	_eAny q, _eAny r, 
	_eAny s, _eAny t)
 {_eSeq result =(_eSeq)_lClone(); result.appendToMembers( e);
 result.appendToMembers(f); result.appendToMembers(g);
 result.appendToMembers(h); result.appendToMembers(i);
 result.appendToMembers(j); result.appendToMembers(k);
 result.appendToMembers(l); result.appendToMembers(m);
 result.appendToMembers(n); result.appendToMembers(o);
 result.appendToMembers(p); result.appendToMembers(q);
 result.appendToMembers(r); result.appendToMembers(s);
 result.appendToMembers(t); return result;}

	/**
	 * Every constructor passes its argument straight to the _eCollection constructor of the same
	 * shape.
	 */
	public _eSeq()
 {super();}

	public _eSeq( 
	_eAny id)
 {super(id);}

	public _eSeq( 
	_eBaseNode m)
 {super(m);}

	public _eSeq( _eAny[] e)
 {super(e);}

	/**
	 * Sequence equality. The same object is equal at once; otherwise super._lEqual(o) must hold
	 * first. After that, a shared members node, tested with _jVectors._lSameObject, settles it as
	 * equal. Failing that, the lengths must match and each index must hold _lEqual elements,
	 * scanned from index 0 and stopped at the first difference.
	 */
	public boolean _lEqual(_eSeq o)

{if (this == o) return true;
boolean equal = super._lEqual(o);

if (equal == false) return false;
 // Sharing the same members node makes the sequences equal without an element scan.
 if(_jVectors._lSameObject(members, o.members))equal=true;
else if( o._oHash() == _oHash()){
	// The lengths are equal, so the scan starts from equal and looks for a differing index.
	equal=true;
	{
		int k = 0;do {
		if(! equal || _oHash() == k){
			break;
		}
		if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}
		if(_eSystem.enableConstraint && _eSystem.currentCheckNesting <=_eSystem.maxCheckNesting){
			_eSystem.currentCheckNesting++;
			try{
				if(!(0 <= k))throw new _xConstraint("builtin.pd:113,18");
			}catch(_xCannotEvaluate ignored){}
			_eSystem.currentCheckNesting--;
		}if(!( _eSystem._lEqual( o._oIndex(
		k),
		_oIndex(k)))){
			// The first differing index settles the result as unequal and ends the scan.
			equal = false;
			break;
		}
		else{
			k = _eSystem._oSucc( k);}}while(true);
		}
	}
	else equal=false;
	return equal;
}

	 /**
	  * Rank 0 means this sequence sorts before r.
	  */
	 public boolean _oLess(_eSeq r){
	    return _oRank( r) == 0;}

	 /**
	  * Rank 2 means this sorts after r, so a rank of before or tied counts as less or equal.
	  */
	 public boolean _oLessOrEqual(_eSeq r){
	    return _oRank( r) != 2;}

	 /**
	  * A null argument, or one of another class, is unequal. Because the class is final, the
	  * getClass test admits exactly _eSeq objects, which are then compared with _lEqual.
	  */
	 @Override
	 public boolean equals(_eAny o)
	 {return o == this || o != null && o.getClass() == _eSeq.class && _lEqual( (_eSeq) o);}

}
