package Altalio;

/**
 * The environment that file streams are opened in. It holds no state, so any two are equal.
 */
public class Environment {
  public Environment() {}

  /**
   * Always true, because an Environment has no field to compare.
   */
  public boolean _lEqual(Environment o) {
    return true;
  }
}
