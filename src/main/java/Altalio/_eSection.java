package Altalio;

/**
 * A read-only run of values: count items of an array from offset on.
 */
public class _eSection {
  private final _eAny[] items;
  private final int offset;
  private final int count;

  public _eSection(_eAny[] items) {
    this(items, 0, items.length);
  }

  private _eSection(_eAny[] items, int offset, int count) {
    this.items = items;
    this.offset = offset;
    this.count = count;
  }

  public int filled() {
    return count;
  }

  public _eSection slice(int start, int count) {
    // The offsets add up, so a slice of a slice still indexes the shared array. Nothing is copied.
    return new _eSection(items, offset + start, count);
  }

  public _eAny _oIndex(int i) {
    return items[offset + i];
  }
}
