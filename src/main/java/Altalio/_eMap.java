/*
 * Implements a finite map as a sequence of key/value pairs held in the inherited members node,
 * kept in rank order of the keys with no two equal keys. Lookups go through binSearchDom, which
 * binary-searches for the run of keys ranking equal to a probe, and matchFirst, which scans that
 * run for a key that is actually equal. Almost every query and update builds on the pair of
 * indices they return. In-place operations (_ir_append, _iz_append, _iz_remove, _osIndex,
 * _oaIndex, _osPlusPlus) change this map's members, while value-returning ones clone this map with
 * _lClone and change the clone. Every pre- and postcondition and invariant check is gated by
 * _eSystem enable flags and the shared currentCheckNesting counter, and an _xCannotEvaluate thrown
 * inside a check silently drops that check.
 */
package Altalio;

/**
 * Being final, no subclass exists, so equals below can compare getClass() against _eMap.class
 * exactly; the members field and helpers such as doInsert and appendToMembers come from
 * _eCollection.
 */
public final class _eMap extends _eCollection {

  /**
   * Checks the two class invariants over members and throws _xClassInvariantItem carrying pos, the
   * caller's location label, when either fails; it runs at the end of each constructor and,
   * through _lClassInvariantCheck, after the in-place mutators.
   */
  final void _lc_Map(String pos)
  {
    // The invariant is skipped when invariant checking is off, when checks are already nested
    // beyond maxCheckNesting, or while currentSuperNesting is non-zero, so half-built objects seen
    // during a superclass step are not checked.
    if (_eSystem.enableClassInvariantItem && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0)
    {
// Raising the nesting counter makes any check triggered inside this one (for example through
// _oRank on keys) see a deeper level, so recursion stops at maxCheckNesting; it is lowered again
// after the try block.
_eSystem.currentCheckNesting++;
      try
      {
        // each key must not rank below the key before it
        boolean result = true;
        {
          // The loop starts at index 1 because each key is compared with its predecessor, so a map
          // with zero or one entry passes without any comparison.
          int maxFromIndex = (members._oHash());
          int fromIndex = 1;
          for (
              ; maxFromIndex > fromIndex && result;
              fromIndex = _eSystem._oSucc(fromIndex)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                // Index constraint from the built-in nat type: an index must not be negative;
                // fromIndex starts at 1 and only grows, so this never fires in practice.
                if (0 > fromIndex)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            // prevIndex is fromIndex minus one, the entry just before the one being checked.
            int prevIndex = _eSystem._oPred(fromIndex);
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > prevIndex)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            // _oRank returns 0 when its first argument ranks below the second (the same code
            // _oLess tests), so the check fails only when a key ranks strictly below its
            // predecessor; ranks 2,2,5 pass, while 2,5,4 fail at index 2 and stop the loop.
            result = _eSystem._oRank(((_ePair) this.members._oIndex(fromIndex)).x,
                       ((_ePair) this.members._oIndex(prevIndex)).x) != 0;
          }
        }

        // result is false only if some adjacent pair was out of order; the loop condition stops at
        // that first failure.
        if (!result)
        {
          throw new _xClassInvariantItem("_eMap.pd:22,9", pos);
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
// Restores the nesting level raised before the first invariant.
_eSystem.currentCheckNesting--;
    }
    // Second invariant, guarded by the same three conditions as the first.
    if (_eSystem.enableClassInvariantItem && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // keys must be distinct
        boolean result = true;
        {
          // Compares every ordered pair of distinct positions with _lEqual, which costs n squared
          // comparisons; keys may share a rank without being equal, which is why lookups need
          // matchFirst's linear scan after the binary search.
          int maxFrom = (members._oHash());
          int from = 0;
          for (
              ; maxFrom > from && result;
              from = _eSystem._oSucc(from)
            )
          {
            // innerResult becomes false as soon as the key at from equals some other key.
            boolean innerResult;
            {
              int maxFromIndex = (members._oHash());
              int fromIndex = 0;
              for (
                  innerResult = true; maxFromIndex > fromIndex && innerResult;
                  fromIndex = _eSystem._oSucc(fromIndex)
                )
              {
                // A key is not compared with itself, otherwise every non-empty map would fail.
                if (from == fromIndex)
                {
                  innerResult = true;
                }
                else
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > fromIndex)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > from)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  // Uses _lEqual rather than rank, so two keys of equal rank are allowed provided
                  // they are not equal.
                  innerResult = !_eSystem._lEqual(((_ePair) this.members._oIndex(fromIndex)).x,
                                  ((_ePair) this.members._oIndex(from)).x);
                }
              }
            }

            // The outer loop continues only while every earlier key was distinct from all others.
            result = innerResult;
          }
        }

        if (!result)
        {
          // Thrown with the caller's pos so the report shows which operation broke distinctness.
          throw new _xClassInvariantItem("_eMap.pd:23,9", pos);
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
  }

  /**
   * Entry point used after in-place updates; it runs only the _eMap invariants.
   */
  void _lClassInvariantCheck(String pos)
  {
    _lc_Map(pos);
  }

