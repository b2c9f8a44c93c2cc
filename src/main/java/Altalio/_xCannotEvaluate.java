package Altalio;

/**
 * Thrown by a check that cannot be evaluated; the check blocks catch it and count it as passed.
 */
public class _xCannotEvaluate extends RuntimeException {
  public _xCannotEvaluate() {
    // No message or cause: the check blocks look only at the type.
    super();
  }
}
