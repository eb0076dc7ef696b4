/*
 * Builds the native-callback adapters that the VimService bridge calls when an asynchronous
 * request finishes. Each static factory wraps a ResultCallBack in an anonymous VimCallBack
 * implementation whose call method receives primitives, Java Strings or JavaCPP Pointers from
 * native code. Pointer arguments are copied into Java model objects on the calling native thread
 * through the statically imported ModelConvert helpers, then released with closeService, so only
 * Java values are captured by the Runnable posted to the shared MainHandler. Most factories whose
 * native signature starts with a status code map 0 to onSuccess and any other value to onError,
 * and then close the callback object itself.
 */
package com.evvonex.imsdk.request;

import android.os.Handler;
import android.os.Looper;

import com.evvonex.imsdk.bean.AuthUserBean;
import com.evvonex.imsdk.bean.BadWord;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.EmoticonResult;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.AppNodeInfo;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.extbean.EnterpriseInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.OrgSearchUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.extbean.SmallMarketAppType;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;
import com.evvonex.imsdk.util.VIMLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bytedeco.javacpp.Pointer;
import org.bytedeco.javacpp.annotation.ByRef;
import org.bytedeco.javacpp.annotation.ByVal;
import org.bytedeco.javacpp.annotation.Cast;
import org.bytedeco.javacpp.annotation.Const;
import org.bytedeco.javacpp.annotation.SharedPtr;
import org.bytedeco.javacpp.annotation.StdString;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

import static com.evvonex.imsdk.request.ModelConvert.*;

/**
 * CallBack默认使用MainHandler进行主线程回调
 */
public class CallBackHelper {

    /**
     * Single Handler shared by every factory below. Because it is bound to the main looper, each
     * Runnable posted through it runs on that looper's thread. Runnables posted from one thread
     * run in the order they were posted, because they all go into one message queue.
     */
    private static class MainHandler extends Handler {
        /**
         * volatile so that a thread which sees a non-null value in the first, unlocked check also
         * sees a fully constructed Handler. Without it, the double-checked locking in getInstance
         * could hand out a partly built object to a native callback thread.
         */
        private static volatile MainHandler instance = null;

        /**
         * Double-checked lazy creation. The outer null test avoids taking the class lock on every
         * native callback once the instance exists. The inner test stops two threads that both saw
         * null from each creating a Handler.
         */
        public static MainHandler getInstance() {
            if (instance == null) {
                synchronized (MainHandler.class) {
                    if (instance == null) {
                        instance = new MainHandler();
                    }
                }
            }
            return instance;
        }

        /**
         * Private, so getInstance is the only way to obtain the Handler. Looper.getMainLooper() is
         * available from any thread, so the first getInstance call can safely come from a native
         * callback thread.
         */
        private MainHandler() {
            super(Looper.getMainLooper());
        }
    }

    /**
     * Shortcut for adapters whose native signature has no status code; the logged code is then
     * fixed at 0 whatever values arrived.
     */
    private static void log(String log) {
        log(0, log);
    }

    /**
     * Writes one info line through VIMLog.i under the tag VIMCallBack, for example code 5 and text
     * cbErrStr become "--->onResponse { code:5 ,time:<current time>,cbErrStr}". The time comes
     * from the default locale's time format. This runs on the native thread that invoked the
     * callback, before anything is posted.
     */
    private static void log(int code, String log) {
        VIMLog.i("VIMCallBack", "--->onResponse { code:" + code + " ," + "time:" + DateFormat.getTimeInstance().format(new Date()) + "," + log + "}");
    }

    /**
     * Closes each JavaCPP Pointer passed in, in argument order. Every element must be non-null: a
     * null throws NullPointerException, and the pointers after it are then left open. Callers use
     * it only after the Pointer has been copied into a Java model, because the posted Runnables
     * never read the Pointer again.
     */
    static <T extends Pointer> void closeService(T... t) {
        for (T p : t)
            p.close();
    }

