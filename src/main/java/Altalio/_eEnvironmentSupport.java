package Altalio;

final class _eEnvironmentSupport {
  private static int findNextEndIndex(_eSeq p1,char p3,char p5,int p7) {
    int lFoundIx = p7;
    while (p1._oHash() != lFoundIx && ((_eWrapper_char)p1._oIndex(lFoundIx)).value != p5) {
      lFoundIx++;
    }
    return lFoundIx;
  }
  
  /**
   * Creates every directory along p1, one component at a time, using p5 as the separator. A path
   * with no recognised root prefix yields error code 16; a path that is only a prefix succeeds
   * with nothing to do.
   */
  public static void mkdirs(_eSeq p1,char p3,char p5,FileError result) {
    int lPrefixLen = 0;
    // Double separator start: prefix runs to just past the next separator, or is zero when there
    // is nothing after it.
    if (2 <= p1._oHash() && ((_eWrapper_char)p1._oIndex(0)).value == p5 && ((_eWrapper_char)p1._oIndex(1)).value == p5) {
      int lPrefixSearch2Ix = 2;
      while (true) {
        if (p1._oHash() == lPrefixSearch2Ix) {
          lPrefixLen = 0;
          break;
        }
        if (p5 == ((_eWrapper_char)p1._oIndex(lPrefixSearch2Ix)).value) {
          lPrefixLen = 1 + lPrefixSearch2Ix < p1._oHash() ? 1 + lPrefixSearch2Ix:0;
          break;
        }
        lPrefixSearch2Ix++;
      }
    } else if (1 <= p1._oHash() && ((_eWrapper_char)p1._oIndex(0)).value == p5 || 3 <= p1._oHash() && ':' == ((_eWrapper_char)p1._oIndex(1)).value && '\\' == ((_eWrapper_char)p1._oIndex(2)).value) {
      lPrefixLen = 1;
    }
    if (p1._oHash() == lPrefixLen) {
      result.value = 0;
      return ;
    } else if (0 == lPrefixLen) {
      result.value = 16;
      return ;
    }
    result.value = 0;
    int lPrevIx = lPrefixLen - 1;
    // Stops at the first failing component and leaves its error code in result.
    while (result.value == 0 && p1._oHash() > 1 + lPrevIx) {
      lPrevIx = findNextEndIndex(p1,(char)0,p5,1 + lPrevIx);
      FileError lTempErrorCode1 = new FileError();
      _eLowLevelSupport.mkdircomp(p1.take(lPrevIx),(char)0,lTempErrorCode1);
      result.value = lTempErrorCode1.value;
    }
    return ;
  }
}
