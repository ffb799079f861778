/*
 * Declares a buffered byte source that is also an NIO ReadableByteChannel, adding reads of
 * numbers, text, byte strings and arrays, lookahead through peek, and selection against a
 * SegmentedByteStringList.
 */
package fenvotro;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.ByteString;

public abstract interface BufferedSource2 extends ByteSource, ReadableByteChannel {
    okio.BufferedSource peek();
    boolean exhausted();
    void require(long byteCount);
    boolean request(long byteCount);
    Buffer buffer();
    java.io.InputStream inputStream();
    long readAll(Buffer sink);
    /**
     * readShort, readUtf8, readFully, readFullyInto, readUtf8Line, readLong and the decimal and
     * hex reads declare EOFException, so callers must handle a source that ends early.
     */
    short readShort() throws EOFException;
    byte readByte();
    int readInt();
    String readUtf8(long byteCount) throws EOFException;
    String readString(Charset charset);
    ByteString readByteString(long byteCount);
    byte[] readByteArray();
    void readFully(byte[] sink) throws EOFException;
    void readFullyInto(Buffer sink, long byteCount) throws EOFException;
    boolean rangeEquals(long startAt, ByteString bytes);
    ByteString buffer2();
  String readUtf8Line() throws EOFException;
  long readLong() throws EOFException;
  long indexOfByteString(ByteString byteString);
  long readDecimalLong() throws EOFException;
  long readHexadecimalLong() throws EOFException;
  int select(SegmentedByteStringList byteStrings);
  void skip(long byteCount);
}
