/*
 * Declares the serialization contract of a lite message: writing to a stream or coded output,
 * converting to a ByteString or byte array, reporting serialized size, and giving builders and a
 * parser for its type.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.OutputStream;

public interface MessageLite extends MessageLiteOrBuilder {
  interface Builder  extends MessageLiteOrBuilder, Cloneable {
  }

  void writeTo(OutputStream output) throws IOException;

  void writeToCodedOutput(CodedOutputStream output) throws IOException;


  MessageLite.Builder toBuilder();


  Builder newBuilderForType();


  ByteString toByteString();


  byte[] toByteArray();

  Parser<? extends MessageLite> getParserForType();

  int getSerializedSize();

}
