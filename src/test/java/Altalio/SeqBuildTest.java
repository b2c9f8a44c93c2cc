/*
 * Builds a 40-member _eSeq by value-returning append and checks its size, its first and last
 * members and its printed form, which is assembled alongside as "seq{0,1,...,39}".
 */
package Altalio;

import static Altalio.TestSupport.num;
import static Altalio.TestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SeqBuildTest {
  @Test
  void fortyIntsAppendedIndexAndPrint() {
    _eSeq s = new _eSeq();
    StringBuilder expected = new StringBuilder("seq{");
    for (int i = 0; i < 40; i++) {
      s = s.append(num(i));
      expected.append(i == 0 ? "" : ",").append(i);
    }
    assertEquals(40, s._oHash());
    assertEquals(0, ((_eWrapper_int)s._oIndex(0)).value);
    assertEquals(39, ((_eWrapper_int)s._oIndex(39)).value);
    assertEquals(expected.append("}").toString(), show(s));
  }
}
