package Altalio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The byte forms of numbers and the calls that reach the file system. Byte sequences are seqs of
 * _eWrapper_byte, most significant byte first. Each call that can fail reports 0 for success
 * and ioFailure otherwise through its FileError.
 */
final class _eLowLevelSupport {
  static final int ioFailure = 1;

  private _eLowLevelSupport() {}

  /**
   * Exactly width bytes of v; past 4 bytes the sign is repeated.
   */
  static _eSeq intToBytes(int v, int width) {
    // intToBytes(258, 2) gives 01 02, and intToBytes(-1, 6) gives six 0xFF bytes. A width under 4
    // drops the high bytes.
    return toBytes(v, width);
  }

  /**
   * The int whose low bytes are the given ones, the first byte most significant.
   */
  static int bytesToInt(_eSeq bytes, byte unused) {
    // The bytes are read unsigned and cut to int: FF FF FF FE gives -2, but a single FF gives 255,
    // not -1.
    return (int)fromBytes(bytes);
  }

  /**
   * The 8 bytes of the IEEE 754 form of x.
   */
  static _eSeq realToBytes(double x) {
    return toBytes(Double.doubleToRawLongBits(x), 8);
  }

  static double bytesToReal(_eSeq bytes, byte unused) {
    return Double.longBitsToDouble(fromBytes(bytes));
  }

  static void write(FileOutputStream strm, byte b, FileError err) {
    try {
      // write(int) keeps the low eight bits, so a negative byte goes out unchanged.
      strm.write(b);
      err.value = 0;
    } catch (IOException e) {
      err.value = ioFailure;
    }
  }

  static void flush(FileOutputStream strm, FileError err) {
    try {
      strm.flush();
      err.value = 0;
    } catch (IOException e) {
      err.value = ioFailure;
    }
  }

  static void close(FileOutputStream strm, FileError err) {
    try {
      strm.close();
      err.value = 0;
    } catch (IOException e) {
      err.value = ioFailure;
    }
  }

  /**
   * Creates the one directory named by path; an existing directory is a success too.
   */
  static void mkdircomp(_eSeq path, char unused, FileError err) {
    StringBuilder name = new StringBuilder();
    for (int i = 0; i != path._oHash(); i = _eSystem._oSucc(i)) {
      name.append(((_eWrapper_char)path._oIndex(i)).value);
    }
    File dir = new File(name.toString());
    // mkdir fails on a directory that already exists, and isDirectory turns that case into
    // success. A missing parent still fails.
    err.value = dir.mkdir() || dir.isDirectory() ? 0 : ioFailure;
  }

  private static _eSeq toBytes(long v, int width) {
    _eAny[] bytes = new _eAny[width];
    for (int i = width - 1; i >= 0; i--) {
      bytes[i] = new _eWrapper_byte((byte)v);
      // The shift keeps the sign, so every byte past the value's own width repeats it.
      v >>= 8;
    }
    return new _eSeq(bytes);
  }

  private static long fromBytes(_eSeq bytes) {
    long v = 0;
    for (int i = 0; i != bytes._oHash(); i = _eSystem._oSucc(i)) {
      // Without the mask a negative byte would sign-extend and overwrite the bytes already shifted
      // in.
      v = (v << 8) | _eSystem._oPlus(((_eWrapper_byte)bytes._oIndex(i)).value);
    }
    return v;
  }
}
