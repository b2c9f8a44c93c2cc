package Altalio;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes bytes to an already open native file descriptor taken from the FileRef; each call copies
 * the low-level error code into result.
 */
public final class _eFileOutputStream extends _eOutputStream {
  private FileOutputStream strm;
  private FileRef fref;
  private Environment env;
  
  public void close(FileError result) {
    FileError lTempErrorCode1 = new FileError();
    _eLowLevelSupport.close(strm,lTempErrorCode1);
    result.value = lTempErrorCode1.value;
  }
  
  public void flush(FileError result) {
    FileError lTempErrorCode1 = new FileError();
    _eLowLevelSupport.flush(strm,lTempErrorCode1);
    result.value = lTempErrorCode1.value;
  }
  
  public void write(byte p1,FileError result) {
    FileError lTempErrorCode1 = new FileError();
    _eLowLevelSupport.write(strm,p1,lTempErrorCode1);
    result.value = lTempErrorCode1.value;
  }
  
  public OutputStream getJavaStream() {
    return strm;
  }
  
  public _eFileOutputStream(FileRef p1,Environment p3) {
    fref = p1;
    env = p3;
    strm = new FileOutputStream(p1.getNativeFileDescriptor());
  }
  
  public boolean _lEqual(_eFileOutputStream p1) {
    if (this == p1) return true;
    return p1.strm == strm && p1.fref._lEqual(fref) && p1.env._lEqual(env);
  }
  
  
  public boolean equals(_eAny p1) {
    return (p1 == this) || (p1 != null && p1.getClass() == _eFileOutputStream.class && _lEqual(( _eFileOutputStream)p1));
  }
  
}
