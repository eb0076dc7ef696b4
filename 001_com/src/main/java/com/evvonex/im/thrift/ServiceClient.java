/*
 * Supplies the shared wire code for service calls: a subclass sends a method name and its
 * arguments, then calls receive with a result holder to get the reply. Each send advances the
 * inherited seqid_, and receive rejects a reply carrying any other sequence id, so each send must
 * be followed by its own receive before the next send. typeOf picks a wire type from each
 * argument's runtime class, and writeValue writes the argument, recursing into lists, sets and
 * maps.
 */
package com.evvonex.im.thrift;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Base of the service clients. A call goes out as a "method_args" struct whose fields 1..n are the
 * arguments in order (a null argument is left out); the reply carries the result in field 0.
 */
public abstract class ServiceClient extends TServiceClient {
  protected ServiceClient(TProtocol iprot, TProtocol oprot) {
    super(iprot, oprot);
  }

  /**
   * Sends an ordinary CALL; sendMessage takes the message type as a parameter.
   */
  protected void send(String method, Object... args) throws TException {
    sendMessage(method, TMessageType.CALL, args);
  }

  protected void sendMessage(String method, byte type, Object... args) throws TException {
    // Pre-increments seqid_, so the first call goes out as 1 and receive later compares the reply
    // against this same value.
    oprot_.writeMessageBegin(new TMessage(method, type, ++seqid_));
    oprot_.writeStructBegin(new TStruct(method + "_args"));
    // Example: send("m", a, null, c) writes fields 1 and 3, because the id comes from the
    // argument's position.
    for (int i = 0; i < args.length; i++) {
      if (args[i] != null) {
        oprot_.writeFieldBegin(new TField("arg" + (i + 1), typeOf(args[i]), (short) (i + 1)));
        writeValue(oprot_, args[i]);
        oprot_.writeFieldEnd();
      }
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    // Flushes so that a buffering transport delivers the call before the caller waits in receive.
    oprot_.getTransport().flush();
  }

  /** Reads the reply into result (a struct, or 0L for an i64 result) and returns it. */
  @SuppressWarnings("unchecked")
  protected <T> T receive(String method, T result) throws TException {
    TMessage msg = iprot_.readMessageBegin();
    // A server error arrives as an EXCEPTION message. It is decoded, the message is finished, and
    // then the error is thrown.
    if (msg.type == TMessageType.EXCEPTION) {
      TApplicationException x = TApplicationException.read(iprot_);
      iprot_.readMessageEnd();
      throw x;
    }
    // Runs only after the exception branch, so an exception reply is thrown whatever its sequence
    // id.
    if (msg.seqid != seqid_) {
      throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, method + " failed: out of sequence response");
    }
    Object success = null;
    iprot_.readStructBegin();
    // Only field 0 is taken, and only when its wire type fits the holder: a struct is read into a
    // TBase holder, or an i64 is read when the holder is a Long. Every other field is skipped.
    for (TField field = iprot_.readFieldBegin(); field.type != TType.STOP; field = iprot_.readFieldBegin()) {
      if (field.id == 0 && field.type == TType.STRUCT && result instanceof TBase) {
        ((TBase<?, ?>) result).read(iprot_);
        success = result;
      } else if (field.id == 0 && field.type == TType.I64 && result instanceof Long) {
        success = iprot_.readI64();
      } else {
        TProtocolUtil.skip(iprot_, field.type);
      }
      iprot_.readFieldEnd();
    }
    iprot_.readStructEnd();
    iprot_.readMessageEnd();
    // success stays null when field 0 was absent or skipped, and that case is reported as
    // MISSING_RESULT.
    if (success == null) {
      throw new TApplicationException(TApplicationException.MISSING_RESULT, method + " failed: unknown result");
    }
    return (T) success;
  }

  /**
   * Any class not listed, String included, maps to STRING, so an object of another class reaches
   * writeValue's String cast and throws ClassCastException.
   */
  static byte typeOf(Object value) {
    if (value instanceof TBase) return TType.STRUCT;
    if (value instanceof Long) return TType.I64;
    if (value instanceof Integer) return TType.I32;
    if (value instanceof Short) return TType.I16;
    if (value instanceof Byte) return TType.BYTE;
    if (value instanceof Boolean) return TType.BOOL;
    if (value instanceof Double) return TType.DOUBLE;
    if (value instanceof List) return TType.LIST;
    if (value instanceof Set) return TType.SET;
    if (value instanceof Map) return TType.MAP;
    return TType.STRING;
  }

  /** Element types come from the first element; an empty collection carries no elements to type. */
  static void writeValue(TProtocol oprot, Object value) throws TException {
    switch (typeOf(value)) {
    case TType.STRUCT:
      ((TBase<?, ?>) value).write(oprot);
      break;
    case TType.I64:
      oprot.writeI64((Long) value);
      break;
    case TType.I32:
      oprot.writeI32((Integer) value);
      break;
    case TType.I16:
      oprot.writeI16((Short) value);
      break;
    case TType.BYTE:
      oprot.writeByte((Byte) value);
      break;
    case TType.BOOL:
      oprot.writeBool((Boolean) value);
      break;
    case TType.DOUBLE:
      oprot.writeDouble((Double) value);
      break;
    case TType.LIST:
      List<?> list = (List<?>) value;
      // Example: a list of 1L and 2L is declared as I64 with size 2, and an empty list is declared
      // as STRUCT with size 0.
      oprot.writeListBegin(new TList(list.isEmpty() ? TType.STRUCT : typeOf(list.get(0)), list.size()));
      for (Object element : list) {
        writeValue(oprot, element);
      }
      oprot.writeListEnd();
      break;
    case TType.SET:
      Set<?> set = (Set<?>) value;
      oprot.writeSetBegin(new TSet(set.isEmpty() ? TType.STRUCT : typeOf(set.iterator().next()), set.size()));
      for (Object element : set) {
        writeValue(oprot, element);
      }
      oprot.writeSetEnd();
      break;
    case TType.MAP:
      Map<?, ?> map = (Map<?, ?>) value;
      Map.Entry<?, ?> first = map.isEmpty() ? null : map.entrySet().iterator().next();
      // Key and value types come from the first entry; an empty map declares STRUCT for both.
      oprot.writeMapBegin(new TMap(first == null ? TType.STRUCT : typeOf(first.getKey()), first == null ? TType.STRUCT : typeOf(first.getValue()), map.size()));
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(oprot, entry.getKey());
        writeValue(oprot, entry.getValue());
      }
      oprot.writeMapEnd();
      break;
    default:
      oprot.writeString((String) value);
    }
  }
}
