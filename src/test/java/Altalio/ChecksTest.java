package Altalio;

import static Altalio.TestSupport.num;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChecksTest {
  /** An output stream that keeps its bytes in memory. */
  static final class MemoryOutput extends _eOutputStream {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    @Override
    public void write(byte b, FileError e) {
      bytes.write(b);
      // Writes never fail here, so every code a test sees comes from the stream logic.
      e.value = 0;
    }

    @Override
    public void close(FileError e) {
      e.value = 0;
    }

    @Override
    public void flush(FileError e) {
      e.value = 0;
    }

    @Override
    public OutputStream getJavaStream() {
      return bytes;
    }
  }

  @AfterEach
  void restore() {
    // The check flags and counters are static, so they are restored after every test.
    TestSupport.defaults();
  }

  @Test
  void failedPreconditionsThrowWithTheirPosition() {
    _eSystem.enablePre = true;
    // With a limit of 1, the outermost check runs, and so does one nested level.
    _eSystem.maxCheckNesting = 1;
    _xPre e = assertThrows(_xPre.class, () -> new _eSet().min());
    assertEquals("CollectionBase.pd:400,13", e.getMessage());
    // No finally in the check blocks: the failed check leaves the counter raised.
    assertEquals(1, _eSystem.currentCheckNesting);
    // Reset by hand, so later checks start from the outermost level again.
    _eSystem.currentCheckNesting = 0;
    MemoryOutput out = new MemoryOutput();
    FileError error = new FileError();
    // A width of 0 fails this write's precondition.
    e = assertThrows(_xPre.class, () -> out.write(5, 0, error));
    assertEquals("_eOutputStream.pd:49,22", e.getMessage());
    _eSystem.currentCheckNesting = 0;

    // Nested deeper than maxCheckNesting, no check runs: the write goes ahead unchecked.
    _eSystem.currentCheckNesting = 2;
    // Preset to 9 so the assert proves that the write itself set the code to 0.
    error.value = 9;
    out.write(5, 0, error);
    assertEquals(0, error.value);
    _eSystem.currentCheckNesting = 0;
    // With the flags off (the default) the same: no byte, no error.
    TestSupport.defaults();
    error.value = 9;
    out.write(5, 0, error);
    assertEquals(0, error.value);
    assertEquals(0, out.bytes.size());
  }

  @Test
  void mixedRunWithEveryCheckOnRaisesNothing() {
    TestSupport.checks(true);
    // The set and the map are made from ordered member trees: built member by member, each
    // change would check the invariant over every pair of members.
    _eSeq s = new _eSeq();
    _eSeq pairs = new _eSeq();
    for (int i = 0; i < 600; i++) {
      // (i * 7) % 600 hits each of 0..599 exactly once, since 7 and 600 share no factor, but out
      // of order: 0, 7, 14, ...
      s = s.append(num((i * 7) % 600));
      pairs = pairs.append(new _ePair(num((i * 7) % 600), num(i)));
    }
    _eSet set = new _eSet(s.permndec().members);
    _eMap map = new _eMap(new _eSet(pairs.permndec().members), null, null, null);
    assertEquals(600, set._oHash());
    assertTrue(set._ovIn(num(599)));
    // Key 7 comes from i = 1, so its value is 1.
    assertEquals(1, ((_eWrapper_int)map._oIndex(num(7))).value);
    MemoryOutput out = new MemoryOutput();
    FileError error = new FileError();
    _eStreamHeader.write(out, 3, error);
    assertEquals(0, error.value);
    _eStreamHeader header = new _eStreamHeader();
    header.read(new StreamTest.JavaInput(out.bytes.toByteArray()), error);
    assertEquals(0, error.value);
    assertTrue(header.valid());
    assertEquals(3, header.usrVer);
    // Every check that ran also passed, so the counter is back at 0.
    assertEquals(0, _eSystem.currentCheckNesting);
  }
}
