/*
 * Checks generated Thrift code against in-memory buffers. Structs are written and read back with
 * the binary and compact protocols, including a nested struct, a list, a Short-keyed map and an
 * unset optional field. replying() preloads a REPLY message so that APService.Client can make a
 * call without a server. The test then reads the call the client wrote after that reply. A oneway
 * notifyPresent message is also written and dispatched through APNotify.Processor to a recording
 * proxy handler.
 */
package com.evvonex.im.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvonex.im.ap.APNotify;
import com.evvonex.im.ap.GroupTransferBean;
import com.evvonex.im.ap.PresentBean;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class ThriftProtocolTest {
  /**
   * The bean nests a group struct and a user struct, and holds a string list and a map with a
   * short key, which covers containers and nesting.
   */
  private static GroupTransferBean transferBean() {
    GroupTransferBean bean = new GroupTransferBean();
    bean.groupInfo = new TinyGroupInfo().setGroupID(12L).setGroupName("team");
    bean.userInfo = new SmallUserBean();
    bean.userInfo.userID = 7L;
    bean.userInfo.phoneNums = Arrays.asList("123", "456");
    bean.groupPageTimeStampMap = new HashMap<Short, Long>();
    bean.groupPageTimeStampMap.put((short) 1, 99L);
    return bean;
  }

  /**
   * One protocol serves for both writing and reading: the buffer reads from its start, returns
   * what was just written, and grows past its initial 64 bytes.
   */
  private static GroupTransferBean roundTrip(GroupTransferBean bean, boolean compact) throws Exception {
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    TProtocol protocol = compact ? new TCompactProtocol(buffer) : new TBinaryProtocol(buffer);
    bean.write(protocol);
    GroupTransferBean read = new GroupTransferBean();
    read.read(protocol);
    return read;
  }

  @Test
  public void structKeepsItsFieldsThroughBinaryProtocol() throws Exception {
    GroupTransferBean read = roundTrip(transferBean(), false);
    assertEquals(12L, read.getGroupInfo().getGroupID());
    assertEquals("team", read.getGroupInfo().getGroupName());
    assertEquals(7L, read.getUserInfo().getUserID());
    assertEquals(Arrays.asList("123", "456"), read.getUserInfo().getPhoneNums());
    // The key must be cast to short so it is boxed as a Short; get(1) would look up an Integer and
    // find nothing.
    assertEquals(Long.valueOf(99L), read.getGroupPageTimeStampMap().get((short) 1));
  }

  @Test
  public void structKeepsItsFieldsThroughCompactProtocol() throws Exception {
    GroupTransferBean bean = transferBean();
    GroupTransferBean read = roundTrip(bean, true);
    assertEquals(7L, read.getUserInfo().getUserID());
    assertEquals(Long.valueOf(99L), read.getGroupPageTimeStampMap().get((short) 1));
    // sex is optional: left unset, it is not sent and stays unset on the reading side.
    assertFalse(read.getUserInfo().isSetSex());
    assertTrue(read.getUserInfo().isSetPhoneNums());
  }

  /** A protocol whose buffer holds the server's reply to the method, the result in its field 0. */
  public static TProtocol replying(String method, TBase<?, ?> result) throws TException {
    // The message follows the usual Thrift result layout: a REPLY with sequence ID 1, whose struct
    // holds the result as field 0, "success".
    TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
    protocol.writeMessageBegin(new TMessage(method, TMessageType.REPLY, 1));
    protocol.writeStructBegin(new TStruct(method + "_result"));
    protocol.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
    result.write(protocol);
    protocol.writeFieldEnd();
    protocol.writeFieldStop();
    protocol.writeStructEnd();
    protocol.writeMessageEnd();
    return protocol;
  }

  @Test
  public void clientSendsArgumentsAndReturnsTheReplyResult() throws Exception {
    CommonDataResult reply = new CommonDataResult();
    reply.code = 0;
    // Each primitive is paired with its isSet flag, so it is written and read back as present.
    reply.setCodeIsSet(true);
    reply.value_i64 = 5L;
    reply.setValue_i64IsSet(true);
    TProtocol protocol = replying("activeGroup", reply);

    SessionTicket ticket = new SessionTicket().setSessionID(3L).setTicket("t");
    // The client writes its call after the preloaded reply and then reads from the front of the
    // buffer, so it gets the reply with value 5.
    CommonDataResult result = new APService.Client(protocol).activeGroup(ticket, 42L);
    assertEquals(5L, result.getValue_i64());

    // What remains in the buffer is the call: the ticket in field 1, the group ID in field 2.
    TMessage call = protocol.readMessageBegin();
    assertEquals("activeGroup", call.name);
    protocol.readStructBegin();
    // The first field header is taken without checking it; the ticket struct follows it.
    protocol.readFieldBegin();
    SessionTicket sent = new SessionTicket();
    sent.read(protocol);
    protocol.readFieldEnd();
    assertEquals(3L, sent.getSessionID());
    // Field 2 is the group ID, written as an i64 with the value 42.
    assertEquals(2, protocol.readFieldBegin().id);
    assertEquals(42L, protocol.readI64());
  }

  @Test
  public void notifyProcessorHandsTheCallToItsHandler() throws Exception {
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    TProtocol protocol = new TBinaryProtocol(buffer);
    PresentBean present = new PresentBean();
    present.userID = 8L;
    present.flag = 1;
    // The call enters the buffer as a ONEWAY notifyPresent message with the arguments 11 and the
    // bean; the same protocol then feeds the processor.
    new ServiceClient(protocol, protocol) {}.sendMessage("notifyPresent", TMessageType.ONEWAY, 11L, present);

    final List<Object> calls = new ArrayList<Object>();
    // The proxy records the method name and then each argument in order, and returns null for the
    // void method, so calls becomes [name, 11, bean].
    APNotify.Iface handler = (APNotify.Iface) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {APNotify.Iface.class}, (proxy, method, args) -> {
          calls.add(method.getName());
          calls.addAll(Arrays.asList(args));
          return null;
        });
    // process reads the message name, decodes the arguments and invokes the handler, and it
    // returns true when the call was handled.
    assertTrue(new APNotify.Processor<APNotify.Iface>(handler).process(protocol, protocol));
    assertEquals("notifyPresent", calls.get(0));
    assertEquals(11L, calls.get(1));
    assertEquals(8L, ((PresentBean) calls.get(2)).getUserID());
    assertEquals(1, ((PresentBean) calls.get(2)).getFlag());
  }
}
