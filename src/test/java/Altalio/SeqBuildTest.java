package Altalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SeqBuildTest {
  static String text(_eSeq chars) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < chars._oHash(); i++) {
      s.append(((_eWrapper_char)chars._oIndex(i)).value);
    }
    return s.toString();
  }

  @Test
  void fortyIntsAppendedIndexAndPrint() {
    _eSeq s = new _eSeq();
    StringBuilder expected = new StringBuilder("seq{");
    for (int i = 0; i < 40; i++) {
      s = s.append(new _eWrapper_int(i));
      expected.append(i == 0 ? "" : ",").append(i);
    }
    assertEquals(40, s._oHash());
    assertEquals(0, ((_eWrapper_int)s._oIndex(0)).value);
    assertEquals(39, ((_eWrapper_int)s._oIndex(39)).value);
    assertEquals(expected.append("}").toString(), text(s._rtoString()));
  }
}
