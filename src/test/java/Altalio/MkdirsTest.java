/*
 * Drives _eEnvironmentSupport.mkdirs inside a JUnit temporary directory, with checks off and on,
 * and reads the FileError code it leaves: 0 on success, and non-zero where a step is a plain file
 * or the path is relative.
 */
package Altalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MkdirsTest {
  @TempDir
  File dir;

  @AfterEach
  void restore() {
    TestSupport.defaults();
  }

  /**
   * Wraps one call: converts the path with _eSystem._lString and returns the code written into a
   * fresh FileError.
   */
  private static int mkdirs(String path) {
    FileError e = new FileError();
    _eEnvironmentSupport.mkdirs(_eSystem._lString(path), (char)0, '/', e);
    return e.value;
  }

  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void createsEveryDirectoryAlongAPath(boolean on) throws IOException {
    TestSupport.checks(on);
    String root = dir.getPath();
    assertEquals(0, mkdirs(root + "/a/b/c"));
    assertTrue(new File(dir, "a/b/c").isDirectory());
    // Repeating the call on directories that now exist still gives 0.
    assertEquals(0, mkdirs(root + "/a/b/c"));

    // A parent that is a plain file stops the walk with a non-zero code.
    assertTrue(new File(dir, "f").createNewFile());
    assertNotEquals(0, mkdirs(root + "/f/x/y"));
    assertFalse(new File(dir, "f/x").exists());

    // A relative path has no root prefix: code 16, and nothing is made.
    assertEquals(16, mkdirs("a/b"));
    // Checked against the working directory, showing the failed call made nothing there.
    assertFalse(new File("a").exists());
    // An empty path gives 0.
    assertEquals(0, mkdirs(""));
    assertEquals(0, _eSystem.currentCheckNesting);
  }
}
