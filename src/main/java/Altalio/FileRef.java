package Altalio;

import java.io.FileDescriptor;

/**
 * A reference to an open file, held as its native descriptor.
 */
public class FileRef {
  private final FileDescriptor descriptor;

  public FileRef(FileDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public FileDescriptor getNativeFileDescriptor() {
    return descriptor;
  }

  public boolean _lEqual(FileRef o) {
    // Equal only when both refs hold the same descriptor object; being the same file is not
    // enough.
    return this == o || descriptor == o.descriptor;
  }
}