  // Returns the half-open index range of members whose keys rank equal to m.
  private _eMultiple_2 binSearchDom(_eAny m)
  {
    // ss and fs bound a half-open window [ss, fs) of member indices still to search, starting with
    // the whole sequence.
    int ss = 0;
    int fs = members._oHash();
    // done turns true once some key of equal rank is found; mid then stays on that key.
    boolean done = false;
    int mid = 0;
    while (!done && ss != fs)
    {
      // mid is the midpoint of the window; the embedded assert below requires ss <= mid < fs,
      // which holds while the window is non-empty.
      mid = _eSystem._oDiv(ss + fs, 2);
      if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (mid >= fs || ss > mid)
          {
            throw new _xEmbeddedAssert("_eMap.pd:55,33");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      // Index constraint: mid must be non-negative before it is used to index members.
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > mid)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      // compareResult 2 means the probe ranks above the key at mid, so the search moves right; 0
      // means it ranks below, so it moves left; 1 means equal rank and ends the first search.
      int compareResult = _eSystem._oRank(m, ((_ePair) this.members._oIndex(mid)).x);
      // Moving ss past mid keeps the window half-open and shrinks it by at least one each time.
      if (compareResult == 2)
      {
        ss = _eSystem._oSucc(mid);
      }
      else if (compareResult == 0)
      {
        // fs becomes mid rather than mid - 1 because fs is an exclusive bound.
        fs = mid;
      }
      else
      {
        done = true;
      }
    }
    // If no equal-rank key was found the loop ended with ss == fs, an empty range sitting at the
    // insertion point; with key ranks 1,3,7 and probe rank 5, mid 1 moves ss to 2, mid 2 moves fs
    // to 2, giving (2,2).
    if (done)
    {
      // narrow the lower bound
      int upper = mid;
      while (ss != upper)
      {
        // Searches [ss, upper) for the first key not ranking below the probe; upper starts at mid,
        // which is known to rank equal.
        int lowMid = _eSystem._oDiv(ss + upper, 2);
        if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            // Embedded assert: the midpoint must stay inside the lower window.
            if (lowMid >= upper || ss > lowMid)
            {
              throw new _xEmbeddedAssert("_eMap.pd:80,35");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
        if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            if (0 > lowMid)
            {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
        // Keys the probe ranks above lie before the run, so ss moves past them; anything else is
        // in the run, so upper shrinks to it.
        int comp = _eSystem._oRank(m, ((_ePair) this.members._oIndex(lowMid)).x);
        if (comp == 2)
        {
          ss = _eSystem._oSucc(lowMid);
        }
        else
        {
          upper = lowMid;
        }
      }
      // narrow the upper bound
      int lower = mid;
      // Searches [lower, fs) for the first key ranking above the probe; everything from mid up to
      // lower is known to rank equal.
      while (fs != lower)
      {
        int highMid = _eSystem._oDiv(fs + lower, 2);
        if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            // Embedded assert: highMid must lie in [lower, fs).
            if (highMid >= fs || lower > highMid)
            {
              throw new _xEmbeddedAssert("_eMap.pd:100,35");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
        if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            if (0 > highMid)
            {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
        // A key the probe ranks below belongs after the run, so fs shrinks to it; an equal-rank
        // key moves lower past it.
        int comp = _eSystem._oRank(m, ((_ePair) this.members._oIndex(highMid)).x);
        if (comp == 0)
        {
          fs = highMid;
        }
        else
        {
          lower = _eSystem._oSucc(highMid);
        }
      }
    }
    // Both bounds are checked against the non-negative index constraint before being wrapped.
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (0 > ss)
        {
          throw new _xConstraint("builtin.pd:113,18");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (0 > fs)
        {
          throw new _xConstraint("builtin.pd:113,18");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // return_0 is the first index of the equal-rank run (or the insertion point) and return_1 is
    // one past its end.
    _eMultiple_2 bounds = new _eMultiple_2(new _eWrapper_int(ss), new _eWrapper_int(fs));
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: neither bound may exceed the number of entries.
        if (((_eWrapper_int) bounds.return_0).value > _oHash())
        {
          throw new _xPost("_eMap.pd:34,30");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (((_eWrapper_int) bounds.return_1).value > _oHash())
        {
          throw new _xPost("_eMap.pd:34,53");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Postcondition: the probe ranks above every key before return_0 (rank code 2).
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      boolean holds = true;
      int k = 0;
      try
      {
        for (
            ; ((_eWrapper_int) bounds.return_0).value > k && holds;
            k = _eSystem._oSucc(k)
          )
        {
          if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
          {
_eSystem.currentCheckNesting++;
            try
            {
              if (0 > k)
              {
                throw new _xConstraint("builtin.pd:113,18");
              }
            }
            catch (_xCannotEvaluate ignored)
            {
            }
_eSystem.currentCheckNesting--;
          }
          // Loop variable k runs over the prefix; the loop ends early on the first key that breaks
          // the rule.
          holds = _eSystem._oRank(m,
                        ((_ePair) this.members._oIndex(k)).x) == 2;
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:35,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: every key inside [return_0, return_1) ranks equal to the probe (rank code
        // 1).
        boolean holds = true;
        {
          int k = (((_eWrapper_int) bounds.return_0).value);
          for (
              ; ((_eWrapper_int) bounds.return_1).value > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            holds = _eSystem._oRank(m,
                          ((_ePair) this.members._oIndex(k)).x) == 1;
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:36,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          // Postcondition: the probe ranks below every key from return_1 to the end (rank code 0).
          int maxIndex = _oHash();
          int k = (((_eWrapper_int) bounds.return_1).value);
          for (
              ; maxIndex > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            holds = _eSystem._oRank(m,
                          ((_ePair) this.members._oIndex(k)).x) == 0;
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:37,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // These postcondition loops are linear in the map size, so enabling checks makes each lookup
    // linear rather than logarithmic.
    return bounds;
  }

  /**
   * Finds the position of a key equal to m; the result pair is (index of the first equal key, end
   * of the equal-rank run), or (end, end) when no such key exists.
   */
  private _eMultiple_2 matchFirst(_eAny m)
  {
    _eMultiple_2 bounds = (binSearchDom(m));
    int i = (((_eWrapper_int) bounds.return_0).value);
    // Scans the equal-rank run from its start and stops at the first key that is _lEqual to m, or
    // at the run's end.
    while (i != ((_eWrapper_int) bounds.return_1).value &&
           !_eSystem._lEqual(m, ((_ePair) this.members._oIndex(i)).x))
    {
      // Index constraint on i, checked after each step.
      i++;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > i)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    // When the key is absent, i equals return_1, and callers treat equal bounds as "absent" and
    // use return_1 as the insertion point that keeps rank order.
    return new _eMultiple_2(new _eWrapper_int(i), bounds.return_1);
  }

  /**
   * Builds a map from parallel key and value sequences; it is static so the sequence constructor
   * can compute the members before calling super.
   */
  protected static _eMap treeit(_eSeq keys, _eTemplate_0 p_parmMapTT, _eSeq values, _eTemplate_1 p_parmRanTT) {

    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Precondition: the sequences must have the same length, since the value for keys[i] is
        // values[i].
        if (keys._oHash() != values._oHash())
        {
          throw new _xPre("_eMap.pd:209,16");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          // Precondition: any two positions holding equal keys must hold equal values, so a
          // repeated key cannot give two different values; this takes n squared comparisons.
          int count = keys._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean consistent = true;
            {
              int innerCount = keys._oHash();
              int j = 0;
              for (
                  ; innerCount > j && consistent;
                  j = _eSystem._oSucc(j)
                )
              {
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > j)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > k)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                // Only positions whose keys are equal are compared; the others pass.
                if (_eSystem._lEqual(keys._oIndex(j), keys._oIndex(k)))
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  consistent = _eSystem._lEqual(values._oIndex(j),
                                  values._oIndex(k));
                }
                else
                {
                  consistent = true;
                }
              }
            }

            holds = consistent;
          }
        }

        if (!(holds))
        {
          // Thrown if some repeated key maps to different values.
          throw new _xPre("_eMap.pd:209,22");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Starts from an empty map and adds one pair at a time.
    _eMap map = new _eMap();
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
    }
    int i = 0;
    while (keys._oHash() != i)
    {
      // The map is cloned before each append, the same clone-before-change step used elsewhere in
      // this class.
      map = (_eMap) map._lClone();
      // _iz_append keeps rank order by inserting at matchFirst's insertion point; a repeated key
      // overwrites its value, which the precondition makes equal to the existing one.
      map._iz_append(new _ePair(keys._oIndex(i), values._oIndex(i)), (_eTemplate_0) null,
          (_eTemplate_1) null);
      i++;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > i)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }

    // Postcondition: looking up each input key in the built map gives the value at the same
    // position.
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = keys._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            holds = _eSystem._lEqual(map._oIndex(keys._oIndex(k)),
                          values._oIndex(k));
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:211,14");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // The caller takes only the members of this map.
    return map;
  }

  /**
   * Orders this map against another member node: first by size, then by the last keys, then by the
   * first keys; it returns 0 (below), 1 (equal), or 2 (above).
   */
  public int _nz_Rank(_eBaseNode other)
  {
    int maxSize = (_oHash());
    int size = (other._oHash());
    // A smaller other makes this map rank above, so sizes 3 and 2 give 2 without looking at keys.
    if (size < maxSize)
    {
      return 2;
    }
    if (maxSize < size)
    {
      return 0;
    }
    // Two empty maps rank equal; this also guards the index -1 that _oPred would give below.
    if (0 == maxSize && 0 == size)
    {
      return 1;
    }
    // Index of this map's last entry.
    int thisLast = _eSystem._oPred(maxSize);
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (0 > thisLast)
        {
          throw new _xConstraint("builtin.pd:113,18");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Taken from this map's size, which equals the other's size at this point, so it is the
    // other's last index too.
    int otherLast = _eSystem._oPred(maxSize);
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (0 > otherLast)
        {
          throw new _xConstraint("builtin.pd:113,18");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // compare the last keys first, then fall back to the first keys
    int rank = _eSystem._oRank(((_ePair) this.members._oIndex(thisLast)).x,
                   ((_ePair) other._oIndex(otherLast)).x);
    // Only the last and then the first keys take part, so two maps of the same size with
    // equal-ranking first and last keys rank equal here even if middle entries differ; _oRank then
    // calls _lClassRank.
    if (rank == 1)
    {
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
      }
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
      }
      // Index 0 exists because the empty-empty case returned earlier and sizes are equal.
      return _eSystem._oRank(((_ePair) this.members._oIndex(0)).x,
                 ((_ePair) other._oIndex(0)).x);
    }
    return rank;
  }

  @Override
  public _eSeq _rtoString()
  {
    // Collects one string per entry, in member order, which is rank order of the keys.
    _eSeq strings = new _eSeq();
    int maxIndex = (members._oHash());
    int index = 0;
    for (
        ; maxIndex > index;
        index = _eSystem._oSucc(index)
      )
    {
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > index)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      _ePair member = (_ePair) this.members._oIndex(index);
      // Each entry becomes the key's string, then "->", then the value's string.
      strings = strings
    .append(member.x._rtoString()._oPlusPlus(_eSystem._lString("->"), (_eTemplate_0) null)._oPlusPlus(member.
                           y._rtoString(),
                           (_eTemplate_0) null));
    }
    // The entry strings are passed with "," to RtsGlobals.interleave, '}' is appended, and "map{"
    // is placed in front.
    return _eSystem._lString("map{")._oPlusPlus(
          RtsGlobals.interleave(strings, (_eSeq) null, (_eTemplate_0) null, _eSystem._lString(","), (_eTemplate_0) null).append(new _eWrapper_char('}')),
          (_eTemplate_0) null);
  }

  /**
   * Membership is an equal key existing, which matchFirst reports as a non-empty pair of bounds.
   */
  public boolean _ovIn(_eAny arg)
  {
    _eMultiple_2 results = matchFirst(arg);
    return (((_eWrapper_int) results.return_1).value !=
        ((_eWrapper_int) results.return_0).value);
  }

  /**
   * Returns the value stored for an equal key; the key must be present.
   */
  public _eAny _oIndex(_eAny index)
  {

    // Precondition: the key must be in the map; with checks disabled an absent key is only caught
    // by the embedded assert below, which is gated too.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (!_ovIn(index))
        {
          throw new _xPre("_eMap.pd:268,15");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // A second search; with preconditions on, the lookup therefore runs twice.
    _eMultiple_2 results = matchFirst(index);

    if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Embedded assert: equal bounds would mean the key is absent.
        if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).
              value)
        {
          throw new _xEmbeddedAssert("_eMap.pd:272,32");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // return_0 is the index of the matching pair, and its y field is the value.
    _eAny result = ((_ePair) this.members._oIndex(((_eWrapper_int) results.return_0).value)).y;

    return result;
  }

  /**
   * Lookup for modification: replaces members by its clone, replaces the stored value by its
   * clone, and returns that stored object, so the caller gets the value now held in this map.
   */
  public _eAny _osIndex(_eAny index)
  {

    // Same precondition as _oIndex: the key must be present.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (!_ovIn(index))
        {
          throw new _xPre("_eMap.pd:268,15");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    _eMultiple_2 results = matchFirst(index);

    if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).
              value)
        {
          throw new _xEmbeddedAssert("_eMap.pd:272,32");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // members is replaced before any slot is written, as in the other in-place updates.
    members = (_eBaseNode) this.members._lClone();
    // The value is cloned and written back into the slot, so the returned object and the map's
    // stored value are the same object.
    _eAny member = ((_ePair) this.members._oIndex(((_eWrapper_int) results.return_0).value)).y._lClone();
    ((_ePair) this.members._osIndex(((_eWrapper_int) results.return_0).value)).y = member;

    return member;
  }

  /**
   * Assigns a new value to a key that must already exist; it never inserts, and adding a new key
   * goes through _ir_append or _iz_append.
   */
  public void _oaIndex(_eAny index, _eAny value)
  {

    // Precondition: the key must be present, exactly as for _oIndex.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (!_ovIn(index))
        {
          throw new _xPre("_eMap.pd:268,15");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // The matching index is taken from a fresh search.
    _eMultiple_2 results = matchFirst(index);

    if (_eSystem.enableEmbeddedAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).
              value)
        {
          throw new _xEmbeddedAssert("_eMap.pd:272,32");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Clones members before writing the value into the matching pair.
    members = (_eBaseNode) this.members._lClone();
    ((_ePair) this.members._osIndex(((_eWrapper_int) results.return_0).value)).y = value;

  }

  /**
   * Total lookup with no precondition: an absent key gives an empty _eGuardedObject, and a present
   * key gives one holding the value.
   */
  public _eGuardedObject testIndex(_eAny index)
  {
    _eMultiple_2 results = matchFirst(index);
    if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).value)
    {
      return new _eGuardedObject();
    }
    else
    {
      return new _eGuardedObject(((_ePair) this.members._oIndex(((_eWrapper_int) results.return_0).value)).y);
    }
  }

  /**
   * In-place union: pairs of other whose keys are absent here are inserted, and keys present in
   * both keep this map's value.
   */
  public void _osPlusPlus(_eMap other, _eTemplate_0 p_other_ptt, _eTemplate_1 p_other_rtt)
  {

    // Precondition: every key present in both maps must have equal values there; this is a full n
    // times m comparison.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = this.members._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean consistent = true;
            {
              int otherCount = other.members._oHash();
              int j = 0;
              for (
                  ; otherCount > j && consistent;
                  j = _eSystem._oSucc(j)
                )
              {
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > k)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > j)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                // Only pairs with equal keys are compared on value; all others pass.
                if (_eSystem._lEqual(((_ePair) this.members._oIndex(k)).x,
                        ((_ePair) other.members._oIndex(j)).x))
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  consistent = _eSystem._lEqual(((_ePair) this.members._oIndex(k)).y,
                                  ((_ePair) other.members._oIndex(j)).y);
                }
                else
                {
                  consistent = true;
                }
              }
            }

            holds = consistent;
          }
        }

        if (!(holds))
        {
          throw new _xPre("_eMap.pd:294,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // other's size is read once; an empty other leaves this map unchanged.
    int otherHash = (other._oHash());
    // Snapshot of this map before the update, used to choose the empty case and to state the
    // postcondition.
    _eMap other_copy = (_eMap) _lClone();
    if (0 != otherHash)
    {
      if (0 == other_copy._oHash())
      {
        // When this map is empty it adopts other's members node directly instead of inserting each
        // pair.
        this.members = other.members;
      }
      else
      {
        // Each of other's pairs is looked up in this map, which changes during the loop, so later
        // pairs see earlier insertions.
        for (
            int i = 0; otherHash != i;
            i++
          )
        {
          if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
          {
_eSystem.currentCheckNesting++;
            try
            {
              if (0 > i)
              {
                throw new _xConstraint("builtin.pd:113,18");
              }
            }
            catch (_xCannotEvaluate ignored)
            {
            }
_eSystem.currentCheckNesting--;
          }
          _ePair elt = ((_ePair) other.members._oIndex(i));
          // keys already present keep their value (the precondition makes them equal)
          _eMultiple_2 results = (this.matchFirst(elt.x));
          // Equal bounds mean the key is absent, and return_1 is the insertion point that keeps
          // rank order.
          if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).value)
          {
            this.doInsert(((_eWrapper_int) results.return_1).value, elt);
          }
        }
      }
    }

    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the result must equal the value-returning union of the snapshot with
        // other.
        if (!other_copy._oPlusPlus(other, (_eTemplate_0) null, (_eTemplate_1) null)._lEqual(this))
        {
          throw new _xPost("_eMap.pd:142,9");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // The invariants are rechecked because doInsert and member sharing both change members.
    _lClassInvariantCheck("_eMap.pd:166,13");
  }

  /**
   * Value-returning union in which other's values win for shared keys; the precondition makes
   * shared keys carry equal values anyway.
   */
  public _eMap _oPlusPlus(_eMap other, _eTemplate_0 p_other_ptt, _eTemplate_1 p_other_rtt)
  {

    // Same value-consistency precondition as _osPlusPlus.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = this.members._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean consistent = true;
            {
              int otherCount = other.members._oHash();
              int j = 0;
              for (
                  ; otherCount > j && consistent;
                  j = _eSystem._oSucc(j)
                )
              {
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > k)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > j)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem._lEqual(((_ePair) this.members._oIndex(k)).x,
                        ((_ePair) other.members._oIndex(j)).x))
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  consistent = _eSystem._lEqual(((_ePair) this.members._oIndex(k)).y,
                                  ((_ePair) other.members._oIndex(j)).y);
                }
                else
                {
                  consistent = true;
                }
              }
            }

