/*
 * Shows one list made of two sections: recommended contacts first, then phone book entries, with
 * the view type chosen by position. setRecommends builds new lists on a fresh background thread
 * under a shared lock and swaps them in on the UI thread. When phone entries are present,
 * clearFriend then drops those that a recommendation already matches. A recommended contact is
 * added through getBuddyVerify, which leads to a direct add, a verification dialog or a refusal.
 * AddContactCallBack then marks the result in the list or asks NewFriendActivity to reload. A
 * phone entry's button asks the server whether an invite code may be made and then opens
 * InviteCodeActivity.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.InviteCodeActivity;
import com.evvonex.im.ui.activity.NewFriendActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.interfaces.SecParamRunnable;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 联系人适配器。
 */
public class ContactAdapter extends BaseRecyclerAdapter<ContactAdapter.ViewHolder> {
    /**
     * 发送添加朋友成功卖的标褒
     */
    public static final int ADD_FRIEND_SUCCEED_VERIFY_CODE=1;

    /**
     * The two view type values only need to differ from each other; getItemViewType chooses
     * between them by position.
     */
    private static final int TYPE_FRIEND =0x12001;
    private static final int TYPE_PHONE =0x12002;

    private Context context;
    /**
     * recommends and phoneList are assigned only inside UI-thread runnables posted by the setters
     * and by clearFriend.
     */
    private List<RecommendContact> recommends;
    private List<PhoneBookContact> phoneList;
    /**
     * Serialises the background work that prepares both lists; they are replaced on the UI thread.
     */
    private Object lock=new Object();

