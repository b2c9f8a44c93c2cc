package Altalio;

/**
 * Turns one character into its bytes.
 */
public abstract class CharEncoder extends _eAny {
  /**
   * The bytes that stand for c, in the order they are written.
   */
  public abstract _eSeq encode(char c);

  /**
   * The bytes that start an encoded stream, if any.
   */
  public abstract _eSeq preamble();
}
