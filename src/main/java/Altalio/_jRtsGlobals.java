package Altalio;

/**
 * Stands for relations that a postcondition names but that cannot be evaluated at run time: each
 * throws _xCannotEvaluate, so the check counts as passed.
 */
public final class _jRtsGlobals {
  private _jRtsGlobals() {}

  public static boolean _lUndefinedRelation(_eAny a) {
    // Never returns, and the argument is not looked at.
    throw new _xCannotEvaluate();
  }

  public static boolean _lUndefinedRelation(_eInputStream src, FileError err, _eStreamHeader header) {
    throw new _xCannotEvaluate();
  }
}
