/*
 * Stores the inner nodes of a tree-shaped sequence. Each node keeps up to 16 child nodes one level
 * below it, its own level number and the total number of elements under it. Positional operations
 * (read, store, insert, delete, take, drop, search) first turn a sequence position into a child
 * index and an offset inside that child through insertpoint. They then hand the work to that child
 * and fix the element count and child list afterwards. Inserts and appends report a split either
 * through an overflow wrapper or through the second value of a returned pair, and the caller must
 * place that node as a sibling or under a new root. Before a child list is changed, the node or
 * vector is cloned and the clone is stored back. Contract checks run only when their _eSystem flag
 * is on and the nesting counter is within its limit, plus, for invariant and post-assert checks,
 * when currentSuperNesting is zero; a check that throws _xCannotEvaluate counts as passed.
 */
package Altalio;

/**
 * At level 1 the children are leaf nodes and above that they are branch nodes; _lc_BranchNode
 * spells out every structural rule the methods below must keep.
 */
final class _eBranchNode extends _eBaseNode {
  /**
   * Height above the leaves: at least 1, and every child sits at lev - 1. Only the constructors
   * assign it, always as the children's level plus one, so clones carry it over and no method here
   * changes a node's height afterwards.
   */
  private int lev;
  
  /**
   * Child list in sequence order, so child 0 holds the first elements; it never has more than 16
   * entries. Methods reassign this field to a clone of the vector before adding, deleting or
   * replacing children.
   */
  private _eVector branch;
  
  /**
   * Total element count under this node, kept equal to the sum of the children's lengths. length()
   * returns it without descending, so any method that changes a child must move len by exactly the
   * same amount.
   */
  private int len;
  