    public ContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置添加好友的数据结合
     *
     * @param recommends
     */
    public void setRecommends(List<RecommendContact> recommends,List<PhoneBookContact> phoneList) {
        // Each call starts its own thread, and the lock lets only one of these threads build its
        // lists at a time.
        new Thread(new SecParamRunnable<List<RecommendContact>, List<PhoneBookContact>>(recommends, phoneList){
            @Override
            public void run() {
                synchronized (lock){
                    final List<RecommendContact> newRecommends = new ArrayList<>();
                    newRecommends.addAll((Collection) t);

                    final List<PhoneBookContact> newPhoneList = new ArrayList<>();
                    // A null phone argument becomes an empty list, so getItemCount then counts
                    // only the recommendations, and clearFriend is not started.
                    if(d!=null){
                        newPhoneList .addAll((Collection) d);
                    }
                    // The lists are swapped in on the UI thread together with the refresh. A
                    // non-empty phone list is then filtered in clearFriend, which refreshes again.
                    AppUtils.forceRunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ContactAdapter.this.recommends = newRecommends;
                            ContactAdapter.this.phoneList = newPhoneList;
                            notifyDataSetChanged();
                            if (newPhoneList.size()>0){//去掉手机好友
                                clearFriend();
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 设置添加好友的数据结合
     *
     * @param recommends
     */
    public void setRecommends(List<RecommendContact> recommends) {
        // Phone entries are always cleared here, and the view always refreshes.
        new Thread(new SecParamRunnable<List<RecommendContact>, List<PhoneBookContact>>(recommends, null){
            @Override
            public void run() {
                synchronized (lock){
                    final List<RecommendContact> newRecommends = new ArrayList<>();
                    newRecommends.addAll((Collection) t);

                    AppUtils.forceRunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ContactAdapter.this.recommends = newRecommends;
                            ContactAdapter.this.phoneList = new ArrayList<>();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    public List<RecommendContact> getRecommends() {
        return recommends;
    }

    /**
     * Runs on its own thread under the lock and filters a copy of the phone list, so the list the
     * rows are bound to is never changed in place. A phone entry is removed when some
     * recommendation's phone book number ends with the entry's number. For example, a recommended
     * 9912345 removes an entry 12345, but a recommended 12345 would not remove 9912345.
     */
    private void clearFriend() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    // Both fields are captured once here, so the result can be compared later with
                    // whatever list is live at that point.
                    final List<RecommendContact> currentRecommends = recommends;
                    final List<PhoneBookContact> source = phoneList;
                    final List<PhoneBookContact> filtered = source == null ? null : new ArrayList<PhoneBookContact>(source);
                    if(currentRecommends!=null && filtered!=null){
                        for (RecommendContact friend:currentRecommends) {
                            PhoneBookContact pbContact = friend.getPbContact();
                            for (Iterator<PhoneBookContact> iterator = filtered.iterator(); iterator.hasNext(); ) {
                                PhoneBookContact phone =  iterator.next();
                                if(pbContact.getPhone().endsWith(phone.getPhone())){
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    AppUtils.forceRunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The filtered list is published only if no setter has replaced
                            // phoneList in the meantime. Otherwise the stale result is dropped,
                            // although the view is still refreshed.
                            if (phoneList == source) {
                                phoneList = filtered;
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Refreshes only when the context is an Activity that is not finishing, and posts the refresh
     * through runOnUiThread. With any other context it does nothing.
     */
    public void notifyData() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        bindOnItemClickListener(viewHolder,position);
        // Positions below recommends.size() are friend rows, and every later position maps into
        // phoneList.
        if(getItemViewType(position)==TYPE_FRIEND){
            viewHolder.iv_unread_firend_Flag.setVisibility(View.GONE);
            final RecommendContact recommendContact = recommends.get(position);
            byte isBuddy=recommendContact.getIsBuddy();
            // An isBuddy value of 2, or a contact that AppUtils.isCurrentHidden reports, shows the
            // add button. Any other value shows a hint instead: the waiting text for 3 and the
            // already-added text for everything else.
            if(isBuddy==2 || AppUtils.isCurrentHidden(recommendContact.getContact().getID())){
                viewHolder.tvHint.setVisibility(View.GONE);
                viewHolder.addBtn.setVisibility(View.VISIBLE);
                viewHolder.addBtn.setText(context.getString(R.string.addfriend));
            }else{
                viewHolder.tvHint.setVisibility(View.VISIBLE);
                viewHolder.addBtn.setVisibility(View.GONE);
                String hintStr= context.getResources().getString(R.string.already_add);
                if(isBuddy==3){
                    hintStr=context.getResources().getString(R.string.wait_verification);
                }
                viewHolder.tvHint.setText(hintStr);
            }
            // The listener captures this row's RecommendContact, so a click acts on the contact
            // that was bound when the row was drawn.
            viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBuddyVerify(recommendContact);
                }
            });
            viewHolder.tvAppName.setText(recommendContact.getContact().getName());
            viewHolder.tvAppSign.setText(context.getResources().getString(R.string.phone_contact)+" :"+ recommendContact.getPbContact().getName());
            UserInfoConfig.loadHeadByGender(recommendContact.getContact().getAvatar(),
                    viewHolder.ivAvatar, (byte) recommendContact.getContact().getGender());
        }else{
            // Phone rows are offset by the number of recommendations. With 3 recommendations,
            // position 5 reads phoneList index 2.
            final PhoneBookContact bean = phoneList.get(position - recommends.size());
            viewHolder.tvHint.setVisibility(View.GONE);
            // The default icon is loaded explicitly because a recycled view may still show a
            // recommended contact's avatar.
            ImageUtil.loadResDefault(viewHolder.ivAvatar, R.mipmap.icon_contact);
            viewHolder.tvAppName.setText(bean.getName());
            String phone = bean.getPhone();
            viewHolder.tvAppSign.setText(phone);
            viewHolder.addBtn.setVisibility(View.VISIBLE);
            // The success callback uses the phone and name of the bean bound with this row.
            viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The main account is read when the button is pressed. Its ID is used both for
                    // the server check and for the invite screen.
                    final Account account = RequestHelper.getMainAccount();
                    final long time_canMakeInviteCode_start=System.currentTimeMillis();
                    RequestHelper.canMakeInviteCode(account.getID(),
                            new RequestCallBack(true) {
                                @Override
                                public void handleSuccess(Object o, Object o2, Object o3) {
                                    TrackLog.save("Contactadapter---->>RequestHelper.canMakeInviteCode()_handleSuccess: "+time_canMakeInviteCode_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_canMakeInviteCode_start));
                                    InviteCodeActivity.start(context,
                                            account.getID(), "", bean.getPhone(), bean.getName());
                                }

                                @Override
                                public void handleFailure(int code, String msg) {
                                    TrackLog.save("Contactadapter---->>RequestHelper.canMakeInviteCode()_handleFailure: "+time_canMakeInviteCode_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_canMakeInviteCode_start));
                                    // Failure code 100 shows a dedicated toast instead of the
                                    // default handling; all other codes go to RequestCallBack.
                                    if (code == 100) {
                                        ToastUtil.showShort(context.getString(R.string.register_private_hope));
                                    } else {
                                        super.handleFailure(code, msg);
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null recommendation list means no rows at all, even if phone entries exist. A null
        // phone list means only the recommendations are counted.
        return recommends == null ? 0
                : phoneList == null ? recommends.size() : recommends.size() + phoneList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // recommends is read here without a null check. The RecyclerView asks for a type only at
        // positions below getItemCount, which is zero while recommends is null.
        return position<recommends.size() ? TYPE_FRIEND :  TYPE_PHONE;
    }

    /**
     * Looks up all of the row's views once for each inflated item.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder{
        public CustomImageView ivAvatar;
        private TextView tvCatalog;
        public TextView tvAppName,tvAppSign, tvHint;
        private LinearLayout llCatalog;
        public Button addBtn;
        public ImageView iv_unread_firend_Flag;

        public ViewHolder(View view) {
            super(view);
            ivAvatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
            tvCatalog = (TextView) view.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) view.findViewById(R.id.ll_item_catalog);

            tvAppName = (TextView) view.findViewById(R.id.tv_appName);
            tvAppSign = (TextView) view.findViewById(R.id.tv_appSign);
            tvHint = (TextView) view.findViewById(R.id.tv_hint);
            addBtn = (Button) view.findViewById(R.id.btn_add);
            iv_unread_firend_Flag= (ImageView) view.findViewById(R.id.iv_unread_firend);
        }
    }
    private IContact iContact;

    public void setiContact(IContact iContact) {
        this.iContact = iContact;
    }

    public interface IContact {
        void addFriend(RecommendContact recommendContact);
    }
    /**
         * 设置添加好友
         *
         * @param recommendContact
         */
    private void getBuddyVerify(final RecommendContact recommendContact) {
        // A contact that AppUtils.isCurrentHidden reports is refused with a toast before any
        // request is made. When RequestHelper.getOneWayBuddy() is true, the add is sent at once
        // without asking for the verify type.
        if (AppUtils.isCurrentHidden(recommendContact.getContact().getID())) {
            ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
        } else if (RequestHelper.getOneWayBuddy()){
            addFriend("", false, recommendContact);
        } else {
            RequestHelper.getVerifyType(recommendContact.getContact().getID(), new RequestCallBack<ContactVerifyType, Void, Void>(true,context) {
                @Override
                public void handleSuccess(ContactVerifyType contactVerifyType, Void aVoid, Void aVoid2) {
                    // The verify type from the server selects the path: 2 refuses, 1 opens the
                    // verification dialog and 3 adds directly. Any other value does nothing and
                    // shows no message.
                    byte verifyType=contactVerifyType.getType();
                    if (verifyType == 2) {
                        //拒绝添加
                        ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
                    } else if (verifyType == 1) {
                        //认证
                        addBuddy(recommendContact);
                    } else if (verifyType == 3) {
                        //允许添加
                        addFriend("", false, recommendContact);
                    }
                }
            });
        }
    }
    /**
         * 好友验证
         */
    private void addFriend(String verifyInfo, boolean isVerifyBuddy, RecommendContact recommendContact) {
        // isVerifyBuddy only picks the callback's request type. That type decides whether a
        // success marks the contact as waiting for verification or as added.
        AddContactCallBack addContactCallBack;
        if (isVerifyBuddy) {
            addContactCallBack = new AddContactCallBack(AddContactCallBack.ADD_BUDDY_VERIFY, recommendContact.getContact().getID());
        } else {
            addContactCallBack = new AddContactCallBack(AddContactCallBack.ADD_BUDDY, recommendContact.getContact().getID());
        }
        RequestHelper.addContact(recommendContact.getContact().getID(), "", verifyInfo,
                addContactCallBack);
    }
    /**
         * 加好友，当后台设置为"需要认证"时，手动输入
         */
    private void addBuddy(final RecommendContact recommendContact) {
        // The dialog is pre-filled with the user's own account name. The input callback does
        // nothing, and the text is read only when the positive button is pressed.
        String verifyInfo = RequestHelper.getAccountInfo().getName();
        MaterialDialog dialog = DialogUtil.buildInputDialog(context,
                context.getString(R.string.verifyTitle), context.getString(R.string.enterVerifyInfo),
                verifyInfo, 12, 0, false, true,
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    }
                },
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        String verifyInfo = dialog.getInputEditText().getText().toString();
                        addFriend(verifyInfo, true, recommendContact);
                    }
                });
        dialog.show();
    }
    /**
     * Handles the result of addContact for one user ID. It maps two failure codes to their own
     * toasts and updates the row state on success.
     */
    private final class AddContactCallBack extends RequestCallBack {

        private int requestType;
        private long mUserId;

        /**
         * 需要认证添加
         */
        public final static int ADD_BUDDY_VERIFY = 5;

        /**
         * 允许直接添加
         */
        public final static int ADD_BUDDY = 4;

        public AddContactCallBack(int requestType, long userID) {
            super(true,context);
            this.requestType=requestType;
            mUserId=userID;
        }

        @Override
        public void handleFailure(int code, String msg) {
            // Codes 162 and 163 get their own toasts; all other codes fall through to
            // RequestCallBack's default handling.
            if (code == 162) {
                ToastUtil.showShort(R.string.CODE_ADD_BLACK_BUDDY);
            } else if (code == 163) {
                ToastUtil.showShort(R.string.CODE_BLACK_BUDDY_ADD);
            } else {
                super.handleFailure(code, msg);
            }
        }

        /**
         * The new friends screen reloads its recommendations; the phone book's (setting/ContactActivity)
         * marks the one asked as it does for its own adds.
         */
        @Override
        public void handleSuccess(Object o, Object o2, Object o3) {
            //发送添加朋友成功
            if (context instanceof NewFriendActivity) {
                ((NewFriendActivity) context).doNewFriendDataReFresh(mUserId);
                return;
            }
            // Every recommendation with the matching ID is updated, duplicates included. An
            // ADD_BUDDY_VERIFY request sets TYPE_VERIFY, and any other request type sets TYPE_YES.
            // notifyData then refreshes only if the context is an Activity that is not finishing.
            for (RecommendContact recommend : recommends) {
                if (recommend.getContact().getID() == mUserId) {
                    recommend.setIsBuddy(requestType == ADD_BUDDY_VERIFY ? RecommendContact.TYPE_VERIFY : RecommendContact.TYPE_YES);
                }
            }
            notifyData();
        }
    }
}
