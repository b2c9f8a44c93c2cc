package Altalio;

/**
 * A growable array of values, index 0 to size - 1. Nodes share vectors and clone one before they
 * change it: _lClone copies the element array, while the elements themselves stay shared.
 */
public class _eVector extends _eAny {
  private _eAny[] items;
  private int size;

  public _eVector() {
    // Starts with room for 4. makeRoom at least doubles it when it fills.
    items = new _eAny[4];
  }

  /**
   * Holds just first; capacity is the size the vector is expected to reach.
   */
  public _eVector(int capacity, _eAny first) {
    // At least one slot, because first goes into slot 0 even for a capacity of 0.
    items = new _eAny[Math.max(1, capacity)];
    items[0] = first;
    size = 1;
  }

  public _eVector(_eSection s, _eTemplate_0 t) {
    // The elements are copied into a new array of at least 4 slots. The section's array is not
    // kept.
    items = new _eAny[Math.max(4, s.filled())];
    size = s.filled();
    for (int i = 0; i < size; i++) {
      items[i] = s._oIndex(i);
    }
  }

  @Override
  public _eAny _lClone() {
    _eVector copy = (_eVector)super._lClone();
    // Without this copy both vectors would share one array, and a change through either would show
    // in both.
    copy.items = items.clone();
    return copy;
  }

  public int _oHash() {
    return size;
  }

  public _eAny _oIndex(int i) {
    checkIndex(i, size);
    return items[i];
  }

  /**
   * The element at i for change in place: a clone of it is stored at i and returned.
   */
  public _eAny _osIndex(int i) {
    checkIndex(i, size);
    // Cloned before it is handed out, so a change in place does not reach other vectors that share
    // the element after a _lClone.
    items[i] = items[i]._lClone();
    return items[i];
  }

  public void _oaIndex(int i, _eAny x) {
    checkIndex(i, size);
    items[i] = x;
  }

  public void add(_eAny x) {
    insert(size, x);
  }

  /**
   * Inserts x before index i.
   */
  public void insert(int i, _eAny x) {
    // The limit is size + 1, because inserting at size appends.
    checkIndex(i, size + 1);
    makeRoom(i, 1);
    items[i] = x;
  }

  public void delete(int start, int count) {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // start + count may equal size, which deletes through to the end.
        if (!(0 <= start && 0 <= count && start + count <= size)) throw new _xPre("_eVector.delete");
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
    // With size 5, delete(1, 2) moves items 3 and 4 to slots 1 and 2. The freed tail slots are
    // nulled, so no reference is kept past size.
    System.arraycopy(items, start + count, items, start, size - start - count);
    java.util.Arrays.fill(items, size - count, size, null);
    size -= count;
  }

  public void swapelem(int i, int j) {
    checkIndex(i, size);
    checkIndex(j, size);
    _eAny t = items[i];
    items[i] = items[j];
    items[j] = t;
  }

  public _eAny head() {
    return _oIndex(0);
  }

  public _eAny last() {
    return _oIndex(size - 1);
  }

  public void _sa_head(_eAny x) {
    _oaIndex(0, x);
  }

  public void _sa_last(_eAny x) {
    _oaIndex(size - 1, x);
  }

  public _eAny _sm_last() {
    return _osIndex(size - 1);
  }

  public _eSection getSection() {
    // A view over the live array: later changes in place show through it, until growth replaces
    // the array.
    return new _eSection(items).slice(0, size);
  }

  /**
   * Inserts s[from .. from + count - 1] before index at.
   */
  public void insertSlice(_eSection s, _eTemplate_0 t, int at, int from, int count) {
    checkIndex(at, size + 1);
    // Copied out before makeRoom shifts the array, so s may be this vector's own section.
    _eAny[] slice = new _eAny[count];
    for (int k = 0; k < count; k++) {
      slice[k] = s._oIndex(from + k);
    }
    makeRoom(at, count);
    System.arraycopy(slice, 0, items, at, count);
  }

  public boolean _lEqual(_eVector o) {
    if (this == o) return true;
    if (o.size != size) return false;
    for (int i = 0; i < size; i++) {
      if (!_eSystem._lEqual(items[i], o.items[i])) return false;
    }
    return true;
  }

  // Opens count empty slots at index at, growing the array when it is full.
  private void makeRoom(int at, int count) {
    if (size + count > items.length) {
      // Growth at least doubles, so n appends copy O(n) elements in all. A large insert grows
      // straight to the size it needs.
      items = java.util.Arrays.copyOf(items, Math.max(size + count, 2 * items.length));
    }
    // With size 3, at 1 and count 2, items 1 and 2 move up to slots 3 and 4.
    System.arraycopy(items, at, items, at + count, size - at);
    size += count;
  }

  // The precondition of every indexed access: 0 <= i < limit.
  private static void checkIndex(int i, int limit) {
    if (_eSystem.enablePre && _eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
      _eSystem.currentCheckNesting++;
      try {
        // Only _xCannotEvaluate is caught. A thrown _xPre passes the decrement below, which leaves
        // currentCheckNesting raised.
        if (!(0 <= i && i < limit)) throw new _xPre("_eVector.index");
      } catch (_xCannotEvaluate ignored) {}
      _eSystem.currentCheckNesting--;
    }
  }
}
