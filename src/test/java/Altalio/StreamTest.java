/*
 * Writes a stream header and typed values to a file through _eFileOutputStream, compares the bytes
 * with a hand-built expectation, then reads them back through JavaInput, with checks off and on.
 * Each call reports through a shared FileError, whose code is collected after each write and
 * checked after each read. It ends with malformed headers and a write after close, which must
 * report a non-zero code.
 */
package Altalio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StreamTest {
  /** The caller's input stream: one byte per read, a non-zero code at end of input. */
  static final class JavaInput extends _eInputStream {
    private final InputStream in;

    JavaInput(byte[] bytes) {
      in = new ByteArrayInputStream(bytes);
    }

    @Override
    public void read(_eWrapper_byte result0, FileError result) {
      try {
        int b = in.read();
        result.value = b < 0 ? 1 : 0;
        if (b >= 0) result0.value = (byte)b;
      } catch (IOException e) {
        result.value = 2;
      }
    }

    @Override
    public void close(FileError result) {
      result.value = 0;
    }

    @Override
    public InputStream getJavaStream() {
      return in;
    }
  }

  @TempDir
  File dir;

  @AfterEach
  void restore() {
    TestSupport.defaults();
  }

  private static byte[] bytes(int... values) {
    byte[] out = new byte[values.length];
    for (int i = 0; i < values.length; i++) out[i] = (byte)values[i];
    return out;
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void headerAndValuesRoundTripThroughAFile(boolean on) throws IOException {
    TestSupport.checks(on);
    File file = new File(dir, "stream.bin");
    _eFileOutputStream out =
        new _eFileOutputStream(new FileRef(new FileOutputStream(file).getFD()), new Environment());
    // Eleven codes: the header, two ints, the real, five characters, flush and close; all must be
    // zero.
    int[] errors = new int[11];
    int n = 0;
    FileError e = new FileError();
    _eStreamHeader.write(out, 7, e);
    errors[n++] = e.value;
    out.write(1234, 2, e);
    errors[n++] = e.value;
    out.write(70000, 4, e);
    errors[n++] = e.value;
    out.write(-2.5, e);
    errors[n++] = e.value;
    for (char c : "h\u00e9llo".toCharArray()) {
      out.write(c, new _n_UTF8_Encoder(), e);
      errors[n++] = e.value;
    }
    out.flush(e);
    errors[n++] = e.value;
    out.close(e);
    errors[n++] = e.value;
    assertArrayEquals(new int[11], errors);

    // 46 header bytes: length 8, the magic, system version 0, user version 7, 32 reserved zeros.
    byte[] header = new byte[46];
    System.arraycopy(bytes(0x00, 0x08, 0x45, 0x73, 0x63, 0x68, 0x65, 0x72, 0x21, 0x4A, 0x00, 0x00, 0x00, 0x07),
        0, header, 0, 14);
    // Integers are big-endian: 0x04D2 is 4 * 256 + 210 = 1234, and 0x00011170 is 65536 + 4464 =
    // 70000.
    byte[] values = bytes(
        0x04, 0xD2, // 1234
        0x00, 0x01, 0x11, 0x70, // 70000
        0xC0, 0x04, 0, 0, 0, 0, 0, 0, // -2.5: sign 1, exponent 1024, fraction .25
        0x68, 0xC3, 0xA9, 0x6C, 0x6C, 0x6F); // h, e-acute as two bytes, l, l, o
    byte[] file0 = Files.readAllBytes(file.toPath());
    byte[] expected = Arrays.copyOf(header, 46 + values.length);
    System.arraycopy(values, 0, expected, 46, values.length);
    assertArrayEquals(expected, file0);

    JavaInput in = new JavaInput(file0);
    _eStreamHeader h = new _eStreamHeader();
    // Reads the 46 header bytes from the start of the file bytes.
    h.read(in, e);
    assertEquals(0, e.value);
    assertTrue(h.valid());
    assertEquals(7, h.usrVer);
    _eWrapper_int i = new _eWrapper_int();
    // Reads back in the order written, each with the width it was written with.
    in.read(i, 2, e);
    assertEquals(0, e.value);
    assertEquals(1234, i.value);
    in.read(i, 4, e);
    assertEquals(0, e.value);
    assertEquals(70000, i.value);
    _eWrapper_real r = new _eWrapper_real();
    in.read(r, e);
    assertEquals(0, e.value);
    assertEquals(-2.5, r.value);
    StringBuilder text = new StringBuilder();
    _n_UTF8_Decoder decoder = new _n_UTF8_Decoder();
    // Five reads for five characters, though their UTF-8 form takes six bytes.
    for (int k = 0; k < 5; k++) {
      _eWrapper_char c = new _eWrapper_char(' ');
      in.read(c, decoder, e);
      assertEquals(0, e.value);
      text.append(c.value);
    }
    assertEquals("h\u00e9llo", text.toString());

    // Harmless mistakes: a wrong magic byte, a header cut short in the magic and in the last
    // reserved field, a write after close.
    byte[] wrongMagic = header.clone();
    // Changes only the first magic byte.
    wrongMagic[2] = 0x46;
    h = new _eStreamHeader();
    h.read(new JavaInput(wrongMagic), e);
    assertFalse(h.valid());
    for (int cut : new int[] {5, 45}) {
      h = new _eStreamHeader();
      h.read(new JavaInput(Arrays.copyOf(header, cut)), e);
      assertNotEquals(0, e.value, "cut at " + cut);
      assertFalse(h.valid(), "cut at " + cut);
    }
    // out was closed above, so this write must fail.
    out.write(1, 2, e);
    assertNotEquals(0, e.value);
    assertEquals(0, _eSystem.currentCheckNesting);
  }
}
