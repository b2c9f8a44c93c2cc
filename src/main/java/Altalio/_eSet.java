/*
 * Finite set of _eAny values kept in the inherited members node, in which each element occurs
 * once. Insertion goes through sappend, which asks matchFirst for a position and inserts only when
 * the element is absent; the uniqueness invariant in _lc_Set is rechecked after constructors and
 * in-place changes. Methods named _iz_ or _os change this set, while append, remove and the binary
 * operators return a clone or, in trivial cases, one of the operands itself. Union merges the
 * smaller side into the larger; intersection, difference, disjointness and subset walk this set's
 * members and ask _ovIn of the other set.
 */
package Altalio;

public final class _eSet extends _eSetOrBag {

   // check that each element is only in a set once
   final void _lc_Set(final String context) {
      if (_eSystem.enableClassInvariantItem) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting
            && _eSystem.currentSuperNesting == 0) {
         _eSystem.currentCheckNesting++;
         try {
            boolean holds = true;
            {
               int count = this.members._oHash();
               for(int k = 0; (count > k && holds); k = _eSystem._oSucc(k)) {
                  boolean found = false;
                  {
                     int innerCount = this.members._oHash();
                     for(int j = 0; (innerCount > j && !found); j = _eSystem._oSucc(j)) {
                        boolean same;
                        // An element always equals itself, so the diagonal is skipped; otherwise
                        // every non-empty set would fail.
                        if (k != j) {
                           if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                              _eSystem.currentCheckNesting++;
                              try {
                                 if(!(0 <= j)) throw new _xConstraint("builtin.pd:113,18");
                              } catch(_xCannotEvaluate ignored) {
                              }
                              _eSystem.currentCheckNesting--;
                           }
                           if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                              _eSystem.currentCheckNesting++;
                              try {
                                 if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
                              } catch(_xCannotEvaluate ignored) {
                              }
                              _eSystem.currentCheckNesting--;
                           }
                           same = _eSystem._lEqual(this.members._oIndex(j), this.members._oIndex(k));
                        } else {
                           same = false;
                        }
                        found = same;
                     }
                  }
                  holds = !found;
               }
            }
            if (!holds) {
               throw new _xClassInvariantItem("_eSet.pd:19,15", context);
            }
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      } 
   } // _lc_Set
   protected void _lClassInvariantCheck(final String context) {
      // Parent invariants are checked before the set-specific uniqueness rule.
      super._lClassInvariantCheck(context);
      _lc_Set(context);
      return;
   }



   /**
    * Adds each element of o through sappend, so elements already in this set are skipped; merging
    * 2, 3 into 1, 2 leaves 1, 2, 3. It changes this set in place and rechecks the invariant once
    * at the end rather than per element.
    */
   private void mergeIn(_eBaseNode o) {
      int last_hash = (o)._oHash();
      if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         _eSystem.currentCheckNesting--;
      }
      int k = 0;
      while(last_hash != k)  {
         sappend(o._oIndex(k));
         ++k;
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
               if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
            } catch(_xCannotEvaluate ignored) {
            }
            _eSystem.currentCheckNesting--;
         }
      }
      _lClassInvariantCheck("_eSet.pd:43,13");
      return;
   } // mergeIn(_eBaseNode o)


   public _eSeq _rtoString() {
      // Wraps the text from membersToString between the prefix set{ and a closing brace.
      return ((_eSystem._lString
        ("set{")
       ._oPlusPlus
         (membersToString()
         .append(
            new _eWrapper_char
              ('}')), (_eTemplate_0)null)
         ));
   }



   // insert s unless it is already present
   public void sappend(_eAny s) {
      // When matchFirst reports equal return_0 and return_1 the element is absent, and return_0 is
      // where it goes in; otherwise nothing changes.
      _eMultiple_2 mr = matchFirst(s);
      if (((_eWrapper_int) mr.return_1).value ==
               ((_eWrapper_int) mr.return_0).value) {
         doInsert
            (((_eWrapper_int) mr.return_0).value, 
             s);
      }
      _lClassInvariantCheck("_eSet.pd:84,14");
      return;
   }

   public void _iz_append(_eAny s) {
      // old is cloned before sappend so the postcondition can check that this equals
      // old.append(s).
      final _eSet old = (_eSet) _lClone();
      sappend(s);
      if (_eSystem.enablePost) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if (!(_lEqual(old
                         .append(s)))) throw new _xPost("_eSet.pd:48,9");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      } 
      _lClassInvariantCheck("_eSet.pd:49,24");
   } // _iz_append(_eAny s)

   public _eSet append(_eAny s) {
      // Non-mutating form: the clone receives the element and this set is left as it was.
      final _eSet myClone = (_eSet)_lClone();
      myClone.sappend(s);
      return myClone;
   }

   // if t exists then delete it
   // else no action
   public void _iz_remove(_eAny t) {
      final _eMultiple_2 mr = matchFirst(t);
      final _eSet old = (_eSet) _lClone();
      // Unequal return_0 and return_1 mean t was found at index return_0; an absent t leaves the
      // set unchanged.
      if (((_eWrapper_int) mr.return_1).value !=
           ((_eWrapper_int) mr.return_0).value) {
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
         }
         // Deletion runs on a fresh clone of the members node, leaving the node held before the
         // call as it was.
         this.members = (_eBaseNode)this.members._lClone();
         this.members
            .delete
              (((_eWrapper_int) mr.return_0).value, 1);
      }
      if (_eSystem.enablePost) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if(!(this._lEqual(old.remove(t)))) throw new _xPost("_eSet.pd:53,9");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
      _lClassInvariantCheck("_eSet.pd:57,16");
   } // _iz_remove(_eAny t)



   public _eSet remove(_eAny t) {
      final _eMultiple_2 mr = matchFirst(t);
      if (((_eWrapper_int) mr.return_1).value ==
           ((_eWrapper_int) mr.return_0).value) {
         // When t is absent this very set is returned rather than a copy.
         return this;
      }
      final _eSet result = (_eSet) _lClone();
      {
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
         }
         // The clone gets its own members node before the delete so this set's elements stay
         // untouched.
         result.members = (_eBaseNode)result.members._lClone();
      }
      result.members.delete
         (((_eWrapper_int) mr.return_0).value,
          1);
      return result;
   } // remove(_eAny t)





   public int _lRank(_eSet o) {
      // Identity gives 1; otherwise the result comes from _nz_Rank over o's members.
      return ((this == o) ? 1 : _nz_Rank(o.members)); 
   }

   public int _oRank(_eAny o) {
      // For sets, a rank of 1 from _lRank is replaced by _lClassRank(o); other ranks pass through,
      // and non-sets fall back to the parent ranking. _oLess and _oLessOrEqual below test this
      // result against 0 and 2.
      return ((o instanceof _eSet) ?
                 ((1 == (_lRank((_eSet)o))) ?
                     _lClassRank(o) :
                     (_lRank((_eSet)o))
                 ) :
                 (super._oRank(o))
             );
   }





   // union of two sets
   public void _osPlusPlus(_eSet s, _eTemplate_0 T) {
      // In-place union with four cases: an empty s changes nothing, an empty this takes s's
      // members node itself, a smaller s is merged into this, and otherwise, ties included, this
      // takes s's node and merges its old members into it. For 1, 2, 3 with s holding 4 the third
      // case runs one sappend. The postcondition compares the result with old ++ s.
      final _eSet old = (_eSet) _lClone();
      {
         if (0 != s._oHash()) {
            if (0 == old._oHash()) {
               this.members = s.members;
            } else if (s._oHash() < old._oHash()) {
               mergeIn(s.members);
            } else {
               // merge the smaller set into the larger one
               _eBaseNode oldMembers = old.members;
               this.members = s.members;
               mergeIn(oldMembers);
            }
         }
      }
      if (_eSystem.enablePost) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if (!((old)
              ._oPlusPlus(s, (_eTemplate_0)null)
              ._lEqual(this))) throw new _xPost("_eSet.pd:61,9");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
      _lClassInvariantCheck("_eSet.pd:72,13");
   } // _osPlusPlus(_eSet s, _eTemplate_0 T)



   public _eSet _oPlusPlus(_eSet s, _eTemplate_0 T) {
      // Returns an operand itself when the other is empty, so the result may be this or s rather
      // than a copy. Otherwise the larger set is cloned and the smaller merged in: with this of
      // size 5 and s of size 2, the clone keeps five elements and only two sappend calls run.
      if ((0)==(s._oHash())) {
        return this;
      } else if ((0)==(_oHash())) {
        return s;
      } else if ((s._oHash() < _oHash())) {
        _eSet newS = (_eSet)_lClone();
        newS.mergeIn(s.members);
        return newS;
      } else {
        _eSet newS = (_eSet)s._lClone();
        newS.mergeIn(members);
        return newS;
      }
   } // _oPlusPlus(_eSet s, _eTemplate_0 T)


   /**
    * Intersection: each element of this that s contains is added to r, which is cloned before
    * every sappend. For 1, 2, 3 and 2, 3, 4 the result is 2, 3; if either set is empty a new empty
    * set comes back.
    */
   public _eSet _oStarStar(_eSet s, _eTemplate_0 T) {
      if (((0)!=(_oHash())) && 
          ((0)!=(s._oHash()))) {
         int count = _oHash();
         _eSet r = new _eSet();
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
         }
         int k = 0;
         while(count != k) {
            final _eAny element = members._oIndex(k);
            if ((s._ovIn(element))) {
               r = (_eSet)(r._lClone());
               r.sappend(element);
            };
            ++k;
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               try {
                  if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
               } catch(_xCannotEvaluate ignored) {
               }
               _eSystem.currentCheckNesting--;
            }
         }
      return r;
      } else {
      return new _eSet();
      }
   } // _oStarStar(_eSet s, _eTemplate_0 T)


   /** returns true if no element of this set is in s */
   public boolean _oHashHash(_eSet s, _eTemplate_0 T) {
      // Returns false at the first element of this that s contains; if either set is empty nothing
      // is shared and the answer is true.
      if (((0)!=(_oHash())) && 
            ((0)!=(s._oHash()))) {
            int count = this._oHash();
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               _eSystem.currentCheckNesting--;
            }
            int k = 0;


            while(count != k) {
               if ((s._ovIn(members._oIndex(k)))) {
                  return false;
               } else {
                  ++k;
                  if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                     _eSystem.currentCheckNesting++;
                     try {
                        if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
                     } catch(_xCannotEvaluate ignored) {
                     }
                     _eSystem.currentCheckNesting--;
                  }
            }}
      return true;
      } else {
         return true;
      }

   } // _oHashHash(_eSet s, _eTemplate_0 T)


   /**
    * Difference: keeps the elements of this that s lacks, so 1, 2, 3 minus 2 gives 1, 3. When
    * either set is empty this set itself is returned, not a copy.
    */
   public _eSet _oMinusMinus(_eSet s, _eTemplate_0 T) {
      if (((0)!=(_oHash())) && 
            ((0)!=(s._oHash()))) {
         int count = _oHash();
         _eSet result = new _eSet();
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
         }
         int k = 0;


         while(count != k) 
            {
            final _eAny element = members._oIndex(k);
            if (!(s._ovIn(element))) {
               result = (_eSet)(result._lClone());
               result.sappend(element);
            };
            ++k;
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               try {
                  if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
               } catch(_xCannotEvaluate ignored) {
               }
            _eSystem.currentCheckNesting--;
            }
         }
      return result;
      } else {
        return this;
      }

   } // _oMinusMinus(_eSet s, _eTemplate_0 T)


   /** returns true if argument set is a superset */
   public boolean _oLessLessEq(_eSet s, _eTemplate_0 T) {
      // Starts true so an empty set counts as a subset of anything; the loop stops at the first
      // member s does not contain.
      boolean result = true;
      {
         int count = this._oHash();
        for(int k = 0; 
           (count > k) && (result);
          k = _eSystem._oSucc(k)) {
           if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
               if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
            } catch(_xCannotEvaluate ignored) {
            }
            _eSystem.currentCheckNesting--;
         }
           result = (s._ovIn(members._oIndex(k)));
         }

      }
      return result;

   } // _oLessLessEq(_eSet s, _eTemplate_0 T)


          public boolean _oLessLess(_eSet s, _eTemplate_0 T) {
              // Proper subset: besides containment this must have fewer elements, so 1 against 1,
              // 2 gives true and 1, 2 against itself gives false.
              return (_oLessLessEq(s, (_eTemplate_0)null) && (_oHash() < s._oHash()));
           }




   // bag holding every member of this set n times
   public _eBag rep(int n) {

      if (_eSystem.enablePre) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if (!(0 <= n))
                                               throw new _xPre("_eSet.pd:208,15");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
   _eBag result = new _eBag();
   {
   // The loop runs n times, each pass cloning result and ++-ing into it a bag built from members;
   // n = 0 returns an empty bag, and for n = 2 the set's members are added twice.
   int remaining = n;
   while (0 != remaining) {
      result = (_eBag)(result._lClone());
   {
      result._osPlusPlus((new _eBag(members)), (_eTemplate_0)null);
}
      --remaining;
      if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if(!(0 <= remaining)) throw new _xConstraint("builtin.pd:113,18");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
      }}
      return result;

      }






   /**
    * Each _lAppend overload clones this set and sappends its arguments in order, so an argument
    * equal to an earlier one or to a current element is skipped, and this set stays unchanged.
    */
   public _eSet _lAppend(_eAny z1) {
         _eSet result = (_eSet)_lClone();
         result.sappend(z1);
         return result;
   } // _lAppend(_eAny z1)
   public _eSet _lAppend(_eAny z1,_eAny z2) {
         _eSet result = (_eSet)_lClone();
         result.sappend(z1);
         result.sappend(z2);
         return result;
   } // _lAppend(_eAny z1,_eAny z2)
   public _eSet _lAppend(_eAny z1,_eAny z2,_eAny z3) {
         _eSet result = (_eSet)_lClone();
         result.sappend(z1);
         result.sappend(z2);
         result.sappend(z3);
         return result;
   } // _lAppend(_eAny z1,_eAny z2,_eAny z3)
   public _eSet _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4) {
         _eSet result = (_eSet)_lClone();
         result.sappend(z1);
         result.sappend(z2);
         result.sappend(z3);
         result.sappend(z4);
         return result;
   } // _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4)
   public _eSet _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4,_eAny z5,_eAny z6,_eAny z7,_eAny z8) {
         _eSet result = (_eSet)_lClone();
         result.sappend(z1);
         result.sappend(z2);
         result.sappend(z3);
         result.sappend(z4);
         result.sappend(z5);
         result.sappend(z6);
         result.sappend(z7);
         result.sappend(z8);
         return result;
   } // _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4,_eAny z5,_eAny z6,_eAny z7,_eAny z8)
   public _eSet _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4,_eAny z5,_eAny z6,_eAny z7,_eAny z8,_eAny z9,_eAny z10,_eAny z11,_eAny z12,_eAny z13,_eAny z14,_eAny z15,_eAny z16) {
         _eSet result = (_eSet)_lClone();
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
   } // _lAppend(_eAny z1,_eAny z2,_eAny z3,_eAny z4,_eAny z5,_eAny z6,_eAny z7,_eAny z8,_eAny z9,_eAny z10,_eAny z11,_eAny z12,_eAny z13,_eAny z14,_eAny z15,_eAny z16)

           /**
            * Each constructor ends by checking the uniqueness invariant on the elements the parent
            * constructor stored.
            */
           public _eSet() { 
              super(); 
              _lc_Set("_eSet.pd:266,33");
           }
   public _eSet(_eAny element) {  
      super(element);
      _lc_Set("_eSet.pd:269,34");
   } 
   public _eSet(_eBaseNode node) {  
      super(node);
      // The ordering precondition can only be tested after super(node), since Java requires the
      // parent constructor call first; it uses _n1_SimpleComparator and runs only when
      // precondition checks are on.
      if (_eSystem.enablePre) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if (!(node.isOrdered(new _n1_SimpleComparator())))
                                                  throw new _xPre("_eSet.pd:272,15");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
      _lc_Set("_eSet.pd:273,34");
   }


   public boolean _lEqual(_eSet o) {
         // Cheap tests come first: identity, the parent's equality, a shared members node and a
         // size mismatch. Then every member of this must be in o; with equal sizes and no
         // duplicates on either side that makes the sets equal, so 1, 2 equals 2, 1.
         if (this == o) {
            return true;
         }
         if (!(super._lEqual(o))) {
            return false;
         }
         if (_jVectors._lSameObject(members, o.members)) {
            return true;
         }
         if (o._oHash() != _oHash()) {
            return false;
         }
         boolean result = true;
         int count = members._oHash();
         for (int k = 0; (count > k) && (result); k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               try {
                  if(!(0 <= k)) throw new _xConstraint("builtin.pd:113,18");
               } catch(_xCannotEvaluate ignored) {
               }
               _eSystem.currentCheckNesting--;
            }
            result = (o._ovIn(members._oIndex(k)));
         }
         return result;

   } // _lEqual(_eSet o) 


    public boolean _oLess(_eSet o) {
           return (_oRank(o) == 0);  
    }
    public boolean _oLessOrEqual(_eSet o) {
           return (_oRank(o) != 2);  
    }

 
   public boolean equals(_eAny o) {
	      // Only an object of exactly the same runtime class is compared element by element.
	      return ( o==this || o!=null &&
		            o.getClass() == this.getClass() &&
			    this._lEqual((_eSet) o)
		     );
    }



} // _eSet
