package Altalio;

/**
 * An optional value: value is null when absent.
 */
public class _eGuardedObject extends _eAny {
  public final _eAny value;

  /**
   * The absent value: value stays null.
   */
  public _eGuardedObject() {
    value = null;
  }

  public _eGuardedObject(_eAny value) {
    this.value = value;
  }
}
