/*
 * Stores up to 32 elements in one vector and forms the bottom level of a multi-level node
 * structure whose inner nodes are _eBranchNode. Reads go through length and _oIndex. append and
 * _oPlusPlus leave this node unchanged and return new nodes. insert, sAppend, delete, doTake,
 * doDrop, swapelem and _oaIndex change this node in place, and insert and sAppend hand an overflow
 * leaf back through the rest wrapper. Each in-place change follows the same order: take a snapshot
 * of the node, replace v with a clone, change it, check postconditions against the snapshot, then
 * run the class invariant.
 */
package Altalio;

final class _eLeafNode extends _eBaseNode
{
  /**
   * Element storage. It is never changed in place while another node might hold the same vector
   * object: every mutator first reassigns v to v._lClone(). The class invariant keeps its size,
   * read through v._oHash(), at 32 or below.
   */
  private _eVector v;

  /**
   * Checks the only class invariant, that the vector holds at most 32 elements, and throws
   * _xClassInvariantItem with the caller's location tag when it fails. Constructors call it
   * directly, and mutators call it through _lClassInvariantCheck as their last step.
   */
  final void
  _lc_LeafNode (String where)
  {
    // Runs only when invariant checking is switched on, the check depth is within
    // _eSystem.maxCheckNesting and no super-call is in progress. The depth counter goes up around
    // the check and comes back down after it.
    if (_eSystem.enableClassInvariantItem
        && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting
        && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (32  < this. v. _oHash () ) 
{ throw new _xClassInvariantItem("Btree.pd:170,8", where); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
  }

  /**
   * Hook called at the end of each in-place mutator; for a leaf it only runs the invariant check.
   */
  void _lClassInvariantCheck (String where)
  {
    _lc_LeafNode (where);
  }

  
  /**
   * Always returns 0. _oPlusPlus tests a node's level against 0 to choose between merging leaves
   * and delegating to a branch, and append checks that the nodes it returns have the same level as
   * this one.
   */
  public int
  level ()

  {
    int res = 0;
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!(this  instanceof _eLeafNode )) 
{ throw new _xPostAssert("Btree.pd:23,23"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
; } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    return res;
  }

  
  /**
   * Element count, read from v._oHash(). Any capacity test against 32 in this class works on this
   * value.
   */
  public int
  length ()

  {
    int res = 0;
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    res =  v. _oHash () ;
    return res;
  }

  
  /**
   * Appends without changing this node and returns a pair. With room left, the pair is (copy
   * holding the extra element, null). When full, it is (this, new one-element leaf). Example: a
   * leaf of 32 given x returns (this, leaf[x]), so the caller must place the second node as a new
   * sibling.
   */
  public _eMultiple_2
  append (final _eAny any)

  {
    _eMultiple_2
    res = null;
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    // A length of exactly 32 takes the else branch, so the first node returned never exceeds the
    // invariant bound.
    if ( length()  < 32 ) 
    {
      final _eLeafNode
      copy =  ( _eLeafNode ) _lClone() ;
      // The node clone alone could still point at this node's vector, so the vector is cloned too
      // before add. Without it, adding to copy could also change this.
      copy. v = ( _eVector ) copy. v. _lClone () ;
      copy. v. add( any );
      res = new _eMultiple_2(copy,(_eBaseNode) null) ;
    }
    else
    {
      res = new _eMultiple_2(this, new _eLeafNode(any)) ;
    }
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
// The first returned node must sit at the same level as this one, which is 0 for a leaf.
if (!( ( ( _eBaseNode ) res. return_0 ). level () ==  level () )) 
{ throw new _xPostAssert("Btree.pd:29,38"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
// A second node, when present, must be at this node's level and must hold at least one element.
if (!( ( _eBaseNode ) res. return_1 != null ?  ( ( ( _eBaseNode ) res. return_1 ). level () ==  level () && 0 !=  ( ( _eBaseNode ) res. return_1 )  ._oHash() )  : true)) 
{ throw new _xPostAssert("Btree.pd:30,32"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    return res;
  }

  
  /**
   * Reads element index from the vector. The precondition accepts only indices below length();
   * negative indices are not tested here.
   */
  public _eAny
  _oIndex (final int index)

  {
    _eAny
    res = null;
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(index  < length ())) 
{ throw new _xPre("Btree.pd:37,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    res =  v. _oIndex(index) ;
    return res;
  }

  
  /**
   * Same precondition as _oIndex. It swaps v for its clone before calling v._osIndex, so whatever
   * that call does happens on a vector not shared with earlier clones of this node.
   */
  public _eAny
  _osIndex (final int index)

  {
    _eAny
    res = null;
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(index  < length ())) 
{ throw new _xPre("Btree.pd:37,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    v = ( _eVector ) v. _lClone () ;
    res =  v. _osIndex(index) ;
    return res;
  }

  
  /**
   * Sets element index to a, in place on this node, after replacing v with its clone so that
   * snapshots or copies holding the old vector keep their contents.
   */
  public void
  _oaIndex (
    final int index,
    final _eAny a
  )

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(index  < length ())) 
{ throw new _xPre("Btree.pd:37,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    v = ( _eVector ) v. _lClone () ;
     v. _oaIndex(index,a) ;
  }

  
  /**
   * Joins this leaf followed by node and returns the result; neither input is changed. Two leaves
   * that fit in 32 become one leaf. Two leaves that exceed 32 become a branch of a full left leaf
   * and a right leaf with the rest. When node is a branch, the work goes to its prepend.
   */
  public _eBaseNode
  _oPlusPlus (final _eBaseNode node)

  {
    _eBaseNode
    res = null;
    // The leaf cases cast node to _eLeafNode whenever its level is 0, so any other level-0 class
    // passed here would fail the cast.
    if ( ( 0  ==  (  node ) . level()
            &&  ( ( 32 ) >= ( length()  +  (  node ) . length() ) ) ) ) 
    {
      final _eLeafNode
      copy =  ( _eLeafNode ) _lClone() ;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      copy. v = ( _eVector ) copy. v. _lClone () ;
      // Inserts all of node's elements at position v._oHash(), the end of this leaf's elements,
      // into copy's cloned vector. Example: 10 + 20 elements gives one leaf of 30.
      copy. v.  insertSlice ( (  ( _eLeafNode ) node  ). v.  getSection () , (_eTemplate_0) null ,  v. _oHash () , 0,  (  ( _eLeafNode ) node  ). v. _oHash () ) ;
      res = copy;
    }
    else if ( ( 0  ==  (  node ) . level()
            &&  ( ( 32 ) <  ( length()  +  (  node ) . length() ) ) ) ) 
    {
      // fill this leaf up to capacity; the remainder of the other leaf becomes the right node
      final int
      len =  v. _oHash () ;
      // Space left in this leaf, never negative. Example: this holds 20 and node 25, so 45 > 32
      // and room = 12.
      final int
      room =  ( ( 32 ) <= len )? 0:( 32 - len ) ;
      final _eLeafNode
      left =  ( _eLeafNode ) _lClone() ;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= room)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      // Captures left's original vector before it is replaced, so the insertion point
      // oldV._oHash() is the original count. With 20 elements, node's first room elements land at
      // positions 20 to 31.
      final _eVector
      oldV =  left. v;
      left. v = ( _eVector ) left. v. _lClone () ;
      left. v.  insertSlice ( (  ( _eLeafNode ) node  ). v.  getSection () , (_eTemplate_0) null ,  oldV. _oHash () , 0,room) ;
      final _eLeafNode
      right =  ( _eLeafNode )  (  ( _eLeafNode ) node  ) . _lClone() ;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= room)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

       // Trims the elements already moved into left from the front of a clone of node, so node
       // itself keeps all its elements. In the 20 + 25 example, right keeps 13 and left is full at
       // 32.
       right. delete ( 0, room ) ;
      res = new _eBranchNode( left, right) ;
    }
    else if ( ( 0 <  node. level()) ) 
    {
      // node is a branch here, so it decides how to put this leaf in front of its own contents.
      res =  (  ( _eBranchNode ) node  ). prepend( this) ;
    }
    else
    {
      // Reached only when node.level() is negative.
      throw new _xNoChoice("Btree.pd:211,26");
    }
    return res;
  }

  
  /**
   * Removes howMany elements from position start, in place. Example: length 10 with delete(3,2)
   * leaves length 8, where new[0..2] equals old[0..2] and new[3] equals old[5].
   */
  public void
  delete (
    final int start,
    final int howMany
  )

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!( ( start + howMany ) <=  ( this ) . length ()) ) 
{ throw new _xPre("Btree.pd:40,25"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    // Snapshot taken before the vector is swapped. The postconditions below compare against it,
    // and only the vector clone on the next line keeps oldNode's vector apart from the one being
    // changed.
    final _eLeafNode
    oldNode =  ( _eLeafNode ) _lClone() ;

    v = ( _eVector ) v. _lClone () ;
     v.  delete (start,howMany) ;
    // Checks that the length dropped by exactly howMany.
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!( ( oldNode. length ()  - howMany) ==  length ()) ) 
{ throw new _xPostAssert("Btree.pd:41,29"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

// Checks that every element before start is unchanged.
if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int i = 0;
while (start > i && ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( i ), oldNode. _oIndex( i )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:42,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

// Checks that each element from start to the new end came from howMany positions later in the
// snapshot.
if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int endi =  _oHash () ;
int i = start;
while (endi > i && ok) {
int oldPos = i + howMany;
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= oldPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( i ), oldNode. _oIndex( oldPos )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:43,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:216,16"); 
  }

  
  /**
   * In-place append that reports overflow through rest. Below 32 elements, any is added here and
   * rest.value is set to null. At exactly 32, this node stays as it is and rest.value receives a
   * new one-element leaf. Callers must read rest.value after every call, because it is overwritten
   * on both paths.
   */
  public void
  sAppend (
    final _eAny any,
    final _eWrapper__eAny rest,
    final _eBaseNode root
  )

  {
    // Snapshot for the postcondition; it also supplies the length that picks the branch.
    final _eLeafNode
    leaf =  ( _eLeafNode ) _lClone() ;
    if (leaf. length ()  < 32 ) 
    {
      v = ( _eVector ) v. _lClone () ;
       v. add( any );
      rest. value = (_eBaseNode) null;
    }
    else if ( ( 32  == leaf. length()) ) 
    {
      rest. value = new _eLeafNode(any);
    }
    else
    {
      // Only reachable when the leaf already holds more than 32 elements, which the invariant
      // rules out.
      throw new _xNoChoice("Btree.pd:221,25");
    }
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok;
// Growth case: the new length is the old length plus one, the new last element is any, and every
// earlier element matches the snapshot.
if (( _eBaseNode ) rest. value == null) {
ok = leaf. _oHash () == _eSystem._oPred ( _oHash ()) && _eSystem._lEqual ( _oIndex ( leaf. _oHash () ), any) ;
int endi = leaf. _oHash () ;
int i = 0;
while (endi > i && ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( i ), leaf. _oIndex( i )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
} else {
// Overflow case: this node must equal the snapshot, and rest must be a one-element leaf holding
// any at the same level.
ok = leaf. _lEqual ( this ) &&  1 == ( ( _eBaseNode ) rest. value ) . _oHash () ;
if (ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( ( ( _eBaseNode ) rest. value ) . _oIndex(0), any) ;
}
ok = ok && ( ( _eBaseNode ) rest. value ) . level () == leaf. level () ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:71,17"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:219,14"); 
  }

  
  /**
   * Keeps only the first pos elements. pos must lie strictly between 0 and length, so the leaf
   * never becomes empty or stays whole. Example: length 10 and pos 4 deletes 6 elements from
   * position 4, leaving 4.
   */
  public void
  doTake (final int pos)

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  < pos &&  ( pos < length()) ) ) 
{ throw new _xPre("Btree.pd:55,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    // Count of trailing elements to delete. It is positive whenever the precondition holds.
    final int
    howmany =  v. _oHash () -pos;
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= howmany)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    final _eLeafNode
    oldNode =  ( _eLeafNode ) _lClone() ;

    v = ( _eVector ) v. _lClone () ;
     v.  delete (pos,howmany) ;
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!( pos ==  length ()) ) 
{ throw new _xPostAssert("Btree.pd:56,29"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int i = 0;
int endi =  length () ;
while (endi > i && ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( i ), oldNode. _oIndex( i )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:57,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:226,16"); 
  }

  
  /**
   * Removes the first pos elements, with the same strict bounds as doTake. Example: length 10 and
   * pos 4 leaves 6 elements, and new[i] equals old[i + 4].
   */
  public void
  doDrop (final int pos)

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  < pos &&  ( pos < length()) ) ) 
{ throw new _xPre("Btree.pd:50,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    final _eLeafNode
    oldNode =  ( _eLeafNode ) _lClone() ;

    v = ( _eVector ) v. _lClone () ;
     // The postconditions that follow check the length loss and that each remaining element came
     // from pos places later.
     v.  delete (0,pos) ;
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!( ( oldNode. length ()  - pos) ==  length ()) ) 
{ throw new _xPostAssert("Btree.pd:51,29"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int i = 0;
int endi =  length () ;
while (endi > i && ok) {
int oldPos = i + pos;
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= oldPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( i ), oldNode. _oIndex( oldPos )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:52,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:229,16"); 
  }

  
  /**
   * Inserts any before position index, where index equals length means at the end. A leaf below 32
   * grows in place and rest.value becomes null. A full leaf keeps 32 elements and pushes one
   * element into a new leaf in rest.value: either any itself, when index is 32, or the old last
   * element.
   */
  public void
  insert (
    final int index,
    final _eAny any,
    final _eWrapper__eAny rest,
    final _eBaseNode root
  )

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(index  <= length ())) 
{ throw new _xPre("Btree.pd:46,19"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    // Length and snapshot taken before any change. Both the branch choice and the postconditions
    // depend on them.
    final int
    oldLength =  v. _oHash () ;
    final _eLeafNode
    oldNode =  ( _eLeafNode ) _lClone() ;

    if ( oldLength  < 32 ) 
    {
      v = ( _eVector ) v. _lClone () ;
       v.  insert (index,any) ;
      rest. value = (_eBaseNode) null;
    }
    else if ( ( ( 32  == oldLength) && (index  == oldLength) )) 
    {
      // Inserting at the end of a full leaf leaves this node untouched; any goes alone into the
      // overflow leaf.
      rest. value = new _eLeafNode(any);
    }
    else if ( ( ( 32  == oldLength) && (index  < oldLength) )) 
    {
      // the last element is pushed out into a new leaf
      final int
      lastPos =  _eSystem._oPred ( oldLength) ;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= lastPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      // Example: a full leaf with index 5 puts old[31] into rest. This node then holds old[0..4],
      // any, old[5..30], still 32 elements.
      rest. value = new _eLeafNode(oldNode. v. _oIndex(lastPos));
      final int
      deletePos =  _eSystem._oPred ( oldLength) ;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= deletePos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

      // The delete must come before the insert. Inserting first would make 33 elements for a
      // moment, and the vector would be cloned twice.
      v = ( _eVector ) v. _lClone () ;
       v.  delete ( deletePos,1) ;
      v = ( _eVector ) v. _lClone () ;
       v.  insert (index,any) ;
    }
    else
    {
      // Reached when index exceeds the length, or the length already exceeds 32.
      throw new _xNoChoice("Btree.pd:266,22");
    }
    // Growth case: the length rose by one, the prefix before index is unchanged, any is at index,
    // and positions index + 1 through the old length hold the old elements shifted by one. The
    // bound is inclusive because the new last index equals the old length.
    if (_eSystem.enablePost && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
boolean grown = oldNode. _oHash () < 32 && ( _eBaseNode ) rest. value == null
        && _oHash () == _eSystem._oSucc ( oldNode. _oHash ()) ;
int i = 0;
while (index > i && grown) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
grown = _eSystem._lEqual ( _oIndex ( i ), oldNode. _oIndex( i )) ;
if (grown)  i = _eSystem._oSucc( i) ;
}
boolean ok = grown && _eSystem._lEqual ( _oIndex ( index ), any) ;
if (ok) {
int endj = oldNode. _oHash () ;
int j = _eSystem._oSucc ( index) ;
while (endj >= j && ok) {
int oldPos = _eSystem._oPred ( j) ;
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= oldPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= j)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual ( _oIndex ( j ), oldNode. _oIndex( oldPos )) ;
if (ok)  j = _eSystem._oSucc( j) ;
}
}
if (!ok) {
// Full case: the length stays at 32 and the prefix is unchanged. Either any went to rest (index
// equals old length), or any is at index, later elements moved up by one below 32, and rest holds
// the old last element.
boolean full = oldNode. _oHash () == 32 && _oHash () == oldNode. _oHash () ;
int k = 0;
while (index > k && full) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= k)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= k)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
full = _eSystem._lEqual ( _oIndex ( k ), oldNode. _oIndex( k )) ;
if (full)  k = _eSystem._oSucc( k) ;
}
if (full) {
// equals accepts only the exact class _eLeafNode, so rest.value must be a leaf, not just an
// equal-looking node.
if (oldNode. _oHash () == index && new _eLeafNode(any). equals( ( _eBaseNode ) rest. value )) {
ok = true;
} else {
boolean shifted = index < oldNode. _oHash () && _eSystem._lEqual ( _oIndex ( index ), any) ;
int endm = oldNode. _oHash () ;
int m = _eSystem._oSucc ( index) ;
// Stops before the old length because the length does not grow here; the element that fell off is
// checked through rest instead.
while (shifted && endm > m) {
int oldPos = _eSystem._oPred ( m) ;
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= oldPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= m)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
shifted = _eSystem._lEqual ( _oIndex ( m ), oldNode. _oIndex( oldPos )) ;
if (shifted)  m = _eSystem._oSucc( m) ;
}
if (shifted) {
int lastPos = _eSystem._oPred ( oldNode. _oHash ()) ;
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= lastPos)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = new _eLeafNode(oldNode. _oIndex( lastPos )). equals( ( _eBaseNode ) rest. value ) ;
}
}
}
}
if (!ok) 
{ throw new _xPost("Btree.pd:242,13"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    // Any overflow node must sit at the same level as this one.
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (( _eBaseNode ) rest. value != null && ( ( _eBaseNode ) rest. value ) . level () != oldNode. level ()) 
{ throw new _xPostAssert("Btree.pd:47,30"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:270,9"); 
  }

  
  /**
   * Scans positions startIndex up to, but not including, howMany, and returns the first position
   * whose element equals anyItem, or howMany when none does. howMany acts as an end index, not a
   * count. Example: start 2, end 6, match at 4 gives 4; no match gives 6. An empty range returns
   * startIndex, which then equals howMany.
   */
  public int
  matchFirst (
    final int startIndex,
    final int howMany,
    final _eAny anyItem
  )

  {
    int
    res = 0;
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(startIndex  <= howMany) ) 
{ throw new _xPre("Btree.pd:84,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(howMany  <=  length () ) ) 
{ throw new _xPre("Btree.pd:84,23"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    res = startIndex;
    // Checking howMany != res first stops the loop at the end before v._oIndex reads a position
    // outside the range.
    while (( ( howMany != res) && !( _eSystem._lEqual ( v. _oIndex (res), anyItem)) )) 
    {
      res++;
      if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0  <= res)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    }
    
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean found = false;
int i = startIndex;
int endi = howMany;
while (endi > i && !found) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
found = _eSystem._lEqual ( _oIndex ( i ), anyItem) ;
if (!found)  i = _eSystem._oSucc( i) ;
}
int expected = 0;
if (found) {
        // Rebuilds the expected answer separately: it collects every matching position in order
        // and takes the first, which must equal the scan's result.
        _eSeq matches = 
        new _eSeq() ;
final int to =   (howMany)  ;
for(int j = (startIndex); j < (to); j = _eSystem._oSucc(j)){if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= j)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if ( _eSystem._lEqual ( _oIndex ( j ), anyItem) )  matches =
        matches.append ( new _eWrapper_int(j)) ;
}
        expected = ( (  ( _eWrapper_int ) matches. head ()  ) . value)  ;
} else {
        expected = howMany  ;
}
if (!(res == expected)) 
{ throw new _xPostAssert("Btree.pd:85,23"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    return res;
  }

  
  /**
   * Swaps the elements at two distinct positions below length, in place, after cloning the vector.
   */
  public void
  swapelem (
    final int pos1,
    final int pos2
  )

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(pos1  <  length ()) ) 
{ throw new _xPre("Btree.pd:93,15"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(pos2  <  length ()) ) 
{ throw new _xPre("Btree.pd:93,27"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(pos1  != pos2) ) 
{ throw new _xPre("Btree.pd:93,39"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    final _eLeafNode
    oldNode =  ( _eLeafNode ) _lClone() ;

    v = ( _eVector ) v. _lClone () ;
     v.  swapelem (pos1,pos2) ;
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!( length ()  ==  oldNode. length ()) ) 
{ throw new _xPostAssert("Btree.pd:94,29"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int i = 0;
int endi =  oldNode. length () ;
while (endi > i && ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
 _eAny
        expected;
// Expected content: the two swapped positions trade values, and every other position keeps its
// snapshot value.
if ( i  == pos1) {
        expected = oldNode. _oIndex(pos2) ;
} else if ( i  == pos2) {
        expected = oldNode. _oIndex(pos1) ;
} else {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
        expected = oldNode. _oIndex(i) ;
}
ok = _eSystem._lEqual ( _oIndex ( i ), expected) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:95,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lClassInvariantCheck("Btree.pd:292,16"); 
  }

  
  /**
   * A leaf is returned as it is. The postconditions compare its length and each element with
   * itself.
   */
  public _eBaseNode
  normalise ()

  {
    _eBaseNode
    res = null;
    res =  ( _eBaseNode ) this ;
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!( res. length ()  ==  length ()) ) 
{ throw new _xPostAssert("Btree.pd:98,30"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
boolean ok = true;
int i = 0;
int endi =  length () ;
while (endi > i && ok) {
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(0 <= i)) 
{ throw new _xConstraint("builtin.pd:113,18"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }
ok = _eSystem._lEqual (  res. _oIndex(i) ,  _oIndex ( i )) ;
if (ok)  i = _eSystem._oSucc( i) ;
}
if (!ok) 
{ throw new _xPostAssert("Btree.pd:99,16"); }  }  catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    return res;
  }

  
  /**
   * Starts with an empty vector; the postcondition confirms the length is 0.
   */
  public _eLeafNode ()

  {
    v = new _eVector();
    if (_eSystem.enablePostAssert && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) { _eSystem.currentCheckNesting++; try {
if (!(0  ==  length ()) ) 
{ throw new _xPostAssert("Btree.pd:305,29"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    _lc_LeafNode ("Btree.pd:304,14"); 
  }

  
  /**
   * Builds a leaf from new _eVector(1, anyItem). sAppend and insert pass such leaves through rest,
   * and their postconditions expect one element equal to the item.
   */
  public _eLeafNode (final _eAny anyItem)

  {
    if (_eSystem.enableConstraint && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
;  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    v = new _eVector(1,anyItem);
    _lc_LeafNode ("Btree.pd:310,14"); 
  }

  
  /**
   * Fills the leaf from a section; the precondition caps section.filled() at 32 so the invariant
   * can hold.
   */
  public _eLeafNode (
    final _eSection section,
    final _eTemplate_0 template
  )

  {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) { _eSystem.currentCheckNesting++; try {
if (!(section.filled() <= 32) ) 
{ throw new _xPre("Btree.pd:314,24"); }  } catch (_xCannotEvaluate ignored) {}
_eSystem.currentCheckNesting--; }

    v = new _eVector(section, ( _eTemplate_0 )null) ;
    _lc_LeafNode ("Btree.pd:316,14"); 
  }

  
  /**
   * Two leaves are equal when they are the same object or their vectors compare equal through
   * _eVector._lEqual.
   */
  public boolean
  _lEqual (final _eLeafNode other)

  {
    boolean
    res = false;
    if (this == other) return true;
    res = other. v. _lEqual( v);
    return res;
  }

  
  public boolean equals( final _eAny arg)
  {
    // True for the same object, false for null or for any class other than exactly _eLeafNode,
    // otherwise the result of comparing vectors with _lEqual.
    return (
        ( arg  == this) )  ? true : (
        ( ( arg  == null)  )  ? false : (
        ( ( arg. getClass()  != _eLeafNode.class)  ) ?false:(
        ( ( arg instanceof _eLeafNode)? _lEqual(  (  _eLeafNode ) arg  ): false )  )) ) ? true:false;
  }
}
