/*
 * Keeps a sequence of elements in a node tree held in `members` and supplies the operations built
 * on it. These are size and indexed access, a binary search for the range of elements a comparator
 * rates equal to a key, ordered insertion and merging, appending, reversing, a uniqueness test,
 * text rendering and equality. Structural changes to the tree go through doInsert or
 * appendToMembers, which clone the root, insert into the clone, and put a new branch node on top
 * when the insert hands back a split-off node. insertOrdered and the binary-insertion branch of
 * mergeMembers rely on binSearch, so the members must already be ordered by the same comparator.
 * Pre- and postconditions are evaluated at run time only when their global flags are set and the
 * check nesting is within its maximum.
 */
package Altalio;

/**
 * All state is the `members` tree: queries read it, and the mutators here assign `members` a new
 * root rather than keeping the old reference.
 */
class _eCollection extends _eStorable {
/**
 * Root of the element tree; every size and index in this class comes from it. The no-argument,
 * single-element and array constructors always set it, while the node constructor stores whatever
 * it is given.
 */
public _eBaseNode members;

/**
 * Replaces the tree with the result of take(preCount); the precondition requires preCount to be no
 * larger than the current size.
 */
protected void takeMembers(int preCount) {
  // Every check block follows this pattern: it runs only when its flag is on and the nesting
  // counter is within the maximum. The counter is raised while the condition is evaluated so
  // checks reached from inside other checks are bounded, and an _xCannotEvaluate from the
  // condition skips the check instead of failing it.
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (preCount <= _oHash())) throw new _xPre("CollectionBase.pd:38,15"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  this.members = members.take(preCount);
}

/**
 * Replaces the tree with whatever members.normalise() returns; the element sequence is not
 * otherwise touched here.
 */
protected void normalise() {
  this.members = members.normalise();
}

/**
 * Converts each element with _rtoString in index order and hands the sequence to
 * RtsGlobals.interleave with "," as the separator, so elements a, b, c become their three strings
 * with commas between them. An empty collection passes an empty sequence.
 */
protected _eSeq membersToString() {
  _eSeq s;
  s = new _eSeq();
  int i, i_limit;
  i = 0;
  // The size is read once; the loop advances with _oSucc and stops on exact equality with this
  // bound.
  i_limit = _oHash();
  for (; ! (i == i_limit); i = _eSystem._oSucc(i)) {
    if (_eSystem.enableConstraint &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (0 <= i)) throw new _xConstraint("builtin.pd:113,18"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    s = s.append(members._oIndex(i)._rtoString());
  }
  return RtsGlobals.interleave(s, (_eSeq)null, (_eTemplate_0)null, _eSystem._lString(","), (_eTemplate_0)null);
}

/**
 * Returns the half-open index range [low, high) of elements the comparator rates equal to key.
 * Example: members [1,3,3,5] and key 3 give (1,3); key 4 finds no match and gives (3,3), the
 * position where 4 would be inserted. The members must be ordered by cmpKey.
 */
protected _eMultiple_2 binSearch(_eAny key, _n1_Comparator cmpKey) {
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! isOrdered(cmpKey)) throw new _xPre("CollectionBase.pd:51,13"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  // Every element before low compares below key and every element from high on compares above it;
  // the loop shrinks this window until it is empty or a match is hit.
  int low = 0;
  int high = _oHash();
  boolean found = false;
  int i = 0;
  for (;;) {
    // Stops at the first element equal to key, leaving i on it, or when the window is empty, in
    // which case low == high is the insertion point.
    if (! (!found && low != high)) break;
    // Midpoint of the window. For low 0 and high 4 this is 2, which always satisfies low <= i <
    // high as the assert below checks.
    i = _eSystem._oDiv(low + high, 2);
    if (_eSystem.enableEmbeddedAssert &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (i < high && low <= i)) throw new _xEmbeddedAssert("CollectionBase.pd:73,33"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    if (_eSystem.enableConstraint &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (0 <= i)) throw new _xConstraint("builtin.pd:113,18"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    // The comparator codes as used here are 0 for LESS, 1 for EQUAL and 2 for GREATER, always for
    // key relative to the element.
    int r = cmpKey.compare(key, members._oIndex(i));
    if (r == 2 /* GREATER */) {
      low = _eSystem._oSucc(i);
    } else if (r == 0 /* LESS */) {
      high = i;
    } else {
      found = true;
    }
  }
  // On a match, i lies somewhere inside the equal run, so two further binary searches find its
  // edges: one over [low, i] for the first equal element and one over [i, high] for the end of the
  // run.
  if (found) {
    // Narrow down the lower bound of the equal range.
    int lowerBoundHigh = i;
    // Finds the first element not below key. For [1,3,3,5], key 3, low 0, i 2: mid 1 equals key so
    // lowerBoundHigh becomes 1; mid 0 is below key so low becomes 1, and the loop ends with low 1.
    for (;;) {
      if (! (low != lowerBoundHigh)) break;
      int mid = _eSystem._oDiv(low + lowerBoundHigh, 2);
      if (_eSystem.enableEmbeddedAssert &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (mid < lowerBoundHigh && low <= mid)) throw new _xEmbeddedAssert("CollectionBase.pd:96,35"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (0 <= mid)) throw new _xConstraint("builtin.pd:113,18"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      if (2 /* GREATER */ == cmpKey.compare(key, members._oIndex(mid))) {
        low = _eSystem._oSucc(mid);
      } else {
        lowerBoundHigh = mid;
      }
    }
    // Narrow down the upper bound of the equal range.
    int upperBoundLow = i;
    // Finds the first element above key. Continuing the example with high 4 and upperBoundLow 2:
    // mid 3 is above key so high becomes 3; mid 2 is equal so upperBoundLow becomes 3, and the
    // loop ends with high 3.
    for (;;) {
      if (! (upperBoundLow != high)) break;
      int mid = _eSystem._oDiv(upperBoundLow + high, 2);
      if (_eSystem.enableEmbeddedAssert &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (mid < high && upperBoundLow <= mid)) throw new _xEmbeddedAssert("CollectionBase.pd:115,35"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (0 <= mid)) throw new _xConstraint("builtin.pd:113,18"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      if (0 /* LESS */ == cmpKey.compare(key, members._oIndex(mid))) {
        high = mid;
      } else {
        upperBoundLow = _eSystem._oSucc(mid);
      }
    }
  }
  if (_eSystem.enableConstraint &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (0 <= low)) throw new _xConstraint("builtin.pd:113,18"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enableConstraint &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (0 <= high)) throw new _xConstraint("builtin.pd:113,18"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  _eMultiple_2 result;
  // Both bounds are boxed into one pair; return_0 is the start of the equal run and return_1 its
  // end.
  result = new _eMultiple_2(new _eWrapper_int(low), new _eWrapper_int(high));
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (((_eWrapper_int)result.return_0).value <= _oHash())) throw new _xPost("CollectionBase.pd:52,30"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (((_eWrapper_int)result.return_1).value <= _oHash())) throw new _xPost("CollectionBase.pd:52,53"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  // These postconditions state the full result contract: every element before low compares GREATER
  // for key, every element in [low, high) compares EQUAL, and every element from high to the end
  // compares LESS.
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean all = true;
      int pos = 0;
      while (((_eWrapper_int)result.return_0).value > pos && all) {
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        all = 2 /* GREATER */ == cmpKey.compare(key, members._oIndex(pos));
        if (all) pos = _eSystem._oSucc(pos);
      }
      if (! all) throw new _xPost("CollectionBase.pd:53,13");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean all = true;
      int pos = ((_eWrapper_int)result.return_0).value;
      while (((_eWrapper_int)result.return_1).value > pos && all) {
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        all = 1 /* EQUAL */ == cmpKey.compare(key, members._oIndex(pos));
        if (all) pos = _eSystem._oSucc(pos);
      }
      if (! all) throw new _xPost("CollectionBase.pd:54,13");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean all = true;
      int limit = _oHash();
      int pos = ((_eWrapper_int)result.return_1).value;
      while (limit > pos && all) {
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        all = 0 /* LESS */ == cmpKey.compare(key, members._oIndex(pos));
        if (all) pos = _eSystem._oSucc(pos);
      }
      if (! all) throw new _xPost("CollectionBase.pd:55,13");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  return result;
}

/**
 * Merges the ordered node ys into this ordered collection so the result holds both sets of
 * elements and stays ordered by cmp. When upper is true, each element of ys goes after members it
 * compares EQUAL to; when upper is false, it goes before them.
 */
protected void mergeMembers(_eBaseNode ys, _n1_Comparator cmp, boolean upper) {
  // The tree before merging is kept so the postconditions can compare sizes and element counts
  // against it.
  _eBaseNode old_members = members;
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! isOrdered(cmp)) throw new _xPre("CollectionBase.pd:130,13"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! ys.isOrdered(cmp)) throw new _xPre("CollectionBase.pd:131,19"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  // The larger side always becomes the base. ys takes the place of the members, and the old
  // members are merged into it with upper flipped, so old elements still end up on the same side
  // of equal ys elements as in the unswapped case.
  if (_oHash() < ys._oHash()) {
    _eBaseNode xs = members;
    this.members = ys;
    mergeMembers(xs, cmp, !upper);
  } else if (0 != ys._oHash()) {
    // Linear merge when the sizes are comparable, otherwise insert each element by binary search.
    if (_eSystem._oDiv(_oHash(), ys._oHash()) < _eSystem._lintln(_oHash())) {
      // Linear merge state: i_insert counts ys elements already placed, i_le is the current
      // position in the growing members, and y is the next ys element to place.
      int ysCount = ys._oHash();
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      int i_insert = 0;
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      int i_le = 0;
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      // ys is non-empty on this branch, so index 0 exists.
      _eAny y = ys._oIndex(0);
      for (;;) {
        // Remaining work is the ys elements still to place plus the members not yet passed. The
        // loop normally ends through the return taken once every ys element is inserted.
        if (! (0 != ysCount - i_insert + members._oHash() - i_le)) break;
        boolean insert_y;
        // Once every member has been passed, each remaining y is placed at the end.
        if (members._oHash() == i_le) {
          insert_y = true;
        } else {
          int r = cmp.compare(y, members._oIndex(i_le));
          // A y goes in before the current member when it compares LESS, or EQUAL with upper
          // false. With upper true, an EQUAL y waits until the equal members have been passed.
          insert_y = (r == 0 /* LESS */ || (r == 1 /* EQUAL */ && !upper));
        }
        if (insert_y) {
          // The inserted y now sits at i_le, and the ++i_le below steps past it. The same member
          // is then compared with the next y, which keeps ys elements in their original order.
          doInsert(i_le, y);
          ++i_insert;
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= i_insert)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          // After the last ys element the method returns at once. The postconditions are repeated
          // here because this return skips the copies at the end of the method.
          if (ysCount == i_insert) {
            if (_eSystem.enablePost &&
            _eSystem.currentCheckNesting <=
            _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try { if (! (members._oHash() == ys._oHash() + old_members._oHash())) throw new _xPost("CollectionBase.pd:132,47"); }
              catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            }
            if (_eSystem.enablePost &&
            _eSystem.currentCheckNesting <=
            _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try { if (! members.isOrdered(cmp)) throw new _xPost("CollectionBase.pd:133,42"); }
              catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            }
            if (_eSystem.enablePost &&
            _eSystem.currentCheckNesting <=
            _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              // Multiplicity check: for each element of the result, the number of equal elements
              // in ys plus the number in the old members must equal the number in the result. This
              // makes the result a rearrangement of exactly those inputs, not merely a sequence of
              // the right size.
              try {
                boolean all = true;
                int limit = members._oHash();
                int pos = 0;
                while (limit > pos && all) {
                  if (_eSystem.enableConstraint &&
                  _eSystem.currentCheckNesting <=
                  _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
                    catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  }
                  _eAny elem = members._oIndex(pos);
                  _eSeq inYs = new _eSeq();
                  int yPos = 0;
                  while (ys._oHash() > yPos) {
                    if (_eSystem.enableConstraint &&
                    _eSystem.currentCheckNesting <=
                    _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try { if (! (0 <= yPos)) throw new _xConstraint("builtin.pd:113,18"); }
                      catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    }
                    if (_eSystem._lEqual(ys._oIndex(yPos), elem)) {
                      inYs = inYs.append(new _eWrapper_int(yPos));
                    }
                    yPos = _eSystem._oSucc(yPos);
                  }
                  _eSeq inOld = new _eSeq();
                  int oldPos = 0;
                  while (old_members._oHash() > oldPos) {
                    if (_eSystem.enableConstraint &&
                    _eSystem.currentCheckNesting <=
                    _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try { if (! (0 <= oldPos)) throw new _xConstraint("builtin.pd:113,18"); }
                      catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    }
                    if (_eSystem._lEqual(old_members._oIndex(oldPos), elem)) {
                      inOld = inOld.append(new _eWrapper_int(oldPos));
                    }
                    oldPos = _eSystem._oSucc(oldPos);
                  }
                  _eSeq inMembers = new _eSeq();
                  int newPos = 0;
                  while (members._oHash() > newPos) {
                    if (_eSystem.enableConstraint &&
                    _eSystem.currentCheckNesting <=
                    _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try { if (! (0 <= newPos)) throw new _xConstraint("builtin.pd:113,18"); }
                      catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    }
                    if (_eSystem._lEqual(members._oIndex(newPos), elem)) {
                      inMembers = inMembers.append(new _eWrapper_int(newPos));
                    }
                    newPos = _eSystem._oSucc(newPos);
                  }
                  all = inYs._oHash() + inOld._oHash() == inMembers._oHash();
                  if (all) pos = _eSystem._oSucc(pos);
                }
                if (! all) throw new _xPost("CollectionBase.pd:134,33");
              }
              catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            }
            if (_eSystem.enablePostAssert &&
            _eSystem.currentCheckNesting <=
            _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
              _eSystem.currentCheckNesting++;
              try { if (! isOrdered(cmp)) throw new _xPostAssert("CollectionBase.pd:194,22"); }
              catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            }
            return;
          }
          // i_insert now indexes the next ys element still to place, and it stays in range because
          // equality with ysCount returned just above.
          y = ys._oIndex(i_insert);
        }
        ++i_le;
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= i_le)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
      }
    } else {
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      // Binary-insertion branch: each ys element, in order, is located in the current members with
      // binSearch and inserted there.
      int i = 0;
      while (ys._oHash() != i) {
        _eAny y = ys._oIndex(i);
        _eMultiple_2 itvl = binSearch(y, cmp);
        // upper selects the end of the equal range, placing y after equal members; otherwise the
        // start is used, placing it before them.
        int index = upper ? ((_eWrapper_int)itvl.return_1).value : ((_eWrapper_int)itvl.return_0).value;
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= index)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        doInsert(index, y);
        ++i;
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= i)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
      }
    }
  }
  // The size, order and multiplicity postconditions are checked here for the swap branch, the
  // empty-ys case and the binary-insertion branch. For example, old members [1,3] merged with ys
  // [2] must give size 3, be ordered, and hold one each of 1, 2 and 3.
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (members._oHash() == old_members._oHash() + ys._oHash())) throw new _xPost("CollectionBase.pd:132,47"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! members.isOrdered(cmp)) throw new _xPost("CollectionBase.pd:133,42"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean all = true;
      int limit = members._oHash();
      int pos = 0;
      while (limit > pos && all) {
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        _eAny elem = members._oIndex(pos);
        _eSeq inYs = new _eSeq();
        int yPos = 0;
        while (ys._oHash() > yPos) {
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= yPos)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          if (_eSystem._lEqual(ys._oIndex(yPos), elem)) {
            inYs = inYs.append(new _eWrapper_int(yPos));
          }
          yPos = _eSystem._oSucc(yPos);
        }
        _eSeq inOld = new _eSeq();
        int oldPos = 0;
        while (old_members._oHash() > oldPos) {
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= oldPos)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          if (_eSystem._lEqual(old_members._oIndex(oldPos), elem)) {
            inOld = inOld.append(new _eWrapper_int(oldPos));
          }
          oldPos = _eSystem._oSucc(oldPos);
        }
        _eSeq inMembers = new _eSeq();
        int newPos = 0;
        while (members._oHash() > newPos) {
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= newPos)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          if (_eSystem._lEqual(members._oIndex(newPos), elem)) {
            inMembers = inMembers.append(new _eWrapper_int(newPos));
          }
          newPos = _eSystem._oSucc(newPos);
        }
        all = inYs._oHash() + inOld._oHash() == inMembers._oHash();
        if (all) pos = _eSystem._oSucc(pos);
      }
      if (! all) throw new _xPost("CollectionBase.pd:134,33");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  // PostAssert checks run only when currentSuperNesting is zero, unlike the plain postconditions
  // above.
  if (_eSystem.enablePostAssert &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
    _eSystem.currentCheckNesting++;
    try { if (! isOrdered(cmp)) throw new _xPostAssert("CollectionBase.pd:194,22"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
}

/**
 * Inserts x at the end of its equal range as found by binSearch. With [1,3,3,5], inserting 3 goes
 * at index 3 and gives [1,3,3,3,5], after the existing 3s. The members must already be ordered by
 * cmp.
 */
protected void insertOrdered(_eAny x, _n1_Comparator cmp) {
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! isOrdered(cmp)) throw new _xPre("CollectionBase.pd:197,13"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  _eMultiple_2 itvl;
  itvl = binSearch(x, cmp);
  doInsert(((_eWrapper_int)itvl.return_1).value, x);
  if (_eSystem.enablePostAssert &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
    _eSystem.currentCheckNesting++;
    try { if (! isOrdered(cmp)) throw new _xPostAssert("CollectionBase.pd:201,22"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
}

/**
 * Inserts y at index at by cloning the root, assigning the clone to members, and then inserting
 * into the clone.
 */
protected void doInsert(int at, _eAny y) {
  _eWrapper__eAny oldElements;
  oldElements = new _eWrapper__eAny();
  _eBaseNode new_members = ((_eBaseNode)members._lClone());
  members = new_members;
  // The node insert reports an overflow through the oldElements out-parameter: when it sets a node
  // there, that node holds the part of the tree split off from the root.
  new_members.insert(at, y, oldElements, (_eBaseNode)null);
  _eBaseNode split = (_eBaseNode)oldElements.value;
  if (split != null) {
    // On a split, a new branch node over the current root and the split-off node becomes the root,
    // so the tree grows one level.
    this.members = new _eBranchNode(members, split);
  }
}

/**
 * Adds x as the last element using the same clone, append and split handling as doInsert.
 */
public void appendToMembers(_eAny x) {
  _eWrapper__eAny oldElements;
  oldElements = new _eWrapper__eAny();
  // The root from before the append is held so the postcondition can compare the new tree against
  // it.
  _eBaseNode old_members = members;
  _eBaseNode new_members = ((_eBaseNode)members._lClone());
  members = new_members;
  new_members.sAppend(x, oldElements, (_eBaseNode)null);
  _eBaseNode split = (_eBaseNode)oldElements.value;
  if (split != null) {
    this.members = new _eBranchNode(members, split);
  }
  // The postcondition requires the new size to be the old size plus one, the element at the old
  // size to equal x, and every earlier element to equal the old element at the same index.
  // Example: old [a,b] plus x must give [a,b,x].
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean ok;
      if (old_members._oHash() == _eSystem._oPred(members._oHash())
          && _eSystem._lEqual(members._oIndex(old_members._oHash()), x)) {
        boolean all = true;
        int limit = old_members._oHash();
        int pos = 0;
        while (limit > pos && all) {
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          if (_eSystem.enableConstraint &&
          _eSystem.currentCheckNesting <=
          _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
            catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          }
          all = _eSystem._lEqual(members._oIndex(pos), old_members._oIndex(pos));
          if (all) pos = _eSystem._oSucc(pos);
        }
        ok = all;
      } else {
        ok = false;
      }
      if (! ok) throw new _xPost("CollectionBase.pd:227,21");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
}

/**
 * Element count of the tree; every method here uses it as the size for bounds and loops.
 */
public int _oHash() {
  return members._oHash();
}

public boolean empty() {
  return 0 == _oHash();
}

/**
 * Returns the element at index 0; the precondition requires at least one element.
 */
public _eAny any() {
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (0 != _oHash())) throw new _xPre("CollectionBase.pd:244,19"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enableConstraint &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    _eSystem.currentCheckNesting--;
  }
  return members._oIndex(0);
}

/**
 * Returns the single element; the precondition requires the size to be exactly 1, so a collection
 * with two elements fails the check rather than returning the first.
 */
public _eAny that() {
  if (_eSystem.enablePre &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (1 == _oHash())) throw new _xPre("CollectionBase.pd:249,19"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  if (_eSystem.enableConstraint &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    _eSystem.currentCheckNesting--;
  }
  return members._oIndex(0);
}

/**
 * Delegates the ordering test to the tree.
 */
public boolean isOrdered(_n1_Comparator cmp) {
  return members.isOrdered(cmp);
}

/**
 * Compares each element with every later element using _lEqual and stops at the first equal pair.
 * For [a,b,a], index 0 matches later index 2, so the result is false. Size 0 or 1 never enters the
 * outer loop and returns true. The work grows with the square of the size.
 */
public boolean isUnique() {
  boolean flag = true;
  int index = 0;
  while (_eSystem._oPred(_oHash()) > index && flag) {
    boolean holds = true;
    int later = _eSystem._oSucc(index);
    while (_oHash() > later && holds) {
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (0 <= later)) throw new _xConstraint("builtin.pd:113,18"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      if (_eSystem.enableConstraint &&
      _eSystem.currentCheckNesting <=
      _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try { if (! (0 <= index)) throw new _xConstraint("builtin.pd:113,18"); }
        catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      }
      holds = !_eSystem._lEqual(members._oIndex(later), members._oIndex(index));
      if (holds) {
        later = _eSystem._oSucc(later);
      }
    }
    flag = holds;
    if (flag) {
      index = _eSystem._oSucc(index);
    }
  }
  return flag;
}

/**
 * Returns a reversed tree and leaves members as the root. Each step clones xs and swaps the
 * outermost unswapped pair, working inward. For size 5 it swaps (0,4) and then (1,3), and stops
 * when index_b - index_a is 1 with the middle element left in place. Size 0 or 1 returns the
 * members tree itself.
 */
public _eBaseNode reversedMembers() {
  _eBaseNode xs = members;
  if (_eSystem.enableConstraint &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    _eSystem.currentCheckNesting--;
  }
  int index_a = 0;
  int index_b = members._oHash();
  while (index_b - index_a > 1) {
    int index_bpred = _eSystem._oPred(index_b);
    if (_eSystem.enableConstraint &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (0 <= index_bpred)) throw new _xConstraint("builtin.pd:113,18"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    // The swap is made on a fresh clone, so the first swap never writes to the tree members refers
    // to.
    xs = (_eBaseNode)xs._lClone();
    xs.swapelem(index_a, index_bpred);
    --index_b;
    if (_eSystem.enableConstraint &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (0 <= index_b)) throw new _xConstraint("builtin.pd:113,18"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    ++index_a;
    if (_eSystem.enableConstraint &&
    _eSystem.currentCheckNesting <=
    _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try { if (! (0 <= index_a)) throw new _xConstraint("builtin.pd:113,18"); }
      catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
  }
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try { if (! (members._oHash() == xs._oHash())) throw new _xPost("CollectionBase.pd:266,25"); }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  // Checks that element pos of members equals element size-1-pos of the result. For size 5,
  // members[0] must match xs[4] and members[2] must match xs[2].
  if (_eSystem.enablePost &&
  _eSystem.currentCheckNesting <=
  _eSystem.maxCheckNesting) {
    _eSystem.currentCheckNesting++;
    try {
      boolean all = true;
      int limit = members._oHash();
      int pos = 0;
      while (limit > pos && all) {
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= pos)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        int index = _eSystem._oPred(members._oHash()) - pos;
        if (_eSystem.enableConstraint &&
        _eSystem.currentCheckNesting <=
        _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try { if (! (0 <= index)) throw new _xConstraint("builtin.pd:113,18"); }
          catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        }
        all = _eSystem._lEqual(members._oIndex(pos), xs._oIndex(index));
        if (all) pos = _eSystem._oSucc(pos);
      }
      if (! all) throw new _xPost("CollectionBase.pd:266,37");
    }
    catch (_xCannotEvaluate ignored) {}
    _eSystem.currentCheckNesting--;
  }
  return xs;
}

/**
 * Starts with an empty leaf node.
 */
public _eCollection() {
  super();
  members = new _eLeafNode();
}

/**
 * Starts with a leaf holding the single element x.
 */
public _eCollection(_eAny x) {
  super();
  members = new _eLeafNode(x);
}

/**
 * Adopts the given node as the root as is, with no ordering or null check.
 */
public _eCollection(_eBaseNode members) {
  super();
  this.members = members;
}

public _eCollection(_eAny[] x) {
  super();
  _eSection newX = new _eSection(x);
  // Arrays of up to 32 elements are stored in one leaf node; longer arrays are handed to
  // _eBranchNode.build.
  members = (x.length <= 32
              ? (_eBaseNode)new _eLeafNode(newX, (_eTemplate_0)null)
              : (_eBaseNode)_eBranchNode.build(newX, (_eTemplate_0)null));
}

/**
 * The identity shortcut avoids walking the tree; otherwise equality is decided entirely by
 * comparing the two member trees.
 */
public boolean _lEqual(_eCollection y) {
  if (this == y) {
    return true;
  }
  return members._lEqual(y.members);
}

/**
 * The class test requires exactly _eCollection, so an instance of any subclass is never equal
 * under this method, even with identical members.
 */
@Override
public boolean equals(_eAny y) {
  return this == y ||
      (y != null && y.getClass() == _eCollection.class && _lEqual((_eCollection)y));
}

}