            holds = consistent;
          }
        }

        if (!(holds))
        {
          throw new _xPre("_eMap.pd:294,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    _eMap result ;
    int otherHash = (other._oHash());
    // Three cases: an empty other returns this map, an empty this map returns other, and otherwise
    // a copy of this map is extended.
    if (0 == otherHash)
    {

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Postcondition: the union of the domains has as many keys as the result.
          if (dom()._oPlusPlus(other.dom(), (_eTemplate_0) null)._oHash() != this._oHash())
          {
            throw new _xPost("_eMap.pd:296,25");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          boolean holds = true;
          {
            int count = _oHash();
            int k = 0;
            for (
                ; count > k && holds;
                k = _eSystem._oSucc(k)
              )
            {
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny x = ((_ePair) this.members._oIndex(k)).x;
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny y = ((_ePair) this.members._oIndex(k)).y;
              // Each result pair must come either from a key only in this map with this map's
              // value or from a key in other with other's value; for this map with keys a and b
              // and other with key b, pair b must hold other's value.
              holds = _ovIn(x) && !other._ovIn(x) && _eSystem._lEqual(_oIndex(x), y) ||
                            other._ovIn(x) && _eSystem._lEqual(other._oIndex(x), y);
            }
          }

          if (!(holds))
          {
            throw new _xPost("_eMap.pd:297,13");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }

      // Returns this map itself, not a copy.
      result = this;
    }
    else if (0 == _oHash())
    {

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Same domain-size postcondition, with other as the result.
          if (dom()._oPlusPlus(other.dom(), (_eTemplate_0) null)._oHash() != other._oHash())
          {
            throw new _xPost("_eMap.pd:296,25");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          boolean holds = true;
          {
            int count = other._oHash();
            int k = 0;
            for (
                ; count > k && holds;
                k = _eSystem._oSucc(k)
              )
            {
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny x = ((_ePair) other.members._oIndex(k)).x;
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny y = ((_ePair) other.members._oIndex(k)).y;
              holds = _ovIn(x) && !other._ovIn(x) && _eSystem._lEqual(_oIndex(x), y) ||
                            other._ovIn(x) && _eSystem._lEqual(other._oIndex(x), y);
            }
          }

          if (!(holds))
          {
            throw new _xPost("_eMap.pd:297,13");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }

      // Returns other itself, not a copy.
      result = other;
    }
    else
    {
      // Starts from this map; the clone on each step leaves this map unchanged.
      result = this;
      for (
          int i = 0;
          otherHash != i;
          i++
        )
      {
        if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            if (0 > i)
            {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
        result = (_eMap) result._lClone();
        // _iz_append inserts absent keys in rank order and overwrites the value of a key already
        // present.
        result._iz_append((_ePair) other.members._oIndex(i), (_eTemplate_0) null, (_eTemplate_1) null);
      }

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Postcondition: the result holds exactly the union of the two domains.
          if (dom()._oPlusPlus(other.dom(), (_eTemplate_0) null)._oHash() != result._oHash())
          {
            throw new _xPost("_eMap.pd:296,25");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          boolean holds = true;
          {
            // Checks every result pair against the override rule described for the empty-other
            // case.
            int count = result._oHash();
            int k = 0;
            for (
                ; count > k && holds;
                k = _eSystem._oSucc(k)
              )
            {
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny x = ((_ePair) result.members._oIndex(k)).x;
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny y = ((_ePair) result.members._oIndex(k)).y;
              holds = _ovIn(x) && !other._ovIn(x) && _eSystem._lEqual(_oIndex(x), y) ||
                            other._ovIn(x) && _eSystem._lEqual(other._oIndex(x), y);
            }
          }

          if (!(holds))
          {
            throw new _xPost("_eMap.pd:297,13");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }

    return result;
  }

  /**
   * Domain subtraction: returns the pairs whose keys are not in s.
   */
  public _eMap _oMinusMinus(_eSet s, _eTemplate_0 p_s_ptt)
  {
    _eMap result ;
    int maxThisIndex = (this._oHash());
    // With an empty s or an empty map nothing can be removed, so this map is returned itself.
    if (0 == s._oHash() || 0 == maxThisIndex)
    {
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // In this branch the postcondition reduces to dom -- s equalling dom and the pairs being
          // a subset of themselves.
          if (!(this.dom()._oMinusMinus(s, (_eTemplate_0) null))._lEqual(this.dom()) ||
                !(pairs()._oLessLessEq(pairs(), (_eTemplate_0) null)))
          {
            throw new _xPost("_eMap.pd:327,28");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }

      result = this;
    }
    else
    {
      // The result starts empty and receives the surviving pairs.
      _eMap new_map = new _eMap();
      result = (new_map);
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
      }
      int i = 0;
      while (maxThisIndex != i)
      {
        // A pair survives when its key is not a member of s.
        if (!s._ovIn(((_ePair) this.members._oIndex(i)).x))
        {
          // Clone before each append, since result may be shared.
          result = (_eMap) result._lClone();
          // appendToMembers adds at the end without searching; since this map is scanned in order,
          // the result stays in rank order.
          result.appendToMembers(this.members._oIndex(i));
        }
        i++;
        if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            if (0 > i)
            {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
      }

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Postcondition: the result's domain is dom -- s and its pairs are a subset of this
          // map's pairs.
          if (!(this.dom()._oMinusMinus(s, (_eTemplate_0) null))._lEqual(result.dom()) ||
                !(result.pairs()._oLessLessEq(pairs(), (_eTemplate_0) null)))
          {
            throw new _xPost("_eMap.pd:327,28");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    return result;
  }

  /**
   * Domain restriction: returns the pairs whose keys are in s.
   */
  public _eMap _oStarStar(_eSet s, _eTemplate_0 p_s_ptt)
  {
    _eMap result ;
    // An empty s keeps nothing, so a new empty map is returned.
    if (0 == s._oHash())
    {
      _eMap new_map = new _eMap();
      result = (new_map);

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Postcondition: the result's domain is dom ** s and its pairs come from this map.
          if (!(this.dom()._oStarStar(s, (_eTemplate_0) null))._lEqual(result.dom()) ||
                !(result.pairs()._oLessLessEq(pairs(), (_eTemplate_0) null)))
          {
            throw new _xPost("_eMap.pd:353,28");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    else
    {
      // Non-empty s: scan every pair and keep the ones whose key is in s.
      int maxThisIndex = (this._oHash());
      _eMap new_map = new _eMap();
      result = (new_map);
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
      }
      int i = 0;
      while (maxThisIndex != i)
      {
        // Opposite test to _oMinusMinus: the pair is kept when s contains its key.
        if (s._ovIn(((_ePair) this.members._oIndex(i)).x))
        {
          result = (_eMap) result._lClone();
          // Appended in scan order, which preserves rank order as in _oMinusMinus.
          result.appendToMembers(this.members._oIndex(i));
        }
        i++;
        if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
        {
_eSystem.currentCheckNesting++;
          try
          {
            if (0 > i)
            {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch (_xCannotEvaluate ignored)
          {
          }
_eSystem.currentCheckNesting--;
        }
      }

      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Same subset postcondition as the empty case, now checked on the built result.
          if (!(this.dom()._oStarStar(s, (_eTemplate_0) null))._lEqual(result.dom()) ||
                !(result.pairs()._oLessLessEq(pairs(), (_eTemplate_0) null)))
          {
            throw new _xPost("_eMap.pd:353,28");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    return result;
  }

  /**
   * Tests whether the two maps have disjoint domains; an empty map on either side is disjoint from
   * everything.
   */
  public boolean _oHashHash(_eMap a, _eTemplate_0 p_a_dtt, _eTemplate_1 p_a_rtt)
  {
    int m = (_oHash());
    // Empty maps return true before any lookup.
    if (0 == m || 0 == a._oHash())
    {
      return true;
    }
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
    }
    int i = 0;
    while (m != i)
    {
      _eAny subResult = ((_ePair) this.members._oIndex(i)).x;
      // One shared key is enough to return false; each lookup is a matchFirst search in a.
      if (a._ovIn(subResult))
      {
        return false;
      }
      i++;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > i)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    return true;
  }

  /**
   * Same disjointness test against a set of keys, using the set's own membership test.
   */
  public boolean _oHashHash(_eSet a, _eTemplate_0 p_a_ptt)
  {
    int m = (_oHash());
    if (0 == m || 0 == a._oHash())
    {
      return true;
    }
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
    }
    int i = 0;
    while (m != i)
    {
      _eAny subResult = ((_ePair) this.members._oIndex(i)).x;
      // Returns false at the first key of this map found in a.
      if (a._ovIn(subResult))
      {
        return false;
      }
      i++;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > i)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
    }
    return true;
  }

  /**
   * Builds the set of keys in member order.
   */
  public _eSet dom()
  {
    _eSet keys = (new _eSet());
    int maxIndex = _oHash();
    for (
        int i = 0;
        maxIndex != i;
        i++
      )
    {
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > i)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      // The set is cloned before each append, the same clone-before-change step used for maps.
      keys = (_eSet) keys._lClone();
      // appendToMembers adds at the end without searching; the map's keys are already distinct and
      // in rank order.
      keys.appendToMembers(((_ePair) this.members._oIndex(i)).x);
    }

    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the domain has exactly one element per entry, which depends on keys being
        // distinct.
        if (_oHash() != keys._oHash())
        {
          throw new _xPost("_eMap.pd:423,25");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = _oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            // Postcondition: every key of the map is a member of the built set.
            holds = keys._ovIn(((_ePair) this.members._oIndex(k)).x);
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:423,34");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }

    return keys;
  }

  /**
   * Collects the values into a set in key order using _eSet.append, the same call pairs uses.
   */
  public _eSet ran()
  {
    _eSet values = (new _eSet());
    int maxIndex = _oHash();
    for (
        int i = 0;
        maxIndex > i; i = _eSystem._oSucc(i)
      )
    {
      values = values
    .append(((_ePair) this.members._oIndex(i)).y);
    }

    return values;
  }

  /**
   * Collects the values into a bag, so a value held under several keys is kept once per key.
   */
  public _eBag ranb()
  {
    _eBag values = (new _eBag());
    // Indices 0 to size-1 are obtained as a bag from a range, and that bag is then walked by
    // position.
    _eBag indices = _eSystem._oRange(0, _eSystem._oPred(_oHash())).ranb();
    int maxIndex = indices._oHash();
    for (
        int i = 0;
        i != maxIndex;
        i = _eSystem._oSucc(i)
      )
    {
      // Each bag element is unwrapped to an int index, checked non-negative, and used to fetch
      // that entry's value.
      int index = (((_eWrapper_int) indices._oIndex(i)).value);
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          if (0 > index)
          {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      values = values
    .append(((_ePair) this.members._oIndex(index)).y);
    }

    return values;
  }

  /**
   * Collects the _ePair objects themselves into a set; these are the members' own pair objects.
   */
  public _eSet pairs()
  {
    _eSet pairs = (new _eSet());
    int maxIndex = _oHash();
    for (
        int i = 0;
        maxIndex > i; i = _eSystem._oSucc(i)
      )
    {
      pairs = pairs
    .append(this.members._oIndex(i));
    }

    return pairs;
  }

  /**
   * In-place insert-or-update of domElt mapped to ranElt; arrow carries nothing used here.
   */
  public void _ir_append(_eAny domElt, _eRtArrow arrow, _eAny ranElt)
  {
    // Snapshot used for the search and for the postcondition.
    _eMap old = (_eMap) _lClone();
    if (0 == old.members._oHash())
    {
      // An empty map simply becomes a single leaf holding the new pair.
      this.members = new _eLeafNode(new _ePair(domElt, ranElt));
    }
    else
    {
      // The position is computed on the snapshot, which at this point has the same keys as this
      // map.
      _eMultiple_2 results = (old.matchFirst(domElt));
      if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).value)
      {
        // Absent key: insert at the position that keeps rank order.
        this.doInsert(((_eWrapper_int) results.return_1).value, new _ePair(domElt, ranElt));
      }
      else
      {
        // Present key: clone members, then overwrite only the value of the existing pair, keeping
        // the original key object.
        this.members = (_eBaseNode) this.members._lClone();
        ((_ePair) this.members._osIndex(((_eWrapper_int) results.
                       return_0).value)).y = ranElt;
      }
    }

    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the result must equal the value-returning _nr_append applied to the
        // snapshot.
        if (!_lEqual(old._nr_append(domElt, (_eRtArrow) null, ranElt)))
        {
          throw new _xPost("_eMap.pd:170,9");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Rechecks order and distinctness after the change.
    _lClassInvariantCheck("_eMap.pd:180,13");
  }

  /**
   * Value-returning form of _ir_append; it wraps the two elements in a pair and defers to append.
   */
  public _eMap _nr_append(_eAny domElt, _eRtArrow arrow, _eAny ranElt)
  {

    return append(new _ePair(domElt, ranElt),
            (_eTemplate_0) null,
            (_eTemplate_1) null);
  }

  /**
   * In-place insert-or-update taking a ready-made pair; the logic matches _ir_append.
   */
  public void _iz_append(_ePair elt, _eTemplate_0 elt_dtt,
                         _eTemplate_1 elt_rtt)
  {
    _eMap old = (_eMap) _lClone();
    if (0 == old.members._oHash())
    {
      // For an empty map the given pair object itself becomes the only member.
      this.members = new _eLeafNode(elt);
    }
    else
    {
      _eMultiple_2 results = (old.matchFirst(elt.x));
      if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).value)
      {
        // The given pair object is inserted as-is at the insertion point.
        this.doInsert(((_eWrapper_int) results.return_1).value, elt);
      }
      else
      {
        // For an existing key only elt.y is copied in; elt's key object is not stored.
        this.members = (_eBaseNode) this.members._lClone();
        ((_ePair) this.members._osIndex(((_eWrapper_int) results.
                       return_0).value)).y = elt.y;
      }
    }

    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the result must equal the value-returning append on the snapshot.
        if (!_lEqual(old.append(elt, (_eTemplate_0) null, (_eTemplate_1) null)))
        {
          throw new _xPost("_eMap.pd:184,9");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    _lClassInvariantCheck("_eMap.pd:194,13");
  }

  /**
   * Returns a new map with elt added or its key's value replaced; this map is left as it was.
   */
  public _eMap append(_ePair elt, _eTemplate_0 elt_dtt,
                          _eTemplate_1 elt_rtt)
  {
    _eMap updated ;
    if (0 == this.members._oHash())
    {
      // An empty map yields a fresh single-pair map through the pair constructor.
      updated = new _eMap(elt, (_eTemplate_0) null, (_eTemplate_1) null);
    }
    else
    {
      _eMultiple_2 results = matchFirst(elt.x);
      if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).
          value)
      {
        // Absent key: clone this map and insert elt at the insertion point.
        _eMap result = (_eMap) _lClone();
        result.doInsert(((_eWrapper_int) results.return_1).value,
                    elt);
        updated = result;
      }
      else
      {
        // Present key: clone the map and its members, then replace the value in the clone only.
        _eMap result = (_eMap) _lClone();
        result.members = (_eBaseNode) result.members._lClone();
        ((_ePair) result.members._osIndex(((_eWrapper_int) results.return_0).value)).y =
          elt.y;
        updated = result;
      }
    }

    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the new domain is the old domain plus elt's key.
        if (!updated.dom()._lEqual(this.dom().append(elt.x)))
        {
          throw new _xPost("_eMap.pd:458,28");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = updated.dom()._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            // Each key of the new domain is read by position from the domain set.
            _eAny x = updated.dom()._oIndex(k);
            // elt's key must map to elt.y and every other key to its old value; adding key b with
            // value 9 to a map holding a mapped to 1 gives a mapped to 1 and b mapped to 9.
            holds = _eSystem._lEqual(updated._oIndex(x),
                          (_eSystem._lEqual(x, elt.x) ? elt.y : _oIndex(x)));
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:459,17");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }

    return updated;
  }

  /**
   * In-place removal of domElt's entry; an absent key leaves the map unchanged.
   */
  public void _iz_remove(_eAny domElt)
  {
    // The search runs before the snapshot, so both see the same members.
    _eMultiple_2 results = matchFirst(domElt);
    _eMap old = (_eMap) _lClone();
    if (((_eWrapper_int) results.return_1).value != ((_eWrapper_int) results.return_0).
        value)
    {
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
      }
      // members is cloned first, then exactly one element is deleted at the matching index.
      this.members = (_eBaseNode) this.members._lClone();
      this.members.delete(((_eWrapper_int) results.return_0).value, 1);
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the result must equal the value-returning remove on the snapshot.
        if (!_lEqual(old.remove(domElt)))
        {
          throw new _xPost("_eMap.pd:198,9");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    _lClassInvariantCheck("_eMap.pd:202,16");
  }

  /**
   * Returns a map without domElt's entry; an absent key returns this map itself.
   */
  public _eMap remove(_eAny domElt)
  {
    _eMultiple_2 results = matchFirst(domElt);
    if (((_eWrapper_int) results.return_1).value == ((_eWrapper_int) results.return_0).
        value)
    {
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          // Absent-key postconditions are stated on this map, since it is what gets returned.
          if (!this.dom()._lEqual(this.dom().remove(domElt)))
          {
            throw new _xPost("_eMap.pd:477,28");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }
      if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
      {
_eSystem.currentCheckNesting++;
        try
        {
          boolean holds = true;
          {
            int count = this.dom()._oHash();
            int k = 0;
            for (
                ; count > k && holds;
                k = _eSystem._oSucc(k)
              )
            {
              if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
              {
_eSystem.currentCheckNesting++;
                try
                {
                  if (0 > k)
                  {
                    throw new _xConstraint("builtin.pd:113,18");
                  }
                }
                catch (_xCannotEvaluate ignored)
                {
                }
_eSystem.currentCheckNesting--;
              }
              _eAny x = this.dom()._oIndex(k);
              holds = _eSystem._lEqual(_oIndex(x), _oIndex(x));
            }
          }

          if (!holds)
          {
            throw new _xPost("_eMap.pd:478,14");
          }
        }
        catch (_xCannotEvaluate ignored)
        {
        }
_eSystem.currentCheckNesting--;
      }

      // No copy is made when nothing is removed.
      return this;
    }

    // Present key: clone the map and its members, then delete one element from the clone.
    _eMap result = (_eMap) _lClone();
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
_eSystem.currentCheckNesting--;
    }
    result.members = (_eBaseNode) result.members._lClone();
    result.members.delete(((_eWrapper_int) results.return_0).value, 1);
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Postcondition: the result's domain is this map's domain without domElt.
        if (!result.dom()._lEqual(this.dom().remove(domElt)))
        {
          throw new _xPost("_eMap.pd:477,28");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = result.dom()._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > k)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            _eAny x = result.dom()._oIndex(k);
            // Postcondition: every remaining key keeps the value it had in this map.
            holds = _eSystem._lEqual(_oIndex(x), result._oIndex(x));
          }
        }

        if (!holds)
        {
          throw new _xPost("_eMap.pd:478,14");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }

    return result;
  }

  /**
   * Ranks this map against another: identical objects rank equal at once, otherwise _nz_Rank
   * compares sizes and keys.
   */
  public int _lRank(_eMap other)
  {
    if (this == other)
    {
      return 1;
    }
    // Passes other's members node, so _nz_Rank reads sizes and pairs straight from the node.
    return _nz_Rank(other.members);
  }

  /**
   * Overrides the general ranking: two maps are first compared by content.
   */
  @Override
  public int _oRank(_eAny other)
  {
    if (other instanceof _eMap)
    {
      int intResult = _lRank((_eMap) other);
      if (intResult == 1)
      {
        // When the content ranks equal, _lClassRank breaks the tie.
        return _lClassRank(other);
      }
      return intResult;
    }
    // A non-map argument is ranked by the inherited rule.
    return super._oRank(other);
  }

  /**
   * Builds a map from parallel key and value sequences; the arrow argument r is not used.
   */
  public _eMap(_eSeq keys, _eTemplate_0 p_parmMapTT, _eRtArrow r, _eSeq values, _eTemplate_1 p_parmRanTT)
  {
    // Java requires super to come first, so treeit builds the map, with its own precondition
    // checks, and only its members are passed up.
    super(treeit(keys, (_eTemplate_0) null, values, (_eTemplate_1) null).members);
    // Repeats treeit's precondition that equal keys carry equal values; it runs after super
    // because nothing may come before that call.
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        boolean holds = true;
        {
          int count = keys._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean consistent = true;
            {
              int innerCount = keys._oHash();
              int j = 0;
              for (
                  ; innerCount > j && consistent;
                  j = _eSystem._oSucc(j)
                )
              {
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > j)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > k)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem._lEqual(keys._oIndex(j), keys._oIndex(k)))
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  consistent = _eSystem._lEqual(values._oIndex(j),
                                  values._oIndex(k));
                }
                else
                {
                  consistent = true;
                }
              }
            }

            holds = consistent;
          }
        }

        if (!(holds))
        {
          throw new _xPre("_eMap.pd:508,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Checks order and distinctness of the built members.
    _lc_Map("_eMap.pd:509,69");
  }

  /**
   * Empty map; the invariant check trivially passes.
   */
  public _eMap() {
    super();
    // The label tells apart which constructor failed the invariant.
    _lc_Map("_eMap.pd:512,49");
  }

  /**
   * Single-pair map; one entry satisfies both invariants.
   */
  public _eMap(_ePair pair, _eTemplate_0 p_parmMapTT, _eTemplate_1 p_parmRanTT)
  {
    super(pair);
    _lc_Map("_eMap.pd:515,50");
  }

  /**
   * Map from a set of pairs; the set's members node is passed directly to the superclass without
   * sorting, so the invariant check below decides whether its order is acceptable.
   */
  public _eMap(_eSet pairs, _ePair p_parmMap, _eTemplate_0 p_parmMapTT, _eTemplate_1 p_parmRanTT)
  {
    super(pairs.members);
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Precondition: no two different positions of the set may hold pairs with equal keys.
        boolean holds = true;
        {
          int count = pairs._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean distinct = true;
            {
              int innerCount = pairs._oHash();
              int j = 0;
              for (
                  ; innerCount > j && distinct;
                  j = _eSystem._oSucc(j)
                )
              {
                // A position is not compared with itself.
                if (k == j)
                {
                  distinct = true;
                }
                else
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  distinct = !_eSystem._lEqual(((_ePair) pairs.members._oIndex(j)).x,
                                  ((_ePair) pairs.members._oIndex(k)).x);
                }
              }
            }

            holds = distinct;
          }
        }

        if (!(holds))
        {
          throw new _xPre("_eMap.pd:518,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Fails if the set's member order does not keep keys in rank order.
    _lc_Map("_eMap.pd:519,58");
  }

  /**
   * Map from a sequence of pairs; the members come from pairs.ran().
   */
  public _eMap(_eSeq pairs, _ePair p_parmMap, _eTemplate_0 p_parmMapTT, _eTemplate_1 p_parmRanTT)
  {
    super(pairs.ran().members);
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
    {
_eSystem.currentCheckNesting++;
      try
      {
        // Precondition: pairs with equal keys must hold equal values, so duplicates agree.
        boolean holds = true;
        {
          int count = pairs._oHash();
          int k = 0;
          for (
              ; count > k && holds;
              k = _eSystem._oSucc(k)
            )
          {
            boolean consistent = true;
            {
              int innerCount = pairs._oHash();
              int j = 0;
              for (
                  ; innerCount > j && consistent;
                  j = _eSystem._oSucc(j)
                )
              {
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > j)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                {
_eSystem.currentCheckNesting++;
                  try
                  {
                    if (0 > k)
                    {
                      throw new _xConstraint("builtin.pd:113,18");
                    }
                  }
                  catch (_xCannotEvaluate ignored)
                  {
                  }
_eSystem.currentCheckNesting--;
                }
                // Only pairs whose keys are equal are compared on value.
                if (_eSystem._lEqual(((_ePair) pairs.members._oIndex(j)).x,
                        ((_ePair) pairs.members._oIndex(k)).x))
                {
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > j)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
                  {
_eSystem.currentCheckNesting++;
                    try
                    {
                      if (0 > k)
                      {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch (_xCannotEvaluate ignored)
                    {
                    }
_eSystem.currentCheckNesting--;
                  }
                  consistent = _eSystem._lEqual(((_ePair) pairs.members._oIndex(j)).y,
                                  ((_ePair) pairs.members._oIndex(k)).y);
                }
                else
                {
                  consistent = true;
                }
              }
            }

            holds = consistent;
          }
        }

        if (!(holds))
        {
          throw new _xPre("_eMap.pd:522,13");
        }
      }
      catch (_xCannotEvaluate ignored)
      {
      }
_eSystem.currentCheckNesting--;
    }
    // Checks that the members taken from pairs.ran() are in key-rank order with distinct keys.
    _lc_Map("_eMap.pd:523,62");
  }

  /**
   * Map equality: same object, or both the inherited comparison and a pair-by-pair value match
   * succeed.
   */
  public boolean _lEqual(_eMap rhs) {
    boolean equal ;
    if (this == rhs) {
      equal = true;
    }
    else if (!super._lEqual(rhs)) {
      equal = false;
    }
    else if (_jVectors._lSameObject(members, rhs.members)) {
      equal = true;
    }
    else if (rhs._oHash() != _oHash()) {
      equal = false;
    }
    else {
      boolean result = true;
      {
        // With equal sizes and distinct keys, finding every key of this map in rhs with an equal
        // value proves equality.
        int maxFrom = (members._oHash());
        int from = 0;
        for (
            ; maxFrom > from && result;
            from = _eSystem._oSucc(from)
          )
        {
          if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
          {
_eSystem.currentCheckNesting++;
            try
            {
              if (0 > from)
              {
                throw new _xConstraint("builtin.pd:113,18");
              }
            }
            catch (_xCannotEvaluate ignored)
            {
            }
_eSystem.currentCheckNesting--;
          }
          boolean innerResult;
          // A key missing from rhs makes the maps unequal at once.
          if (rhs._ovIn(((_ePair) this.members._oIndex(from)).x))
          {
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > from)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting)
            {
_eSystem.currentCheckNesting++;
              try
              {
                if (0 > from)
                {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch (_xCannotEvaluate ignored)
              {
              }
_eSystem.currentCheckNesting--;
            }
            // The value rhs holds for this key must be _lEqual to this map's value.
            innerResult = _eSystem._lEqual(rhs._oIndex(((_ePair) this.members._oIndex(from)).x),
                              ((_ePair) this.members._oIndex(from)).y);
          }
          else
          {
            innerResult = false;
          }

          result = innerResult;
        }
      }

      equal = result;
    }

    return equal;
  }

  /**
   * Strictly-less test: rank code 0 means this map ranks below rhs.
   */
  public boolean _oLess(_eMap rhs) {
    return _oRank(rhs) == 0;
  }

  /**
   * Equality entry point for _eAny arguments: null or any object not exactly of class _eMap is
   * unequal.
   */
  @Override
  public boolean equals(_eAny other) {
    boolean equal = false;

    if (other == this) {
      equal = true;
    }
    else {
      if (other != null) {
        // The exact-class test means only another _eMap reaches the map comparison.
        if (other.getClass() == _eMap.class) {
          equal = _lEqual(((_eMap) other));
        }
      }
    }

    return equal;
  }
}
