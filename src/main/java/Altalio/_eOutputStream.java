/*
 * Abstract byte sink: subclasses supply the single-byte write, close, flush and the underlying
 * Java stream, and every other writer here turns its value into a byte sequence and hands it to
 * the sequence writer. Errors travel back through a FileError whose value stays 0 when all bytes
 * go out; the first non-zero code a byte write reports ends the sequence and is copied out to the
 * caller.
 */
package Altalio;

import java.io.OutputStream;

public abstract class _eOutputStream extends _eAny {

   abstract public void write(byte b, FileError result);
   abstract public void close(FileError result);
   abstract public void flush(FileError result);


   /**
    * Writes the elements of sb one at a time in index order, each cast to a byte wrapper; count
    * comes from sb._oHash(). A fresh FileError per byte is copied into result, and the labelled
    * break on the first non-zero code skips the remaining bytes. An empty sb writes nothing and
    * leaves result at 0.
    */
   public void write(_eSeq sb, byte from, FileError result) { 
      result.value = 0;
      int count = sb._oHash();
writing: {
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            _eSystem.currentCheckNesting--;
         }
         if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
            _eSystem.currentCheckNesting++;
            try {
               // Range checks on the index run only when constraint checking is on and nesting is
               // below its limit; an _xCannotEvaluate is ignored, and the nesting counter goes
               // back down either way.
               if(!(_eSystem._oRange(0, count)._ovIn(new _eWrapper_int(0)))) throw new _xConstraint("_eOutputStream.pd:32,29");
            } catch(_xCannotEvaluate ignored) {
            }
            _eSystem.currentCheckNesting--;
         }
         int i = 0;
         while(0 != (count - i)) {
            FileError err = new FileError();
            write(((_eWrapper_byte) (sb._oIndex(i))).value, err);
            result.value = err.value;
            if (result.value != 0) {
               break writing;
            }
            ++i;
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               try {
                  if(!(0 <= i)) throw new _xConstraint("builtin.pd:113,18");
               } catch(_xCannotEvaluate ignored) {
               }
               _eSystem.currentCheckNesting--;
            }
            if (_eSystem.enableConstraint) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
               _eSystem.currentCheckNesting++;
               try {
                  if(!(_eSystem._oRange(0, count)._ovIn(new _eWrapper_int(i)))) throw new _xConstraint("_eOutputStream.pd:32,29");
               } catch(_xCannotEvaluate ignored) {
               }
               _eSystem.currentCheckNesting--;
            }
         }
      }
      return;
   } // write(_eSeq sb, byte from, FileError result)

   // width must not be 0
   public void write(int i, int width, FileError result)   {
      if (_eSystem.enablePre) if (_eSystem.currentCheckNesting <= _eSystem.maxCheckNesting) {
         _eSystem.currentCheckNesting++;
         try {
            if (!(0 != width)) throw new _xPre("_eOutputStream.pd:49,22");
         } catch(_xCannotEvaluate ignored) {
         }
         _eSystem.currentCheckNesting--;
      }
      FileError err = new FileError();
      // Any error from the sequence write is passed on unchanged through err into result.
      write(_eLowLevelSupport.intToBytes(i, width), (byte)0, err);
      result.value = err.value;
      return;
   } // write(int i, int width, FileError result)


   public void write(char c, CharEncoder encoder, FileError result) {
      FileError err = new FileError();
      write(encoder.encode(c), (byte)0, err);
      result.value = err.value;
      return;
   }

   public void write(double x, FileError result) {
      FileError err = new FileError();
      write(_eLowLevelSupport.realToBytes(x), (byte)0, err);
      result.value = err.value;
      return;
   }


   abstract public OutputStream getJavaStream();


   public boolean _lEqual(_eOutputStream o) {
      return ((this == o || true));
   }

   public boolean equals(_eAny o) {
      return (((o == this) ||
              ((o != null)) &&
                 ((o.getClass() == _eOutputStream.class)) 
                 && _lEqual((_eOutputStream)o)));
   }


} // _eOutputStream
