package Altalio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An example caller: the words given on the command line as a seq, the set and bag of their lengths
 * and a map from word to length, printed, then written to FILE behind a header and read back.
 */
public class Example {
  /** The caller's input stream over a file: one byte a read, code 1 at end of input. */
  static final class FileInput extends _eInputStream {
    /**
     * The wrapped file stream; close and getJavaStream hand out this same stream.
     */
    private final FileInputStream in;

    FileInput(String name) throws IOException {
      in = new FileInputStream(name);
    }

    @Override
    public void read(_eWrapper_byte result0, FileError result) {
      try {
        int b = in.read();
        // FileInputStream.read gives -1 at end of input: that reports code 1, and the byte is then
        // set to 0xFF.
        result.value = b < 0 ? 1 : 0;
        result0.value = (byte)b;
      } catch (IOException e) {
        // On an I/O failure the byte is left as it was, and code 2 is reported.
        result.value = 2;
      }
    }

    @Override
    public void close(FileError result) {
      try {
        in.close();
        result.value = 0;
      } catch (IOException e) {
        result.value = 2;
      }
    }

    @Override
    public InputStream getJavaStream() {
      return in;
    }
  }

  /**
   * Every element of chars must be an _eWrapper_char, or the cast throws.
   */
  static String text(_eSeq chars) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < chars._oHash(); i++) {
      s.append(((_eWrapper_char)chars._oIndex(i)).value);
    }
    return s.toString();
  }

  public static void main(String[] args) throws IOException {
    // args[0] is the file name, so a run needs at least one word after it.
    if (args.length < 2) {
      System.err.println("usage: Example FILE WORD... (give at least one word)");
      System.exit(2);
    }
    _eSeq words = new _eSeq();
    _eSet lengths = new _eSet();
    _eBag lengthCounts = new _eBag();
    _eMap wordLengths = new _eMap();
    // Starts at 1 to skip the file name.
    for (int i = 1; i < args.length; i++) {
      _eSeq word = _eSystem._lString(args[i]);
      _eWrapper_int length = new _eWrapper_int(word._oHash());
      words = words.append(word);
      lengths = lengths.append(length);
      lengthCounts = lengthCounts.append(length);
      wordLengths = wordLengths.append(new _ePair(word, length), null, null);
    }
    for (_eAny value : new _eAny[] {words, lengths, lengthCounts, wordLengths}) {
      System.out.println(text(value._rtoString()));
    }

    // Write: the header, the number of words, then each word's length and its characters.
    FileRef ref = new FileRef(new FileOutputStream(args[0]).getFD());
    _eFileOutputStream out = new _eFileOutputStream(ref, new Environment());
    CharEncoder encoder = new _n_UTF8_Encoder();
    FileError error = new FileError();
    int failures = 0;
    // Each call overwrites error.value, so the codes are summed after every write to catch a
    // failure anywhere.
    _eStreamHeader.write(out, 1, error);
    failures += error.value;
    // Counts and lengths are written as 4-byte ints, and the reader below reads them with the same
    // width.
    out.write(words._oHash(), 4, error);
    failures += error.value;
    for (int i = 0; i < words._oHash(); i++) {
      _eSeq word = (_eSeq)words._oIndex(i);
      out.write(word._oHash(), 4, error);
      failures += error.value;
      for (int k = 0; k < word._oHash(); k++) {
        // A word's length counts characters, not encoded bytes, and the reader decodes that many
        // characters.
        out.write(((_eWrapper_char)word._oIndex(k)).value, encoder, error);
        failures += error.value;
      }
    }
    out.close(error);
    // close reports its code in error.value, which is not yet in failures.
    System.out.println("written: " + args[0] + (failures + error.value == 0 ? "" : " (with errors)"));
    FileInput in = new FileInput(args[0]);
    _eStreamHeader header = new _eStreamHeader();
    header.read(in, error);
    System.out.println("header valid: " + header.valid());
    _eWrapper_int count = new _eWrapper_int();
    in.read(count, 4, error); // then each word back, through the UTF-8 decoder
    CharDecoder decoder = new _n_UTF8_Decoder();
    StringBuilder read = new StringBuilder();
    // error is shared by every read, so the first failed read ends both loops.
    for (int i = 0; i < count.value && error.value == 0; i++) {
      _eWrapper_int length = new _eWrapper_int();
      in.read(length, 4, error);
      for (int k = 0; k < length.value && error.value == 0; k++) {
        _eWrapper_char c = new _eWrapper_char(' ');
        in.read(c, decoder, error);
        read.append(c.value);
      }
      // A space follows every word, and trim drops the one after the last.
      read.append(' ');
    }
    in.close(error);
    System.out.println("read back: " + read.toString().trim());
  }
}
