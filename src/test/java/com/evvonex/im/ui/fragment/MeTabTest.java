package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAccountSafeBinding;
import com.evvonex.im.databinding.ActivityPersonalInfoBinding;
import com.evvonex.im.databinding.ActivityProfileBinding;
import com.evvonex.im.databinding.ActivitySettingBinding;
import com.evvonex.im.databinding.FragmentMyBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.setting.AccountSafeActivity;
import com.evvonex.im.ui.activity.setting.AddContactInfoActivity;
import com.evvonex.im.ui.activity.setting.ContactInfoActivity;
import com.evvonex.im.ui.activity.setting.ContactPhoneActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.ModifyPasswordActivity;
import com.evvonex.im.ui.activity.setting.ProfileActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.activity.setting.SettingActivity;
import com.evvonex.im.databinding.ActivityQrcodeBinding;
import com.evvonex.im.databinding.ActivityAboutBinding;
import com.evvonex.im.databinding.ActivityHelpBinding;
import com.evvonex.im.databinding.ActivityInvitecodeBinding;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.ui.activity.InviteCodeActivity;
import com.evvonex.im.ui.activity.InviteCodeStepActivity;
import com.evvonex.im.ui.activity.RegisterInviteActivity;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.ui.activity.ZingCodeAcitivity;
import com.evvonex.im.databinding.ActivityFeedbackBinding;
import com.evvonex.im.ui.activity.FeedBackActivity;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.im.databinding.ActivityUpdateBinding;
import com.evvonex.im.ui.activity.AboutActivity;
import com.evvonex.im.ui.activity.HelperActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.setting.UpdateActivity;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.SPutil;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.SDKClient;
import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import vrv.imsdk.api.VimService;