    /**
     * Adapter for a native callback that reports only a status. Status 0 becomes onSuccess(null,
     * null, null) and any other status becomes onError(code, ""). The status is logged before the
     * listener check, so it is recorded even when no ResultCallBack was supplied; in that case
     * nothing is posted.
     */
    static VimCallBack.FnCbError cbError(final ResultCallBack callBack) {
        return new VimCallBack.FnCbError() {
            @Override
            public void call(final int code) {
                log(code, "cbError");
                if (callBack != null) {
                    // The branch on code is taken inside the Runnable, so both onSuccess and
                    // onError run on the main looper thread. code is final so the anonymous
                    // Runnable can capture it.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(null, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            // Runnable declares no close(), so this call resolves to the enclosing
                            // VimCallBack object's close(). It runs only after the listener has
                            // returned, whichever branch was taken.
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Forwards a plain int notification: the value fills the first onSuccess slot and the other
     * two are null. The native signature carries no status, so onError is never reached. The
     * Runnable does not close the callback object, unlike the status-carrying adapters.
     */
    static VimCallBack.FnCbInt cbInt(final ResultCallBack<Integer, Void, Void> callBack) {
        return new VimCallBack.FnCbInt() {
            @Override
            public void call(final int i) {
                log("cbInt");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(i, null, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * 64-bit counterpart of cbInt. The long is boxed into the first onSuccess slot and the
     * remaining slots are null. There is no status argument, so every invocation with a listener
     * ends in onSuccess.
     */
    static VimCallBack.FnCbLong cbLong(final ResultCallBack<Long, Void, Void> callBack) {
        return new VimCallBack.FnCbLong() {
            @Override
            public void call(final long l) {
                log("cbLong");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(l, null, null);
                        }
                    });
                }
            }
        };
    }

    static VimCallBack.FnCbIntStr cbIntStr(final ResultCallBack<Integer, String, Void> callBack) {
        return new VimCallBack.FnCbIntStr() {
            @Override
            public void call(final int code, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String s) {
                log("cbIntStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, s, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * 64-bit twin of cbIntStr: a call with 7 and "x" reaches the listener as onSuccess(7L, "x",
     * null). The numeric value is never treated as an error.
     */
    static VimCallBack.FnCbLongStr cbLongStr(final ResultCallBack<Long, String, Void> callBack) {
        return new VimCallBack.FnCbLongStr() {
            @Override
            public void call(final long code, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String s) {
                log("cbLongStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, s, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * Status plus one int. A call with (0, 12) becomes onSuccess(12, null, null). With any other
     * status the int is dropped and onError(code, "") is delivered. The callback object is closed
     * after either branch.
     */
    static VimCallBack.FnCbErrInt cbErrInt(final ResultCallBack<Integer, Void, Void> callBack) {
        return new VimCallBack.FnCbErrInt() {
            @Override
            public void call(final int code, final int i) {
                log(code, "cbErrInt");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(i, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Same routing as cbErrInt for a byte payload: (0, 3) gives onSuccess((byte) 3, null, null),
     * and a non-zero status discards the byte. The byte keeps its sign when boxed, so native
     * values above 127 arrive negative.
     */
    static VimCallBack.FnCbErrByte cbErrByte(final ResultCallBack<Byte, Void, Void> callBack) {
        return new VimCallBack.FnCbErrByte() {
            @Override
            public void call(final int code, final byte i) {
                log(code, "cbErrByte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(i, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Unlike most error branches here, the string is forwarded on failure too. (0, 99, "ok") gives
     * onSuccess(99L, "ok", null), while (4, 99, "busy") gives onError(4, "busy") and the long is
     * dropped.
     */
    static VimCallBack.FnCbErrLongStr cbErrLongStr(final ResultCallBack<Long, String, Void> callBack) {
        return new VimCallBack.FnCbErrLongStr() {
            @Override
            public void call(final int code, final long code64,
                    @Cast({
                            "",
                            "const std::string&"
                    }) @StdString final String p) {
                log(code, "cbErrLongStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code64, p, null);
                            } else {
                                callBack.onError(code, p);
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Three-way mapping of the status. Code 0 delivers the first long and the string. Other codes
     * choose the error message in two steps: the special code below turns the first long into
     * text; otherwise a positive second long takes priority over the native string.
     */
    static VimCallBack.FnCbErrLongLongStr cbErrLongLongStr(
            final ResultCallBack<Long, String, Void> callBack) {
        return new VimCallBack.FnCbErrLongLongStr() {
            @Override
            public void call(final int code, final long code64, final long code2,
                    @Cast({
                            "",
                            "const std::string&"
                    }) @StdString final String p) {
                log(code, "cbErrLongLongStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code64, p, null);
                            } else if (code == 1303) {
                                // for this error code the message carries code64
                                callBack.onError(code, "" + code64);
                            } else {
                                // Worked case: code 5 with code2 = 42 gives onError(5, "42"). Code
                                // 5 with code2 = 0 or negative gives onError(5, p), the native
                                // string. The string conversion uses the decimal form of the long.
                                callBack.onError(code, code2 > 0 ? "" + code2 : p);
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Status plus string. The string is the success value for code 0 and becomes the error message
     * otherwise: (0, "abc") gives onSuccess("abc", null, null), and (2, "denied") gives onError(2,
     * "denied").
     */
    static VimCallBack.FnCbErrStr cbErrStr(final ResultCallBack<String, Void, Void> callBack) {
        return new VimCallBack.FnCbErrStr() {
            @Override
            public void call(final int code, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p) {
                log(code, "cbErrStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(p, null, null);
                            } else {
                                callBack.onError(code, p);
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    // Same as cbErrStr, but code 1 means success.
    static VimCallBack.FnCbErrStr cbErrStr1(final ResultCallBack<String, Void, Void> callBack) {
        // Here code 0 counts as a failure: (0, "x") becomes onError(0, ""). Unlike cbErrStr, this
        // adapter does not pass the native string on errors, so only the code reaches the
        // listener.
        return new VimCallBack.FnCbErrStr() {
            @Override
            public void call(final int code, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p) {
                log(code, "cbErrStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 1) {
                                callBack.onSuccess(p, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Status plus an int and a long. (0, 2, 1000) becomes onSuccess(2, 1000L, null). Any other
     * status discards both values and reports onError(code, "").
     */
    static VimCallBack.FnCbErrIntLong cbErrIntLong(final ResultCallBack<Integer, Long, Void> callBack) {
        return new VimCallBack.FnCbErrIntLong() {
            @Override
            public void call(final int code, final int i, final long l) {
                log(code, "cbErrIntLong");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(i, l, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * The single long is named userID and reaches onSuccess as the first value only when the
     * status is 0. Non-zero statuses report onError(code, "") without it.
     */
    static VimCallBack.FnCbErrLong cbErrLong(final ResultCallBack<Long, Void, Void> callBack) {
        return new VimCallBack.FnCbErrLong() {
            @Override
            public void call(final int code, final long userID) {
                log(code, "cbErrLong");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(userID, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };

    }

    /**
     * Status plus two longs. On 0 they are delivered in argument order as the first and second
     * onSuccess values; on failure neither is passed on.
     */
    static VimCallBack.FnCbErr2Long cbErr2Long(
            final ResultCallBack<Long, Long, Void> callBack) {
        return new VimCallBack.FnCbErr2Long() {
            @Override
            public void call(final int code, final long code1, final long code2) {
                log(code, "cbErr2Long");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code1, code2, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * First of the adapters that receive a native object by reference. The order matters: wrap p
     * in VimService.UpgradeInfo, convert it to the Java model, close p, then post only the Java
     * copy. Reading p inside the Runnable would use a Pointer that has already been closed. With
     * no listener, p is still closed and nothing is posted.
     */
    static VimCallBack.FnCbUpgradeInfo cbUpgrade(final ResultCallBack<UpgradeInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbUpgradeInfo() {
            @Override
            public void call(@Cast("const UpgradeInfo&") @ByRef Pointer p) {
                log("cbUpgrade");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                // Conversion runs on the native thread that invoked call, so the main thread only
                // ever receives the plain Java UpgradeInfo.
                final UpgradeInfo info = upgradeInfo2Model(new VimService.UpgradeInfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(info, null, null);
                    }
                });
            }
        };
    }

    /**
     * The bean is converted and p closed before the status is looked at, so a model is built even
     * for a failure and then discarded. Only code 0 hands it to onSuccess; other codes report
     * onError(code, "") and the callback object is closed afterwards.
     */
    static VimCallBack.FnCbErrAuthUserBean cbAuthUserBean(
            final ResultCallBack<AuthUserBean, Void, Void> callBack) {
        return new VimCallBack.FnCbErrAuthUserBean() {
            @Override
            public void call(final int code, @Cast("AuthUserBean&") @ByRef Pointer p) {
                log("cbAuthUserBean");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final AuthUserBean info = authUserBean2Model(new VimService.AuthUserBean(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(info, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    static VimCallBack.FnCbMsg cbMsg(final ResultCallBack<ChatMsg, Void, Void> callBack) {
        return new VimCallBack.FnCbMsg() {
            @Override
            public void call(
                    @ByVal
                    @SharedPtr
                    @Const
                    @Cast({
                            "",
                            "std::shared_ptr<Msg>"
                    }) Pointer p) {
                log("cbMsg");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final ChatMsg chatMsg = msg2Model(new VimService.Msg(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(chatMsg, null, null);
                    }
                });
            }
        };
    }

    /**
     * Converts the whole native vector into a List<OfflineMsg> before closing it; the list is the
     * only value the listener receives. The native signature has no status, so onError is never
     * called.
     */
    static VimCallBack.FnCbOfflineMsgVector cbOfflineMsgVector(
            final ResultCallBack<List<OfflineMsg>, Void, Void> callBack) {
        return new VimCallBack.FnCbOfflineMsgVector() {
            @Override
            public void call(@Cast("const std::vector<OfflineMsg>&") @ByRef Pointer p) {
                log("cbOfflineMsgVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<OfflineMsg> list = offlineMsgVector2List(new VimService.OfflineMsgVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(list, null, null);
                    }
                });
            }
        };
    }

    /**
     * The leading int is forwarded unchecked as the first onSuccess value, beside the converted
     * chat list. The vector holds shared_ptr<Chat> elements, which is why it is wrapped as
     * ChatSharedVector.
     */
    static VimCallBack.FnCbIntChatVector cbIntChatVector(
            final ResultCallBack<Integer, List<Chat>, Void> callBack) {
        return new VimCallBack.FnCbIntChatVector() {
            @Override
            public void call(final int i,
                    @Cast({"const std::vector<std::shared_ptr<Chat>>&"}) @ByRef Pointer p) {
                log("cbIntChatVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Chat> list = chatVector2List(new VimService.ChatSharedVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(i, list, null);
                    }
                });
            }
        };
    }

    /**
     * Three primitives named target ID, send time and status go straight to onSuccess in that
     * order. The status byte is not interpreted here, so any value, including a failing one, still
     * arrives through onSuccess.
     */
    static VimCallBack.FnCb2LongByte cn2LongByte(final ResultCallBack<Long, Long, Byte> callBack) {
        return new VimCallBack.FnCb2LongByte() {
            @Override
            public void call(final long targetID, final long sendTime, final byte status) {
                log("cn2LongByte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(targetID, sendTime, status);
                        }
                    });
                }
            }
        };
    }

    /**
     * Logs in two places. With no listener it logs only the status and closes p. Otherwise it
     * converts first so the log line can include the list size, for example "cnErrLongMsgVector
     * :20". On code 0 the listener gets the target ID and the message list; on failure both are
     * dropped for onError(code, "").
     */
    static VimCallBack.FnCbErrLongMsgPtrVector cnErrLongMsgVector(final ResultCallBack<Long, List<ChatMsg>, Void> callBack) {
        return new VimCallBack.FnCbErrLongMsgPtrVector() {
            @Override
            public void call(final int code, final long targetID,
                    @Cast({
                            "const std::vector<MsgPtr>&"
                    }) @ByRef Pointer p) {
                if (callBack == null) {
                    log(code, "cnErrLongMsgVector");
                    closeService(p);
                    return;
                }
                final List<ChatMsg> list = msgSharedVector2Model(new VimService.MsgPtrVector(p));
                log(code, "cnErrLongMsgVector :" + list.size());
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(targetID, list, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Same as cnErrLongMsgVector without the target ID and with a plain status log. The vector
     * holds MsgPtr elements, hence MsgPtrVector and msgSharedVector2Model instead of the by-value
     * MsgVector used by cbErrMsgVector.
     */
    static VimCallBack.FnCbErrMsgPtrVector cnErrMsgVector(final ResultCallBack<List<ChatMsg>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMsgPtrVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<MsgPtr>&"}) @ByRef Pointer p) {
                log(code, "cnErrMsgVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<ChatMsg> list = msgSharedVector2Model(new VimService.MsgPtrVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Besides reporting, this adapter writes the bad-word result into the msg given when the
     * adapter was created. That write happens on the native thread, before the post and whatever
     * the status, so a holder of msg sees the new fields even when the listener later gets
     * onError.
     */
    static <E extends ChatMsg> VimCallBack.FnCbErrLongLongBadWord cbErrLongLongBadWord(final ResultCallBack<Long, Long, BadWord> callBack, final E msg) {
        return new VimCallBack.FnCbErrLongLongBadWord() {
            @Override
            public void call(final int code, final long l1, final long l2, @Cast({"BadWord&"}) @ByRef Pointer p) {
                log(code, "cbErrLongLongBadWord");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final BadWord badWord = badWord2Model(new VimService.BadWord(p));
                closeService(p);
                // A null result, or a type of -1, leaves msg's bad-word fields as they were. Any
                // other type copies both the type and the word list into msg.
                if (badWord != null && badWord.getType() != -1) {
                    msg.setBadWordType(badWord.getType());
                    msg.setBadWords(badWord.getList());
                }
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            // On success all three values go out. The third is the same BadWord
                            // instance whose type and list were just copied into msg.
                            callBack.onSuccess(l1, l2, badWord);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Collects the four native strings into one array in argument order, [p, p1, p2, p3], on the
     * native thread. The array is delivered only for code 0; errors carry an empty message instead
     * of any of the strings.
     */
    static VimCallBack.FnCbErr4Str cnErr4Str(final ResultCallBack<String[], Void, Void> callBack) {
        return new VimCallBack.FnCbErr4Str() {
            @Override
            public void call(final int code, @Cast({"", "const std::string&"}) @StdString final String p, @Cast({"", "const std::string&"}) @StdString final String p1, @Cast({"", "const std::string&"}) @StdString final String p2, @Cast({"", "const std::string&"}) @StdString final String p3) {
                log(code, "cnErr4Str");
                if (callBack != null) {
                    final String[] s = new String[]{p, p1, p2, p3};
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(s, null, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Status plus a vector of enterprise records. The vector is converted to List<EnterpriseInfo>
     * and closed on the native thread. Only code 0 delivers the list; other codes discard it and
     * report onError(code, "").
     */
    static VimCallBack.FnCbErrEntVector cbErrEntVector(
            final ResultCallBack<List<EnterpriseInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEntVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<entpriseInfo>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEntVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<EnterpriseInfo> list = enterpriseInfoVector2Model(new VimService.EntpriseInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the room vector with room2Model before closing it. Code 0 delivers the list and any
     * other code reports onError(code, ""); in both cases the callback object is closed after the
     * listener runs.
     */
    static VimCallBack.FnCbErrRoomVector cnErrRoomVector(final ResultCallBack<List<Room>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrRoomVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<room>&"}) @ByRef Pointer p) {
                log(code, "cnErrRoomVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Room> list = room2Model(new VimService.RoomVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Wraps the vector as VimService.TaskVector and converts it with task2Model, then closes it.
     * The list reaches the listener only for status 0.
     */
    static VimCallBack.FnCbErrTaskVector cbErrTaskVector(final ResultCallBack<List<Task>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrTaskVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<room>&"}) @ByRef Pointer p) {
                log(code, "cbErrTaskVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Task> list = task2Model(new VimService.TaskVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Two native vectors arrive together. Both are converted before either is closed, and
     * closeService releases them in the order p, then p1. The path without a listener closes both
     * as well, so neither pointer is left open.
     */
    static VimCallBack.FnCbErrMsgPtrVectorTaskVector cbErrMsgPtrVectorTaskVector(final ResultCallBack<List<ChatMsg>, List<Task>, Void> callBack) {
        return new VimCallBack.FnCbErrMsgPtrVectorTaskVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<MsgPtr>&"}) @ByRef Pointer p, @Cast({"std::vector<model::Task>&"}) @ByRef Pointer p1) {
                log(code, "cbErrMsgPtrVectorTaskVector");
                if (callBack == null) {
                    closeService(p, p1);
                    return;
                }
                final List<ChatMsg> chatMsgList = msgSharedVector2Model(new VimService.MsgPtrVector(p));
                final List<Task> taskList = task2Model(new VimService.TaskVector(p1));
                closeService(p, p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(chatMsgList, taskList, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * A vector of 64-bit values and a vector of ints are converted into two separate lists. On
     * status 0 they are delivered as the first and second onSuccess values, in the order they were
     * received.
     */
    static VimCallBack.FnCbErrLongVectorIntVector cbErrLongVectorIntVector(final ResultCallBack<List<Long>, List<Integer>, Void> callBack) {
        return new VimCallBack.FnCbErrLongVectorIntVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<int64>&"}) @ByRef Pointer p, @Cast({"const std::vector<int>&"}) @ByRef Pointer p2) {
                log(code, "cbErrLongVectorIntVector");
                if (callBack == null) {
                    closeService(p, p2);
                    return;
                }
                final List<Long> listLong = longVector2Model(new VimService.LongVector(p));
                final List<Integer> listInt = integerVector2Model(new VimService.IntegerVector(p2));
                closeService(p, p2);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(listLong, listInt, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the note vector into List<NoteInfo> and closes it before posting. Status 0 delivers
     * the list and any other status reports onError(code, "").
     */
    static VimCallBack.FnCbErrNoteVector cbErrNoteVector(
            final ResultCallBack<List<NoteInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrNoteVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<BaseNoteInfo>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrNoteVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<NoteInfo> list = noteInfoVector2Model(new VimService.BaseNoteInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Single organization record by reference. It is converted before the status check, so the
     * model is built and then discarded on failure; only code 0 passes it to onSuccess.
     */
    static VimCallBack.FnCbErrOrg cbErrOrg(
            final ResultCallBack<OrganizationInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbErrOrg() {
            @Override
            public void call(final int code,
                    @Cast({
                            "const OrganizationInfo&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrOrg");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final OrganizationInfo info = organizationInfo2Model(new VimService.OrganizationInfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(info, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Uses the same two-stage logging as cnErrLongMsgVector: status only when there is no
     * listener, status plus list size otherwise. The native vector holds Msg by value and goes
     * through chatMsgVector2Model.
     */
    static VimCallBack.FnCbErrMsgVector cbErrMsgVector(
            final ResultCallBack<List<ChatMsg>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMsgVector() {
            @Override
            public void call(final int code,
                    @Cast({
                            "const std::vector<Msg>&"
                    }) @ByRef Pointer p) {
                if (callBack == null) {
                    log(code, "cbErrMsgVector");
                    closeService(p);
                    return;
                }
                final List<ChatMsg> list = chatMsgVector2Model(new VimService.MsgVector(p));
                log(code, "cbErrMsgVector:" + list.size());
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Behaves the same as cnErrRoomVector: same callback type, same room2Model conversion and the
     * same 0/non-zero routing. Only the log label differs.
     */
    static VimCallBack.FnCbErrRoomVector cbErrRoomVector(final ResultCallBack<List<Room>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrRoomVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<room>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrRoomVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Room> list = room2Model(new VimService.RoomVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The two leading bytes are combined into a byte[2] in fixed order, index 0 from allowChat and
     * index 1 from contactVisiable, so listeners must read them by position. Both vectors are
     * converted and then closed together. On failure all three values are dropped.
     */
    static VimCallBack.FnCbErr2Byte2EntVector cbErr2ByteOrgVectorEntVector(final ResultCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>> callBack) {

        return new VimCallBack.FnCbErr2Byte2EntVector() {
            @Override
            public void call(final int code, final byte allowChat, final byte contactVisiable, @Cast({"std::vector<OrganizationInfo>&"}) @ByRef Pointer p, @Cast({"std::vector<EntpriseUserInfo>&"}) @ByRef Pointer p1) {
                log(code, "cbErr2ByteOrgVectorEntVector");
                if (callBack == null) {
                    closeService(p, p1);
                    return;
                }
                final byte[] result = new byte[]{allowChat, contactVisiable};
                final List<OrganizationInfo> listOrg = organizationInfo2Model(new VimService.OrganizationInfoVector(p));
                final List<EnterpriseUserInfo> listEnt = enterpriseUserInfoVector2Model(new VimService.EntpriseUserInfoVector(p1));
                closeService(p, p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, listOrg, listEnt);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * On status 0 the long comes first, followed by the converted organization list and the
     * converted user search list. Both native vectors are closed before the post, whether or not a
     * listener exists.
     */
    static VimCallBack.FnCbLongOrgInfoVectorOrgUserVector cbLongOrgInfoVectorOrgUserVector(final ResultCallBack<Long, List<OrganizationInfo>, List<OrgSearchUserInfo>> callBack) {
        return new VimCallBack.FnCbLongOrgInfoVectorOrgUserVector() {
            @Override
            public void call(final int code, final long l, Pointer p, Pointer p1) {
                log(code, "cbLongOrgInfoVectorOrgUserVector");
                if (callBack == null) {
                    closeService(p, p1);
                    return;
                }
                final List<OrganizationInfo> listOrg = organizationInfo2Model(new VimService.OrganizationInfoVector(p));
                final List<OrgSearchUserInfo> listEnt = orgSearchUserInfoVector2Model(new VimService.OrgSearchUserInfoVector(p1));
                closeService(p, p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(l, listOrg, listEnt);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The native map from string to a vector of user records becomes a Java Map<String,
     * List<EnterpriseUserInfo>> before its pointer is closed. The two longs travel beside it as
     * the first two onSuccess values when the status is 0.
     */
    static VimCallBack.FnCbErr2LongEntMap cbErr2LongEntMap(
            final ResultCallBack<Long, Long, Map<String, List<EnterpriseUserInfo>>> callBack) {
        return new VimCallBack.FnCbErr2LongEntMap() {
            @Override
            public void call(final int code, final long code1, final long code64,
                    @Cast({"std::map<std::string,std::vector<EntpriseUserInfo>>&"}) @ByRef Pointer p1) {
                log(code, "cbErr2LongEntMap");
                if (callBack == null) {
                    closeService(p1);
                    return;
                }
                final Map<String, List<EnterpriseUserInfo>> map = strEntpriseUserInfoVectorMap2Model(new VimService.StrEntpriseUserInfoVectorMap(p1));
                closeService(p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(code1, code64, map);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the vector of enterprise user records and closes it on the native thread. The list
     * is delivered on status 0, and onError(code, "") is delivered otherwise.
     */
    static VimCallBack.FnCbErrEntUserVector cbErrEntUserVector(
            final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEntUserVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<EntpriseUserInfo>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEntUserVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<EnterpriseUserInfo> list = enterpriseUserInfoVector2Model(
                        new VimService.EntpriseUserInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * No status argument: the string and the converted User always arrive through onSuccess.
     * user2Model is called with null as its second argument, and only the User's pointer is closed
     * because the string is already a Java value.
     */
    static VimCallBack.FnCbStrUser cbStrUser(final ResultCallBack<String, User, Void> callBack) {
        return new VimCallBack.FnCbStrUser() {
            @Override
            public void call(@Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p,
                    @Cast({
                            "const User&"
                    }) @ByRef Pointer p1) {
                log("cbStrUser");
                if (callBack == null) {
                    closeService(p1);
                    return;
                }
                final User info = user2Model(new VimService.User(p1), null);
                closeService(p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(p, info, null);
                    }
                });
            }
        };
    }

    /**
     * String, long and byte go to onSuccess in argument order, with nothing interpreted. With no
     * listener the call only logs.
     */
    static VimCallBack.FnCbStrLongByte cbStrLongByte(
            final ResultCallBack<String, Long, Byte> callBack) {
        return new VimCallBack.FnCbStrLongByte() {
            @Override
            public void call(@Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p,
                    final long code64, final byte code8) {
                log("cbStrLongByte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(p, code64, code8);
                        }
                    });

                }
            }
        };
    }

    /**
     * The two ints are boxed into one Integer[] inside the Runnable, in the order {code32, code1}.
     * For example, (9, 1, 2, "s") becomes onSuccess(9L, {1, 2}, "s"). The long is never treated as
     * a status.
     */
    static VimCallBack.FnCbLongIntIntStr cbLongIntIntStr(final ResultCallBack<Long, Integer[], String> callBack) {
        return new VimCallBack.FnCbLongIntIntStr() {
            @Override
            public void call(final long code0, final int code32, final int code1, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p) {
                log("cbLongIntIntStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code0, new Integer[]{code32, code1}, p);
                        }
                    });
                }
            }
        };
    }

    /**
     * Three numbers passed through unchanged as onSuccess(long, int, int). Because none is tested,
     * a failure value in any slot still reaches onSuccess.
     */
    static VimCallBack.FnCbLongIntIntResult cbLongIntIntResult(
            final ResultCallBack<Long, Integer, Integer> callBack) {
        return new VimCallBack.FnCbLongIntIntResult() {
            @Override
            public void call(final long code, final int code0, final int code1) {
                log("cbLongIntIntResult");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, code0, code1);
                        }
                    });
                }
            }
        };
    }

    /**
     * Status plus two strings. On 0 both strings are delivered in argument order; on any other
     * code neither is passed on, and the error message is empty.
     */
    static VimCallBack.FnCbErr2Str cbErr2Str(final ResultCallBack<String, String, Void> callBack) {
        return new VimCallBack.FnCbErr2Str() {
            @Override
            public void call(final int code,
                    @Cast({
                            "",
                            "const std::string&"
                    }) @StdString final String p,
                    @Cast({
                            "",
                            "const std::string&"
                    }) @StdString final String p1) {
                log(code, "cbErr2Str");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(p, p1, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Two ints and a string are passed through as onSuccess(code32, code1, p). There is no branch
     * on either int, so the listener decides what counts as a failure.
     */
    static VimCallBack.FnCb2IntStr cbInt2Str(final ResultCallBack<Integer, Integer, String> stateCallBack) {
        return new VimCallBack.FnCb2IntStr() {
            @Override
            public void call(final int code32, final int code1,
                    @Cast({
                            "",
                            "const std::string&"
                    }) @StdString final String p) {
                log("cbInt2Str");
                if (stateCallBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            stateCallBack.onSuccess(code32, code1, p);
                        }
                    });
                }
            }
        };
    }

    /**
     * The string comes first and the long second in the success call, matching the native argument
     * order. On a non-zero status both are dropped for onError(code, "").
     */
    static VimCallBack.FnCbErrStrLong cbErrStrLong(final ResultCallBack<String, Long, Void> callBack) {
        return new VimCallBack.FnCbErrStrLong() {
            @Override
            public void call(final int code, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p, final long code64) {
                log(code, "cbErrStrLong");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(p, code64, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * On success the long and string lead, and the two trailing bytes are boxed into a Byte[] {b1,
     * b2} as the third value. A non-zero status reports onError(code, "") with none of the values.
     */
    static VimCallBack.FnCbErrLongStr2Byte cbErrLongStr2Byte(final ResultCallBack<Long, String, Byte[]> callBack) {
        return new VimCallBack.FnCbErrLongStr2Byte() {

            @Override
            public void call(final int code, final long int64, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p, final byte b1, final byte b2) {
                log(code, "cbErrLongStr2Byte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(int64, p, new Byte[]{
                                        b1, b2
                                });
                            } else {
                                callBack.onError(code, "");
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Converts a native map keyed by 64-bit IDs into Map<Long, FileInfo> before closing the
     * pointer. The map is delivered only for status 0.
     */
    static VimCallBack.FnCbErrFileMap cbErrMap(
            final ResultCallBack<Map<Long, FileInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrFileMap() {
            @Override
            public void call(final int code,
                    @Cast({
                            "std::map<int64,Fileinfo>&"
                    }) @ByRef Pointer p1) {
                log(code, "cbErrMap");
                if (callBack == null) {
                    closeService(p1);
                    return;
                }
                final Map<Long, FileInfo> mapInfo = longFileInfo2Map(new VimService.LongFileInfoMap(p1));
                closeService(p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(mapInfo, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a by-value vector of User records through userList2Model. Status 0 delivers the
     * list; other statuses report onError(code, "") and the converted list is discarded.
     */
    static VimCallBack.FnCbErrUserVector cbErrUserVector(
            final ResultCallBack<List<User>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrUserVector() {
            @Override
            public void call(final int code,
                    @Cast({
                            "std::vector<User>&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrMap");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<User> result = userList2Model(new VimService.UserVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The leading byte is forwarded unchecked with the converted Group. There is no onError path,
     * so any byte value arrives through onSuccess.
     */
    static VimCallBack.FnCbByteGroup cbByteGroup(final ResultCallBack<Byte, Group, Void> callBack) {
        return new VimCallBack.FnCbByteGroup() {
            @Override
            public void call(final byte code8,
                    @Cast({
                            "const Group&"
                    }) @ByRef Pointer p) {
                log("cbByteGroup");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Group group = group2Model(new VimService.Group(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(code8, group, null);
                    }
                });
            }
        };
    }

    /**
     * Regroups the four interleaved native arguments by type: the two longs become Long[]{code1,
     * code2} and the two strings become String[]{p, p2}. Index 0 of each array belongs to the
     * first long/string pair and index 1 to the second.
     */
    static VimCallBack.FnCbLongStrLongStr regTransferGroupCb(final ResultCallBack<Long[], String[], Void> callBack) {
        return new VimCallBack.FnCbLongStrLongStr() {
            @Override
            public void call(final long code1, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p, final long code2, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p2) {
                log("regTransferGroupCb");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new Long[]{
                                    code1, code2
                            }, new String[]{
                                    p, p2
                            }, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * A long and a single Member are delivered as onSuccess(code64, member, null). The Member is
     * converted and closed before posting, and there is no status to branch on.
     */
    static VimCallBack.FnCbLongMember cbLongMember(
            final ResultCallBack<Long, Member, Void> callBack) {
        return new VimCallBack.FnCbLongMember() {
            @Override
            public void call(final long code64,
                    @Cast({
                            "const Member&"
                    }) @ByRef Pointer p) {
                log("cbLongMember");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Member info = member2Model(new VimService.Member(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(code64, info, null);
                    }
                });
            }
        };
    }

    /**
     * An int, a long and a vector of shared Member pointers. The vector is converted through
     * MemberSharedVector and closed. All three values go to onSuccess in argument order without
     * any test.
     */
    static VimCallBack.FnCbIntLongMemberVector cbIntLongMemberVector(final ResultCallBack<Integer, Long, List<Member>> callBack) {
        return new VimCallBack.FnCbIntLongMemberVector() {
            @Override
            public void call(final int i, final long code64,
                    @Cast({
                            "const std::vector<std::shared_ptr<Member>>&"
                    }) @ByRef Pointer p) {
                log("cbIntLongMemberVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Member> list = memberVector2List(new VimService.MemberSharedVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(i, code64, list);
                    }
                });
            }
        };
    }

    /**
     * Although it implements the status-carrying FnCbErrMemberVector interface, this adapter never
     * calls onError. The status is passed as the first onSuccess value next to the member list, so
     * callers must test it themselves; cbErrMemberVector is the variant that branches on it.
     */
    static VimCallBack.FnCbErrMemberVector cbIntMemberVector(final ResultCallBack<Integer, List<Member>, Void> callBack) {
        return new VimCallBack.FnCbErrMemberVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<std::shared_ptr<Member>>&"
            }) @ByRef Pointer p) {
                log("cbIntMemberVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Member> list = memberVector2List(new VimService.MemberSharedVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(code, list, null);
                    }
                });
            }
        };
    }

    /**
     * Converts a vector of shared TinyGroup pointers into a List<TinyGroup>. There is no status
     * argument, so each invocation with a listener ends in onSuccess(list, null, null).
     */
    static VimCallBack.FnCbGroupVector cbGroupVector(
            final ResultCallBack<List<TinyGroup>, Void, Void> callBack) {
        return new VimCallBack.FnCbGroupVector() {
            @Override
            public void call(
                    @Cast({
                            "const std::vector<std::shared_ptr<TinyGroup>>&"
                    }) @ByRef Pointer p) {
                log("cbGroupVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<TinyGroup> list = tinyGroupVector2List(new VimService.TinyGroupSharedVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(list, null, null);
                    }
                });

            }
        };
    }

    /**
     * Status plus two bytes. On 0 the bytes are delivered in argument order; otherwise both are
     * dropped and onError(code, "") is delivered.
     */
    static VimCallBack.FnCbErr2Byte cbErr2Byte(final ResultCallBack<Byte, Byte, Void> callBack) {
        return new VimCallBack.FnCbErr2Byte() {
            @Override
            public void call(final int code, final byte code1, final byte code2) {
                log(code, "cbErr2Byte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code1, code2, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Same conversion as cbIntMemberVector, but the status decides the outcome here: 0 delivers
     * the list and any other value reports onError(code, ""). The callback object is closed after
     * either branch.
     */
    static VimCallBack.FnCbErrMemberVector cbErrMemberVector(final ResultCallBack<List<Member>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMemberVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<std::shared_ptr<Member>>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrMemberVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Member> list = memberVector2List(new VimService.MemberSharedVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the file record vector through fileInfoVector2List and closes it. The list is
     * delivered only when the status is 0.
     */
    static VimCallBack.FnCbErrFileVector cbErrFileVector(final ResultCallBack<List<FileInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrFileVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<Fileinfo>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrFileVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<FileInfo> list = fileInfoVector2List(new VimService.FileInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The search result is converted before the status check, so a model is built even for a
     * failing search. Only status 0 passes it to onSuccess.
     */
    static VimCallBack.FnCbErrSearch cbErrSearch(
            final ResultCallBack<SearchResult, Void, Void> callBack) {
        return new VimCallBack.FnCbErrSearch() {
            @Override
            public void call(
                    final int code, @Cast({
                            "const SearchResult&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrSearch");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final SearchResult result = searchResult2Model(new VimService.SearchResult(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * code is not declared final but is never reassigned, so the Runnable can still capture it.
     * The User is converted with a null second argument to user2Model, as in cbStrUser.
     */
    static VimCallBack.FnCbErrUser cbErrUser(final ResultCallBack<User, Void, Void> callBack) {
        return new VimCallBack.FnCbErrUser() {
            @Override
            public void call(int code,
                    @Cast({
                            "const User&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrUser");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final User user = user2Model(new VimService.User(p), null);
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(user, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Single Contact by reference, converted through contact2Model and closed. Code 0 delivers it
     * and any other code reports onError(code, "").
     */
    static VimCallBack.FnCbErrContact cbErrContact(
            final ResultCallBack<Contact, Void, Void> callBack) {
        return new VimCallBack.FnCbErrContact() {
            @Override
            public void call(final int code, @Cast({
                    "const Contact&"
            }) @ByRef Pointer p) {
                log(code, "cbErrContact");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Contact contact = contact2Model(new VimService.Contact(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(contact, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public, unlike most factories here, so code outside this package can request it. The Group
     * is converted even when the status reports failure, and is then discarded.
     */
    public static VimCallBack.FnCbErrGroup cbErrorGroup(
            final ResultCallBack<Group, Void, Void> callBack) {
        return new VimCallBack.FnCbErrGroup() {
            @Override
            public void call(final int code, @Cast({
                    "Group&"
            }) @ByRef Pointer p) {
                log(code, "cbErrorGroup");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Group result = group2Model(new VimService.Group(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the message search result and closes its pointer. The model reaches the listener
     * only for status 0.
     */
    static VimCallBack.FnCbErrMsgSearch cbErrMsgSearch(
            final ResultCallBack<MsgSearchResult, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMsgSearch() {
            @Override
            public void call(
                    final int code, @Cast({
                            "const MsgSearchResult&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrMsgSearch");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final MsgSearchResult result = msgSearchResult2Model(new VimService.MsgSearchResult(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The detail search result goes through msgDetailSearchResult2Mode before its pointer is
     * closed. code is not declared final but is never reassigned, so the Runnable can capture it.
     */
    static VimCallBack.FnCbErrMsgDetail cbErrMsgDetailSearch(final ResultCallBack<MsgDetailSearchResult, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMsgDetail() {
            @Override
            public void call(int code, @Cast({"const MsgDetailSearchResult&"}) @ByRef Pointer p) {
                log(code, "cbErrMsgDetailSearch");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final MsgDetailSearchResult result = msgDetailSearchResult2Mode(new VimService.MsgDetailSearchResult(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * On success the int32 value and the string become the first two values, and an array holding
     * both emoticon lists becomes the third. Both native vectors are closed in one closeService
     * call.
     */
    static VimCallBack.FnCbErrIntStr2Vector cbErrIntStr2Vector(final ResultCallBack<Integer, String, List<EmoticonResult>[]> callBack) {
        return new VimCallBack.FnCbErrIntStr2Vector() {
            @Override
            public void call(int code, @Cast({"int32"}) final int code32, @Cast({"", "const std::string&"}) @StdString final String s, @Cast({"std::vector<EmoticonResult>&"}) @ByRef Pointer p, @Cast({"std::vector<EmoticonResult>&"}) @ByRef Pointer p2) {
                log(code, "cbErrIntStr2Vector");
                if (callBack == null) {
                    closeService(p, p2);
                    return;
                }
                // Builds a two-element array of lists: index 0 comes from p and index 1 from p2.
                // The raw ArrayList array and casts are needed because Java cannot create a
                // generic array directly. They throw ClassCastException if the converter returns a
                // List that is not an ArrayList.
                final List<EmoticonResult>[] result = new ArrayList[] {(ArrayList) emoticonResultList2Model(new VimService.EmoticonResultVector(p)), (ArrayList) emoticonResultList2Model(new VimService.EmoticonResultVector(p2))};
                closeService(p, p2);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(code32, s, result);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the system message vector through systemMsg2Model and closes it. Status 0 delivers
     * the list; any other status reports onError(code, "").
     */
    static VimCallBack.FnCbErrSysVector cbErrSysVector(
            final ResultCallBack<List<SystemMsg>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrSysVector() {
            @Override
            public void call(final int code,
                    @Cast({
                            "const std::vector<SysMsg>&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrSysVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<SystemMsg> list = systemMsg2Model(new VimService.SysMsgVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * A single system message plus an int, delivered as onSuccess(systemMsg, s, null).
     * systemMsg2Model is overloaded here for a single SysMsg rather than a vector.
     */
    static VimCallBack.FnCbSysInt cbSysInt(final ResultCallBack<SystemMsg, Integer, Void> callBack) {
        return new VimCallBack.FnCbSysInt() {
            @Override
            public void call(
                    @Cast({
                            "const SysMsg&"
                    }) @ByRef Pointer p, final int s) {
                log("cbSysInt");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final SystemMsg systemMsg = systemMsg2Model(new VimService.SysMsg(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(systemMsg, s, null);
                    }
                });
            }
        };
    }

    /**
     * Single system message with no extra value and no status. Every invocation with a listener
     * ends in onSuccess(systemMsg, null, null).
     */
    static VimCallBack.FnCbSystem cbSystem(final ResultCallBack<SystemMsg, Void, Void> callBack) {
        return new VimCallBack.FnCbSystem() {
            @Override
            public void call(
                    @Cast({
                            "const SysMsg&"
                    }) @ByRef Pointer p) {
                log("cbSystem");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final SystemMsg systemMsg = systemMsg2Model(new VimService.SysMsg(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(systemMsg, null, null);
                    }
                });
            }
        };
    }

    /**
     * Status, a long and two strings. On 0 all three are delivered in argument order; on failure
     * none of them are passed on, and the message is empty.
     */
    static VimCallBack.FnCbErrLong2Str cbErrLongStr2(final ResultCallBack<Long, String, String> callBack) {
        return new VimCallBack.FnCbErrLong2Str() {
            @Override
            public void call(final int code, final long code64, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p, @Cast({
                    "",
                    "const std::string&"
            }) @StdString final String p2) {
                log(code, "cbErrLongStr2");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code64, p, p2);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * The user setting is converted and its pointer closed before posting. Code 0 delivers the
     * Java UserSetting; any other code reports onError(code, "").
     */
    static VimCallBack.FnCbErrUserSetting cbErrUserSetting(
            final ResultCallBack<UserSetting, Void, Void> callBack) {
        return new VimCallBack.FnCbErrUserSetting() {
            @Override
            public void call(
                    final int code, @Cast({
                            "const UserSetting&"
                    }) @ByRef Pointer p) {
                log(code, "cbErrUserSetting");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final UserSetting setting = userSetting2Model(new VimService.UserSetting(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(setting, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The boolean travels as the second onSuccess value beside the converted list of longs. On
     * failure both are dropped.
     */
    static VimCallBack.FnCbErrLongVectorBoolean cbErrListBoolean(final ResultCallBack<List<Long>, Boolean, Void> callBack) {
        return new VimCallBack.FnCbErrLongVectorBoolean() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<int64>&"
            }) @ByRef Pointer p, final boolean b) {
                log(code, "cbErrListBoolean");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Long> list = longVector2Model(new VimService.LongVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, b, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Status, two ints and a boolean. On 0 they arrive as onSuccess(code0, code1, b); any other
     * status yields onError(code, "").
     */
    static VimCallBack.FnCbErr2IntBoolean cbErrInt2Boolean(final ResultCallBack<Integer, Integer, Boolean> callBack) {
        return new VimCallBack.FnCbErr2IntBoolean() {
            @Override
            public void call(final int code, final int code0, final int code1, final boolean b) {
                log(code, "cbErrInt2Boolean");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code0, code1, b);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * On status 0 the long and byte are delivered as the first two values. A non-zero status drops
     * both.
     */
    static VimCallBack.FnCbErrLongByte cbErrLongByte(final ResultCallBack<Long, Byte, Void> callBack) {
        return new VimCallBack.FnCbErrLongByte() {
            @Override
            public void call(final int code, final long code64, final byte code8) {
                log(code, "cbErrLongByte");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(code64, code8, null);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Converts the vector of local settings and closes it on the native thread. The list is
     * delivered only when the status is 0.
     */
    static VimCallBack.FnCbErrLocalVector cbErrLocalSettingList(final ResultCallBack<List<LocalSetting>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrLocalVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<LocalSetting>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrLocalSettingList");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<LocalSetting> list = localSettingVector2Model(new VimService.LocalSettingVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Same pattern for personal data records: convert, close, then deliver the list on 0 or
     * onError(code, "") otherwise.
     */
    static VimCallBack.FnCbErrDataVector cbErrPersonalList(final ResultCallBack<List<PersonalData>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrDataVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<PersonalData>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrPersonalList");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<PersonalData> list = personalDataVector2Model(new VimService.PersonalDataVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * A single app record by reference, converted through entAppInfo2Model. Code 0 delivers it;
     * other codes discard it.
     */
    static VimCallBack.FnCbErrEntApp cbErrAppInfo(
            final ResultCallBack<EntAppInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEntApp() {
            @Override
            public void call(final int code, @Cast({
                    "const EntAppinfo&"
            }) @ByRef Pointer p) {
                log(code, "cbErrAppInfo");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final EntAppInfo info = entAppInfo2Model(new VimService.EntAppinfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(info, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts one page of app entries into SmallMarketAppPage before closing the pointer. Status
     * 0 delivers the page; any other status reports onError(code, "").
     */
    static VimCallBack.FnCbErrAppPage cbErrAppPage(
            final ResultCallBack<SmallMarketAppPage, Void, Void> callBack) {
        return new VimCallBack.FnCbErrAppPage() {
            @Override
            public void call(final int code, @Cast({
                    "const SmallMarketAppPage&"
            }) @ByRef Pointer p) {
                log(code, "cbErrAppPage");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final SmallMarketAppPage info = smallMarketAppPage2Model(new VimService.SmallMarketAppPage(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(info, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a vector of app entries through smallMarketAppInfoVector2Model. The list reaches
     * the listener only when the status is 0.
     */
    static VimCallBack.FnCbErrAppVector cbErrSmallAppInfoList(
            final ResultCallBack<List<SmallMarketAppInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrAppVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<SmallMarketAppInfo>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrSmallAppInfoList");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<SmallMarketAppInfo> list = smallMarketAppInfoVector2Model(
                        new VimService.SmallMarketAppInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the emoticon package vector before closing it. Code 0 delivers the list and other
     * codes report onError(code, "").
     */
    static VimCallBack.FnCbErrEmoPackVector cbErrEmotionPackageList(
            final ResultCallBack<List<EmoticonPackage>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEmoPackVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<EmoticonPackage>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEmotionPackageList");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<EmoticonPackage> list = emoticonPackageVector2Model(
                        new VimService.EmoticonPackageVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Emoticon vector counterpart of cbErrEmotionPackageList, with the same convert, close, then
     * post order.
     */
    static VimCallBack.FnCbErrEmoVector cbErrEmotionList(
            final ResultCallBack<List<Emoticon>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEmoVector() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<Emoticon>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEmotionList");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Emoticon> list = emoticonVector2Model(new VimService.EmoticonVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Single emoticon package by reference. It is converted even on failure, but only delivered
     * when the status is 0.
     */
    static VimCallBack.FnCbErrEmoPack cbErrEmotionPackage(
            final ResultCallBack<EmoticonPackage, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEmoPack() {
            @Override
            public void call(final int code, @Cast({
                    "const EmoticonPackage&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEmotionPackage");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final EmoticonPackage emoticonPackage = emoticonPackage2Model(new VimService.EmoticonPackage(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(emoticonPackage, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the paged emoticon query result and closes its pointer. The model is delivered on
     * status 0.
     */
    static VimCallBack.FnCbErrPageQueryEmo cbErrPageQueryEmotion(
            final ResultCallBack<PageQueryEmoticon, Void, Void> callBack) {
        return new VimCallBack.FnCbErrPageQueryEmo() {
            @Override
            public void call(final int code, @Cast({
                    "const PageQueryEmoticon&"
            }) @ByRef Pointer p) {
                log(code, "cbErrPageQueryEmotion");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final PageQueryEmoticon emoticon = pageQueryEmoticon2Model(new VimService.PageQueryEmoticon(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(emoticon, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * A single Emoticon by reference, converted through emoticon2Model. A non-zero status reports
     * onError(code, "") and the model is dropped.
     */
    static VimCallBack.FnCbErrEmoticon cbErrEmotion(
            final ResultCallBack<Emoticon, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEmoticon() {
            @Override
            public void call(final int code, @Cast({
                    "Emoticon&"
            }) @ByRef Pointer p) {
                log(code, "cbErrEmotion");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Emoticon emoticon = emoticon2Model(new VimService.Emoticon(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(emoticon, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Wraps the native object as VimService.singleEmoticonResult, yet converts it with an
     * emoticon2Model overload into the same Java Emoticon type that cbErrEmotion delivers. Routing
     * on the status is the same as cbErrEmotion.
     */
    static VimCallBack.FnCbErrSgEmoticonResult cbErrSgEmoticonResult(
            final ResultCallBack<Emoticon, Void, Void> callBack) {
        return new VimCallBack.FnCbErrSgEmoticonResult() {
            @Override
            public void call(final int code, @Cast({
                    "singleEmoticonResult&"
            }) @ByRef Pointer p) {
                log(code, "cbErrSgEmoticonResult");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Emoticon emoticon = emoticon2Model(new VimService.singleEmoticonResult(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(emoticon, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });

            }
        };
    }

    /**
     * Account by reference with no status. Each invocation with a listener becomes
     * onSuccess(account, null, null) after the pointer is closed.
     */
    static VimCallBack.FnCbAccount cbAccount(final ResultCallBack<Account, Void, Void> callBack) {
        return new VimCallBack.FnCbAccount() {
            @Override
            public void call(@Cast({
                    "Account&"
            }) @ByRef Pointer p) {
                log("cbAccount");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Account account = account2Model(new VimService.Account(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(account, null, null);
                    }
                });
            }
        };
    }

    /**
     * Status, two longs and a vector of app records. On 0 the listener receives (retcode1,
     * retcode2, list). The log line is written through the no-status form, so it shows code 0
     * whatever status arrived.
     */
    static VimCallBack.FnCbLongLongEntAppInfo cbLongLongEntAppInfo(
            final ResultCallBack<Long, Long, List<EntAppInfo>> callBack) {
        return new VimCallBack.FnCbLongLongEntAppInfo() {
            @Override
            public void call(final int code, final long retcode1, final long retcode2, @Cast({"std::vector<model::EntAppinfo>&"}) @ByRef Pointer p) {
                log("cbLongLongEntAppInfo");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<EntAppInfo> entAppInfos = entAppInfoList2Model(new VimService.EntAppinfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(retcode1, retcode2, entAppInfos);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the vector of app type entries, wrapped as VimService.marketAppVector, into a
     * List<SmallMarketAppType>. The list is delivered only for status 0.
     */
    static VimCallBack.FnCbErrVectorAPPType cbErrVectorAPPType(final ResultCallBack<List<SmallMarketAppType>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrVectorAPPType() {
            @Override
            public void call(final int code, @Cast({"std::vector<smallMarketAppType>&"}) @ByRef Pointer p) {
                log(code, "cbErrVectorAPPType");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<SmallMarketAppType> appTypes = smallMarketAppTypeList2Model(new VimService.marketAppVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(appTypes, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Single OnlineState by reference with no status argument. It always arrives through onSuccess
     * once converted.
     */
    static VimCallBack.FnCbOnlineState cbOnlineState(
            final ResultCallBack<OnlineState, Void, Void> callBack) {
        return new VimCallBack.FnCbOnlineState() {
            @Override
            public void call(@Cast({
                    "const OnlineState&"
            }) @ByRef Pointer p) {
                log("cbOnlineState");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final OnlineState state = onlineState2Model(new VimService.OnlineState(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(state, null, null);
                    }
                });
            }
        };
    }

    /**
     * The int is forwarded unchecked with the converted Contact as onSuccess(p, contact, null).
     * Only p1 is a Pointer; p is a plain int despite its name.
     */
    static VimCallBack.FnCbIntContact cbIntContact(
            final ResultCallBack<Integer, Contact, Void> callBack) {
        return new VimCallBack.FnCbIntContact() {
            @Override
            public void call(final int p, @Cast({
                    "const Contact&"
            }) @ByRef Pointer p1) {
                log("cbIntContact");
                if (callBack == null) {
                    closeService(p1);
                    return;
                }
                final Contact result = contact2Model(new VimService.Contact(p1));
                closeService(p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(p, result, null);
                    }
                });
            }
        };
    }

    /**
     * The int is forwarded unchecked beside the converted contact list. Only the vector pointer p2
     * is closed.
     */
    static VimCallBack.FnCbIntContactVector cbIntContactVector(
            final ResultCallBack<Integer, List<Contact>, Void> callBack) {
        return new VimCallBack.FnCbIntContactVector() {
            @Override
            public void call(final int p, @Cast({
                    "const std::vector<Contact>&"
            }) @ByRef Pointer p2) {
                log("cbIntContactVector");
                if (callBack == null) {
                    closeService(p2);
                    return;
                }
                final List<Contact> list = contactVector2List(new VimService.ContactVector(p2));
                closeService(p2);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(p, list, null);
                    }
                });
            }
        };
    }

    /**
     * Converts the contact verification type and closes its pointer. Status 0 delivers it and
     * other statuses report onError(code, "").
     */
    static VimCallBack.FnCbErrVerify cbErrVerifyType(final ResultCallBack<ContactVerifyType, Void, Void> callBack) {
        return new VimCallBack.FnCbErrVerify() {

            @Override
            public void call(final int code, @Cast({"const ContactVerifyType&"}) @ByRef Pointer p) {
                log(code, "cbErrVerifyType");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final ContactVerifyType type = contactVerifyType2Model(new VimService.ContactVerifyType(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(type, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a vector of online states into a List<OnlineState>. The list is delivered only when
     * the status is 0.
     */
    static VimCallBack.FnCbErrOnlineState cbErrOnlineStateVector(
            final ResultCallBack<List<OnlineState>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrOnlineState() {
            @Override
            public void call(final int code, @Cast({
                    "const std::vector<OnlineState>&"
            }) @ByRef Pointer p) {
                log(code, "cbErrOnlineStateVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<OnlineState> list = onlineStateVector2List(new VimService.OnlineStateVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a vector of 64-bit values into List<Long> before closing it. Status 0 delivers the
     * list; other statuses drop it.
     */
    static VimCallBack.FnCbErrLongVector cbErrLongVector(final ResultCallBack<List<Long>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrLongVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<int64>&"}) @ByRef Pointer p) {
                log(code, "cbErrLongVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<Long> list = longVector2Model(new VimService.LongVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the dictionary entries, wrapped as EntDictVector, through enterpriseVector2List.
     * The list is delivered for status 0.
     */
    static VimCallBack.FnCbErrEnterpriseVector cbErrEnterpriseVector(final ResultCallBack<List<EnterpriseDictionary>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrEnterpriseVector() {
            @Override
            public void call(final int code, @Cast({"const std::vector<EnterpriseDictionary>&"}) @ByRef Pointer p) {
                log(code, "cbErrEnterpriseVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<EnterpriseDictionary> list = enterpriseVector2List(new VimService.EntDictVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts the recommended contacts through RecommendContactVector2Model and closes the
     * vector. Code 0 delivers the list and other codes report onError(code, "").
     */
    static VimCallBack.FnCbErrrecommendVector cbErrrecommendVector(final ResultCallBack<List<RecommendContact>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrrecommendVector() {
            @Override
            public void call(final int code, @Cast({"std::vector<RecommendContact>&"}) @ByRef Pointer p) {
                log(code, "cbErrrecommendVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<RecommendContact> list = RecommendContactVector2Model(new VimService.RecommendContactVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Three longs named user ID, target ID and max read ID are delivered to onSuccess in that
     * order. No value is treated as a status.
     */
    static VimCallBack.FnCb3Long cb3Long(final ResultCallBack<Long, Long, Long> callBack) {
        return new VimCallBack.FnCb3Long() {
            @Override
            public void call(final long userID, final long targetID, final long maxReadID) {
                log("cb3Long");
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(userID, targetID, maxReadID);
                    }
                });
            }
        };
    }

    /**
     * Int and long are passed through as onSuccess(code, userId, null). The int is not tested, so
     * any value reaches onSuccess.
     */
    static VimCallBack.FnCbIntLong cbIntLong(final ResultCallBack<Integer, Long, Void> callBack) {
        return new VimCallBack.FnCbIntLong() {
            @Override
            public void call(final int code, final long userId) {
                log("cbIntLong");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, userId, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * Converts a native map from string to 64-bit value into Map<String, Long> and closes the
     * pointer. The map is delivered on status 0.
     */
    static VimCallBack.FnCbErrStrLongMap cbErrStrLongMap(final ResultCallBack<Map<String, Long>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrStrLongMap() {
            @Override
            public void call(final int code, @Cast({"std::map<std::string, int64>&"}) @ByRef Pointer p) {
                log(code, "cnErrStrLongMap");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Map<String, Long> map = strLongMap2Model(new VimService.StrLongMap(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(map, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Same pattern for a string-to-string map, wrapped as VimService.MapStr2 and converted through
     * strStrMap2Model.
     */
    static VimCallBack.FnCbErrMapStrStr cbErrMapStrStr(final ResultCallBack<Map<String, String>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrMapStrStr() {
            @Override
            public void call(final int code, Pointer p) {
                log(code, "cbErrMapStrStr");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Map<String, String> map = strStrMap2Model(new VimService.MapStr2(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(map, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a map keyed by 64-bit IDs with string values into Map<Long, String>. It is
     * delivered only when the status is 0.
     */
    static VimCallBack.FnCbLongStringMap cbLongStringMap(final ResultCallBack<Map<Long, String>, Void, Void> callBack) {
        return new VimCallBack.FnCbLongStringMap() {
            @Override
            public void call(final int code, @Cast({"std::map<int64,std::string>&"}) @ByRef Pointer p) {
                log(code, "cnErrLongStringMap");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Map<Long, String> map = longStringMap2Model(new VimService.LongStrMap(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(map, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Converts a map from string to a vector of 64-bit values into Map<String, List<Long>>. The
     * status is tested in the Runnable, but the log line uses the no-status form, so it records
     * code 0.
     */
    static VimCallBack.FnCbStringLongVectorMap cbStringLongVectorMap(final ResultCallBack<Map<String, List<Long>>, Void, Void> callBack) {
        return new VimCallBack.FnCbStringLongVectorMap() {
            @Override
            public void call(final int code, @Cast({"std::map<std::string,std::vector<int64>>&"}) @ByRef Pointer p) {
                log("cbStringLongVectorMap");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final Map<String, List<Long>> map = stringLongVectorMap2Model(new VimService.StrLongVectorMap(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(map, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Two vectors arrive together, one of date records wrapped as ymdVector and one of int32
     * values. Both are converted before the single closeService call, and they are delivered as
     * the first and second values on status 0.
     */
    static VimCallBack.FnCbErrYMDIntVector cbErrYMDIntVector(final ResultCallBack<List<DateTimeInfo>, List<Integer>, Void> callBack) {
        return new VimCallBack.FnCbErrYMDIntVector() {
            @Override
            public void call(final int code, @Cast({"std::vector<model::YMD>&"}) @ByRef Pointer p, @Cast({"std::vector<int32>&"}) @ByRef Pointer p1) {
                log(code, "cbErrYMDIntVector");
                if (callBack == null) {
                    closeService(p, p1);
                    return;
                }
                final List<DateTimeInfo> dateTimeList = ymdList2Model(new VimService.ymdVector(p));
                final List<Integer> countList = integerVector2Model(new VimService.IntegerVector(p1));
                closeService(p, p1);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(dateTimeList, countList, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Channel event by reference with no status. It is converted, closed and always delivered
     * through onSuccess.
     */
    static VimCallBack.FnCbChannelEvt cbChannelEvt(final ResultCallBack<ChannelEvent, Void, Void> callBack) {
        return new VimCallBack.FnCbChannelEvt() {
            @Override
            public void call(@Cast({"model::channelEvent&"}) @ByRef Pointer p2) {
                log("cbChannelEvt");
                if (callBack == null) {
                    closeService(p2);
                    return;
                }
                final ChannelEvent channelEvent = channelEvent2Model(new VimService.channelEvent(p2));
                closeService(p2);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(channelEvent, null, null);
                    }
                });
            }
        };
    }

    /**
     * Converts the native conference result, wrapped as VimService.getConfer, into a
     * GetConference. Status 0 delivers it and other statuses report onError(code, "").
     */
    static VimCallBack.FnCbErrGetConfer cbErrGetConfer(final ResultCallBack<GetConference, Void, Void> callBack) {
        return new VimCallBack.FnCbErrGetConfer() {

            @Override
            public void call(final int code, @Cast({"getConfer&"}) @ByRef Pointer p) {
                log(code, "cbErrGetConfer");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final GetConference getConference = getConference2Model(new VimService.getConfer(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(getConference, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The leading byte is widened to int for the log line and then delivered unchanged as the
     * first onSuccess value, next to both strings. It is never treated as an error.
     */
    static VimCallBack.FnCbByteStrStr cbByteStrStr(final ResultCallBack<Byte, String, String> callBack) {
        return new VimCallBack.FnCbByteStrStr() {
            @Override
            public void call(final byte code, @Cast({"", "std::string&"}) @StdString final String p, @Cast({"", "std::string&"}) @StdString final String p2) {
                log(code, "cbByteStrStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, p, p2);
                        }
                    });
                }
            }
        };
    }

    /**
     * Converts the server info, wrapped as VimService.p2pServerInfo, through p2PServerInfo2Model.
     * It is delivered only when the status is 0.
     */
    static VimCallBack.FnCbErrGetAVServer cbErrGetAVServer(final ResultCallBack<P2PServerInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbErrGetAVServer() {
            @Override
            public void call(final int code, @Cast({"p2pServerInfo&"}) @ByRef Pointer p) {
                log(code, "cbErrGetAvServer");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final P2PServerInfo serverInfo = p2PServerInfo2Model(new VimService.p2pServerInfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(serverInfo, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Status, an int and two strings. On 0 they arrive as onSuccess(retcode, p, p1); any other
     * status drops all three.
     */
    static VimCallBack.FnCbErrintStrStr cbErrIntStrStr(final ResultCallBack<Integer, String, String> callBack) {
        return new VimCallBack.FnCbErrintStrStr() {
            @Override
            public void call(final int code, final int retcode, @Cast("std::string&") @StdString final String p, @Cast("std::string&") @StdString final String p1) {
                log(code, "cbErrIntStrStr");
                if (callBack != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                callBack.onSuccess(retcode, p, p1);
                            } else {
                                callBack.onError(code, "");
                            }
                            close();
                        }
                    });
                }
            }
        };
    }

    /**
     * Public factory for a vector of cloud file records. The records are converted through
     * cloudFileInfos2List and closed on the native thread; status 0 delivers the list.
     */
    public static VimCallBack.FnCbErrVectorCloudFileInfo cbErrVectorCloudFileInfo(final ResultCallBack<List<CloudFileInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrVectorCloudFileInfo() {

            @Override
            public void call(final int code, @Cast({"std::vector<CloudFileInfo>&"}) @ByRef Pointer p) {
                log(code, "cbErrVectorCloudFileInfo");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<CloudFileInfo> list = cloudFileInfos2List(new VimService.CloudFileVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(list, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public factory for one cloud file record. The model is built even on failure but reaches the
     * listener only for status 0.
     */
    public static VimCallBack.FnCbErrCloudFileInfo cbErrCloudFileInfo(final ResultCallBack<CloudFileInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbErrCloudFileInfo() {
            @Override
            public void call(final int code, @Cast({"CloudFileInfo&"}) @ByRef Pointer p) {
                log(code, "cbErrCloudFileInfo");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final CloudFileInfo result = cloudFileInfo2Model(new VimService.CloudFileInfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public factory converting a vector of cloud role records into List<CloudRoleInfo>. Other
     * statuses report onError(code, "").
     */
    public static VimCallBack.FnCbErrCloudRoleInfoVector cbErrCloudRoleInfoVector(final ResultCallBack<List<CloudRoleInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrCloudRoleInfoVector() {
            @Override
            public void call(final int code, @Cast({"std::vector<CloudRoleInfo>&"}) @ByRef Pointer p) {
                log(code, "cbErrCloudRoleInfoVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<CloudRoleInfo> result = cloudRoleInfoList2Model(new VimService.CloudRoleInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public factory for a single cloud role record. It follows the same convert, close, then post
     * order, with 0 meaning success.
     */
    public static VimCallBack.FnCbErrCloudRoleInfo cbErrCloudRoleInfo(final ResultCallBack<CloudRoleInfo, Void, Void> callBack) {
        return new VimCallBack.FnCbErrCloudRoleInfo() {
            @Override
            public void call(final int code, @Cast({"CloudRoleInfo&"}) @ByRef Pointer p) {
                log(code, "cbErrCloudRoleInfo");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final CloudRoleInfo roleInfo = cloudRoleInfo2Model(new VimService.CloudRoleInfo(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(roleInfo, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public factory for a cloud permission record. The record is converted and closed before
     * posting, and is delivered on status 0.
     */
    public static VimCallBack.FnCbErrCloudPermission cbErrCloudPermission(final ResultCallBack<CloudPermission, Void, Void> callBack) {
        return new VimCallBack.FnCbErrCloudPermission() {

            @Override
            public void call(final int code, @Cast({"CloudPermission&"}) @ByRef Pointer p) {
                log(code, "cbErrCloudPermission");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final CloudPermission permission = cloudPermission2Model(new VimService.CloudPermission(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(permission, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * Public factory converting a vector of team member records through teamMemberInfoList2Model.
     * The list is delivered only for status 0.
     */
    public static VimCallBack.FnCbErrTeamMemberInfoVector cbErrTeamMemberInfoVector(final ResultCallBack<List<TeamMemberInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrTeamMemberInfoVector() {
            @Override
            public void call(final int code, @Cast({"std::vector<TeamMemberInfo>&"}) @ByRef Pointer p) {
                log(code, "cbErrTeamMemberInfoVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<TeamMemberInfo> result = teamMemberInfoList2Model(new VimService.TeamMemberInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

    /**
     * The Pointer parameter carries no JavaCPP annotations here. It is still wrapped as
     * AppNodeInfoVector, converted, and closed before the post; status 0 delivers the list.
     */
    static VimCallBack.FnCbErrAppNodeInfoVector cbErrAppNodeInfoVector(final ResultCallBack<List<AppNodeInfo>, Void, Void> callBack) {
        return new VimCallBack.FnCbErrAppNodeInfoVector() {
            @Override
            public void call(final int code, Pointer p) {
                log(code, "FnCbErrAppNodeInfoVector");
                if (callBack == null) {
                    closeService(p);
                    return;
                }
                final List<AppNodeInfo> result = appNodeVector2Model(new VimService.AppNodeInfoVector(p));
                closeService(p);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callBack.onSuccess(result, null, null);
                        } else {
                            callBack.onError(code, "");
                        }
                        close();
                    }
                });
            }
        };
    }

}
