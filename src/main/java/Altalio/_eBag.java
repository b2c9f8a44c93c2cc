package Altalio;

/**
 * A bag is kept ordered by _n1_SimpleComparator and may hold equal members more than once.
 * Counting, removal and the ordered-tree precondition all rely on that ordering.
 */
@SuppressWarnings({"all"})
public final class _eBag extends _eSetOrBag {
  // Bags add no invariant of their own
  final void _lc_Bag(String source) {
  }



  // Superclass invariants are checked before the bag's own.
  protected void _lClassInvariantCheck(String source) {
    super._lClassInvariantCheck(source);
    _lc_Bag(source);
  }

  /**
   * <pre>
   * ?public _eString toString() {
   * ?  return "bag{" ,, (members:_eString) ,, "}";
   * ?}
   * </pre><p>
   */
  public _eSeq _rtoString() {
    return (_eSystem._lString("bag{")._oPlusPlus(membersToString()
        .append(new _eWrapper_char('}')),null));
  }

  /**
   * <pre>
   * ?public void append2bag(_eAny e) {
   * ?  members := ordered((members :: {e}), simplecm);
   * ?}
   * </pre><p>
   */
  public void sappend(_eAny e) {
    insertOrdered(e,new _n1_SimpleComparator());
    _lClassInvariantCheck("_eBag.pd:54,14");
  }