  /**
   * Checks the six class invariants in turn: a positive level, at most 16 children, every child
   * exactly one level down, only leaf children at level 1, only branch children above level 1, and
   * len equal to the sum of the child lengths. The where string becomes part of any
   * _xClassInvariantItem thrown, so callers pass a label naming the point of the check.
   */
  final void _lc_BranchNode(String where) {
    // The counter is raised around each check, so node methods called inside it, such as level(),
    // length() and sum(), see a deeper nesting; once maxCheckNesting is passed, inner checks stop.
    // An _xCannotEvaluate thrown inside leaves the item counted as passed.
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        // Level 0 is reserved for leaf nodes, as the checks inside level() show, so a branch node
        // needs lev of at least 1.
        if (0 >= this.lev)
          throw new _xClassInvariantItem("Btree.pd:337,13", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        // Exactly 16 children still passes; insert and both appends treat 16 as full and hand the
        // extra node to their caller instead of growing past it.
        if (this.branch._oHash() > 16)
          throw new _xClassInvariantItem("Btree.pd:338,17", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int count = this.branch._oHash();
        // The loop also tests holds, so it stops at the first child whose level differs; with lev
        // 3 every child must report level 2.
        for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
          // This k >= 0 constraint check recurs wherever an index is derived in this file; it can
          // only fire on a negative value, and it runs only when constraint checks are enabled.
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          // The child is read through the vector's _oIndex and cast to _eBaseNode so that level()
          // can be called; the comparison uses _oPred(lev), one below this node's level.
          holds = (_eSystem._oPred(this.lev) == ((_eBaseNode)this.branch._oIndex(k)).level());
        } 
        if (!holds)
          throw new _xClassInvariantItem("Btree.pd:339,9", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        // Applies only at level 1; any other level passes this item without looking at the
        // children.
        if (1 == this.lev) {
          boolean holds = true;
          int count = this.branch._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // instanceof separates leaf children from branch children; at level 1 every child must
            // be a leaf.
            holds = ((_eBaseNode)this.branch._oIndex(k) instanceof _eLeafNode);
          } 
          ok = holds;
        } else {
          ok = true;
        } 
        if (!ok)
          throw new _xClassInvariantItem("Btree.pd:340,17", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        if (1 < this.lev) {
          boolean holds = true;
          int count = this.branch._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // Above level 1 every child must be a branch node, which is what lets _oIndex, prepend
            // and _oPlusPlus cast children to _eBranchNode without checking first.
            holds = ((_eBaseNode)this.branch._oIndex(k) instanceof _eBranchNode);
          } 
          ok = holds;
        } else {
          ok = true;
        } 
        if (!ok)
          throw new _xClassInvariantItem("Btree.pd:341,17", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableClassInvariantItem && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        // sum walks the whole child list on every check, so this item costs time linear in the
        // child count each time the invariant runs.
        if (this.len != sum(this.branch._oHash()))
          throw new _xClassInvariantItem("Btree.pd:384,19", where); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
  }
  
  /**
   * Called at the end of the mutating methods with a label naming the call site; it forwards the
   * label to _lc_BranchNode.
   */
  void _lClassInvariantCheck(String where) {
    _lc_BranchNode(where);
  }
  
  /**
   * Builds a tree from a section of more than 32 elements by cutting it into leaves of at most 32
   * and adding them left to right. The first leaf becomes the only child of a level-1 node, and
   * each later leaf goes in through the four-argument append. When that append reports a full
   * right edge, the current root and the overflow become the two children of a new root, so the
   * tree grows at the top. For 70 elements the leaves hold 32, 32 and 6.
   */
  private static _eBranchNode buildFromSection(_eSection section, _eTemplate_0 template) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // Sections of 32 or fewer elements are rejected. Because the first slice always takes
        // exactly 32, this guarantees at least one more element for the loop below.
        if (32 >= section.filled())
          throw new _xPre("Btree.pd:345,24"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    // The second argument to slice is used as an element count, as the loop's slice(pos, count)
    // with count = min(32, remaining) shows; this first leaf takes elements 0 to 31.
    _eBranchNode node = new _eBranchNode(new _eLeafNode(section.slice(0, 32), (_eTemplate_0)null));
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    // pos counts the section elements already in the tree; the first 32 are in the initial leaf.
    int pos = 32;
    // The loop stops exactly at filled, because each step takes 32 or the remainder, whichever is
    // smaller, so pos never passes the end.
    while (pos != section.filled()) {
      // For example, with filled 70 and pos 64, 32 + 64 exceeds 70, so count is 70 - 64 = 6 and
      // this is the last leaf.
      int count = (32 + pos <= section.filled()) ? 32 : (section.filled() - pos);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > count)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // Every leaf but possibly the last holds 32 elements, so only the final leaf can be short.
      _eLeafNode leaf = new _eLeafNode(section.slice(pos, count), (_eTemplate_0)null);
      _eWrapper__eAny overflow = new _eWrapper__eAny();
      // The four-argument append changes the node it is called on, so appending to a fresh clone
      // leaves the node object from the previous step as it was.
      node = (_eBranchNode)node._lClone();
      // overflow.value comes back null when the leaf found room on the right edge. Otherwise it
      // comes back as a new node at the receiver's level whose only content is the leaf.
      node.append(leaf, (_eTemplate_0)null, overflow, (_eBranchNode)null);
      // The cast holds because the four-argument append only ever stores null or a branch node in
      // overflow.
      _eBranchNode sibling = (_eBranchNode)overflow.value;
      // A full root is not widened: the root and the overflow node, both at the same level, become
      // the two children of a new root one level higher.
      if (sibling != null)
        node = new _eBranchNode(node, sibling); 
      // pos moves by count whether or not the root split, because in the split case the overflow
      // node, now under the new root, holds the leaf's elements.
      pos += count;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > pos)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        // The postcondition compares the built tree element by element with the section, using
        // _oIndex on both, so it costs one tree descent per element.
        if (node._oHash() == section.filled()) {
          boolean holds = true;
          int count = node._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(node._oIndex(k), section._oIndex(k));
          } 
          ok = holds;
        } else {
          ok = false;
        } 
        if (!ok)
          throw new _xPost("Btree.pd:346,38"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return node;
  }
  
  /**
   * Returns the total length of the first count children by recursing from the back: sum(count) is
   * the length of child count - 1 plus sum(count - 1), and sum(0) is 0. With child lengths 5, 3
   * and 4, sum(2) = 3 + sum(1) = 3 + 5 + sum(0) = 8. The recursion depth equals count, so it is at
   * most 16 while the invariant holds.
   */
  private int sum(int count) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // count may equal the child count, which sums every child; any larger count fails the
        // precondition.
        if (count > this.branch._oHash())
          throw new _xPre("Btree.pd:371,30"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    int total;
    // count 0 ends the recursion, and it is also the answer for an empty child list.
    if (0 == count) {
      total = 0;
    } else {
      // last and rest receive the same value, one below count: it is the index of the child added
      // in this step and also the count passed to the recursive call.
      int last = _eSystem._oPred(count);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > last)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      int rest = _eSystem._oPred(count);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > rest)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // For branch children, length() returns their len without descending, so no grandchildren
      // are visited.
      total = ((_eBaseNode)this.branch._oIndex(last)).length() + sum(rest);
    } 
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > total)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return total;
  }
  
  /**
   * Returns lev after two post-assert checks that tie level 0 to leaf nodes and any positive level
   * to branch nodes. For a branch node whose lev is positive, the second check is the one that can
   * apply.
   */
  @Override
  public int level() {
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 == this.lev && !((Object)this instanceof _eLeafNode))
          throw new _xPostAssert("Btree.pd:23,23"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 < this.lev && !(this instanceof _eBranchNode))
          throw new _xPostAssert("Btree.pd:24,23"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return this.lev;
  }
  
  /**
   * Returns the stored len without walking the children; it is only correct while every change to
   * a child also adjusts len.
   */
  @Override
  public int length() {
    return this.len;
  }
  
  /**
   * Returns a tree holding node's elements followed by this node's, where node is strictly lower
   * than this node. A node exactly one level lower is joined with the first child through
   * _oPlusPlus; otherwise the first child, then a branch, gets the prepend recursively. If the
   * joined piece is still one level down, it replaces the first child in a clone. If it has
   * reached this node's level, the first child is dropped from a clone and the joined piece goes
   * in front of the rest. Any other level throws _xNoChoice.
   */
  public _eBranchNode prepend(_eBaseNode node) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // node must be strictly lower. _oPlusPlus handles the other level cases, and for a higher
        // node it calls back here with the roles swapped.
        if (node.level() >= level())
          throw new _xPre("Btree.pd:401,21"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // When the gap is two or more levels, this node is at least level 2, so its first child is a
    // branch and the cast holds. For example, prepending a level-0 leaf to a level-2 node recurses
    // into the level-1 first child, which then joins the leaf with its own first child.
    _eBaseNode merged = (_eSystem._oPred(level()) == node.level()) ? node._oPlusPlus((_eBaseNode)this.branch.head()) : ((_eBranchNode)this.branch.head()).prepend(node);
    // If merged is still one level down, the first child absorbed node without outgrowing its
    // level, so the child count here is unchanged.
    if (_eSystem._oPred(this.lev) == merged.level()) {
      // result starts as a clone, so lev and len carry over before the edits below.
      _eBranchNode result = (_eBranchNode)_lClone();
      _eVector vector = (_eVector)result.branch._lClone();
      result.branch = vector;
      // The first slot of the cloned vector takes merged, which holds node's elements followed by
      // the old first child's.
      vector._sa_head(merged);
      // Only node's length is added, since merged already contains the old first child: the new
      // len is old len - head + (head + node).
      result.len += node.length();
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > result.len)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          // The three postconditions require the size to grow by node's size, node's elements to
          // come first, and this node's elements to follow, shifted by node's size. The second
          // path below repeats them.
          if (result._oHash() != _oHash() + node._oHash())
            throw new _xPost("Btree.pd:402,25"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = node._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(node._oIndex(k), result._oIndex(k));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:403,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = _oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // This node's element k must appear at k plus node's size; with a node of 3 elements,
            // element 0 moves to position 3.
            int pos = node._oHash() + k;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), result._oIndex(pos));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:404,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return result;
    } 
    // merged at this node's level means the joined front has grown to full height. The remaining
    // children are then put behind it with _oPlusPlus, which may widen merged or raise the height
    // again.
    if (this.lev == merged.level()) {
      _eBranchNode rest = (_eBranchNode)_lClone();
      // len is reduced by the first child's length while head() still names that child; the
      // deletion below comes after it, and merged carries those elements forward.
      rest.len -= ((_eBaseNode)rest.branch.head()).length();
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > rest.len)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      _eVector vector = (_eVector)rest.branch._lClone();
      rest.branch = vector;
      // Deletes one child starting at index 0, so rest keeps children 1 onward.
      vector.delete(0, 1);
      // merged and rest are both at this node's level, which is at least 1, so merged is a branch
      // node and its _oPlusPlus takes the merge path. That path returns a branch node, which makes
      // the cast hold.
      _eBranchNode result = (_eBranchNode)merged._oPlusPlus(rest);
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (result._oHash() != _oHash() + node._oHash())
            throw new _xPost("Btree.pd:402,25"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = node._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(node._oIndex(k), result._oIndex(k));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:403,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = _oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            int pos = node._oHash() + k;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), result._oIndex(pos));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:404,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return result;
    } 
    // Reached only when merged is neither one level down nor at this node's level.
    throw new _xNoChoice("Btree.pd:416,29");
  }
  
  /**
   * Adds one element at the end and returns a pair: return_0 is the node that holds the old
   * elements, and return_1 is null when the element fit. When this node was already full, return_1
   * is instead a new node at this level that continues the sequence after return_0. The element
   * always goes to the last child, and the child's answer selects one of three cases: the child
   * absorbed it, the child split while there is room here, or the child split and this node has 16
   * children.
   */
  @Override
  public _eMultiple_2 append(_eAny any) {
    // Only the last child is handed the element; earlier children and their lengths are not
    // touched on any path.
    _eMultiple_2 childResult = ((_eBaseNode)this.branch.last()).append(any);
    // A non-null return_1 means the last child could not take the element and handed back a new
    // sibling at the child's level, ending with the element.
    if ((_eBaseNode)childResult.return_1 != null) {
      // Fewer than 16 children leaves a slot for the sibling. At exactly 16 the split has to be
      // passed up to the caller.
      if (this.branch._oHash() < 16) {
        // Both the node and its vector are cloned, so the sibling is added to a new vector stored
        // in the clone rather than to the vector read above.
        _eBranchNode node = (_eBranchNode)_lClone();
        _eVector vector = (_eVector)node.branch._lClone();
        node.branch = vector;
        // Only the split-off part is added. The last child is not replaced by the child's return_0
        // on this path, because a child that splits hands itself back unchanged; len grows by 1.
        vector.add(childResult.return_1);
        node.len++;
        // A null return_1 tells the caller there is no new node to place.
        _eMultiple_2 result = new _eMultiple_2(node, (_eBaseNode)null);
        if (_eSystem.enablePost && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            boolean sameFront;
            // The postcondition accepts two shapes. In the first, return_0 is the old content plus
            // the element at its end, with return_1 null. In the second, return_1 is a nonempty
            // branch and return_0 followed by return_1 equals the old content plus the element,
            // with the element last in return_1. The same test is repeated on the two later return
            // paths.
            if ((_eBaseNode)result.return_1 == null && ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
              boolean holds = true;
              int count = _oHash();
              for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
              } 
              sameFront = holds;
            } else {
              sameFront = false;
            } 
            boolean ok;
            // First shape: return_0 is one element longer, starts with all of this node's
            // elements, and has any at the old size.
            if (sameFront && _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(_oHash()), any)) {
              ok = true;
            } else {
              boolean split;
              // instanceof is false for a null return_1, so when the first shape fails and there
              // is no branch split-off, the check fails.
              if ((_eBaseNode)result.return_1 instanceof _eBranchNode) {
                _eBranchNode extra = (_eBranchNode)result.return_1;
                boolean prefix;
                // The two parts must add up to the old size plus one, and the split-off part must
                // hold at least one element.
                if (0 != extra._oHash() && extra._oHash() + ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
                  boolean holds = true;
                  int count = ((_eBaseNode)result.return_0)._oHash();
                  for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                    if (_eSystem.enableConstraint && 
                      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try {
                        if (0 > k)
                          throw new _xConstraint("builtin.pd:113,18"); 
                      } catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    } 
                    if (_eSystem.enableConstraint && 
                      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try {
                        if (0 > k)
                          throw new _xConstraint("builtin.pd:113,18"); 
                      } catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    } 
                    holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
                  } 
                  prefix = holds;
                } else {
                  prefix = false;
                } 
                boolean rest;
                if (prefix) {
                  boolean holds = true;
                  // Only the first size - 1 elements of extra are compared with this node's tail;
                  // the last one must equal any. For example, if this node has 48 elements and
                  // return_0 has 40, then extra has 9: eight taken from positions 40 to 47, and
                  // then any.
                  int count = _eSystem._oPred(extra._oHash());
                  for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                    // pos skips past the part kept in return_0, so extra's element k is compared
                    // with this node's element at return_0's size plus k.
                    int pos = ((_eBaseNode)result.return_0)._oHash() + k;
                    if (_eSystem.enableConstraint && 
                      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try {
                        if (0 > pos)
                          throw new _xConstraint("builtin.pd:113,18"); 
                      } catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    } 
                    if (_eSystem.enableConstraint && 
                      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                      _eSystem.currentCheckNesting++;
                      try {
                        if (0 > k)
                          throw new _xConstraint("builtin.pd:113,18"); 
                      } catch (_xCannotEvaluate ignored) {}
                      _eSystem.currentCheckNesting--;
                    } 
                    holds = _eSystem._lEqual(_oIndex(pos), extra._oIndex(k));
                  } 
                  rest = holds;
                } else {
                  rest = false;
                } 
                boolean tail;
                if (rest) {
                  int lastIndex = _eSystem._oPred(extra._oHash());
                  if (_eSystem.enableConstraint && 
                    _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (0 > lastIndex)
                        throw new _xConstraint("builtin.pd:113,18"); 
                    } catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  } 
                  tail = _eSystem._lEqual(extra._oIndex(lastIndex), any);
                } else {
                  tail = false;
                } 
                split = tail;
              } else {
                split = false;
              } 
              ok = split;
            } 
            if (!ok)
              throw new _xPost("Btree.pd:431,13"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enablePostAssert && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
          _eSystem.currentCheckNesting++;
          try {
            // Both results must sit at this node's level, so the caller can keep return_0 in place
            // and treat return_1 as a same-level sibling.
            if (((_eBaseNode)result.return_0).level() != level())
              throw new _xPostAssert("Btree.pd:29,38"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enablePostAssert && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
          _eSystem.currentCheckNesting++;
          try {
            // A split-off part, when present, must be at this node's level and hold at least one
            // element.
            if ((_eBaseNode)result.return_1 != null && (((_eBaseNode)result.return_1).level() != level() || 0 == ((_eBaseNode)result.return_1)._oHash()))
              throw new _xPostAssert("Btree.pd:30,32"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        return result;
      } 
      // This node is full, so it is returned unchanged as return_0. The child's split-off part
      // becomes the only child of a new node at this level, which the caller must place. As on the
      // path above, the child's return_0 is not stored.
      _eMultiple_2 result = new _eMultiple_2(this, new _eBranchNode((_eBaseNode)childResult.return_1));
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean sameFront;
          if ((_eBaseNode)result.return_1 == null && ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
            boolean holds = true;
            int count = _oHash();
            for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
            } 
            sameFront = holds;
          } else {
            sameFront = false;
          } 
          boolean ok;
          if (sameFront && _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(_oHash()), any)) {
            ok = true;
          } else {
            boolean split;
            if ((_eBaseNode)result.return_1 instanceof _eBranchNode) {
              _eBranchNode extra = (_eBranchNode)result.return_1;
              boolean prefix;
              if (0 != extra._oHash() && extra._oHash() + ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
                boolean holds = true;
                int count = ((_eBaseNode)result.return_0)._oHash();
                for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                  if (_eSystem.enableConstraint && 
                    _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (0 > k)
                        throw new _xConstraint("builtin.pd:113,18"); 
                    } catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  } 
                  if (_eSystem.enableConstraint && 
                    _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (0 > k)
                        throw new _xConstraint("builtin.pd:113,18"); 
                    } catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  } 
                  holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
                } 
                prefix = holds;
              } else {
                prefix = false;
              } 
              boolean rest;
              if (prefix) {
                boolean holds = true;
                int count = _eSystem._oPred(extra._oHash());
                for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                  int pos = ((_eBaseNode)result.return_0)._oHash() + k;
                  if (_eSystem.enableConstraint && 
                    _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (0 > pos)
                        throw new _xConstraint("builtin.pd:113,18"); 
                    } catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  } 
                  if (_eSystem.enableConstraint && 
                    _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                    _eSystem.currentCheckNesting++;
                    try {
                      if (0 > k)
                        throw new _xConstraint("builtin.pd:113,18"); 
                    } catch (_xCannotEvaluate ignored) {}
                    _eSystem.currentCheckNesting--;
                  } 
                  holds = _eSystem._lEqual(_oIndex(pos), extra._oIndex(k));
                } 
                rest = holds;
              } else {
                rest = false;
              } 
              boolean tail;
              if (rest) {
                int lastIndex = _eSystem._oPred(extra._oHash());
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > lastIndex)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                tail = _eSystem._lEqual(extra._oIndex(lastIndex), any);
              } else {
                tail = false;
              } 
              split = tail;
            } else {
              split = false;
            } 
            ok = split;
          } 
          if (!ok)
            throw new _xPost("Btree.pd:431,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePostAssert && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
        _eSystem.currentCheckNesting++;
        try {
          if (((_eBaseNode)result.return_0).level() != level())
            throw new _xPostAssert("Btree.pd:29,38"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePostAssert && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
        _eSystem.currentCheckNesting++;
        try {
          if ((_eBaseNode)result.return_1 != null && (((_eBaseNode)result.return_1).level() != level() || 0 == ((_eBaseNode)result.return_1)._oHash()))
            throw new _xPostAssert("Btree.pd:30,32"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return result;
    } 
    // No split: the last child's updated version replaces the old one in a cloned node and vector,
    // and len grows by one.
    _eBranchNode node = (_eBranchNode)_lClone();
    _eVector vector = (_eVector)node.branch._lClone();
    node.branch = vector;
    vector._sa_last(childResult.return_0);
    node.len++;
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > node.len)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // return_1 null tells the caller this node grew in place by one element.
    _eMultiple_2 result = new _eMultiple_2(node, (_eBaseNode)null);
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean sameFront;
        if ((_eBaseNode)result.return_1 == null && ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
          boolean holds = true;
          int count = _oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
          } 
          sameFront = holds;
        } else {
          sameFront = false;
        } 
        boolean ok;
        if (sameFront && _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(_oHash()), any)) {
          ok = true;
        } else {
          boolean split;
          if ((_eBaseNode)result.return_1 instanceof _eBranchNode) {
            _eBranchNode extra = (_eBranchNode)result.return_1;
            boolean prefix;
            if (0 != extra._oHash() && extra._oHash() + ((_eBaseNode)result.return_0)._oHash() == _eSystem._oSucc(_oHash())) {
              boolean holds = true;
              int count = ((_eBaseNode)result.return_0)._oHash();
              for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                holds = _eSystem._lEqual(((_eBaseNode)result.return_0)._oIndex(k), _oIndex(k));
              } 
              prefix = holds;
            } else {
              prefix = false;
            } 
            boolean rest;
            if (prefix) {
              boolean holds = true;
              int count = _eSystem._oPred(extra._oHash());
              for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                int pos = ((_eBaseNode)result.return_0)._oHash() + k;
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > pos)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                holds = _eSystem._lEqual(_oIndex(pos), extra._oIndex(k));
              } 
              rest = holds;
            } else {
              rest = false;
            } 
            boolean tail;
            if (rest) {
              int lastIndex = _eSystem._oPred(extra._oHash());
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > lastIndex)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              tail = _eSystem._lEqual(extra._oIndex(lastIndex), any);
            } else {
              tail = false;
            } 
            split = tail;
          } else {
            split = false;
          } 
          ok = split;
        } 
        if (!ok)
          throw new _xPost("Btree.pd:431,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (((_eBaseNode)result.return_0).level() != level())
          throw new _xPostAssert("Btree.pd:29,38"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if ((_eBaseNode)result.return_1 != null && (((_eBaseNode)result.return_1).level() != level() || 0 == ((_eBaseNode)result.return_1)._oHash()))
          throw new _xPostAssert("Btree.pd:30,32"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return result;
  }
  
  /**
   * Adds a whole leaf after the last element, changing this node in place. overflow.value is set
   * to null when the leaf found room on the right edge, or to a new node at this node's level
   * holding just the leaf when it did not. At level 1 the leaf becomes a new child if fewer than
   * 16 exist. Above level 1 it goes down the last child, and a sibling coming back is kept as a
   * child if there is room or wrapped into the overflow node otherwise. The invariants are checked
   * at the end.
   */
  public void append(_eLeafNode leaf, _eTemplate_0 template, _eWrapper__eAny overflow, _eBranchNode overflowNode) {
    // old is taken before any change and is read only by the postcondition.
    _eBranchNode old = (_eBranchNode)_lClone();
    // At level 1 the leaf is added as a separate child; it is not merged into the last existing
    // leaf.
    if (1 == old.lev && old.branch._oHash() < 16) {
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      vector.add(leaf);
      // The whole leaf's length is added at once, since all of its elements now sit under this
      // node.
      this.len += leaf.length();
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > this.len)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // Every path that does not throw sets overflow.value, so the caller can read it after any
      // call.
      overflow.value = (_eBranchNode)null;
    } else if (1 == old.lev && old.branch._oHash() == 16) {
      // At 16 children there is no slot, so this node stays as it was: the leaf becomes the only
      // child of a new level-1 node, and len is not touched.
      overflow.value = new _eBranchNode(leaf);
    } else {
      // Reached only with lev of 0 or below, or at level 1 with more than 16 children; the
      // invariant rules out both.
      if (1 >= old.lev)
        throw new _xNoChoice("Btree.pd:482,18");
      // childOverflow receives the last child's report. The recursive append runs on the last
      // entry of the freshly cloned vector.
      _eWrapper__eAny childOverflow = new _eWrapper__eAny();
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      ((_eBranchNode)vector._sm_last()).append(leaf, (_eTemplate_0)null, childOverflow, (_eBranchNode)null);
      _eBranchNode sibling = (_eBranchNode)childOverflow.value;
      // No sibling: the leaf went into the last child, so this level only adds the leaf's length.
      if (sibling == null) {
        overflow.value = (_eBranchNode)null;
        this.len += leaf.length();
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > this.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
      } else if (this.branch._oHash() < 16) {
        // The sibling is one level down and holds exactly the leaf, so it becomes the new last
        // child and len grows by leaf.length().
        _eVector grown = (_eVector)this.branch._lClone();
        this.branch = grown;
        grown.add(sibling);
        this.len += leaf.length();
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > this.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        overflow.value = (_eBranchNode)null;
      } else {
        // Full here too: the sibling is wrapped one level up so the overflow matches this node's
        // level. len stays as it was, because none of the leaf's elements sit under this node.
        overflow.value = new _eBranchNode(sibling);
      } 
    } 
    // The postcondition accepts either the leaf appended after old's content with no overflow, or
    // an unchanged child list together with an overflow node at old's level whose elements equal
    // the leaf's.
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean front;
        if ((_eBranchNode)overflow.value == null && _oHash() == leaf._oHash() + old._oHash()) {
          boolean holds = true;
          int count = old._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // Front check: every one of old's elements must keep its position.
            holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
          } 
          front = holds;
        } else {
          front = false;
        } 
        boolean appended;
        if (front) {
          boolean holds = true;
          int count = leaf._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // The leaf's elements must follow at old's size; with old holding 64 elements, the
            // leaf's element 0 must sit at position 64.
            int pos = old._oHash() + k;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(leaf._oIndex(k), _oIndex(pos));
          } 
          appended = holds;
        } else {
          appended = false;
        } 
        boolean ok;
        if (appended) {
          ok = true;
        } else {
          boolean splitOk;
          if ((_eBranchNode)overflow.value != null) {
            _eBranchNode sibling = (_eBranchNode)overflow.value;
            boolean same;
            // The child list must compare equal to old's, so when overflow is reported this node
            // must look as it did before the call.
            if (leaf._oHash() == sibling._oHash() && this.branch._lEqual(old.branch)) {
              boolean holds = true;
              int count = leaf._oHash();
              for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                if (_eSystem.enableConstraint && 
                  _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                  _eSystem.currentCheckNesting++;
                  try {
                    if (0 > k)
                      throw new _xConstraint("builtin.pd:113,18"); 
                  } catch (_xCannotEvaluate ignored) {}
                  _eSystem.currentCheckNesting--;
                } 
                holds = _eSystem._lEqual(leaf._oIndex(k), sibling._oIndex(k));
              } 
              same = holds;
            } else {
              same = false;
            } 
            // The overflow node must also be at old's level, so the caller can add it as a sibling
            // or pair it with the root under a new node.
            splitOk = same && sibling.lev == old.lev;
          } else {
            splitOk = false;
          } 
          ok = splitOk;
        } 
        if (!ok)
          throw new _xPost("Btree.pd:465,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // Runs after overflow.value is set, so the invariants are checked on the node as the caller
    // will see it.
    _lClassInvariantCheck("Btree.pd:496,13");
  }
  
  /**
   * Turns a position pos in 0..len into a pair (child index, offset inside that child) by walking
   * the child lengths from the left. A position on a boundary maps to offset 0 of the following
   * child, and pos == len maps to (child count, 0), one past the last child. With child lengths 5,
   * 3 and 4: pos 6 gives (1, 1), pos 5 gives (1, 0), pos 0 gives (0, 0) and pos 12 gives (3, 0).
   */
  public _eMultiple_2 insertpoint(int pos) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (pos > length())
          throw new _xPre("Btree.pd:507,19"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // The end position is answered without walking. When the child lengths add up to len, the walk
    // would also end at (child count, 0), because offset reaches zero right after the last child.
    if (this.len == pos) {
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      // Both values are wrapped ints in the generic pair; callers unwrap return_0 as the child
      // index and return_1 as the offset.
      _eMultiple_2 result = new _eMultiple_2(new _eWrapper_int(this.branch._oHash()), new _eWrapper_int(0));
      // The postconditions pin the pair down: the index lies within the child range, sum(index) <=
      // pos, pos is below sum(index + 1) unless the index equals the child count, and offset = pos
      // - sum(index). Each of them calls sum, which adds work linear in the child count.
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (!_eSystem._oRange(0, this.branch._oHash())._ovIn(result.return_0))
            throw new _xPost("Btree.pd:508,33"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (sum(((_eWrapper_int)result.return_0).value) > pos)
            throw new _xPost("Btree.pd:509,35"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean ok;
          if (this.branch._oHash() == ((_eWrapper_int)result.return_0).value) {
            ok = true;
          } else {
            int next = _eSystem._oSucc(((_eWrapper_int)result.return_0).value);
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > next)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            // For an index below the child count, pos must come before the end of that child, so
            // the pair never names a child that pos has already passed.
            ok = pos < sum(next);
          } 
          if (!ok)
            throw new _xPost("Btree.pd:510,40"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (pos - sum(((_eWrapper_int)result.return_0).value) != ((_eWrapper_int)result.return_1).value)
            throw new _xPost("Btree.pd:511,28"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return result;
    } 
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    int index = 0;
    int offset = pos;
    // The walk ends when the remaining offset is zero, which lands on a child start, or when the
    // children run out. Running out with a nonzero offset would need pos to be beyond the sum of
    // the child lengths.
    while (0 != offset && this.branch._oHash() != index) {
      int length = ((_eBaseNode)this.branch._oIndex(index)).length();
      // offset < length means pos lies inside this child, so the pair is returned at once. When
      // offset equals the length, the walk moves on and the next child is named with offset 0.
      if (offset < length) {
        _eMultiple_2 result = new _eMultiple_2(new _eWrapper_int(index), new _eWrapper_int(offset));
        if (_eSystem.enablePost && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (!_eSystem._oRange(0, this.branch._oHash())._ovIn(result.return_0))
              throw new _xPost("Btree.pd:508,33"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enablePost && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (sum(((_eWrapper_int)result.return_0).value) > pos)
              throw new _xPost("Btree.pd:509,35"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enablePost && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            boolean ok;
            if (this.branch._oHash() == ((_eWrapper_int)result.return_0).value) {
              ok = true;
            } else {
              int next = _eSystem._oSucc(((_eWrapper_int)result.return_0).value);
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > next)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              ok = pos < sum(next);
            } 
            if (!ok)
              throw new _xPost("Btree.pd:510,40"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enablePost && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (pos - sum(((_eWrapper_int)result.return_0).value) != ((_eWrapper_int)result.return_1).value)
              throw new _xPost("Btree.pd:511,28"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        return result;
      } 
      // offset was at least length, so what remains to cover stays non-negative.
      offset -= length;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > offset)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      index++;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > index)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
    } 
    // Reached when offset became 0, so the pair names the start of child index.
    _eMultiple_2 result = new _eMultiple_2(new _eWrapper_int(index), new _eWrapper_int(offset));
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (!_eSystem._oRange(0, this.branch._oHash())._ovIn(result.return_0))
          throw new _xPost("Btree.pd:508,33"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (sum(((_eWrapper_int)result.return_0).value) > pos)
          throw new _xPost("Btree.pd:509,35"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        if (this.branch._oHash() == ((_eWrapper_int)result.return_0).value) {
          ok = true;
        } else {
          int next = _eSystem._oSucc(((_eWrapper_int)result.return_0).value);
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > next)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          ok = pos < sum(next);
        } 
        if (!ok)
          throw new _xPost("Btree.pd:510,40"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (pos - sum(((_eWrapper_int)result.return_0).value) != ((_eWrapper_int)result.return_1).value)
          throw new _xPost("Btree.pd:511,28"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return result;
  }
  
  /**
   * Returns a tree holding this node's elements followed by node's, choosing the method by level.
   * Equal levels go to merge. A lower node is joined onto the last child. A higher node takes this
   * node through its own prepend. When the last child's join is still one level down, it replaces
   * the last child; when it comes back at this node's level, the last child is removed and the
   * rest is merged with it.
   */
  @Override
  public _eBaseNode _oPlusPlus(_eBaseNode node) {
    _eBaseNode joined;
    // Levels are compared first, because each case needs a different kind of join.
    if (node.level() == level()) {
      // A node at this node's level, which is at least 1, is a branch node, so the cast holds.
      joined = merge((_eBranchNode)node, (_eTemplate_0)null);
    } else if (node.level() < level()) {
      // Joining at the right edge leaves every child except the last unchanged. The level of the
      // joined piece shows whether it still fits as one child or has reached this node's height.
      _eBaseNode lastJoined = ((_eBaseNode)this.branch.last())._oPlusPlus(node);
      if (_eSystem._oPred(level()) == lastJoined.level()) {
        _eBranchNode copy = (_eBranchNode)_lClone();
        // lastIndex is the last child's slot. Joining always happens at the right edge because
        // node's elements come after this node's.
        int lastIndex = _eSystem._oPred(copy.branch._oHash());
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > lastIndex)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        _eVector vector = (_eVector)copy.branch._lClone();
        copy.branch = vector;
        // The last child joined with node goes into its old slot, so the child count is unchanged.
        vector._oaIndex(lastIndex, ((_eBaseNode)copy.branch._oIndex(lastIndex))._oPlusPlus(node));
        // len grows by node's length, since the last child now also holds node's elements.
        copy.len += node.length();
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > copy.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        joined = copy;
      } else {
        // A joined piece at any level other than this node's or one below is ruled out.
        if (lastJoined.level() != level())
          throw new _xNoChoice("Btree.pd:554,33");
        _eBranchNode copy = (_eBranchNode)_lClone();
        int lastIndex = _eSystem._oPred(copy.branch._oHash());
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > lastIndex)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        } 
        _eVector vector = (_eVector)copy.branch._lClone();
        copy.branch = vector;
        // The last child leaves the copy and its length leaves len, because lastJoined already
        // holds those elements and is merged back in next. this.branch.last() still names that
        // child, since only the copy's vector was changed.
        vector.delete(lastIndex, 1);
        copy.len -= ((_eBaseNode)this.branch.last()).length();
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > copy.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        // merge returns either the copy widened with lastJoined's children or a new parent one
        // level up, depending on whether the two child counts add up to less than 16.
        joined = copy.merge((_eBranchNode)lastJoined, (_eTemplate_0)null);
      } 
    } else {
      // Reached only for a higher node, since equal and lower levels were matched above.
      if (level() >= node.level())
        throw new _xNoChoice("Btree.pd:557,22");
      // node is above this node's level of at least 1, so it is at level 2 or higher and is a
      // branch node; its prepend places this node's elements in front.
      joined = ((_eBranchNode)node).prepend(this);
    } 
    _eBaseNode result = joined;
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // The postconditions require the result to hold this node's elements followed by node's,
        // with the sizes adding up.
        if (result._oHash() != _oHash() + node._oHash())
          throw new _xPost("Btree.pd:542,25"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int count = _oHash();
        for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(result._oIndex(k), _oIndex(k));
        } 
        if (!holds)
          throw new _xPost("Btree.pd:543,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int count = node._oHash();
        for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          // node's element k is expected at k plus this node's size in the result.
          int pos = _oHash() + k;
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > pos)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(node._oIndex(k), result._oIndex(pos));
        } 
        if (!holds)
          throw new _xPost("Btree.pd:544,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return result;
  }
  
  /**
   * Joins two nodes of the same level. When their child counts add up to fewer than 16, other's
   * children are appended to a clone of this node. Otherwise both nodes become the two children of
   * a new node one level higher.
   */
  public _eBranchNode merge(_eBranchNode other, _eTemplate_0 template) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // The joined node's children must all sit one level below it, so the two levels have to
        // match.
        if (level() != other.level())
          throw new _xPre("Btree.pd:563,21"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // For example, 8 and 7 children give one node of 15, while 8 and 8 give a new parent with two
    // children, because 16 is not below 16.
    if (this.branch._oHash() + other.branch._oHash() < 16) {
      _eBranchNode merged = (_eBranchNode)_lClone();
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      // original is the vector before cloning and is read only for its child count, which is the
      // insert position at the end.
      _eVector original = merged.branch;
      _eVector vector = (_eVector)merged.branch._lClone();
      merged.branch = vector;
      // Inserts other's whole child list after the existing children, so the merged node keeps
      // this node's level.
      vector.insertSlice(other.branch.getSection(), (_eTemplate_0)null, original._oHash(), 0, other.branch._oHash());
      // len adds other's total, which other already keeps in its own len.
      merged.len += other.length();
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > merged.len)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          // Both merge paths must give this node's elements followed by other's; the same three
          // checks run on each path.
          if (merged._oHash() != _oHash() + other._oHash())
            throw new _xPost("Btree.pd:564,25"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = _oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), merged._oIndex(k));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:565,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = other._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            int pos = _oHash() + k;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(other._oIndex(k), merged._oIndex(pos));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:566,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return merged;
    } 
    if (16 <= this.branch._oHash() + other.branch._oHash()) {
      // Here neither node is split or rebalanced; both keep their children and become the two
      // children of a new parent.
      _eBranchNode merged = new _eBranchNode(this, other);
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (merged._oHash() != _oHash() + other._oHash())
            throw new _xPost("Btree.pd:564,25"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = _oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), merged._oIndex(k));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:565,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int count = other._oHash();
          for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            int pos = _oHash() + k;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(other._oIndex(k), merged._oIndex(pos));
          } 
          if (!holds)
            throw new _xPost("Btree.pd:566,13"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      return merged;
    } 
    throw new _xNoChoice("Btree.pd:572,34");
  }
  
  /**
   * Returns the position of the first element in [from, to) that equals any, or to when none does.
   * insertpoint(from) gives the starting child and offset. The search then goes child by child,
   * asking each child for a match between an offset and a limit, where the limit cuts the final
   * child at to. A child answer equal to its limit means no match there, and the search moves to
   * the next child from offset 0.
   */
  @Override
  public int matchFirst(int from, int to, _eAny any) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // The range must satisfy from <= to <= length().
        if (from > to)
          throw new _xPre("Btree.pd:84,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (to > length())
          throw new _xPre("Btree.pd:84,23"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // found starts at to, the no-match answer, and the loop keeps going only while found still
    // equals to.
    int found = to;
    _eMultiple_2 start = insertpoint(from);
    int index = ((_eWrapper_int)start.return_0).value;
    // childStart is the sequence position where the starting child begins, so base plus a
    // child-relative answer gives an absolute position.
    int childStart = from - ((_eWrapper_int)start.return_1).value;
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > childStart)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    int base = childStart;
    // offset is where the search starts inside the first child; later children are searched from
    // 0.
    int offset = ((_eWrapper_int)start.return_1).value;
    // The loop ends on the first hit or when base reaches to. If from equals len, insertpoint
    // points past the last child, but base then already equals to, so no child is indexed.
    while (to == found && to > base) {
      int length = ((_eBaseNode)this.branch._oIndex(index)).length();
      // limit is the end relative to the child: the child's full length, or to - base when to
      // falls inside it. With child lengths 5, 3 and 4, from 6 and to 11: the start is (1, 1) with
      // base 5, child 1 is searched over [1, 3), and child 2 over [0, 3) because to - base is 3. A
      // hit at child offset 1 gives 8 + 1 = 9.
      int limit = ((_eWrapper_int)RtsGlobals._rmin(new _eWrapper_int(length), new _eWrapper_int(to - base))).value;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > limit)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // The child answers relative to itself, with a position below limit or with limit itself.
      int match = ((_eBaseNode)this.branch._oIndex(index)).matchFirst(offset, limit, any);
      // A match equal to limit is the child's no-match answer. base then moves by the child's full
      // length, not by limit, which is only smaller on the last child visited.
      if (limit == match) {
        base += length;
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > base)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        index++;
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > index)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        } 
        offset = 0;
        continue;
      } 
      // A real hit: base plus the child-relative position gives the absolute index. That value is
      // below to, because match < limit <= to - base, so the loop ends.
      int hit = base + match;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > hit)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      found = hit;
    } 
    // The post-assert rebuilds the answer by a linear scan: it collects every matching position
    // into a sequence and takes its head, or uses to when nothing matches.
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean present = false;
        for (int k = from; to > k && !present; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          present = _eSystem._lEqual(_oIndex(k), any);
        } 
        int expected;
        if (present) {
          _eSeq seq = new _eSeq();
          for (int k = from; to > k; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem._lEqual(_oIndex(k), any))
              seq = seq.append(new _eWrapper_int(k)); 
          } 
          // The head of the collected sequence is the smallest matching position, since positions
          // were appended in increasing order.
          expected = ((_eWrapper_int)seq.head()).value;
        } else {
          expected = to;
        } 
        if (found != expected)
          throw new _xPostAssert("Btree.pd:85,23"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return found;
  }
  
  /**
   * Appends a single element at the end, changing this node in place. overflow.value is set to
   * null, or to a new node at this node's level holding only the element when every node on the
   * right edge from here down is full. An empty node gets a fresh subtree built by
   * _jBtree._emakeTree at the child level. Otherwise the element goes down the last child, and a
   * sibling coming back is kept as a child while fewer than 16 exist.
   */
  @Override
  public void sAppend(_eAny any, _eWrapper__eAny overflow, _eBaseNode overflowNode) {
    _eBranchNode old = (_eBranchNode)_lClone();
    // An empty child list gets a subtree for the single element one level down, which keeps the
    // level invariant. len is then set to 1 rather than increased.
    if (0 == old.branch._oHash()) {
      // childLevel is one below lev, so the built subtree fits as a child.
      int childLevel = _eSystem._oPred(old.lev);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > childLevel)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      vector.add(_jBtree._emakeTree(any, childLevel));
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      this.len = 1;
      overflow.value = (_eBaseNode)null;
    } else {
      // childOverflow collects the last child's report; the element only ever travels down the
      // right edge.
      _eWrapper__eAny childOverflow = new _eWrapper__eAny();
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      ((_eBaseNode)vector._sm_last()).sAppend(any, childOverflow, (_eBaseNode)null);
      _eBaseNode sibling = (_eBaseNode)childOverflow.value;
      // No sibling: the last child took the element, so this node gains exactly one.
      if (sibling == null) {
        overflow.value = (_eBaseNode)null;
        this.len++;
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > this.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
      } else if (this.branch._oHash() < 16) {
        // The sibling holds just the element, so it becomes the new last child and len still grows
        // by one.
        _eVector grown = (_eVector)this.branch._lClone();
        this.branch = grown;
        grown.add(sibling);
        overflow.value = (_eBaseNode)null;
        this.len++;
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > this.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
      } else {
        // More than 16 children would break the invariant, so that case throws here.
        if (this.branch._oHash() != 16)
          throw new _xNoChoice("Btree.pd:648,22");
        // The sibling is wrapped so the overflow sits at this node's level. len is left alone,
        // because the element lives only in the overflow node.
        overflow.value = new _eBranchNode(sibling);
      } 
    } 
    // This postcondition and the post-assert below state the same rule in two forms. Without
    // overflow, the node is old plus the element at its end. With overflow, the node equals old
    // and the overflow holds exactly the element at old's level.
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        if ((_eBaseNode)overflow.value == null) {
          boolean kept;
          if (_oHash() == _eSystem._oSucc(old._oHash()) && _eSystem._lEqual(_oIndex(old._oHash()), any)) {
            boolean holds = true;
            int count = old._oHash();
            for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
            } 
            kept = holds;
          } else {
            kept = false;
          } 
          ok = kept;
        } else {
          boolean single;
          // Overflow case: the node must compare equal to old, and the overflow must hold a single
          // element equal to any.
          if (_lEqual(old) && 1 == ((_eBaseNode)overflow.value)._oHash()) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              _eSystem.currentCheckNesting--;
            } 
            single = _eSystem._lEqual(((_eBaseNode)overflow.value)._oIndex(0), any);
          } else {
            single = false;
          } 
          ok = single && ((_eBaseNode)overflow.value).level() == old.level();
        } 
        if (!ok)
          throw new _xPost("Btree.pd:620,17"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        if ((_eBaseNode)overflow.value == null) {
          boolean kept;
          if (old._oHash() == _eSystem._oPred(_oHash()) && _eSystem._lEqual(_oIndex(old._oHash()), any)) {
            boolean holds = true;
            int count = old._oHash();
            for (int k = 0; count > k && holds; k = _eSystem._oSucc(k)) {
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
            } 
            kept = holds;
          } else {
            kept = false;
          } 
          ok = kept;
        } else {
          boolean single;
          if (old._lEqual(this) && 1 == ((_eBaseNode)overflow.value)._oHash()) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              _eSystem.currentCheckNesting--;
            } 
            single = _eSystem._lEqual(((_eBaseNode)overflow.value)._oIndex(0), any);
          } else {
            single = false;
          } 
          ok = single && ((_eBaseNode)overflow.value).level() == old.level();
        } 
        if (!ok)
          throw new _xPostAssert("Btree.pd:71,17"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:652,9");
  }
  
  /**
   * Inserts any before position pos, changing this node in place. pos == len is handed to sAppend.
   * Otherwise insertpoint on a snapshot finds the child, the element goes into that child, len is
   * corrected by the change in the child's length, and a sibling coming back from the child is
   * placed right after it. When this node is full, either the current last child or, if the split
   * child is itself last, the sibling leaves through overflow.value at this node's level.
   */
  @Override
  public void insert(int pos, _eAny any, _eWrapper__eAny overflow, _eBaseNode overflowNode) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // pos == length() is allowed and means an append at the end.
        if (pos > length())
          throw new _xPre("Btree.pd:46,19"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // old is the snapshot used for insertpoint, for the child's previous length and for the
    // postcondition; this.branch is replaced by clones while old is only read.
    _eBranchNode old = (_eBranchNode)_lClone();
    if (old.len == pos) {
      _eWrapper__eAny appendOverflow = new _eWrapper__eAny();
      // sAppend runs on this node and fills its own wrapper, whose value is then copied into the
      // caller's overflow.
      sAppend(any, appendOverflow, (_eBaseNode)null);
      overflow.value = (_eBaseNode)appendOverflow.value;
    } else {
      _eMultiple_2 point = old.insertpoint(pos);
      int index;
      int oldLength;
      _eBaseNode sibling;
      // A position on a child boundary other than the very start is added to the end of the
      // previous child instead of the front of the next; both places give the same order. With
      // child lengths 5, 3 and 4, pos 5 gives (1, 0), so the element is appended to child 0
      // through sAppend.
      if (0 == ((_eWrapper_int)point.return_1).value && 0 != ((_eWrapper_int)point.return_0).value) {
        // prev is the child just before the boundary.
        int prev = _eSystem._oPred(((_eWrapper_int)point.return_0).value);
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > prev)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        index = prev;
        // oldLength is read from old before the child changes. Adding the child's new length minus
        // oldLength then keeps len right, even when some of the child's elements moved into a
        // sibling.
        oldLength = ((_eBaseNode)old.branch._oIndex(index)).length();
        _eWrapper__eAny childOverflow = new _eWrapper__eAny();
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        ((_eBaseNode)vector._osIndex(index)).sAppend(any, childOverflow, (_eBaseNode)null);
        sibling = (_eBaseNode)childOverflow.value;
      } else {
        // All other positions go into child index at the offset. This includes pos 0, which gives
        // (0, 0) and inserts at the front of child 0.
        index = ((_eWrapper_int)point.return_0).value;
        oldLength = ((_eBaseNode)old.branch._oIndex(index)).length();
        _eWrapper__eAny childOverflow = new _eWrapper__eAny();
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        ((_eBaseNode)vector._osIndex(index)).insert(((_eWrapper_int)point.return_1).value, any, childOverflow, (_eBaseNode)null);
        sibling = (_eBaseNode)childOverflow.value;
      } 
      // For example, a child of 40 that takes the element but passes a 10-element last grandchild
      // to its sibling ends at 31, so len moves by -9; adding the sibling's 10 later gives the net
      // +1.
      this.len += ((_eBaseNode)this.branch._oIndex(index)).length() - oldLength;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > this.len)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // No sibling: the child kept everything, and len is already right.
      if (sibling == null) {
        overflow.value = (_eBaseNode)null;
      } else if (this.branch._oHash() < 16) {
        // next is the slot right after the child that split, so the sibling keeps the sequence
        // order.
        int next = _eSystem._oSucc(index);
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > next)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        // The sibling's elements were counted out of the child above, so they are added back here.
        vector.insert(next, sibling);
        this.len += sibling.length();
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > this.len)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        overflow.value = (_eBaseNode)null;
      } else {
        // With 16 children the sibling cannot be added without pushing another child out; more
        // than 16 breaks the invariant and throws.
        if (this.branch._oHash() != 16)
          throw new _xNoChoice("Btree.pd:704,26");
        // The split child is the last one, so the sibling is the rightmost piece and goes up
        // whole, wrapped at this node's level; len already excludes its elements.
        if (_eSystem._oPred(this.branch._oHash()) == index) {
          overflow.value = new _eBranchNode(sibling);
        } else {
          // What remains is an index before the last slot.
          if (index >= _eSystem._oPred(this.branch._oHash()))
            throw new _xNoChoice("Btree.pd:708,32");
          // Here the current last child is pushed out instead, and the overflow node is built from
          // it before it is deleted.
          overflow.value = new _eBranchNode((_eBaseNode)this.branch.last());
          // len trades the departing last child's length for the sibling's. This is read while
          // branch.last() still names the child being pushed out, so it must come before the
          // deletion.
          this.len += sibling.length() - ((_eBaseNode)this.branch.last()).length();
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > this.len)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          int lastIndex = _eSystem._oPred(this.branch._oHash());
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > lastIndex)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
          } 
          _eVector trimmed = (_eVector)this.branch._lClone();
          this.branch = trimmed;
          // After the last child is deleted and the sibling is inserted after index, the count is
          // back to 16. With index 3, the sibling lands at slot 4, old slots 4 to 14 move to 5 to
          // 15, and old slot 15 is in the overflow node.
          trimmed.delete(lastIndex, 1);
          int next = _eSystem._oSucc(index);
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > next)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          _eVector widened = (_eVector)this.branch._lClone();
          this.branch = widened;
          widened.insert(next, sibling);
        } 
      } 
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean ok;
        // The postcondition reads this node followed by the overflow as one sequence of old's size
        // plus one, and compares it with old with any placed at pos.
        if (_oHash() + ((_eBaseNode)overflow.value == null ? 0 : ((_eBaseNode)overflow.value)._oHash()) == _eSystem._oSucc(old._oHash())) {
          boolean holds = true;
          int last = old._oHash();
          // k runs up to and including old's size, one past its last index, because the combined
          // sequence has one extra element.
          for (int k = 0; last >= k && holds; k = _eSystem._oSucc(k)) {
            _eAny actual;
            if (k < _oHash()) {
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              actual = _oIndex(k);
            } else {
              // Positions past this node's size are read from the overflow node, counted from its
              // start.
              int overflowIndex = k - _oHash();
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > overflowIndex)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              actual = ((_eBaseNode)overflow.value)._oIndex(overflowIndex);
            } 
            _eAny expected;
            if (k < pos) {
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > k)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              expected = old._oIndex(k);
            } else if (pos == k) {
              expected = any;
            } else {
              if (pos >= k)
                throw new _xNoChoice("Btree.pd:661,65");
              int prev = _eSystem._oPred(k);
              if (_eSystem.enableConstraint && 
                _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
                _eSystem.currentCheckNesting++;
                try {
                  if (0 > prev)
                    throw new _xConstraint("builtin.pd:113,18"); 
                } catch (_xCannotEvaluate ignored) {}
                _eSystem.currentCheckNesting--;
              } 
              expected = old._oIndex(prev);
            } 
            holds = _eSystem._lEqual(actual, expected);
          } 
          ok = holds;
        } else {
          ok = false;
        } 
        if (!ok)
          throw new _xPost("Btree.pd:659,14"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        // The overflow, when present, must sit at old's level, so the caller can place it as a
        // sibling.
        if ((_eBaseNode)overflow.value != null && ((_eBaseNode)overflow.value).level() != old.level())
          throw new _xPostAssert("Btree.pd:47,30"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:718,9");
  }
  
  /**
   * Removes the first count elements in place, with 0 < count < length. insertpoint(count) gives
   * (index, offset): the first index children are deleted whole, and if offset is not zero, the
   * child that is now first drops offset elements. With child lengths 5, 3 and 4 and count 6, the
   * pair is (1, 1): child 0 goes and the old child 1 drops 1, leaving lengths 2 and 4 and len 6.
   */
  @Override
  public void doDrop(int count) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // Both strict bounds are required, so dropping nothing or dropping everything is refused.
        if (0 >= count || count >= length())
          throw new _xPre("Btree.pd:50,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // The point is computed before any change, while the child list still matches the positions.
    _eMultiple_2 point = insertpoint(count);
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    // old is taken after insertpoint and before the first change, for the post-asserts.
    _eBranchNode old = (_eBranchNode)_lClone();
    _eVector vector = (_eVector)this.branch._lClone();
    this.branch = vector;
    vector.delete(0, ((_eWrapper_int)point.return_0).value);
    // Since count > 0, index and offset are never both zero, so at least one of the two deletions
    // removes something.
    if (0 != ((_eWrapper_int)point.return_1).value) {
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        _eSystem.currentCheckNesting--;
      } 
      _eVector trimmed = (_eVector)this.branch._lClone();
      this.branch = trimmed;
      ((_eBaseNode)trimmed._osIndex(0)).doDrop(((_eWrapper_int)point.return_1).value);
    } 
    // The whole-child deletion and the partial drop together removed exactly count elements.
    this.len -= count;
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > this.len)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (!_jRtsGlobals._lUndefinedRelation(this))
          throw new _xPost("Btree.pd:722,34"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (old.length() - count != length())
          throw new _xPostAssert("Btree.pd:51,29"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int length = length();
        for (int k = 0; length > k && holds; k = _eSystem._oSucc(k)) {
          int pos = k + count;
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > pos)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(_oIndex(k), old._oIndex(pos));
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:52,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:732,21");
  }
  
  /**
   * Keeps the first newLength elements in place, with 0 < newLength < length. If insertpoint gives
   * offset 0, the children from index on are deleted. Otherwise child index is cut to offset
   * elements and only the children after it are deleted. With child lengths 5, 3 and 4, newLength
   * 6 gives (1, 1): child 1 keeps 1 and child 2 goes, leaving 5 and 1. newLength 8 gives (2, 0),
   * and only child 2 goes.
   */
  @Override
  public void doTake(int newLength) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 >= newLength || newLength >= length())
          throw new _xPre("Btree.pd:55,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _eMultiple_2 point = insertpoint(newLength);
    _eBranchNode old = (_eBranchNode)_lClone();
    // Offset 0 means the kept prefix ends exactly where child index starts, so that child and
    // every child after it go.
    if (0 == ((_eWrapper_int)point.return_1).value) {
      // removed is the number of children from index to the end.
      int removed = old.branch._oHash() - ((_eWrapper_int)point.return_0).value;
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > removed)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      vector.delete(((_eWrapper_int)point.return_0).value, removed);
    } else {
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      ((_eBaseNode)vector._osIndex(((_eWrapper_int)point.return_0).value)).doTake(((_eWrapper_int)point.return_1).value);
      // next is the first child after the one just cut.
      int next = _eSystem._oSucc(((_eWrapper_int)point.return_0).value);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > next)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      // removed counts the children after index: the child count minus index + 1. The count is
      // unchanged by doTake on the child.
      int removed = this.branch._oHash() - _eSystem._oSucc(((_eWrapper_int)point.return_0).value);
      if (_eSystem.enableConstraint && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (0 > removed)
            throw new _xConstraint("builtin.pd:113,18"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      _eVector trimmed = (_eVector)this.branch._lClone();
      this.branch = trimmed;
      trimmed.delete(next, removed);
    } 
    // len is set directly, because the kept prefix is exactly newLength elements long.
    this.len = newLength;
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (!_jRtsGlobals._lUndefinedRelation(this))
          throw new _xPost("Btree.pd:736,34"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (newLength != length())
          throw new _xPostAssert("Btree.pd:56,29"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int length = length();
        for (int k = 0; length > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:57,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:747,5");
  }
  
  /**
   * Removes count elements starting at start, in place. A count of 0 changes nothing and only runs
   * the checks. Otherwise both ends are mapped with insertpoint. If they fall in the same child,
   * the deletion is passed to that child. If not, the start child is cut or, at offset 0, deleted
   * along with the others, the children wholly inside the range are deleted, and the end child
   * drops its leading part.
   */
  @Override
  public void delete(int start, int count) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // start + count may equal length(), which reaches the very end.
        if (start + count > length())
          throw new _xPre("Btree.pd:40,25"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // The count-0 path returns early so that insertpoint and the child operations are never asked
    // for an empty range.
    if (0 == count) {
      // old is needed on this path only for the post-asserts.
      _eBranchNode old = (_eBranchNode)_lClone();
      if (_eSystem.enablePost && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
        _eSystem.currentCheckNesting++;
        try {
          if (!_jRtsGlobals._lUndefinedRelation(this))
            throw new _xPost("Btree.pd:750,34"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePostAssert && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
        _eSystem.currentCheckNesting++;
        try {
          if (old.length() - count != length())
            throw new _xPostAssert("Btree.pd:41,29"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePostAssert && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          for (int k = 0; start > k && holds; k = _eSystem._oSucc(k)) {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
          } 
          if (!holds)
            throw new _xPostAssert("Btree.pd:42,16"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      if (_eSystem.enablePostAssert && 
        _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
        _eSystem.currentCheckNesting++;
        try {
          boolean holds = true;
          int total = _oHash();
          for (int k = start; total > k && holds; k = _eSystem._oSucc(k)) {
            int pos = k + count;
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > pos)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            holds = _eSystem._lEqual(_oIndex(k), old._oIndex(pos));
          } 
          if (!holds)
            throw new _xPostAssert("Btree.pd:43,16"); 
        } catch (_xCannotEvaluate ignored) {}
        _eSystem.currentCheckNesting--;
      } 
      _lClassInvariantCheck("Btree.pd:754,13");
      return;
    } 
    // For example, with child lengths 5, 3 and 4, start 2 and count 7 give (0, 2) and (2, 1).
    // Child 0 keeps 2, child 1 is deleted, and the old child 2, now at index 1, drops 1, leaving 2
    // and 3 with len 5.
    _eMultiple_2 startPoint = insertpoint(start);
    int end = start + count;
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > end)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // endPoint is (child count, 0) when the range reaches the end; the end-offset test below then
    // leaves everything alone.
    _eMultiple_2 endPoint = insertpoint(end);
    // The snapshot is taken after both points and before any change.
    _eBranchNode old = (_eBranchNode)_lClone();
    // Equal indexes put the whole range inside one child. End offset 0 cannot occur here, because
    // it would also need start offset 0 and so a count of 0.
    if (((_eWrapper_int)startPoint.return_0).value == ((_eWrapper_int)endPoint.return_0).value) {
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      ((_eBaseNode)vector._osIndex(((_eWrapper_int)startPoint.return_0).value)).delete(((_eWrapper_int)startPoint.return_1).value, count);
    } else {
      // A start offset of 0 means the start child lies wholly inside the range.
      if (0 == ((_eWrapper_int)startPoint.return_1).value) {
        // Children from the start index up to, but not including, the end index are deleted.
        int removed = ((_eWrapper_int)endPoint.return_0).value - ((_eWrapper_int)startPoint.return_0).value;
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > removed)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        vector.delete(((_eWrapper_int)startPoint.return_0).value, removed);
      } else {
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        ((_eBaseNode)vector._osIndex(((_eWrapper_int)startPoint.return_0).value)).doTake(((_eWrapper_int)startPoint.return_1).value);
        // next is the first child after the cut start child.
        int next = _eSystem._oSucc(((_eWrapper_int)startPoint.return_0).value);
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > next)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        // Only the children strictly between the two points are deleted; doTake already cut the
        // start child.
        int removed = ((_eWrapper_int)endPoint.return_0).value - _eSystem._oSucc(((_eWrapper_int)startPoint.return_0).value);
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > removed)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        _eVector trimmed = (_eVector)this.branch._lClone();
        this.branch = trimmed;
        trimmed.delete(next, removed);
      } 
      // With end offset 0 the end child starts exactly where the range ends, so it stays whole.
      if (0 != ((_eWrapper_int)endPoint.return_1).value) {
        // the children between the two points are gone, so the end child now follows the start
        int endIndex = (0 == ((_eWrapper_int)startPoint.return_1).value) ? ((_eWrapper_int)startPoint.return_0).value : _eSystem._oSucc(((_eWrapper_int)startPoint.return_0).value);
        _eVector vector = (_eVector)this.branch._lClone();
        this.branch = vector;
        ((_eBaseNode)vector._osIndex(endIndex)).doDrop(((_eWrapper_int)endPoint.return_1).value);
      } 
    } 
    // len drops by count once, because the child operations above removed exactly count elements
    // between them.
    this.len -= count;
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > this.len)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (!_jRtsGlobals._lUndefinedRelation(this))
          throw new _xPost("Btree.pd:750,34"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (old.length() - count != length())
          throw new _xPostAssert("Btree.pd:41,29"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        for (int k = 0; start > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(_oIndex(k), old._oIndex(k));
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:42,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int total = _oHash();
        for (int k = start; total > k && holds; k = _eSystem._oSucc(k)) {
          int pos = k + count;
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > pos)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(_oIndex(k), old._oIndex(pos));
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:43,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:783,5");
  }
  
  /**
   * Reads the element at pos by descending the tree. At level 1 the leaf named by insertpoint is
   * read at its offset. Above that, insertpoint is also run inside the chosen child, and _oIndex
   * continues on the grandchild, so each call goes down two levels. At level 2 with child lengths
   * 40 and 50 and pos 45, the point is (1, 5), and child 1's own insertpoint picks its leaf for
   * position 5.
   */
  @Override
  public _eAny _oIndex(int pos) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // pos must name an existing element; length() itself is out of range here.
        if (pos >= length())
          throw new _xPre("Btree.pd:37,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // Since pos < len, the pair never names the end, so return_0 is a real child.
    _eMultiple_2 point = insertpoint(pos);
    // At level 1 the children are leaves, so the cast holds.
    if (1 == this.lev)
      return ((_eLeafNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value))._oIndex(((_eWrapper_int)point.return_1).value); 
    // Above level 1 the child is a branch. Its own insertpoint turns the child offset into a
    // grandchild index and offset.
    _eMultiple_2 inner = ((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value))
      .insertpoint(((_eWrapper_int)point.return_1).value);
    // When lev is 2 the grandchild is a leaf; above that it is a branch and repeats these steps.
    return ((_eBaseNode)((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value)).branch._oIndex(((_eWrapper_int)inner.return_0).value))
      ._oIndex(((_eWrapper_int)inner.return_1).value);
  }
  
  /**
   * Follows the same path as _oIndex, but clones each vector on the way and stores the clone in
   * its owner before going down. It ends in _osIndex on the leaf or grandchild, so that call runs
   * on vectors just stored along the path.
   */
  @Override
  public _eAny _osIndex(int pos) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (pos >= length())
          throw new _xPre("Btree.pd:37,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _eMultiple_2 point = insertpoint(pos);
    if (1 == this.lev) {
      // At level 1 the vector is cloned and stored before the leaf is reached through it.
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      return ((_eLeafNode)vector._osIndex(((_eWrapper_int)point.return_0).value))._osIndex(((_eWrapper_int)point.return_1).value);
    } 
    _eMultiple_2 inner = ((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value))
      .insertpoint(((_eWrapper_int)point.return_1).value);
    // this.branch is cloned first, so the child is reached through this node's new vector; the
    // child's vector is then cloned and stored into that child.
    this.branch = (_eVector)this.branch._lClone();
    _eVector vector = (_eVector)((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value)).branch._lClone();
    ((_eBranchNode)this.branch._osIndex(((_eWrapper_int)point.return_0).value)).branch = vector;
    // The grandchild is reached through the cloned grandchild vector, and its _osIndex continues
    // the same pattern further down.
    return ((_eBaseNode)vector._osIndex(((_eWrapper_int)inner.return_0).value))._osIndex(((_eWrapper_int)inner.return_1).value);
  }
  
  /**
   * Stores any at pos along the same path as _osIndex, cloning vectors on the way, and ends in
   * _oaIndex on the leaf at level 1 or on the grandchild otherwise. No length changes, so len is
   * left alone.
   */
  @Override
  public void _oaIndex(int pos, _eAny any) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (pos >= length())
          throw new _xPre("Btree.pd:37,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _eMultiple_2 point = insertpoint(pos);
    if (1 == this.lev) {
      _eVector vector = (_eVector)this.branch._lClone();
      this.branch = vector;
      ((_eLeafNode)vector._osIndex(((_eWrapper_int)point.return_0).value))._oaIndex(((_eWrapper_int)point.return_1).value, any);
    } else {
      _eMultiple_2 inner = ((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value))
        .insertpoint(((_eWrapper_int)point.return_1).value);
      this.branch = (_eVector)this.branch._lClone();
      _eVector vector = (_eVector)((_eBranchNode)this.branch._oIndex(((_eWrapper_int)point.return_0).value)).branch._lClone();
      ((_eBranchNode)this.branch._osIndex(((_eWrapper_int)point.return_0).value)).branch = vector;
      ((_eBaseNode)vector._osIndex(((_eWrapper_int)inner.return_0).value))._oaIndex(((_eWrapper_int)inner.return_1).value, any);
    } 
  }
  
  /**
   * Swaps the elements at first and second, which must differ and lie inside the sequence. Both
   * are read into wrappers, _lswap exchanges the wrapped values, and each is stored back with
   * _oaIndex, so each position costs one descent to read and another to write.
   */
  @Override
  public void swapelem(int first, int second) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (first >= length())
          throw new _xPre("Btree.pd:93,15"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (second >= length())
          throw new _xPre("Btree.pd:93,27"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // A swap of a position with itself is refused by the precondition rather than treated as
        // doing nothing.
        if (first == second)
          throw new _xPre("Btree.pd:93,39"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    // old is a snapshot for the post-asserts only.
    _eBranchNode old = (_eBranchNode)_lClone();
    _eWrapper__eAny firstValue = new _eWrapper__eAny(_oIndex(first));
    _eWrapper__eAny secondValue = new _eWrapper__eAny(_oIndex(second));
    _eSystem._lswap(firstValue, (_eTemplate_0)null, secondValue, (_eTemplate_0)null);
    // Both writes come after both reads, so neither read can see a value already changed by the
    // swap.
    _oaIndex(first, firstValue.value);
    _oaIndex(second, secondValue.value);
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (length() != old.length())
          throw new _xPostAssert("Btree.pd:94,29"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int length = old.length();
        for (int k = 0; length > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          _eAny expected;
          if (k == first) {
            expected = old._oIndex(second);
          } else if (k == second) {
            expected = old._oIndex(first);
          } else {
            if (_eSystem.enableConstraint && 
              _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
              _eSystem.currentCheckNesting++;
              try {
                if (0 > k)
                  throw new _xConstraint("builtin.pd:113,18"); 
              } catch (_xCannotEvaluate ignored) {}
              _eSystem.currentCheckNesting--;
            } 
            expected = old._oIndex(k);
          } 
          holds = _eSystem._lEqual(_oIndex(k), expected);
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:95,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lClassInvariantCheck("Btree.pd:803,14");
  }
  
  /**
   * Returns a tree with the same elements and no useless top levels. A node with two or more
   * children is returned as it is, an empty node becomes a new empty leaf, and a node with one
   * child is replaced by that child's normalised form, so a chain of single-child nodes collapses
   * level by level.
   */
  @Override
  public _eBaseNode normalise() {
    _eBaseNode node = (1 < this.branch._oHash()) ? this : ((0 == this.branch._oHash()) ? new _eLeafNode() : ((_eBaseNode)this.branch.head()).normalise());
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (node.length() != length())
          throw new _xPost("Btree.pd:806,31"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int length = length();
        for (int k = 0; length > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(node._oIndex(k), _oIndex(k));
        } 
        if (!holds)
          throw new _xPost("Btree.pd:807,14"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (node instanceof _eBranchNode && 1 >= ((_eBranchNode)node).branch._oHash())
          throw new _xPost("Btree.pd:808,14"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        if (node.length() != length())
          throw new _xPostAssert("Btree.pd:98,30"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePostAssert && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting && _eSystem.currentSuperNesting == 0) {
      _eSystem.currentCheckNesting++;
      try {
        boolean holds = true;
        int length = length();
        for (int k = 0; length > k && holds; k = _eSystem._oSucc(k)) {
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          if (_eSystem.enableConstraint && 
            _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
              if (0 > k)
                throw new _xConstraint("builtin.pd:113,18"); 
            } catch (_xCannotEvaluate ignored) {}
            _eSystem.currentCheckNesting--;
          } 
          holds = _eSystem._lEqual(node._oIndex(k), _oIndex(k));
        } 
        if (!holds)
          throw new _xPostAssert("Btree.pd:99,16"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return node;
  }
  
  /**
   * Makes a node one level above node, holding node as its only child, with len equal to node's
   * length; the invariant check at the end relies on that pairing. The 16 passed to the vector
   * matches the child limit used throughout.
   */
  public _eBranchNode(_eBaseNode node) {
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    this.branch = new _eVector(16, node);
    this.len = node.length();
    // lev becomes one above node's level, so a leaf child at level 0 gives a level-1 node.
    int level = _eSystem._oSucc(node.level());
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > level)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    this.lev = level;
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        } 
        if (!this.branch._lEqual(new _eVector(16, node)))
          throw new _xPost("Btree.pd:826,14"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        int expected = _eSystem._oSucc(node.level());
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > expected)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (this.lev != expected)
          throw new _xPost("Btree.pd:827,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lc_BranchNode("Btree.pd:832,5");
  }
  
  /**
   * Makes a node one level above two nodes of the same level, with first then second as its
   * children and len equal to their total. buildFromSection, merge and the full-root case use it
   * to put two siblings under a new parent.
   */
  public _eBranchNode(_eBaseNode first, _eBaseNode second) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // Both children must share a level, so every child of the new node sits one level below
        // it.
        if (first.level() != second.level())
          throw new _xPre("Btree.pd:836,25"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      _eSystem.currentCheckNesting--;
    } 
    this.branch = new _eVector(16, first);
    _eVector vector = (_eVector)this.branch._lClone();
    this.branch = vector;
    vector.add(second);
    // For a root split in buildFromSection, this is the old root's len plus the overflow leaf's
    // length.
    int total = first.length() + second.length();
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > total)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    this.len = total;
    int level = _eSystem._oSucc(first.level());
    if (_eSystem.enableConstraint && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (0 > level)
          throw new _xConstraint("builtin.pd:113,18"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    this.lev = level;
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          _eSystem.currentCheckNesting--;
        } 
        _eVector expected = (_eVector)new _eVector(16, first)._lClone();
        expected.add(second);
        if (!this.branch._lEqual(expected))
          throw new _xPost("Btree.pd:838,14"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    if (_eSystem.enablePost && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        int expectedLevel = _eSystem._oSucc(first.level());
        if (_eSystem.enableConstraint && 
          _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
          _eSystem.currentCheckNesting++;
          try {
            if (0 > expectedLevel)
              throw new _xConstraint("builtin.pd:113,18"); 
          } catch (_xCannotEvaluate ignored) {}
          _eSystem.currentCheckNesting--;
        } 
        if (this.lev != expectedLevel)
          throw new _xPost("Btree.pd:839,13"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    _lc_BranchNode("Btree.pd:845,5");
  }
  
  /**
   * Public way to build from a section of more than 32 elements; it checks the same precondition
   * and passes null as the template.
   */
  public static _eBranchNode build(_eSection section, _eTemplate_0 template) {
    if (_eSystem.enablePre && 
      _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        if (32 >= section.filled())
          throw new _xPre("Btree.pd:849,24"); 
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    } 
    return buildFromSection(section, (_eTemplate_0)null);
  }
  
  /**
   * Structural equality: the same level and child vectors that compare equal through the vector's
   * _lEqual. len is not compared, because it follows from the children when the invariant holds.
   */
  public boolean _lEqual(_eBranchNode other) {
    // The same object returns true at once, without comparing children.
    if (this == other)
      return true; 
    return other.lev == this.lev && other.branch._lEqual(this.branch);
  }
  
  /**
   * The getClass() test admits only objects whose runtime class is exactly _eBranchNode. Since the
   * class is final, this matches an instanceof test, and null is ruled out first.
   */
  @Override
  public boolean equals(_eAny any) {
    return any == this || (any != null && any.getClass() == _eBranchNode.class && _lEqual((_eBranchNode)any));
  }
}
