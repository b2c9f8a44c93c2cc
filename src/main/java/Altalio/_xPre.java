package Altalio;

/**
 * Thrown when a run-time check fails; the message is the source position of the check.
 */
public class _xPre extends RuntimeException {
  public _xPre(String position) {
    // The position string becomes the message unchanged.
    super(position);
  }
}
