/*
 * Wraps a FileOutputStream opened on a FileRef's native descriptor. close, flush and write each
 * pass that stream to _eLowLevelSupport with a fresh error holder, then copy its code into the
 * caller's result. getJavaStream exposes the same stream object.
 */
package Altalio;

import java.io.FileOutputStream;
import java.io.OutputStream;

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
  
  public void write(byte b,FileError result) {
    FileError lTempErrorCode1 = new FileError();
    _eLowLevelSupport.write(strm,b,lTempErrorCode1);
    result.value = lTempErrorCode1.value;
  }
  
  public OutputStream getJavaStream() {
    return strm;
  }
  
  public _eFileOutputStream(FileRef file,Environment environment) {
    fref = file;
    env = environment;
    // The stream is built from the descriptor the FileRef already holds, so writes go to that open
    // file rather than to a file opened by name here.
    strm = new FileOutputStream(file.getNativeFileDescriptor());
  }
  
  public boolean _lEqual(_eFileOutputStream o) {
    if (this == o) return true;
    // The streams are compared by reference, while the file reference and environment use their
    // own _lEqual.
    return o.strm == strm && o.fref._lEqual(fref) && o.env._lEqual(env);
  }
  
  
  public boolean equals(_eAny o) {
    return (o == this) || (o != null && o.getClass() == _eFileOutputStream.class && _lEqual(( _eFileOutputStream)o));
  }
  
}
