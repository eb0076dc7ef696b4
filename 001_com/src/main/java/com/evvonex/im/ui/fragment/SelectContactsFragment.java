/*
 * Lists the user's contacts so that one or several can be picked, and acts on the pick according
 * to the type passed to newInstance. onCreate reads the arguments, decides which header entries
 * (own PC, groups, robots) appear and whether rows carry checkboxes, builds the adapter and loads
 * the contacts. onCreateView then wires the header, the search box, the index side bar and the row
 * clicks. A click either toggles a row, returns a chosen contact to the host activity, or forwards
 * the messages in msgList to the chosen target through showTransmitPop. contactList is one list
 * object shared by the adapter, the search and getContactList's reload.
 */
package com.evvonex.im.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.FragmentContactsBinding;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.PublicActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.group.GroupListActivity;
import com.evvonex.im.ui.adapter.SelectContactListAdapter;
import com.evvonex.im.ui.circle.CirclePowerAcitivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.comparator.ContactComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectContactsFragment extends BaseFragment {
    /** Told of the people ticked and unticked, by the screen that holds the page. */
    private SelectChangeListener<BaseModel> listener;

    /**
     * Must be set before onCreate runs. onCreate hands the listener to the adapter only once, so a
     * listener set later is stored here but never reaches the adapter.
     */
    public void setSelectListener(SelectChangeListener<BaseModel> listener) {
        this.listener = listener;
    }


    private final String TAG = SelectContactsFragment.class.getSimpleName();
    private FragmentContactsBinding binding;
    /**
     * The screen mode taken from the arguments. It decides the header entries, the checkbox mode
     * and what a row click does. Most checks compare it against TypeBean or CirclePowerAcitivity
     * constants, but some compare it against the literal 4.
     */
    private int type;
    private Activity activity;
    private Context context;
    //选择的列表
    private List<ChatMsg> msgList;
    private AlertDialog dialog;
    /**
     * getContactList replaces this with whatever RequestHelper returns, so it may become null.
     */
    private List<Contact> allList = new ArrayList<>();
    /**
     * Contacts whose isApp() is true. They are kept out of the shown list and are only handed to
     * PublicActivity from the robot entry.
     */
    private List<Contact> robotList = new ArrayList<>();
    /**
     * The sorted non-app contacts shown by the adapter. It is cleared and refilled in place and
     * never reassigned, so the adapter, the search and the clear button all keep seeing the same
     * list object.
     */
    private List<Contact> contactList = new ArrayList<>();
    private ImageView img_clearText;
    /**
     * This and the next three flags are set once in onCreate from type. If type matches no branch
     * there, all four stay false.
     */
    private boolean showMyPc;
    private boolean showGroup;
    private boolean showRobot;
    private boolean showCheckbox;
    private EditText search_et;
    /**
     * Passed unchanged to ChatMsgUtil.transferMsg and to GroupListActivity.
     */
    private boolean isCombineMsg;
    /**
     * When true, a confirmed TYPE_SEND_MSG row click sends the first entry of msgList as a file.
     */
    private boolean isCloudFile;
    private SelectContactListAdapter adapter;
    private MaterialDialog settingDialog;
    /**
     * Both values are passed on to GroupListActivity. isAcrossServer also chooses the cross-server
     * branch when a forward is confirmed.
     */
    private long acrossUserId;
    private boolean isAcrossServer;

    /**
     * Packs the arguments that onCreate reads back under the same keys. msgList must be an
     * ArrayList or null, because it is cast to ArrayList to go into the bundle as Parcelables.
     */
    public static SelectContactsFragment newInstance(int type, List<ChatMsg> msgList, boolean isCombineMsg, boolean isCloudFile, long acrossUserId, boolean isAcrossServer) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("msgList", (ArrayList<? extends Parcelable>) msgList);
        bundle.putBoolean("isCombine", isCombineMsg);
        bundle.putBoolean("isCloudFile", isCloudFile);
        bundle.putLong("userIdAcross", acrossUserId);
        bundle.putBoolean("isAcrossServer", isAcrossServer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads contacts from RequestHelper and splits them: null entries are skipped, app contacts
     * go to robotList and the rest go to contactList. With a null or empty result, both lists end
     * up empty. For example, three contacts where one is an app and one is hidden but not unlocked
     * leave one entry in each list.
     */
    public void getContactList() {
        // Clearing first means a reload never keeps or duplicates rows from the previous load.
        contactList.clear();
        robotList.clear();
        allList = RequestHelper.getContactList();
        if (allList != null && allList.size() > 0) {
            for (Contact contact : allList) {
                if (contact == null) continue;
                // A hidden contact is kept only if its ID appears in
                // SettingConfig.getHiddenListByPassword().
                if (contact.isHidden() && !SettingConfig.getHiddenListByPassword().contains(contact.getID()))
                    continue;
                if (contact.isApp()) robotList.add(contact);
                else contactList.add(contact);
            }
        }
        // Sorting and notifying happen only once the adapter exists. onCreate builds the adapter
        // before its first call here, so the first load is sorted too.
        if (adapter != null) {
            if (contactList.size() > 0) {
                Collections.sort(contactList, new ContactComparator());
            }
            adapter.notifyUpdate(contactList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the host activity. getActivity() is non-null here because onCreate runs
        // after the fragment is attached.
        context = getActivity();
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            msgList = bundle.getParcelableArrayList("msgList");
            isCombineMsg = bundle.getBoolean("isCombine");
            // Missing keys fall back to false, 0 and false.
            isCloudFile = bundle.getBoolean("isCloudFile", false);
            acrossUserId = bundle.getLong("userIdAcross", 0);
            isAcrossServer = bundle.getBoolean("isAcrossServer", false);
        }
        //根据类型决定显示哪些入口及是否可多选
        if (type == TypeBean.TYPE_CREATE_GROUP || type == TypeBean.TYPE_INVITE_MEMBER) {
            showGroup = false;
            showMyPc = false;
            showRobot = false;
            showCheckbox = true;
        } else if (type == CirclePowerAcitivity.RESULT_CODE_ADD_CAN || type == CirclePowerAcitivity.RESULT_CODE_ADD_CANT
                || type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CAN || type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CANT
                || type == TypeBean.RESULT_CODE_CALL) {
            showGroup = false;
            showMyPc = false;
            showRobot = false;
            showCheckbox = true;
        } else if (type == TypeBean.TYPE_VIDEO_CALL || type == TypeBean.TYPE_ADD_BLACK
                || type == TypeBean.TYPE_KMS_CALL || type == TypeBean.TYPE_ADD_AUTH_MEMBER) {
            showGroup = false;
            showMyPc = false;
            showRobot = false;
            showCheckbox = true;
        } else if (type == 4) {
            showGroup = true;
            showMyPc = false;
            showRobot = true;
            showCheckbox = false;
        } else if (type == TypeBean.TYPE_FORWARD_MSG || type == TypeBean.TYPE_SEND_MSG) {
            showGroup = true;
            showMyPc = true;
            showRobot = false;
            showCheckbox = false;
        } else if (type == TypeBean.TYPE_ADD_RECEIVERS || type == TypeBean.TYPE_ADD_CC) {
            showGroup = false;
            showMyPc = false;
            showRobot = false;
            showCheckbox = true;
        }
        // The adapter is built on contactList itself before getContactList fills it, so the load
        // that follows updates rows the adapter already holds.
        adapter = new SelectContactListAdapter(context, contactList, showCheckbox);
        adapter.setSelectListener(listener);
        getContactList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the fragment system adds this view to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        // initViews and setListener both use the search views looked up just above, and
        // setListener also needs the adapter built in onCreate.
        initViews();
        setListener();

        // Android throws IllegalStateException when a view that already has a parent is added to
        // another container, so any existing parent is detached first.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }


    private void initViews() {
        // For a forward, the own-PC entry opens the confirmation popup with the user's own ID as
        // the target. For any other type, it opens a chat with the user's own ID.
        if (showMyPc) {
            UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsPc, R.mipmap.icon_pc);
            binding.viewContactHead.llContactsPc.setVisibility(View.VISIBLE);
            binding.viewContactHead.driverPc.setVisibility(View.VISIBLE);
            binding.viewContactHead.setLlContactsPcOnClick(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   if (type == TypeBean.TYPE_FORWARD_MSG) {
                                                                       // With IMApp.isServerFlawLimit set, each file
                                                                       // message in msgList is first checked by
                                                                       // Utils.FileSizeNotOut against the user's own ID,
                                                                       // and the first one that fails ends the click
                                                                       // without a popup. Without the flag, the popup opens
                                                                       // straight away.
                                                                       if (IMApp.isServerFlawLimit) {
                                                                           if (msgList != null && msgList.size() > 0) {
                                                                               for (int i = 0; i < msgList.size(); i++) {
                                                                                   // Messages of TYPE_FILE are cast to MsgFile so that
                                                                                   // their size can be read.
                                                                                   if (msgList.get(i).getMsgType() == ChatMsgApi.TYPE_FILE) {
                                                                                       MsgFile msgFile = (MsgFile) msgList.get(i);
                                                                                       double fileSize = msgFile.getSize();
                                                                                       if (!Utils.FileSizeNotOut(RequestHelper.getUserID(), fileSize)) {
                                                                                           return;
                                                                                       }
                                                                                   }
                                                                               }
                                                                           }
                                                                           showTransmitPop(null, true);
                                                                       } else {
                                                                           showTransmitPop(null, true);
                                                                       }
                                                                   } else {
                                                                       BaseInfoBean item = new BaseInfoBean();
                                                                       item.setID(RequestHelper.getUserID());
                                                                       ChatActivity.start(activity, item);
                                                                   }
                                                               }
                                                           }
            );
        } else {
            binding.viewContactHead.llContactsPc.setVisibility(View.GONE);
            binding.viewContactHead.driverPc.setVisibility(View.GONE);
        }
        if (showGroup) {
            UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsGroup, R.mipmap.icon_group);
            binding.viewContactHead.llContactsGroup.setVisibility(View.VISIBLE);
            binding.viewContactHead.driverGroup.setVisibility(View.VISIBLE);
            binding.viewContactHead.setLlContactGroupOnClick(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View v) {
                                                                     // The click acts only for forward and type 4. It
                                                                     // opens the group list with the messages, the
                                                                     // combine flag and the cross-server values.
                                                                     if (type == TypeBean.TYPE_FORWARD_MSG
                                                                             || type == 4) {
                                                                         GroupListActivity.startActivityForResult(activity, type, (ArrayList<ChatMsg>) msgList,
                                                                                 isCombineMsg, acrossUserId, isAcrossServer);
                                                                     }
                                                                 }
                                                             }
            );
        } else {
            binding.viewContactHead.llContactsGroup.setVisibility(View.GONE);
            binding.viewContactHead.driverGroup.setVisibility(View.GONE);
        }
        if (showRobot) {
            UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsRobot, R.mipmap.icon_robot);
            binding.viewContactHead.llContactsRobot.setVisibility(View.VISIBLE);
            binding.viewContactHead.driverRobot.setVisibility(View.VISIBLE);
            binding.viewContactHead.setLlContactsRobotOnClick(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      // Only type 4 acts on this entry. It starts
                                                                      // PublicActivity with the app contacts, the type and
                                                                      // an empty enterprise list.
                                                                      if (type == 4) {
                                                                          Intent intent = new Intent();
                                                                          intent.setClass(activity, PublicActivity.class);
                                                                          List<EntAppInfo> enterpriseListTemp = new ArrayList<EntAppInfo>();
                                                                          intent.putExtra("type", type);
                                                                          intent.putParcelableArrayListExtra("subscribeList", (ArrayList<Contact>) robotList);
                                                                          intent.putParcelableArrayListExtra("enterpriseList", (ArrayList<EntAppInfo>) enterpriseListTemp);
                                                                          // startActivityForResult is called on the host
                                                                          // activity rather than on the fragment, so the
                                                                          // result for request code 4 arrives in the
                                                                          // activity's onActivityResult.
                                                                          getActivity().startActivityForResult(intent, 4);
                                                                      }
                                                                  }
                                                              }
            );
        } else {
            binding.viewContactHead.llContactsRobot.setVisibility(View.GONE);
            binding.viewContactHead.driverRobot.setVisibility(View.GONE);
        }
        // The new-friend entry, which the pickers don't handle, is hidden by the layout; types 2006 and 2008 hide it here too.
        if (type == TypeBean.TYPE_VIDEO_CALL || type == TypeBean.TYPE_KMS_CALL) {
            binding.viewContactHead.llContactsNewFriend.setVisibility(View.GONE);
        }
        // The sticky header and the index side bar are both bound to this same RecyclerView, which
        // shows the adapter.
        RecyclerView listView = binding.lvContact;
        listView.setLayoutManager(new LinearLayoutManager(context));
        binding.header.attachTo(listView);
        listView.setAdapter(adapter);
        binding.sideBar.setListView(listView);
    }

    private void setListener() {
        // setText("") also fires the text watcher below, which hides this button. The full
        // contactList is restored here as well.
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_et.setText("");
                adapter.notifyUpdate(contactList);
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean bvalue = false;
                // Runs on the keyboard's search action or on a hardware search key. Returning true
                // consumes the event, so the editor takes no default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {

                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    String target = search_et.getText().toString();
                    doSearch(target);
                    bvalue = true;
                }
                return bvalue;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every edit. doSearch ignores empty text, so the reset to the full
                // list is done in afterTextChanged, which Android calls after onTextChanged.
                String target = search_et.getText().toString();
                doSearch(target);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String target = search_et.getText().toString();
                if (target.equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.notifyUpdate(contactList);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {

                // For type 4, a dialog offers a normal card or a QR card. Either choice returns
                // the clicked contact under "data", with "type" set to NORMAL or QR_CARD, as
                // RESULT_OK, and closes the activity.
                if (type == 4) {
                    dialog = DialogUtil.chooseCardDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent data = new Intent();
                            switch (view.getId()) {
                                case R.id.id_ll_contact_normal_card:
                                    data.putExtra("data", adapter.getItemObject(position));
                                    data.putExtra("type", "NORMAL");
                                    activity.setResult(Activity.RESULT_OK, data);
                                    dialog.dismiss();
                                    activity.finish();
                                    break;
                                case R.id.id_ll_contact_QR_image:
                                    data.putExtra("data", adapter.getItemObject(position));
                                    data.putExtra("type", "QR_CARD");
                                    activity.setResult(Activity.RESULT_OK, data);
                                    dialog.dismiss();
                                    activity.finish();
                            }
                        }
                    });

                } else if (type == TypeBean.TYPE_FORWARD_MSG) {
                    // The same size check as the own-PC entry, but against the clicked contact's
                    // ID: any file message that fails Utils.FileSizeNotOut ends the click.
                    if (IMApp.isServerFlawLimit) {
                        Contact item = adapter.getItemObject(position);
                        if (msgList != null && msgList.size() > 0) {
                            for (int i = 0; i < msgList.size(); i++) {
                                if (msgList.get(i).getMsgType() == ChatMsgApi.TYPE_FILE) {
                                    MsgFile msgFile = (MsgFile) msgList.get(i);
                                    double fileSize = msgFile.getSize();
                                    if (!Utils.FileSizeNotOut(item.getID(), fileSize)) {
                                        return;
                                    }
                                }
                            }
                        }
                        showTransmitPop(adapter.getItemObject(position), false);
                    } else {
                        showTransmitPop(adapter.getItemObject(position), false);
                    }
                } else if (type == TypeBean.TYPE_SEND_MSG) {
                    // Asks for confirmation first. On confirm, a cloud file is retargeted to the
                    // contact and sent, and the activity finishes right away without waiting for
                    // the send's callback.
                    DialogUtil.buildSelectDialog(context, context.getString(R.string.transfer_to_target),
                            adapter.getItemObject(position).getName(),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                                    @NonNull DialogAction which) {
                                    long targetID = adapter.getItemObject(position).getID();
                                    if (isCloudFile) {
                                        // Relies on msgList holding at least one MsgFile whenever
                                        // isCloudFile is set.
                                        MsgFile msgFile = (MsgFile) msgList.get(0);
                                        msgFile.setTargetID(targetID);
                                        RequestHelper.sendMsg(msgFile, new RequestCallBack(true, R.string.forwoading_failed) {
                                            @Override
                                            public void handleSuccess(Object o, Object o2, Object o3) {
                                                ToastUtil.showShort(R.string.forwoading_succed);
                                            }

                                            @Override
                                            public void handleFailure(int code, String message) {
                                                ToastUtil.showShort(R.string.forwoading_failed);
                                            }
                                        });
                                    }
                                    getActivity().finish();
                                }
                            });
                } else if (type == TypeBean.TYPE_ADD_RECEIVERS || type == TypeBean.TYPE_ADD_CC) {
                    // A contact without an account name can't be chosen as a receiver or CC. A
                    // toast is shown and the row's selection is left unchanged.
                    Contact contact = adapter.getItemObject(position);
                    if (TextUtils.isEmpty(contact.getAccountName())) {
                        ToastUtil.showShort(context.getResources().getString(R.string.mail_no_doudouid));
                    } else {
                        adapter.updateSelectStatus(position);
                    }
                } else {
                    // Every other type, including the multi-pick screens, just toggles the clicked
                    // row's selection.
                    adapter.updateSelectStatus(position);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        binding.sideBar.setOnTouchingChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first char of the letter from the side bar is looked up. A result of -1
                // means no section matches, so the list stays where it is.
                int index = adapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    binding.lvContact.scrollToPosition(index);
                }
            }
        });
    }

    /**
     * The settings dialog is dismissed and the reference dropped when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    /**
     * Reloads the contacts and shows the full list, without reapplying any text still in the
     * search box.
     */
    @Override
    public void update() {
        getContactList();
    }

    /**
     * Searches only contactList, so app contacts never appear in results. Empty text is left to
     * afterTextChanged, and a null result from SearchUtils.searchLocal is shown as an empty list.
     */
    private void doSearch(String target) {
        if (TextUtils.isEmpty(target)) {
        } else {
            List<Contact> results = SearchUtils.searchLocal(target, contactList);
            if (results == null) {
                results = new ArrayList<>();
            }
            adapter.notifyUpdate(results);
        }
    }

    /**
     * Shows the forward confirmation popup for a contact, or for the user's own PC when isMypc is
     * true. With a null item and isMypc false, nothing is shown. Confirming forwards msgList
     * through either the cross-server path or ChatMsgUtil.transferMsg, then closes the activity.
     */
    private void showTransmitPop(final Contact item, boolean isMypc) {
        if (item != null || isMypc) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            // show() comes before setContentView because an AlertDialog installs its own content
            // when first shown, which would otherwise replace the custom layout.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.transmit_pop);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            TextView tv_transContent = (TextView) window.findViewById(R.id.tv_transContent);
            CustomImageView tv_transContent_img = (CustomImageView) window.findViewById(R.id.tv_transContent_img);
            if (isMypc) {
                ImageUtil.loadHead(tv_transContent_img, "", R.mipmap.image_contact_computer);
                tv_transContent.setText(R.string.pc);
            } else {
                tv_transContent.setText(item.getShowName());
                // App IDs fall back to the robot icon, while other contacts get a default avatar
                // chosen by gender.
                if (ChatMsgApi.isApp(item.getID())) {
                    ImageUtil.loadHead(tv_transContent_img, item.getAvatar(), R.mipmap.icon_robot);
                } else {
                    UserInfoConfig.loadHeadByGender(item.getAvatar(), tv_transContent_img, (byte) item.getGender());
                }
            }
            window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the cross-server path, only msgList's first message is converted by
                    // Utils.createAcrossServerChatMsg, and only the first converted message is
                    // sent. A loading dialog stays up while this runs.
                    if (isAcrossServer) {
                        dialog.dismiss();
                        if (msgList != null && msgList.size() > 0) {
                            final LinkdoodLoadingDialog linkdoodLoadingDialog = new LinkdoodLoadingDialog(getActivity(), getString(R.string.transmit_remind));
                            linkdoodLoadingDialog.show();
                            ChatMsg chatMsg = msgList.get(0);
                            Utils.createAcrossServerChatMsg(chatMsg, new AcrossServerListener() {
                                @Override
                                public void onAcrossServerListener(ArrayList<ChatMsg> createMsgList) {
                                    if (createMsgList != null && createMsgList.size() > 0) {
                                        ChatMsg chatMsg = createMsgList.get(0);
                                        if (chatMsg == null) {
                                            linkdoodLoadingDialog.dismiss();
                                            ToastUtil.showShort(R.string.transmit_message_yichang);
                                        } else {
                                            // The start time is kept for the TrackLog entries
                                            // below. Each entry records the start, the end and the
                                            // elapsed milliseconds, plus the code on failure or
                                            // error.
                                            long time_sendMsg_start = System.currentTimeMillis();
                                            if (isMypc) {
                                                chatMsg.setTargetID(RequestHelper.getUserID());
                                            } else {
                                                chatMsg.setTargetID(item.getID());
                                            }

                                            // Success and failure both end in doAcrossFinish,
                                            // while onFinish and onError only log.
                                            RequestHelper.sendMsg(chatMsg, new RequestCallBack() {
                                                @Override
                                                public void handleSuccess(Object o, Object o2, Object o3) {
                                                    TrackLog.save(SelectContactsFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleSuccess:"
                                                            + time_sendMsg_start + "," + System.currentTimeMillis()
                                                            + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                                    linkdoodLoadingDialog.dismiss();
                                                    ToastUtil.showShort(R.string.forwoading_succed);
                                                    // The same broadcast that the direct path sends
                                                    // after a forward.
                                                    getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                                                    doAcrossFinish();
                                                }

                                                @Override
                                                public void handleFailure(int code, String message) {
                                                    TrackLog.save(SelectContactsFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleFailure:"
                                                            + time_sendMsg_start + "," + System.currentTimeMillis()
                                                            + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + code);
                                                    // Calling super keeps the base RequestCallBack's own
                                                    // failure handling running before the dialog is
                                                    // closed.
                                                    super.handleFailure(code, message);
                                                    linkdoodLoadingDialog.dismiss();
                                                    doAcrossFinish();
                                                }

                                                @Override
                                                public void onFinish(boolean success) {
                                                    TrackLog.save(SelectContactsFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onFinish:"
                                                            + time_sendMsg_start + "," + System.currentTimeMillis()
                                                            + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                                }

                                                @Override
                                                public void onError(int errorCode, String errorMessage) {
                                                    TrackLog.save(SelectContactsFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onError:"
                                                            + time_sendMsg_start + "," + System.currentTimeMillis()
                                                            + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + errorCode);
                                                }
                                            });
                                        }
                                    } else {
                                        linkdoodLoadingDialog.dismiss();
                                        ToastUtil.showShort(R.string.transmit_message_null);
                                        doAcrossFinish();
                                    }
                                }
                            });

                        } else {
                            // A null or empty msgList still closes the screen through
                            // doAcrossFinish.
                            ToastUtil.showShort(R.string.transmit_message_null);
                            doAcrossFinish();
                        }

                    } else {
                        // On the direct path, the popup closes, the messages go to the target at
                        // once and a broadcast is sent. The first SelectChatListActivity found in
                        // ActivityCollector is then removed before this activity finishes.
                        dialog.dismiss();
                        if (isMypc) {
                            ChatMsgUtil.transferMsg(RequestHelper.getUserID(), msgList, isCombineMsg);
                        } else {
                            ChatMsgUtil.transferMsg(item.getID(), msgList, isCombineMsg);
                        }
                        getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                        //查找SelectChatListActivity在栈中位置并结束
                        List<String> tagAllList = ActivityCollector.getAllActivity();
                        for (String tag : tagAllList) {
                            // The loop stops at the first match, so at most one such activity is
                            // removed.
                            if (ActivityCollector.get(tag) instanceof SelectChatListActivity) {
                                ActivityCollector.removeActivity(ActivityCollector.get(tag));
                                break;
                            }
                        }
                        getActivity().finish();
                    }
                }
            });
        }
    }


    /**
     * Ends a cross-server forward: it sets the client manager's current user ID to 0, sends the
     * ACTION_ACROSS_SERVER_TRANMINT broadcast and finishes the activity. getActivity() is non-null
     * only while the fragment is attached.
     */
    private void doAcrossFinish() {
        IMAPPClientManager.getInstance().setCurrentUserId(0);
        getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        getActivity().finish();
    }

    /**
     * search_et is only set in onCreateView, so this must not run before the view exists.
     */
    public void hideKeyBord(Context context) {
        Utils.hideSoftInput(context, search_et);
    }

}
