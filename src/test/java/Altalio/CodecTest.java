package Altalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CodecTest {
  @AfterEach
  void restore() {
    // The check switches are static, so each test leaves them as it found them.
    TestSupport.defaults();
  }

  /** The unsigned values of a seq of _eWrapper_byte. */
  private static List<Integer> bytes(_eSeq s) {
    List<Integer> out = new ArrayList<>();
    for (int i = 0; i < s._oHash(); i++) {
      out.add(((_eWrapper_byte)s._oIndex(i)).value & 0xFF);
    }
    return out;
  }

  /** The characters that _eInputStream.read gives with decoder d, until the bytes run out. */
  private static String read(CharDecoder d, int... in) {
    // An array, so the anonymous stream below can advance the index.
    int[] next = {0};
    _eInputStream stream = new _eInputStream() {
      @Override
      public void read(_eWrapper_byte result0, FileError result) {
        if (next[0] < in.length) {
          result0.value = (byte)in[next[0]++];
        } else {
          // End of input is code 1, as FileInput reports it. The byte is left unset.
          result.value = 1;
        }
      }

      @Override
      public void close(FileError result) {}

      @Override
      public InputStream getJavaStream() {
        return null;
      }
    };
    StringBuilder out = new StringBuilder();
    // The loop runs while bytes are left, not per character: one call may take several bytes.
    while (next[0] < in.length) {
      _eWrapper_char c = new _eWrapper_char('\0');
      FileError error = new FileError();
      stream.read(c, d, error);
      assertEquals(0, error.value);
      out.append(c.value);
    }
    return out.toString();
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void oneCharacterToBytesAndBack(boolean on) {
    // Each case runs with checks off and again with them on, and must give the same results.
    TestSupport.checks(on);

    // UTF-8, from the patterns 0xxxxxxx / 110xxxxx 10xxxxxx / 1110xxxx 10xxxxxx 10xxxxxx,
    // at both ends of each length.
    String chars = "A\u007F\u0080\u00E9\u07FF\u0800\u20AC\uFFFF";
    int[][] utf8 = {
      {0x41}, {0x7F}, {0xC2, 0x80}, {0xC3, 0xA9}, {0xDF, 0xBF},
      {0xE0, 0xA0, 0x80}, {0xE2, 0x82, 0xAC}, {0xEF, 0xBF, 0xBF}};
    List<Integer> all = new ArrayList<>();
    for (int i = 0; i < utf8.length; i++) {
      List<Integer> expected = new ArrayList<>();
      for (int b : utf8[i]) {
        expected.add(b);
      }
      assertEquals(expected, bytes(new _n_UTF8_Encoder().encode(chars.charAt(i))), Integer.toHexString(chars.charAt(i)));
      all.addAll(expected);
    }
    // Every character is decoded from one run of bytes, so each must begin where the one before it
    // ended.
    assertEquals(chars, read(new _n_UTF8_Decoder(), all.stream().mapToInt(Integer::intValue).toArray()));
    // The UTF-8 encoder writes no byte order mark at the start.
    assertEquals(List.of(), bytes(new _n_UTF8_Encoder().preamble()));

    // A byte order mark is dropped only at the very start; a lone continuation byte, and a lead
    // byte cut off by a non-continuation byte (which it takes with it), give U+FFFD.
    assertEquals("A\uFFFD\uFFFDB\uFEFF", read(new _n_UTF8_Decoder(),
        0xEF, 0xBB, 0xBF, 0x41, 0x80, 0xC3, 0x41, 0x42, 0xEF, 0xBB, 0xBF));
    // A four-byte character (U+1F600) does not fit in a char either.
    assertEquals("\uFFFD", read(new _n_UTF8_Decoder(), 0xF0, 0x9F, 0x98, 0x80));

    // ASCII: 127 and above all encode to 127, which the decoder does not deliver.
    assertEquals(List.of(0x41), bytes(new _n_AsciiEncoder().encode('A')));
    assertEquals("A", read(new _n_AsciiDecoder(), 0x41));
    assertEquals(List.of(0x7F), bytes(new _n_AsciiEncoder().encode('\u007F')));
    assertEquals(List.of(0x7F), bytes(new _n_AsciiEncoder().encode('\u012C')));
    CharDecoder ascii = new _n_AsciiDecoder();
    ascii.process((byte)0x7F);
    // 0x7F, which every out-of-range character encodes to, never completes a character.
    assertFalse(ascii.charReady());

    // Default: one byte up to 0xFF, '?' (0x3F) above.
    assertEquals(List.of(0xFF), bytes(new _n_DefaultEncoder().encode('\u00FF')));
    // Each byte decodes to the char of the same unsigned value: 0xFF gives U+00FF.
    assertEquals("\u00FF", read(new _n_DefaultDecoder(), 0xFF));
    assertEquals(List.of(0x3F), bytes(new _n_DefaultEncoder().encode('\u0100')));
  }
}
