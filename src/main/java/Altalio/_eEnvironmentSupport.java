package Altalio;

final class _eEnvironmentSupport {
  private static int findNextEndIndex(_eSeq path,char unused,char separator,int start) {
    int lFoundIx = start;
    while (path._oHash() != lFoundIx && ((_eWrapper_char)path._oIndex(lFoundIx)).value != separator) {
      lFoundIx++;
    }
    return lFoundIx;
  }
  
  /**
   * Creates every directory along path, one component at a time, split at separator. A path with
   * no recognised root prefix yields error code 16; a path that is only a prefix succeeds with
   * nothing to do.
   */
  public static void mkdirs(_eSeq path,char unused,char separator,FileError result) {
    int lPrefixLen = 0;
    // Double separator start: prefix runs to just past the next separator, or is zero when there
    // is nothing after it.
    if (2 <= path._oHash() && ((_eWrapper_char)path._oIndex(0)).value == separator && ((_eWrapper_char)path._oIndex(1)).value == separator) {
      int lPrefixSearch2Ix = 2;
      while (true) {
        if (path._oHash() == lPrefixSearch2Ix) {
          lPrefixLen = 0;
          break;
        }
        if (separator == ((_eWrapper_char)path._oIndex(lPrefixSearch2Ix)).value) {
          lPrefixLen = 1 + lPrefixSearch2Ix < path._oHash() ? 1 + lPrefixSearch2Ix:0;
          break;
        }
        lPrefixSearch2Ix++;
      }
    } else if (1 <= path._oHash() && ((_eWrapper_char)path._oIndex(0)).value == separator || 3 <= path._oHash() && ':' == ((_eWrapper_char)path._oIndex(1)).value && '\\' == ((_eWrapper_char)path._oIndex(2)).value) {
      lPrefixLen = 1;
    }
    if (path._oHash() == lPrefixLen) {
      result.value = 0;
      return ;
    } else if (0 == lPrefixLen) {
      result.value = 16;
      return ;
    }
    result.value = 0;
    int lPrevIx = lPrefixLen - 1;
    // Stops at the first failing component and leaves its error code in result.
    while (result.value == 0 && path._oHash() > 1 + lPrevIx) {
      lPrevIx = findNextEndIndex(path,(char)0,separator,1 + lPrevIx);
      FileError lTempErrorCode1 = new FileError();
      _eLowLevelSupport.mkdircomp(path.take(lPrevIx),(char)0,lTempErrorCode1);
      result.value = lTempErrorCode1.value;
    }
    return ;
  }
}
