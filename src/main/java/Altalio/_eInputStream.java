package Altalio;

import java.io.InputStream;

public abstract class _eInputStream extends _eAny {
  public abstract void close(FileError result);
  
  /**
   * Reads p1 bytes one at a time; on the first error it returns at once with the bytes read so
   * far, and p1 of zero gives an empty sequence.
   */
  public void read(_eWrapper__eAny result0,_eSeq needBuffer,byte fillValue,int p1,FileError result) {
    result0.value = new _eSeq();
    result.value = 0;
    {
      int loopV = 0;
      while (0 != p1 - loopV) {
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
  
  /**
   * result0 is left untouched when the read fails.
   */
  public void read(_eWrapper_int result0,int p1,FileError result) {
    _eWrapper__eAny lBytesReturn = new _eWrapper__eAny();
    FileError lTempErrorCode = new FileError();
    read(lBytesReturn,(_eSeq)null,(byte)0,p1,lTempErrorCode);
    _eSeq lBytes = (_eSeq)lBytesReturn.value;
    result.value = lTempErrorCode.value;
    if (result.value == 0) {
      result0.value = _eLowLevelSupport.bytesToInt(lBytes,(byte)0);
    }
    return ;
  }
  
  /**
   * Feeds bytes into the decoder until it has a whole character; after an error the byte is still
   * processed and the loop ends, so the returned character may be incomplete.
   */
  public void read(_eWrapper_char result0,CharDecoder p1,FileError result) {
    p1.reset();
    result.value = 0;
    while (!p1.charReady() && result.value == 0) {
      _eWrapper_byte lByteValue = new _eWrapper_byte();
      FileError lTempErrorCode1 = new FileError();
      read(lByteValue,lTempErrorCode1);
      byte lByte = lByteValue.value;
      result.value = lTempErrorCode1.value;
      p1.process(lByte);
    }
    result0.value = p1.getCompletedCharacter();
    return ;
  }
  
  public void read(_eWrapper_real result0,FileError result) {
    _eWrapper__eAny lBytesReturn = new _eWrapper__eAny();
    FileError lTempErrorCode = new FileError();
    // A real is read as exactly 8 bytes.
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
  
  public boolean _lEqual(_eInputStream p1) {
    if (this == p1) return true;
    return true;
  }
  
  
  public boolean equals(_eAny p1) {
    return (p1 == this) || (p1 != null && p1.getClass() == _eInputStream.class && _lEqual(( _eInputStream)p1));
  }
  
}