  public void _iz_append(_eAny e) {
    // The clone is taken before the insert, so the postcondition compares the new state with
    // appending e to the old one.
    _eBag old = (_eBag)_lClone();
    sappend(e);
    // Checks run only while enabled and below the nesting limit. The counter keeps checks made
    // inside other checks from going deeper than maxCheckNesting.
    if ((_eSystem.enablePost )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        // A postcondition that raises _xCannotEvaluate is treated as passed. The same catch
        // appears on every check below.
        if (!(_lEqual(old.append(e)))) {
          throw new _xPost("_eBag.pd:28,9");
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    _lClassInvariantCheck("_eBag.pd:29,24");
  }

  /**
   * <pre>
   * ?public _eBag append(_eAny e) {
   * ?return result where {
   * ?  _eBag tmp = _c_Bag(?);
   * ?  tmp.append2bag(e);
   * ?  result = tmp;
   * ?};
   * ?}
   * </pre><p>
   */
  public _eBag append(_eAny e) {
    _eBag result;
    _eBag tmp;
    {
      tmp = (_eBag)_lClone();
      tmp.sappend(e);
      result = tmp;
    }
    ;
    return result;
  }

  /**
   * <pre>
   * ?public int hash(_eAny e) {
   * ?  var Integer counter, (Integer, Integer) sq;
   * ?  sq = binSearch(e, simplecm);
   * ?  counter := 0;
   * ?  var Integer i;
   * ?  for i := sq.f to sq.e-1 {
   * ?    if (members~[i]) = e then {counter := counter +1;};
   * ?  };    
   * ?  result = counter;
   * ?}
   * </pre><p>
   */
  public int _ovHash(_eAny e) {
    _eMultiple_2 sq;
    sq = binSearch(e,new _n1_SimpleComparator());
    if (
      (_eSystem.enableConstraint )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    }
    int counter = 0;
    int i;
    int next;
    next = ((_eWrapper_int)sq.return_0).value;
    // An empty range (start equal to end) skips the loop and gives 0.
    for ( ; ((next != ((_eWrapper_int)sq.return_1).value )); ) {
      i = next;
      if (
        (_eSystem._lEqual(members._oIndex(i),e))
      ) {
        counter = counter + 1;
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= counter)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
      }
      next = i+1;
      if (
        (_eSystem.enableConstraint )  && (
          (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
        )) {
        _eSystem.currentCheckNesting++;
        try {
          if (!(0 <= next)) {
            throw new _xConstraint("builtin.pd:113,18");
          }
        }
        catch(_xCannotEvaluate ignored) {
        }
        _eSystem.currentCheckNesting--;
      }
    }
    return counter;
  }

  /**
   * <pre>
   * ?public int rank(_eBag o) {
   * ?  if Self = o then {result = Eq;} else {
   * ?    cm, lo == make_cm(lenleq,lensim);
   * ?    result = o||oprank(lo,o.members);
   * ?  };
   * ?}
   * </pre><p>
   */
  public int _lRank(_eBag o) {
    // Rank codes as _oLess and _oLessOrEqual read them: 0 is less, 2 is greater, so 1 sits
    // between. The same object is answered with 1 without looking at members.
    if ((this )== ( o)) {
    		return 1;
    }
    else {
        return _nz_Rank(o.members);
    }
  }
  // Another bag is ranked by content first. Only when _lRank answers 1 does _lClassRank decide.
  // Any other kind of value is left to the superclass.
  public int _oRank(_eAny o) {
    if (o instanceof _eBag) {
    		int r = _lRank((_eBag)o);
    		return r==1 ? _lClassRank(o) : r;
    }
    else {
        return super._oRank(o);
    }
  }
  /**
   * <pre>
   * ?public void append<(_eBag b) {
   * ?  old := Self;
   * ?  cm, lbc == make_cm(lenleq,simplecm);
   * ?  members := merge(members, b.members, lbc, True); 
   * ?  post Self = (old ++  b);
   * ?}
   * </pre><p>
   */
  public void _osPlusPlus(_eBag b, _eTemplate_0 cons) {
    _eBag old = (_eBag)_lClone();
    _n1_Comparator lbc = new _n1_SimpleComparator();
    mergeMembers(b.members,lbc,true);
    if ((_eSystem.enablePost )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        if (!(old._oPlusPlus(b,(_eTemplate_0)null)._lEqual(this))) {
          throw new _xPost("_eBag.pd:33,9");
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    _lClassInvariantCheck("_eBag.pd:35,9");
  }

  /**
   * <pre>
   * ?public _eBag ++(_eBag b) {
   * ?  Self ++< b;
   * ?  var result;
   * ?  result = Self;
   * ?}
   * </pre><p>
   */
  public _eBag _oPlusPlus(_eBag b, _eTemplate_0 cons) {
    _eBag result;
    _eBag merged;
    merged = (_eBag)_lClone();
    merged.mergeMembers(b.members,new _n1_SimpleComparator(),true);
    result = merged;
    return result;
  }

  /**
   * <pre>
   * ?public _eBag --(_eBag b) {
   * ?  result := Self;
   * ?  s := b.hash();
   * ?  if (s ~= 0) && (Self.hash() ~= 0) 
   * ?    then {
   * ?       var Integer i;
   * ?       for i := 0 to s - 1 {result := result.remove(b.members~[i]);};
   * ?  };
   * ?};
   * </pre><p>
   */
  public _eBag _oMinusMinus(_eBag b, _eTemplate_0 cons) {
    _eBag result;
    int s = b._oHash();
    if (((0 != s )) && ((0 != _oHash()))) {
      result = this;
      int i;
      int next;
      next = 0;
      for ( ; ((next != s )); ) {
        i = next;
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= i)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
        // Each removal works on a fresh clone, so this bag is never changed even though result
        // starts out as this.
        result = (_eBag)result._lClone();
        result._iz_remove(b.members._oIndex(i));
        next = i+1;
      }
    }
    else {
        // With either bag empty, this same object is returned rather than a copy.
        result = this;
    };
    return result;
  }

  /**
   * <pre>
   * ?public _eBag **(_eBag b) {
   * ?  if (b.hash() ~= 0) && (Self.hash() ~= 0) then {
   * ?    if (b.in(members~[0])) then {
   * ?      result = {members~[0]} ++ remove(members~[0]) ** b.remove(members~[0]);
   * ?    } else {result = remove(members~[0]) ** b;};
   * ?  } 
   * ?  else {result = _c_Bag(?);};
   * ?}
   * </pre><p>
   */
  public _eBag _oStarStar(_eBag b, _eTemplate_0 cons) {
    _eBag result;
    if (((0 != b._oHash())) && ((0 != _oHash()))) {
      if (
        (_eSystem.enableConstraint )  && (
          (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
        )) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      if (b._ovIn(members._oIndex(0))) {
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        }
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        }
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        }
        result = new _eBag(members._oIndex(0))._oPlusPlus(remove(members._oIndex(0))._oStarStar(b.remove(members._oIndex(0)),null),null);
      }
      else {
          if (
            (_eSystem.enableConstraint )  && (
              (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
            )) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
          }
          result = remove(members._oIndex(0))._oStarStar(b,null);
      };
    }
    else {
        // Either side empty ends the recursion with an empty bag.
        result = new _eBag();
    };
    return result;
  }

  /**
   * <pre>
   * ?public Boolean ##(_eBag b) {
   * ?  var Integer i, rs, bs;
   * ?  rs = hash(); bs = b.hash();
   * ?  result =
   * ?    if rs = 0 || bs = 0 || (rs.in(Z) || bs.in(Z)) then {True} else {    
   * ?      var Boolean stop, Integer i;
   * ?      i := 0;
   * ?      stop := False;
   * ?      while (i < rs) && !stop {
   * ?        if b.in(members~[i]) then {stop := True;} else {};
   * ?        i := succ(i);
   * ?      };
   * ?      !stop
   * ?    };
   * ?}
   * </pre><p>
   */
  public boolean _oHashHash(_eBag b, _eTemplate_0 cons) {
    boolean result;
    int rs = _oHash();
    if (((0 == rs )) || ((0 == b._oHash() ))) {
      result = true;
    }
    else {
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        }
        int i;
        {
          result = true;
          int next = 0;
          for ( ; ((next != rs )); ) {
            i = next;
            // Stops at the first member of this bag that b also contains.
            if (b._ovIn(members._oIndex(i))) {
              result = false;
              break;
            }
            next = i+1;
            if (
              (_eSystem.enableConstraint )  && (
                (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
              )) {
              _eSystem.currentCheckNesting++;
              try {
                if (!(0 <= next)) {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch(_xCannotEvaluate ignored) {
              }
              _eSystem.currentCheckNesting--;
            }
          }
        }
    };
    return result;
  }

  /**
   * <pre>
   * ?public Boolean <<=(_eBag b) {
   * ?var Integer i, Boolean result, rs, bs;
   * ?  rs = hash(); bs = b.hash();
   * ?  if rs <= bs then {
   * ?    result := True;
   * ?    i := 0;
   * ?    var Boolean stop;
   * ?    stop := False;
   * ?    while (i < rs) && !stop {
   * ?      %% Use hash to provide monotonicity from bags to integer comparisons
   * ?      result := hash(members~[i]) <= b.hash(members~[i]);
   * ?      if result=False then stop := True else {i := i+1;};
   * ?    };
   * ?  } else {result :=False;};
   * ??
   * ?}
   * </pre><p>
   */
  public boolean _oLessLessEq(_eBag b, _eTemplate_0 cons) {
    boolean result;
    if ((_oHash() <= b._oHash())) {
      result = true;
      int i;
      int next;
      next = 0;
      for ( ; ((next < this._oHash() ) && (result)); ) {
        i = next;
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= i)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= i)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
        result = this._ovHash(members._oIndex(i)) <= b._ovHash(members._oIndex(i));
        // On a failed count the index is not advanced, and the loop condition on result ends the
        // loop.
        if ((!(result))) {
          continue;
        }
        else {
            next = _eSystem._oSucc(i);
            continue;
        }
      }
    }
    else {
        result = false;
    };
    return result;
  }

  /**
   * <pre>
   * ?public Boolean <<(_eBag b) {
   * ?  result =
   * ?   if hash < b.hash then {
   * ?    var Boolean stop, Integer i;
   * ?    stop := False;
   * ?    i := 0;  
   * ?    result := True;
   * ?    while (i < hash) && !stop {
   * ?      %% use hash to make this monotonic from bags to integers
   * ?      result := hash(members~[i]) <= b.hash(members~[i]);
   * ?          if result=False then stop := True else {i := i+1;};
   * ?    };
   * ?; result}
   * ?  else {False}
   * ?;
   * ?}
   * </pre><p>
   */
  public boolean _oLessLess(_eBag b, _eTemplate_0 cons) {
    boolean result;
    if ((_oHash() < b._oHash())) {
      result = true;
      int i;
      int next;
      next = 0;
      for ( ; ((next < this._oHash() ) && (result)); ) {
        i = next;
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= i)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
        if (
          (_eSystem.enableConstraint )  && (
            (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
          )) {
          _eSystem.currentCheckNesting++;
          try {
            if (!(0 <= i)) {
              throw new _xConstraint("builtin.pd:113,18");
            }
          }
          catch(_xCannotEvaluate ignored) {
          }
          _eSystem.currentCheckNesting--;
        }
        result = this._ovHash(members._oIndex(i)) <= b._ovHash(members._oIndex(i));
        if ((!(result))) {
          continue;
        }
        else {
            next = _eSystem._oSucc(i);
            continue;
        }
      }
    }
    else {
        result = false;
    };
    return result;
  }

  /**
   * <pre>
   * ?public set ran() {
   * ?  result =  new sequence(members).ran();
   * ?  post (range result <<= range Self) && (range Self <<= range result);
   * ?}
   * </pre><p>
   */
  public _eSet ran() {
    _eSet result;
    result = (new _eSeq(members)).ran();
    if ((_eSystem.enablePost )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        {
          boolean res = true;
          int next = 0;
          for ( ; ((next != result._oHash() ) && (res)); ) {
            int i = next++;
            if (
              (_eSystem.enableConstraint )  && (
                (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
              )) {
              _eSystem.currentCheckNesting++;
              try {
                if (!(0 <= i)) {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch(_xCannotEvaluate ignored) {
              }
              _eSystem.currentCheckNesting--;
            }
            res = _ovIn(result.members._oIndex(i));
          }
          if (!res) {
            throw new _xPost("_eBag.pd:164,17");
          }
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    if ((_eSystem.enablePost )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        {
          boolean res = true;
          int next = 0;
          for ( ; ((next != this._oHash() ) && (res)); ) {
            int i = next++;
            if (
              (_eSystem.enableConstraint )  && (
                (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
              )) {
              _eSystem.currentCheckNesting++;
              try {
                if (!(0 <= i)) {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch(_xCannotEvaluate ignored) {
              }
              _eSystem.currentCheckNesting--;
            }
            res = result._ovIn(members._oIndex(i));
          }
          if (!res) {
            throw new _xPost("_eBag.pd:164,69");
          }
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    return result;
  }

  /**
   * <pre>
   * ?public Boolean unique() {
   * ?  result = hash() = ran().hash();
   * ?}
   * </pre><p>
   */
  public boolean unique() {
    boolean result;
    result = _oHash() == ran()._oHash();
    return result;
  }

  /**
   * <pre>
   * ?public void remove2(_eAny v) {
   * ?  c == matchFirst(v);
   * ?  if c.e = c.f then {} 
   * ?  else {
   * ?     members.delete(c.f);
   * ?  };
   * ?  post Self = old.remove(v);
   * ?}
   * </pre><p>
   */
  public void _iz_remove(_eAny v) {
    _eMultiple_2 c = matchFirst(v);
    _eBag old;
    // Snapshot taken before members is replaced, so the postcondition compares with the pre-call
    // state.
    old = (_eBag)_lClone();
    if ((
      ((_eWrapper_int)c.return_1).value != ((_eWrapper_int)c.return_0).value
    )) {
      if (
        (_eSystem.enableConstraint )  && (
          (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
        )) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      // delete runs on a copy of the tree and the copy becomes members. Any bag still holding the
      // previous tree, old included, keeps its content.
      _eBaseNode copy = (_eBaseNode)members._lClone();
      members = copy;
      copy.delete(((_eWrapper_int)c.return_0).value,1);
    }
    if ((_eSystem.enablePost )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        if (!(_lEqual(old.remove(v)))) {
          throw new _xPost("_eBag.pd:38,9");
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    _lClassInvariantCheck("_eBag.pd:42,16");
  }

  /**
   * <pre>
   * ?public _eBag remove(_eAny v) {
   * ?  c == matchFirst(v);
   * ?  var result;
   * ?  if c.e = c.f 
   * ?  then {result = Self;} 
   * ?  else {
   * ?     result = Self;
   * ?     result.members.delete(c.f);
   * ?  };
   * ?}
   * </pre><p>
   */
  public _eBag remove(_eAny v) {
    _eMultiple_2 c = matchFirst(v);
    _eBag result;
    if ((
      ((_eWrapper_int)c.return_1).value != ((_eWrapper_int)c.return_0).value
    )) {
      result = (_eBag)_lClone();
      if (
        (_eSystem.enableConstraint )  && (
          (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
        )) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      }
      _eBaseNode copy = (_eBaseNode)result.members._lClone();
      result.members = copy;
      copy.delete(((_eWrapper_int)c.return_0).value,1);
    }
    else {
        result = this;
    };
    return result;
  }

  /**
   * <pre>
   * ?public _eBag rep(Integer n) {
   * ?  if n=0 then result = new _eBag() else {
   * ?    var safe result;
   * ?    var Integer i;
   * ?    result = Self;
   * ?    for i := n to 2 {
   * ?      result = (result).clone();
   * ?      result:<(Self);
   * ?    };
   * ?}}
   * </pre><p>
   */
  public _eBag rep(int n) {
    _eBag result;
    if (((0 )==( n))) {
      result = new _eBag();
    }
    else {
        _eBag repeated = this;
        int countdown;
        countdown = n;
        for ( ; ((countdown != 1 )); ) {
          // Cloning before each merge keeps this, which is also the merge argument, unchanged.
          repeated = (_eBag)repeated._lClone();
          repeated._osPlusPlus(this,(_eTemplate_0)null);
          countdown--;
          if (
            (_eSystem.enableConstraint )  && (
              (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
            )) {
            _eSystem.currentCheckNesting++;
            try {
              if (!(0 <= countdown)) {
                throw new _xConstraint("builtin.pd:113,18");
              }
            }
            catch(_xCannotEvaluate ignored) {
            }
            _eSystem.currentCheckNesting--;
          }
        }
        result = repeated;
    };
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny a) {
   * ?  result = Self;
   * ?  result append a;
   * ?}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny a) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(a);
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny a, _eAny b) {
   * ?  result = Self;
   * ?  result append a;
   * ?  result append b;
   * ?}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny a, _eAny b) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(a);
    result.sappend(b);
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny a, _eAny b, _eAny c) {
   * ?  result = Self;
   * ?  result append a;
   * ?  result append b;
   * ?  result append c;
   * ?}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny a, _eAny b, _eAny c) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(a);
    result.sappend(b);
    result.sappend(c);
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny z1, _eAny z2, _eAny z3, _eAny z4) {
   * ?  result = Self;
   * ?  result append z1;
   * ?  result append z2;
   * ?  result append z3;
   * ?  result append z4;
   * ?}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny z1, _eAny z2, _eAny z3, _eAny z4) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(z1);
    result.sappend(z2);
    result.sappend(z3);
    result.sappend(z4);
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny z1, _eAny z2, _eAny z3, _eAny z4, _eAny z5, _eAny z6, _eAny z7, _eAny z8) {
   * ?  result = Self;
   * ?  result append z1;
   * ?  result append z2;
   * ?  result append z3;
   * ?  result append z4;
   * ?  result append z5;
   * ?  result append z6;
   * ?  result append z7;
   * ?  result append z8;
   * ??}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny z1, _eAny z2, _eAny z3, _eAny z4, _eAny z5, _eAny z6, _eAny z7, _eAny z8) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(z1);
    result.sappend(z2);
    result.sappend(z3);
    result.sappend(z4);
    result.sappend(z5);
    result.sappend(z6);
    result.sappend(z7);
    result.sappend(z8);
    return result;
  }

  /**
   * <pre>
   * ?public _eBag ++(_eAny z1, _eAny z2, _eAny z3, _eAny z4, _eAny z5, _eAny z6, _eAny z7, _eAny z8,
   * ?_eAny z9, _eAny z10, _eAny z11, _eAny z12, _eAny z13, _eAny z14, _eAny z15, _eAny z16) {
   * ?  result = Self;
   * ?  result append z1;
   * ?  result append z2;
   * ?  result append z3;
   * ?  result append z4;
   * ?  result append z5;
   * ?  result append z6;
   * ?  result append z7;
   * ?  result append z8;
   * ?  result append z9;
   * ?  result append z10;
   * ?  result append z11;
   * ?  result append z12;
   * ?  result append z13;
   * ?  result append z14;
   * ?  result append z15;
   * ?  result append z16;
   * ??}
   * </pre><p>
   */
  public _eBag _lAppend(_eAny z1, _eAny z2, _eAny z3, _eAny z4, _eAny z5, _eAny z6, _eAny z7, _eAny z8, _eAny z9, _eAny z10, _eAny z11, _eAny z12, _eAny z13, _eAny z14, _eAny z15, _eAny z16) {
    _eBag result;
    result = (_eBag)_lClone();
    result.sappend(z1);
    result.sappend(z2);
    result.sappend(z3);
    result.sappend(z4);
    result.sappend(z5);
    result.sappend(z6);
    result.sappend(z7);
    result.sappend(z8);
    result.sappend(z9);
    result.sappend(z10);
    result.sappend(z11);
    result.sappend(z12);
    result.sappend(z13);
    result.sappend(z14);
    result.sappend(z15);
    result.sappend(z16);
    return result;
  }

  public _eBag() {
    _lc_Bag("_eBag.pd:247,33");
  }

  public _eBag(_eAny anyarg) {
    super(anyarg);
    _lc_Bag("_eBag.pd:250,34");
  }

  public _eBag(_eBaseNode btarg) {
    super(btarg);
    if ((_eSystem.enablePre )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        if (!(btarg.isOrdered(new _n1_SimpleComparator()))) {
          throw new _xPre("_eBag.pd:253,15");
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    _lc_Bag("_eBag.pd:254,34");
  }
  public boolean _lEqual(_eBag o) {
    if ((this )== ( o)) {
    		return true;
    }
    else {
        if (!(super._lEqual(o))) {
            return false;
        }
        else {
            // A shared member tree needs no element-by-element comparison.
            if (_jVectors._lSameObject(members,
                                           o.members)) {
        		return true;
            }
            else {
                // equal sizes and the same count for every member
                boolean result = o._oHash()==_oHash();
                int i;
                int next;
                next = 0;
                for ( ; ((next < this._oHash() ) && (result)); ) {
                  i = next;
                  if (
                    (_eSystem.enableConstraint )  && (
                      (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
                    )) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (!(0 <= i)) {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch(_xCannotEvaluate ignored) {
                    }
                    _eSystem.currentCheckNesting--;
                  }
                  if (
                    (_eSystem.enableConstraint )  && (
                      (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
                    )) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (!(0 <= i)) {
                        throw new _xConstraint("builtin.pd:113,18");
                      }
                    }
                    catch(_xCannotEvaluate ignored) {
                    }
                    _eSystem.currentCheckNesting--;
                  }
                  result = o._ovHash(members._oIndex(i)) == this._ovHash(members._oIndex(i));
                  if (result) {
                    next = _eSystem._oSucc(i);
                  }
                }
                return result;
            }
        }
    }
  }
  public boolean _oLess(_eBag o) {
    return _oRank(o)==0;
  }
  public boolean _oLessOrEqual(_eBag o) {
    return _oRank(o)!=2;
  }





	// Only an exact _eBag compares equal. Any other class, or null, gives false before the cast.
	public boolean equals(_eAny o) {
		if ( o == this )
		    	return true;
		if ( o == null || 
				o.getClass()!=_eBag.class )
		    	return false;
		return _lEqual((_eBag)o);
		}
 }
