package Altalio;

/**
 * The outcome of a file or stream operation: 0 is success, 16 a path with no root prefix, any
 * other value a failure.
 */
public class FileError {
  /**
   * Every call that takes this object overwrites it, so read it before the next call.
   */
  public int value;
}