/**
 * The me tab and what it opens: a name changed in the profile shows on the tab, my QR
 * code is made, a changed password is the one the next login needs.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private static int nextPhone = 1000;
    private static final String PASSWORD = "secret1A";

    private final String phone = "13730" + (nextPhone++) + "0";
    private ActivityController<MainActivity> main;
    private FragmentMyBinding me;

    /** A new account logged in, its main screen on the me tab. */
    private void open() {
        Accounts.register(phone, "Ann", PASSWORD);
        Accounts.login(phone, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        CommonTabLayout tabs = main.get().findViewById(R.id.tabs);
        tabs.getChildAt(tabs.getTabCount() - 1).performClick();
        Accounts.idle();
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                me = (FragmentMyBinding) page.getView().getTag(R.id.dataBinding);
            }
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The settings row that carries the label. */
    private static TextView row(SettingActivity settings, int label) {
        android.view.ViewGroup rows = (android.view.ViewGroup) Accounts.binding(settings, ActivitySettingBinding.class).getRoot();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && settings.getString(label).equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                return (TextView) rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + settings.getString(label));
    }

    @Test
    public void theTitleNamesTheTabShown() {
        open();
        assertEquals(main.get().getString(R.string.me), ((TextView) main.get().findViewById(R.id.id_homepage_tv_appTitle)).getText().toString());
    }

    @Test
    public void aNameChangedInTheProfileShowsOnTheMeTab() {
        open();
        assertEquals("Ann", me.tvItemName.getText().toString());
        me.getInfoonclick().onClick(null);
        main.pause().stop();
        ProfileActivity profile = next(main.get(), ProfileActivity.class);
        Accounts.binding(profile, ActivityProfileBinding.class).getRlProfileNickOnClick().onClick(null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Anna Lee");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Accounts.idle();
        assertEquals("AnnaLee", Accounts.binding(profile, ActivityProfileBinding.class).tvProfileNick.getText().toString());

        profile.finish();
        main.restart().resume();
        Accounts.idle();
        assertEquals("AnnaLee", me.tvItemName.getText().toString());
    }

    @Test
    public void aContactPhoneAddedInTheProfileShowsThereAndToAFriend() {
        open();
        long mine = RequestHelper.getUserID();
        me.getInfoonclick().onClick(null);
        ProfileActivity profile = next(main.get(), ProfileActivity.class);
        Accounts.binding(profile, ActivityProfileBinding.class).getRlProfileContactOnClick().onClick(null);
        ActivityController<ContactInfoActivity> info = Robolectric.buildActivity(ContactInfoActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        info.get().findViewById(R.id.tv_add_phone).performClick();
        AddContactInfoActivity add = next(info.get(), AddContactInfoActivity.class);
        ((EditText) add.findViewById(R.id.et_add_contact_phone)).setText("13912345678");
        add.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertTrue(add.isFinishing());
        info.pause().resume();
        ListView phones = info.get().findViewById(R.id.slv_phone);
        assertTrue(phones.getAdapter().getItem(0).toString().endsWith("13912345678"));

        Accounts.register("13731" + nextPhone + "0", "Rob", PASSWORD);
        long friend = Accounts.loginChild("13731" + (nextPhone++) + "0", PASSWORD);
        Accounts.befriend(friend, mine);
        ClientManager.switchOver(friend);
        PersonalInfoActivity card = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("userID", mine)).setup().get();
        Accounts.idle();
        assertTrue(Accounts.binding(card, ActivityPersonalInfoBinding.class).ivInfoPhone.isShown());
        // the "more" icon lists what the card read
        Accounts.binding(card, ActivityPersonalInfoBinding.class).ivInfoMore.performClick();
        ContactPhoneActivity list = next(card, ContactPhoneActivity.class);
        RecyclerView rows = Accounts.view(list.getWindow().getDecorView(), RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_data)).getText().toString().endsWith("13912345678"));
        ClientManager.switchOver(mine);
    }

    @Test
    public void myQrCodeIsMadeForMyAccount() throws Exception {
        open();
        me.personalQrCode.performClick();
        QRCodeActivity qr = next(main.get(), QRCodeActivity.class);
        Accounts.idle();
        Bitmap code = ((BitmapDrawable) Accounts.binding(qr, ActivityQrcodeBinding.class).ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(read, read.contains(String.valueOf(RequestHelper.getUserID())));
    }

    @Test
    public void theLastDayOfFebruaryPickedAsBirthdayIsSavedInFebruary() {
        open();
        me.getInfoonclick().onClick(null);
        ProfileActivity profile = next(main.get(), ProfileActivity.class);
        Accounts.binding(profile, ActivityProfileBinding.class).getRlProfileBirthdayOnClick().onClick(null);
        Accounts.idle();
        NumberPicker month = ShadowDialog.getLatestDialog().findViewById(R.id.month);
        NumberPicker day = ShadowDialog.getLatestDialog().findViewById(R.id.day);
        // taps below each wheel's middle turn it on by one: the month to February, then the day to its last
        while (month.getValue() != 2 || day.getValue() != day.getMaxValue()) {
            Accounts.turnOn(month.getValue() != 2 ? month : day);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_datepicker_save).performClick();
        Accounts.idle();
        assertEquals("02", Accounts.binding(profile, ActivityProfileBinding.class).tvProfileBirthday.getText().toString().substring(5, 7));
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginNeeds() {
        open();
        me.getSetonclick().onClick(null);
        SettingActivity settings = next(main.get(), SettingActivity.class);
        row(settings, R.string.title_activity_account_safe).performClick();
        AccountSafeActivity safe = next(settings, AccountSafeActivity.class);
        Accounts.binding(safe, ActivityAccountSafeBinding.class).getLlDoodPasswordOnClick().onClick(null);
        ModifyPasswordActivity modify = next(safe, ModifyPasswordActivity.class);
        Accounts.idle();
        ((EditText) modify.findViewById(R.id.et_modify_old_pwd)).setText(PASSWORD);
        ((EditText) modify.findViewById(R.id.et_modify_new_pwd1)).setText("secret2B");
        ((EditText) modify.findViewById(R.id.et_modify_new_pwd2)).setText("secret2B");
        modify.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertTrue(modify.isFinishing());
        assertTrue(!RequestHelper.getMainAccount().isLogin());

        Accounts.Result<Long, Void, Void> old = new Accounts.Result<>();
        RequestHelper.login((byte) 1, phone, PASSWORD, Accounts.SERVER, old);
        assertNotEquals(0, (int) old.await().code);
        Accounts.login(phone, "secret2B");
    }

    @Test
    public void aNewPasswordMustDifferFromTheOldOne() {
        open();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        Accounts.idle();
        ((EditText) modify.findViewById(R.id.et_modify_old_pwd)).setText(PASSWORD);
        ((EditText) modify.findViewById(R.id.et_modify_new_pwd1)).setText(PASSWORD);
        ((EditText) modify.findViewById(R.id.et_modify_new_pwd2)).setText(PASSWORD);
        modify.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertTrue(!modify.isFinishing());
        assertTrue(RequestHelper.getMainAccount().isLogin());
    }
    @Test
    public void theUpdateChoiceStaysAndAboutShowsTheSdkVersion() throws Exception {
        open();
        me.getSetonclick().onClick(null);
        SettingActivity settings = next(main.get(), SettingActivity.class);
        row(settings, R.string.title_activity_update).performClick();
        UpdateActivity update = next(settings, UpdateActivity.class);
        ActivityUpdateBinding choice = Accounts.binding(update, ActivityUpdateBinding.class);
        boolean onlyWifi = choice.chUpdate.isChecked();
        choice.chUpdate.performClick();
        update.finish();
        UpdateActivity again = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals(!onlyWifi, Accounts.binding(again, ActivityUpdateBinding.class).chUpdate.isChecked());

        me.getAboutonclick().onClick(null);
        AboutActivity about = next(main.get(), AboutActivity.class);
        Accounts.binding(about, ActivityAboutBinding.class).getIvOtherVersionOnclick().onClick(null);
        TextView told = ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text);
        assertEquals(VIMClient.getSDKVersion(), told.getText().toString());

        // "What's new" shows the stored update message, "Update" checks as the me tab does
        SPutil.getInstance().setUpdateMessage("Faster sync");
        View whatsNew = Accounts.binding(about, ActivityAboutBinding.class).rlFunctionNewfunction;
        whatsNew.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Faster sync", ((TextView) popup.findViewById(R.id.aletmsg)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        ((ViewGroup) whatsNew.getParent()).getChildAt(((ViewGroup) whatsNew.getParent()).indexOfChild(whatsNew) + 1).performClick();
        for (int i = 0; i < 40 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        told = ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text);
        assertEquals(about.getString(R.string.current_version_newest), told.getText().toString());
    }

    @Test
    public void todaysLogIsZippedAndOfferedToAChat() throws Exception {
        open();
        File log = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.format2YMD(System.currentTimeMillis()));
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a line of the log".getBytes());
        me.getHelponclick().onClick(null);
        HelperActivity help = next(main.get(), HelperActivity.class);
        Accounts.binding(help, ActivityHelpBinding.class).getUploadLogOnclick().onClick(null);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ll_log_sdk).performClick();
        Intent chats = null;
        for (int i = 0; i < 40 && chats == null; i++) {
            Thread.sleep(50);
            Accounts.idle();
            chats = shadowOf(help).getNextStartedActivity();
        }
        assertEquals(SelectChatListActivity.class.getName(), chats.getComponent().getClassName());
        ArrayList<ChatMsg> messages = chats.getParcelableArrayListExtra("msgList");
        assertTrue(((MsgFile) messages.get(0)).getFileName().endsWith("_public.zip"));
    }

    @Test
    public void feedbackIsOfferedToAChatWithTheLog() throws Exception {
        open();
        File log = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.format2YMD(System.currentTimeMillis()));
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "a line of the log".getBytes());
        me.getHelponclick().onClick(null);
        HelperActivity help = next(main.get(), HelperActivity.class);
        Accounts.binding(help, ActivityHelpBinding.class).getFeedbackOnclick().onClick(null);
        FeedBackActivity feedback = next(help, FeedBackActivity.class);
        ActivityFeedbackBinding form = Accounts.binding(feedback, ActivityFeedbackBinding.class);
        form.etMsg.setText("The app is slow");
        form.edUserMail.setText("ann@example.com");
        form.sendLog.setChecked(true);
        form.btnSendLog.performClick();

        Intent chats = shadowOf(feedback).getNextStartedActivity();
        assertEquals(SelectChatListActivity.class.getName(), chats.getComponent().getClassName());
        ArrayList<ChatMsg> messages = chats.getParcelableArrayListExtra("msgList");
        String text = ((MsgText) messages.get(0)).getBody();
        assertTrue(text, text.contains("The app is slow") && text.contains("ann@example.com"));
        assertEquals(log.getName(), ((MsgFile) messages.get(1)).getFileName());
    }

    @Test
    public void anInviteCodeShowsWithItsExpiryAndStaysInTheHistory() throws Exception {
        open();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class,
                new Intent().putExtra("userID", RequestHelper.getUserID())).setup().get();
        Accounts.idle();
        Accounts.binding(invite, ActivityInvitecodeBinding.class).getCreateOnclick().onClick(null);
        Accounts.idle();
        InviteCodeStepActivity step = next(invite, InviteCodeStepActivity.class);
        String code = ((CodeModle) step.getIntent().getSerializableExtra("CodeModle")).getInvitecode();
        assertTrue(code != null && !code.isEmpty());
        assertTrue(((TextView) step.findViewById(R.id.tv_yaoqingma_content)).getText().toString().contains(code));
        // 24 hours, the page the screen starts on
        String expiry = new java.text.SimpleDateFormat("yyyy/MM/dd HH").format(new java.util.Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        assertTrue(((TextView) step.findViewById(R.id.tv_time)).getText().toString().startsWith(expiry));

        // shared once its QR code is drawn: the code goes into the history
        Intent share = null;
        for (int i = 0; i < 80 && share == null; i++) {
            Thread.sleep(100);
            Accounts.idle();
            step.findViewById(R.id.ll_share).performClick();
            share = shadowOf(step).getNextStartedActivity();
        }
        step.sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
        Accounts.idle();
        invite.findViewById(R.id.id_iv_title_righttext).performClick();
        ListView history = next(invite, ZingCodeAcitivity.class).findViewById(R.id.codelistview);
        assertEquals(code, ((CodeModle) history.getAdapter().getItem(history.getHeaderViewsCount())).getInvitecode());
    }

    @Test
    public void anInviteCodeIsMadeAndItsCardSaved() {
        open();
        me.getInviteonclick().onClick(null);
        Accounts.idle();
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        card.getWindow().findViewById(R.id.private_register_share_time3).performClick();
        card.getWindow().findViewById(R.id.id_btn_info_share).performClick();
        Accounts.idle();
        String[] saved = new File(FileUtils.getSaveFilePath()).list();
        assertTrue(saved != null && String.join(",", saved).contains("INVITEREGISTERQR_"));
    }

    @Test
    public void theInviteScreenOfTheAccountsStopsRedrawingOnceClosed() {
        Accounts.Session session = new Accounts.Session();
        SDKClient second = Accounts.otherPhone("13731" + (nextPhone++) + "0", "Bea", PASSWORD);
        ActivityController<RegisterInviteActivity> invite = Robolectric.buildActivity(RegisterInviteActivity.class).setup();
        final int[] redrawn = {0};
        ((RecyclerView) invite.get().findViewById(R.id.rl_server_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        // a message to the second account redraws the rows while the screen is open
        session.otherSends(new VimService.Msg().msgType(2).targetId(second.getAccountService().getUserID()).body("Hello"));
        int whileOpen = redrawn[0];
        assertTrue(whileOpen > 0);
        invite.pause().stop().destroy();
        session.otherSends(new VimService.Msg().msgType(2).targetId(second.getAccountService().getUserID()).body("Still there?"));
        assertEquals(whileOpen, redrawn[0]);
    }

    @Test
    public void thePhoneContactsToInviteCloseFromTheTitleBack() {
        open();
        ContactTwoActivity contacts = Robolectric.buildActivity(ContactTwoActivity.class, new Intent()
                .putExtra("serverName", Accounts.SERVER).putExtra("userId", RequestHelper.getUserID())).setup().get();
        contacts.findViewById(R.id.id_bt_title_leftbutton).performClick();
        assertTrue(contacts.isFinishing());
    }
}
