package Altalio;

/**
 * Thrown when a class invariant fails; the message is the invariant's source position followed by
 * the position of the operation that checked it.
 */
public class _xClassInvariantItem extends RuntimeException {
  public _xClassInvariantItem(String position, String where) {
    // The two positions are joined by a single space.
    super(position + " " + where);
  }
}
