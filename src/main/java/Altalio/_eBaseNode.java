package Altalio;

/**
 * Abstract node of the tree that holds members. Indexes run from 0 to length() - 1.
 */
@SuppressWarnings({"all"})
abstract class _eBaseNode extends _eStorable {
  /**
   * <pre>
   * ?public abstract Integer level();
   * ?</pre><p>
   */
  public abstract int level();

  /**
   * <pre>
   * ?public abstract Integer hash();
   * ?</pre><p>
   */
  public abstract int length();

  /**
   * <pre>
   * ?public abstract btree append(_eAny x);
   * ?</pre><p>
   */
  public abstract _eMultiple_2 append(_eAny x);

  public abstract _eBaseNode _oPlusPlus(_eBaseNode b);

  /**
   * <pre>
   * ?public abstract _eAny index(Integer index);
   * ?</pre><p>
   */
  public abstract _eAny _oIndex(int index);

  /**
   * <pre>
   * ?public abstract _eAny indexs(Integer index);
   * ?</pre><p>
   */
  public abstract _eAny _osIndex(int index);

  /**
   * <pre>
   * ?public abstract void setindex(Integer index, _eAny a);
   * ?</pre><p>
   */
  public abstract void _oaIndex(int index, _eAny a);

  /**
   * <pre>
   * ?public abstract void delete(Integer index, Integer count);
   * ?</pre><p>
   */
  public abstract void delete(int index, int count);

  /**
   * <pre>
   * ?public abstract void insert(Integer index, _eAny x, (_eAny) split, btree transfer);
   * ?</pre><p>
   */
  public abstract void insert(int index, _eAny x, _eWrapper__eAny split, _eBaseNode transfer);

  /**
   * <pre>
   * ?public abstract void doDrop(Integer n);
   * ?
   * ?</pre><p>
   */
  public abstract void doDrop(int n);

  /**
   * <pre>
   * ?  public abstract void doTake(Integer n);
   * ?</pre><p>
   */
  public abstract void doTake(int n);

  /**
   * <pre>
   * ?  public btree take(Integer n) {
   * ?    pre n <= length;
   * ?      if 0 = n
   * ?        then {result = new leafnode();}
   * ?        else {if n = Self.length then {result = Self;} 
   * ?        else {result = Self.clone(); result.doTake(n);};};
   * ?  }
   * ?</pre><p>
   */
  public _eBaseNode take(int n) {
    if ((_eSystem.enablePre )  && (
        (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
      )) {
      _eSystem.currentCheckNesting++;
      try {
        if (!(n <= length())) {
          throw new _xPre("Btree.pd:61,19");
        }
      }
      catch(_xCannotEvaluate ignored) {
      }
      _eSystem.currentCheckNesting--;
    }
    if ((
      (0)==( n)
    )) {
      return new _eLeafNode();
    }
    else {
        if ((
          (n)==( length())
        )) {
          return this;
        }
        else {
            _eBaseNode taken = (_eBaseNode)_lClone();
            taken.doTake(n);
            return taken;
        }
    }
  }

  /**
   * <pre>
   * ?public abstract void sappend(_eAny x, (btree, _eAny) res, btree res2);
   * ?</pre><p>
   */
  public abstract void sAppend(_eAny x, _eWrapper__eAny res, _eBaseNode res2);

  /**
   * <pre>
   * ?public abstract Integer matchFirst(Integer i, Integer j, _eAny a);
   * ?</pre><p>
   */
  public abstract int matchFirst(int i, int f, _eAny a);

  /**
   * <pre>
   * ?public abstract void swapelem(Integer i,Integer n);
   * ?</pre><p>
   */
  public abstract void swapelem(int i, int n);

  /**
   * <pre>
   * ?public abstract btree normalise();
   * ?</pre><p>
   */
  public abstract _eBaseNode normalise();

  /**
   * <pre>
   * ?public Integer hash() {
   * ?  length;
   * ?}
   * ?</pre><p>
   */
  public int _oHash() {
    return length();
  }

  /**
   * <pre>
   * ?public Boolean isordered (comparator cm) {
   * ?  var Boolean stop, Integer i;
   * ?  stop := False; 
   * ?  i := 1;
   * ?  result = True;
   * ?  while (i < hash) && !stop {
   * ?    if cm(index(i-1),index(i))
   * ?      then {}  
   * ?      else {stop := True; result := False;};
   * ?    i := succ(i);
   * ?  };
   * ?}
   * ?</pre><p>
   */
  public boolean isOrdered(_n1_Comparator cm) {
    boolean result;
    {
      boolean stop = false;
      {
        {
          result = true;
          int i = 1;
          // The loop ends at the first pair out of order.
          for ( ; ((i < this.length() ) && (!(stop))); ) {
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
            int previ = _eSystem._oPred(i);
            if (
              (_eSystem.enableConstraint )  && (
                (_eSystem.currentCheckNesting) <= ( _eSystem.maxCheckNesting)
              )) {
              _eSystem.currentCheckNesting++;
              try {
                if (!(0 <= previ)) {
                  throw new _xConstraint("builtin.pd:113,18");
                }
              }
              catch(_xCannotEvaluate ignored) {
              }
              _eSystem.currentCheckNesting--;
            }
            if (cm.notLessThan(this._oIndex(i),
                                          this._oIndex(previ))) {
              /*skip*/}
            else {
                stop = true;
                result = false;
            };
            i = _eSystem._oSucc(i);
          }
        }
      }
    }
    return result;
  }

  public _eBaseNode() {
  }
  public boolean _lEqual(_eBaseNode o) {
    if ((this )== ( o)) {
      return true;
    }
    boolean all = _oHash() == o._oHash();
    int pos = 0;
    while (_oHash() > pos && all) {
      all = _eSystem._lEqual(_oIndex(pos), o._oIndex(pos));
      pos = _eSystem._oSucc(pos);
    }
    return all;
  }
  public boolean equals(_eAny o) {
  	if ( o == this )
  	    	return true;
          if ( o == null || 
  				o.getClass()!=_eBaseNode.class )
      	    	return false;
  	return _lEqual((_eBaseNode)o);
  }
 }
