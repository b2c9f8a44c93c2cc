package Altalio;

/**
 * Thrown when no branch of a choice applies; the message is the source position of the check.
 */
public class _xNoChoice extends RuntimeException {
  public _xNoChoice(String position) {
    // The position string becomes the message unchanged.
    super(position);
  }
}
