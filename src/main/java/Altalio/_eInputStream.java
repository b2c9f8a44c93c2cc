/*
 * Base class for byte input streams. Subclasses supply a single-byte read, close and the Java
 * stream, and every other read is built on the single-byte read. The bulk read collects bytes into
 * a sequence. The int and real reads decode a fixed number of those bytes through
 * _eLowLevelSupport. The char read feeds bytes to a decoder until it has a whole character. Errors
 * come back through a FileError holder, where zero means success.
 */
package Altalio;

import java.io.InputStream;

public abstract class _eInputStream extends _eAny {
  public abstract void close(FileError result);
  
  /**
   * Reads count bytes one at a time; on the first error it returns at once with the bytes read so
   * far, and count of zero gives an empty sequence.
   */
  public void read(_eWrapper__eAny result0,_eSeq needBuffer,byte fillValue,int count,FileError result) {
    result0.value = new _eSeq();
    result.value = 0;
    {
      int loopV = 0;
      while (0 != count - loopV) {
        _eWrapper_byte lByteValue = new _eWrapper_byte();
        FileError lTempErrorCode1 = new FileError();
        read(lByteValue,lTempErrorCode1);
        byte lByte = lByteValue.value;
        result.value = lTempErrorCode1.value;
        if (result.value != 0) return ;
        result0.value = (_eSeq) ((_eSeq)result0.value)._lClone();
        ((_eSeq)result0.value)._iz_append(new _eWrapper_byte(lByte));
        loopV++;
      }
    }
    return ;
  }
  
  public void read(_eWrapper_int result0,int width,FileError result) {
    _eWrapper__eAny lBytesReturn = new _eWrapper__eAny();
    FileError lTempErrorCode = new FileError();
    // Reads width bytes. result0 is set only if all of them arrive. For example, with width 4 and
    // an error after 2 bytes, result0 keeps its earlier value.
    read(lBytesReturn,(_eSeq)null,(byte)0,width,lTempErrorCode);
    _eSeq lBytes = (_eSeq)lBytesReturn.value;
    result.value = lTempErrorCode.value;
    if (result.value == 0) {
      result0.value = _eLowLevelSupport.bytesToInt(lBytes,(byte)0);
    }
    return ;
  }
  
  public void read(_eWrapper_char result0,CharDecoder decoder,FileError result) {
    // The decoder is reset first, so partial state from an earlier call cannot merge into this
    // character.
    decoder.reset();
    result.value = 0;
    // The loop stops once a character is ready or a read fails. The byte from a failed read is
    // still passed to process, and getCompletedCharacter still sets result0 even after an error.
    while (!decoder.charReady() && result.value == 0) {
      _eWrapper_byte lByteValue = new _eWrapper_byte();
      FileError lTempErrorCode1 = new FileError();
      read(lByteValue,lTempErrorCode1);
      byte lByte = lByteValue.value;
      result.value = lTempErrorCode1.value;
      decoder.process(lByte);
    }
    result0.value = decoder.getCompletedCharacter();
    return ;
  }
  
  public void read(_eWrapper_real result0,FileError result) {
    _eWrapper__eAny lBytesReturn = new _eWrapper__eAny();
    FileError lTempErrorCode = new FileError();
    // A real always takes exactly 8 bytes, which bytesToReal converts.
    read(lBytesReturn,(_eSeq)null,(byte)0,8,lTempErrorCode);
    _eSeq lBytes = (_eSeq)lBytesReturn.value;
    result.value = lTempErrorCode.value;
    if (result.value == 0) {
      result0.value = _eLowLevelSupport.bytesToReal(lBytes,(byte)0);
    }
    return ;
  }
  
  public abstract void read(_eWrapper_byte result0,FileError result);
  
  public _eInputStream() {
  }
  
  public abstract InputStream getJavaStream();
  
  public boolean _lEqual(_eInputStream o) {
    if (this == o) return true;
    // No state is compared, so this returns true for any argument.
    return true;
  }
  
  
  public boolean equals(_eAny o) {
    return (o == this) || (o != null && o.getClass() == _eInputStream.class && _lEqual(( _eInputStream)o));
  }
  
}
