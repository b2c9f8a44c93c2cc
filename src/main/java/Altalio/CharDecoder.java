package Altalio;

/**
 * Turns bytes back into one character: process each byte until charReady, then
 * getCompletedCharacter; reset between characters.
 */
public abstract class CharDecoder extends _eAny {
  public abstract void process(byte b);

  /**
   * Drops a partly decoded character, so the next byte starts a new one.
   */
  public abstract void reset();

  public abstract boolean charReady();

  public abstract char getCompletedCharacter();
}
