/*
 * Maps Android data-binding layouts to their binding classes in three ways: a layout id to a newly
 * bound ViewDataBinding, a root view tag string to a layout id, and an integer id to a variable
 * name string. getLayoutId turns a tag such as "layout/activity_main_0" into
 * R.layout.activity_main, and getDataBinder turns an id of that kind into a binding by calling the
 * matching class's static bind with the view and the DataBindingComponent. The methods share no
 * mutable instance state, and the only shared data is the static name table in InnerBrLookup,
 * which convertBrIdToString reads. Unknown inputs give null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.evvonex.im.databinding.ActivityAboutBinding;
import com.evvonex.im.databinding.ActivityAccountSafeBinding;
import com.evvonex.im.databinding.ActivityAddBuddyBinding;
import com.evvonex.im.databinding.ActivityAddFaceBinding;
import com.evvonex.im.databinding.ActivityAddFaceHost2Binding;
import com.evvonex.im.databinding.ActivityAddFaceHostBinding;
import com.evvonex.im.databinding.ActivityAddFacePassive2Binding;
import com.evvonex.im.databinding.ActivityAddFacePassiveBinding;
import com.evvonex.im.databinding.ActivityAddGroupFaceBinding;
import com.evvonex.im.databinding.ActivityAddListBinding;
import com.evvonex.im.databinding.ActivityAddNoteBinding;
import com.evvonex.im.databinding.ActivityAppmarketBinding;
import com.evvonex.im.databinding.ActivityBarcodeTextBinding;
import com.evvonex.im.databinding.ActivityBaseBindingBinding;
import com.evvonex.im.databinding.ActivityBigDataBinding;
import com.evvonex.im.databinding.ActivityBindPhoneNumberBinding;
import com.evvonex.im.databinding.ActivityBlackListBinding;
import com.evvonex.im.databinding.ActivityBulletinBinding;
import com.evvonex.im.databinding.ActivityChatBackgroundBinding;
import com.evvonex.im.databinding.ActivityChatBinding;
import com.evvonex.im.databinding.ActivityChatFileListBinding;
import com.evvonex.im.databinding.ActivityChatMsgBackupBinding;
import com.evvonex.im.databinding.ActivityChatTalkSearchByCalendarBinding;
import com.evvonex.im.databinding.ActivityChatTalkSearchListBinding;
import com.evvonex.im.databinding.ActivityCircleLocationBinding;
import com.evvonex.im.databinding.ActivityCountrycodeBinding;
import com.evvonex.im.databinding.ActivityDbviBinding;
import com.evvonex.im.databinding.ActivityEmoticonDetailBinding;
import com.evvonex.im.databinding.ActivityEmoticonListBinding;
import com.evvonex.im.databinding.ActivityEmoticonMyListBinding;
import com.evvonex.im.databinding.ActivityEmoticonSearchBinding;
import com.evvonex.im.databinding.ActivityEnterpriseBinding;
import com.evvonex.im.databinding.ActivityFeedbackBinding;
import com.evvonex.im.databinding.ActivityFileExploreBinding;
import com.evvonex.im.databinding.ActivityFilePreviewBinding;
import com.evvonex.im.databinding.ActivityFilesThumbnailBinding;
import com.evvonex.im.databinding.ActivityFontsizeBinding;
import com.evvonex.im.databinding.ActivityFriendContactBinding;
import com.evvonex.im.databinding.ActivityGeneralBinding;
import com.evvonex.im.databinding.ActivityGestureBinding;
import com.evvonex.im.databinding.ActivityGestureComplexBinding;
import com.evvonex.im.databinding.ActivityGroupChatSettingBinding;
import com.evvonex.im.databinding.ActivityGroupDataBinding;
import com.evvonex.im.databinding.ActivityGroupListBinding;
import com.evvonex.im.databinding.ActivityGroupMemberBinding;
import com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding;
import com.evvonex.im.databinding.ActivityGroupmsgStatueBinding;
import com.evvonex.im.databinding.ActivityHeadPreviewBinding;
import com.evvonex.im.databinding.ActivityHelpBinding;
import com.evvonex.im.databinding.ActivityHelpWebBinding;
import com.evvonex.im.databinding.ActivityInvitecodeBinding;
import com.evvonex.im.databinding.ActivityJsShowFileBinding;
import com.evvonex.im.databinding.ActivityJsShowImgBinding;
import com.evvonex.im.databinding.ActivityJsWebviewBinding;
import com.evvonex.im.databinding.ActivityLinkdoodmailBinding;
import com.evvonex.im.databinding.ActivityLocationBinding;
import com.evvonex.im.databinding.ActivityLocationSearchBinding;
import com.evvonex.im.databinding.ActivityLoginBinding;
import com.evvonex.im.databinding.ActivityLoginServerBinding;
import com.evvonex.im.databinding.ActivityMailinfoBinding;
import com.evvonex.im.databinding.ActivityMainBinding;
import com.evvonex.im.databinding.ActivityMaintoolSearchBinding;
import com.evvonex.im.databinding.ActivityModifyPasswordBinding;
import com.evvonex.im.databinding.ActivityNewFriendBinding;
import com.evvonex.im.databinding.ActivityNewMessageSettingBinding;
import com.evvonex.im.databinding.ActivityNoteBinding;
import com.evvonex.im.databinding.ActivityNoteTextDetailBinding;
import com.evvonex.im.databinding.ActivityOneduContactsBinding;
import com.evvonex.im.databinding.ActivityOrganizationInfoBinding;
import com.evvonex.im.databinding.ActivityPersonalDataBinding;
import com.evvonex.im.databinding.ActivityPersonalInfoBinding;
import com.evvonex.im.databinding.ActivityPersonalSettingBinding;
import com.evvonex.im.databinding.ActivityPhotoPreviewBinding;
import com.evvonex.im.databinding.ActivityPhotosCropBinding;
import com.evvonex.im.databinding.ActivityPhotosThumbnailBinding;
import com.evvonex.im.databinding.ActivityPrivacyBinding;
import com.evvonex.im.databinding.ActivityProfileBinding;
import com.evvonex.im.databinding.ActivityPublicBinding;
import com.evvonex.im.databinding.ActivityPublicInfoBinding;
import com.evvonex.im.databinding.ActivityQrResultBinding;
import com.evvonex.im.databinding.ActivityQrcodeBinding;
import com.evvonex.im.databinding.ActivityRegisterBinding;
import com.evvonex.im.databinding.ActivityRegisterInviteBinding;
import com.evvonex.im.databinding.ActivityRegisterStepBinding;
import com.evvonex.im.databinding.ActivityResetpwdBinding;
import com.evvonex.im.databinding.ActivityResetpwdStepBinding;
import com.evvonex.im.databinding.ActivityRoomBinding;
import com.evvonex.im.databinding.ActivitySearchMoreBinding;
import com.evvonex.im.databinding.ActivitySearchRelativeGroupBinding;
import com.evvonex.im.databinding.ActivitySearchRelativeSumBinding;
import com.evvonex.im.databinding.ActivitySelectChatListBinding;
import com.evvonex.im.databinding.ActivitySelectContactBinding;
import com.evvonex.im.databinding.ActivitySelectGroupMemberBinding;
import com.evvonex.im.databinding.ActivityServerBinding;
import com.evvonex.im.databinding.ActivityServerInfoBinding;
import com.evvonex.im.databinding.ActivitySetBgPreviewBinding;
import com.evvonex.im.databinding.ActivitySettingBinding;
import com.evvonex.im.databinding.ActivityShareServerCodeBinding;
import com.evvonex.im.databinding.ActivitySubscribeBinding;
import com.evvonex.im.databinding.ActivityTaskBinding;
import com.evvonex.im.databinding.ActivityTaskDetailsBinding;
import com.evvonex.im.databinding.ActivityTransmitBinding;
import com.evvonex.im.databinding.ActivityUpdateBinding;
import com.evvonex.im.databinding.ActivityVerifyPhoneNumberBinding;
import com.evvonex.im.databinding.ActivityWebviewBinding;
import com.evvonex.im.databinding.ActivityWriteMailBinding;
import com.evvonex.im.databinding.ActivityYaoqingmaBinding;
import com.evvonex.im.databinding.ContentFriendDataBinding;
import com.evvonex.im.databinding.ContentPersonalDataBinding;
import com.evvonex.im.databinding.FileListBinding;
import com.evvonex.im.databinding.FragmentContactsBinding;
import com.evvonex.im.databinding.FragmentEnterpriseBinding;
import com.evvonex.im.databinding.FragmentMyBinding;
import com.evvonex.im.databinding.FragmentPublicBinding;
import com.evvonex.im.databinding.FragmentTaskBinding;
import com.evvonex.im.databinding.IncludeDragViewBinding;
import com.evvonex.im.databinding.IncludeNewfriendDragViewBinding;
import com.evvonex.im.databinding.LayoutAddContactInfoBinding;
import com.evvonex.im.databinding.LayoutBindBinding;
import com.evvonex.im.databinding.LayoutBindVerifyBinding;
import com.evvonex.im.databinding.LayoutChatGroupHeadimgBinding;
import com.evvonex.im.databinding.LayoutChatboxInformationBinding;
import com.evvonex.im.databinding.LayoutCircleBinding;
import com.evvonex.im.databinding.LayoutCircleForwardBinding;
import com.evvonex.im.databinding.LayoutCirclePowerBinding;
import com.evvonex.im.databinding.LayoutCircleShareBinding;
import com.evvonex.im.databinding.LayoutCloudBinding;
import com.evvonex.im.databinding.LayoutCloudCreateFolderBinding;
import com.evvonex.im.databinding.LayoutCloudCreateTeamBinding;
import com.evvonex.im.databinding.LayoutCloudFileListBinding;
import com.evvonex.im.databinding.LayoutCloudRenameBinding;
import com.evvonex.im.databinding.LayoutCloudSearchBinding;
import com.evvonex.im.databinding.LayoutCloudSelectContactsBinding;
import com.evvonex.im.databinding.LayoutCloudTeamListBinding;
import com.evvonex.im.databinding.LayoutCloudTeamMemberBinding;
import com.evvonex.im.databinding.LayoutCodehistoryBinding;
import com.evvonex.im.databinding.LayoutContactInfoBinding;
import com.evvonex.im.databinding.LayoutGroupCircleBinding;
import com.evvonex.im.databinding.LayoutGroupNameSettingBinding;
import com.evvonex.im.databinding.LayoutGroupiconSettingBinding;
import com.evvonex.im.databinding.LayoutMeCircleBinding;
import com.evvonex.im.databinding.LayoutMessageCircleBinding;
import com.evvonex.im.databinding.LayoutMessageFileBrowserBinding;
import com.evvonex.im.databinding.LayoutNoResultBinding;
import com.evvonex.im.databinding.LayoutSearchEditBinding;
import com.evvonex.im.databinding.LayoutSearchNoResultBinding;
import com.evvonex.im.databinding.LayoutSearchTitleBarBinding;
import com.evvonex.im.databinding.MyCircleInfoBinding;
import com.evvonex.im.databinding.OperationsBinding;
import com.evvonex.im.databinding.SendViewBinding;
import com.evvonex.im.databinding.ToolbarBinding;
import com.evvonex.im.databinding.ToolbarImgPreviewBinding;
import com.evvonex.im.databinding.ViewContactHeadBinding;
import com.evvonex.im.databinding.ViewGestureTitlebarBinding;
import com.evvonex.im.databinding.ViewHeadInformationBinding;
import com.evvonex.im.databinding.ViewHomepageTitlebarBinding;
import com.evvonex.im.databinding.ViewListBinding;
import com.evvonex.im.databinding.ViewListSidebarBinding;
import com.evvonex.im.databinding.ViewPhotoPreviewItemBinding;
import com.evvonex.im.databinding.ViewSystemMsgListBinding;

/**
 * The class is package-private, so only code in android.databinding can reach it. It has no
 * instance fields, so one instance behaves the same as any other, and calls on it touch no
 * per-instance state.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;
    /**
     * The constructor takes nothing and sets nothing. Each lookup below depends only on its
     * parameters, the static bind methods it calls and static data.
     */
    public DataBinderMapper() {
    }
    /**
     * Dispatches on layoutId and passes view and bindingComponent unchanged to the static bind
     * method of the class named after that layout, returning that result directly. Class names
     * follow the layout names: underscores split words, each word is capitalised and Binding is
     * appended. So activity_add_face_host2 pairs with ActivityAddFaceHost2Binding, and
     * activity_base_binding pairs with ActivityBaseBindingBinding. A new bindable layout needs a
     * case here and a tag case in getLayoutId, or an id from one lookup finds nothing in the
     * other.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // This stays null through the switch, because each matching case returns on its own line.
        // It is what comes back only when layoutId matches none of the listed layouts, for example
        // the 0 that getLayoutId returns on a miss.
        ViewDataBinding binding = null;
        // The case labels are R.layout constants, which Java requires to be compile-time constants
        // in a switch. They are listed alphabetically by layout name. The order has no effect on
        // which case runs, because Java rejects duplicate labels, so each id can match only one
        // case.
        switch(layoutId) {
                // Each case returns at once, so no case falls through to the next. activity_about
                // is the first of the activity_ layouts, and every other case repeats this pattern
                // with a different class.
                case  com.evvonex.im.R.layout.activity_about:
                    return ActivityAboutBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_account_safe:
                    return ActivityAccountSafeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_buddy:
                    return ActivityAddBuddyBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_face:
                    return ActivityAddFaceBinding.bind(view, bindingComponent);
                // activity_add_face_host and activity_add_face_host2 are separate resources with
                // separate ids, so each gets its own binding class. The trailing 2 is kept in the
                // class name as Host2.
                case  com.evvonex.im.R.layout.activity_add_face_host:
                    return ActivityAddFaceHostBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_face_host2:
                    return ActivityAddFaceHost2Binding.bind(view, bindingComponent);
                // The passive pair mirrors the host pair above. activity_add_face_passive binds
                // through ActivityAddFacePassiveBinding and the 2 variant through its own class,
                // so passing the wrong one of the two ids selects the other class.
                case  com.evvonex.im.R.layout.activity_add_face_passive:
                    return ActivityAddFacePassiveBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_face_passive2:
                    return ActivityAddFacePassive2Binding.bind(view, bindingComponent);
                // activity_add_group_face differs from the add_face layouts only by the group
                // word, yet it has its own id and class. These layouts share only the calling
                // pattern, not a binding.
                case  com.evvonex.im.R.layout.activity_add_group_face:
                    return ActivityAddGroupFaceBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_list:
                    return ActivityAddListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_add_note:
                    return ActivityAddNoteBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_appmarket:
                    return ActivityAppmarketBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_barcode_text:
                    return ActivityBarcodeTextBinding.bind(view, bindingComponent);
                // A layout whose name already ends in binding still gets Binding appended, which
                // gives the doubled ActivityBaseBindingBinding. Renaming the layout resource
                // renames both the constant and the class this case needs.
                case  com.evvonex.im.R.layout.activity_base_binding:
                    return ActivityBaseBindingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_big_data:
                    return ActivityBigDataBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_bind_phone_number:
                    return ActivityBindPhoneNumberBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_black_list:
                    return ActivityBlackListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_bulletin:
                    return ActivityBulletinBinding.bind(view, bindingComponent);
                // activity_chat and the several activity_chat_ layouts below are matched by exact
                // id, not by name prefix. The chat binding is chosen only for
                // R.layout.activity_chat itself.
                case  com.evvonex.im.R.layout.activity_chat:
                    return ActivityChatBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_chat_background:
                    return ActivityChatBackgroundBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_chat_file_list:
                    return ActivityChatFileListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_chat_msg_backup:
                    return ActivityChatMsgBackupBinding.bind(view, bindingComponent);
                // Long names produce long classes without truncation:
                // activity_chat_talk_search_by_calendar becomes
                // ActivityChatTalkSearchByCalendarBinding, word for word.
                case  com.evvonex.im.R.layout.activity_chat_talk_search_by_calendar:
                    return ActivityChatTalkSearchByCalendarBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_chat_talk_search_list:
                    return ActivityChatTalkSearchListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_circle_location:
                    return ActivityCircleLocationBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_countrycode:
                    return ActivityCountrycodeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_dbvi:
                    return ActivityDbviBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_emoticon_detail:
                    return ActivityEmoticonDetailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_emoticon_list:
                    return ActivityEmoticonListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_emoticon_my_list:
                    return ActivityEmoticonMyListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_emoticon_search:
                    return ActivityEmoticonSearchBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_enterprise:
                    return ActivityEnterpriseBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_feedback:
                    return ActivityFeedbackBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_file_explore:
                    return ActivityFileExploreBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_file_preview:
                    return ActivityFilePreviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_files_thumbnail:
                    return ActivityFilesThumbnailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_fontsize:
                    return ActivityFontsizeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_friend_contact:
                    return ActivityFriendContactBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_general:
                    return ActivityGeneralBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_gesture:
                    return ActivityGestureBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_gesture_complex:
                    return ActivityGestureComplexBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_group_chat_setting:
                    return ActivityGroupChatSettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_group_data:
                    return ActivityGroupDataBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_group_list:
                    return ActivityGroupListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_group_member:
                    return ActivityGroupMemberBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_group_member_delete:
                    return ActivityGroupMemberDeleteBinding.bind(view, bindingComponent);
                // The class keeps the layout's spelling exactly, as in
                // ActivityGroupmsgStatueBinding. groupmsg has no underscore inside it, so it forms
                // one word and gets one capital.
                case  com.evvonex.im.R.layout.activity_groupmsg_statue:
                    return ActivityGroupmsgStatueBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_head_preview:
                    return ActivityHeadPreviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_help:
                    return ActivityHelpBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_help_web:
                    return ActivityHelpWebBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_invitecode:
                    return ActivityInvitecodeBinding.bind(view, bindingComponent);
                // activity_js_show_file, activity_js_show_img and activity_js_webview share the js
                // word but are three ids and three classes. A two-letter word is capitalised like
                // any other, which gives Js.
                case  com.evvonex.im.R.layout.activity_js_show_file:
                    return ActivityJsShowFileBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_js_show_img:
                    return ActivityJsShowImgBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_js_webview:
                    return ActivityJsWebviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_linkdoodmail:
                    return ActivityLinkdoodmailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_location:
                    return ActivityLocationBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_location_search:
                    return ActivityLocationSearchBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_login_server:
                    return ActivityLoginServerBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_mailinfo:
                    return ActivityMailinfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_maintool_search:
                    return ActivityMaintoolSearchBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_modify_password:
                    return ActivityModifyPasswordBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_new_friend:
                    return ActivityNewFriendBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_new_message_setting:
                    return ActivityNewMessageSettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_note:
                    return ActivityNoteBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_note_text_detail:
                    return ActivityNoteTextDetailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_onedu_contacts:
                    return ActivityOneduContactsBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_organization_info:
                    return ActivityOrganizationInfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_personal_data:
                    return ActivityPersonalDataBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_personal_info:
                    return ActivityPersonalInfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_personal_setting:
                    return ActivityPersonalSettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_photo_preview:
                    return ActivityPhotoPreviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_photos_crop:
                    return ActivityPhotosCropBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_photos_thumbnail:
                    return ActivityPhotosThumbnailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_privacy:
                    return ActivityPrivacyBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_profile:
                    return ActivityProfileBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_public:
                    return ActivityPublicBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_public_info:
                    return ActivityPublicInfoBinding.bind(view, bindingComponent);
                // activity_qr_result and activity_qrcode are distinct. qr_result has an underscore
                // and becomes QrResult, while qrcode is one word and becomes Qrcode.
                case  com.evvonex.im.R.layout.activity_qr_result:
                    return ActivityQrResultBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_qrcode:
                    return ActivityQrcodeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_register_invite:
                    return ActivityRegisterInviteBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_register_step:
                    return ActivityRegisterStepBinding.bind(view, bindingComponent);
                // activity_resetpwd and activity_resetpwd_step are distinct ids, and the step
                // layout has its own class in the next case. Each view is therefore bound by the
                // class of the layout it was inflated from.
                case  com.evvonex.im.R.layout.activity_resetpwd:
                    return ActivityResetpwdBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_resetpwd_step:
                    return ActivityResetpwdStepBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_room:
                    return ActivityRoomBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_search_more:
                    return ActivitySearchMoreBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_search_relative_group:
                    return ActivitySearchRelativeGroupBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_search_relative_sum:
                    return ActivitySearchRelativeSumBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_select_chat_list:
                    return ActivitySelectChatListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_select_contact:
                    return ActivitySelectContactBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_select_group_member:
                    return ActivitySelectGroupMemberBinding.bind(view, bindingComponent);
                // activity_server and activity_server_info both appear, and the first does not
                // stand in for the second. Only the exact id chooses the class.
                case  com.evvonex.im.R.layout.activity_server:
                    return ActivityServerBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_server_info:
                    return ActivityServerInfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_set_bg_preview:
                    return ActivitySetBgPreviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_setting:
                    return ActivitySettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_share_server_code:
                    return ActivityShareServerCodeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_subscribe:
                    return ActivitySubscribeBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_task:
                    return ActivityTaskBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_task_details:
                    return ActivityTaskDetailsBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_transmit:
                    return ActivityTransmitBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_update:
                    return ActivityUpdateBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_verify_phone_number:
                    return ActivityVerifyPhoneNumberBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_webview:
                    return ActivityWebviewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_write_mail:
                    return ActivityWriteMailBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.activity_yaoqingma:
                    return ActivityYaoqingmaBinding.bind(view, bindingComponent);
                // Layouts outside the activity_ naming, such as the content_, fragment_, include_,
                // layout_ and view_ ones, go through the same switch. The prefix only shapes the
                // class name, as content_friend_data becomes ContentFriendDataBinding.
                case  com.evvonex.im.R.layout.content_friend_data:
                    return ContentFriendDataBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.content_personal_data:
                    return ContentPersonalDataBinding.bind(view, bindingComponent);
                // file_list is a two-word name, so its class is just FileListBinding. A
                // single-word layout further down, such as operations or toolbar, yields
                // OperationsBinding or ToolbarBinding.
                case  com.evvonex.im.R.layout.file_list:
                    return FileListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.fragment_contacts:
                    return FragmentContactsBinding.bind(view, bindingComponent);
                // The fragment_ layouts are bound the same way as activities. bindingComponent is
                // passed through untouched, so whatever component the caller supplies, null
                // included, reaches bind as it is.
                case  com.evvonex.im.R.layout.fragment_enterprise:
                    return FragmentEnterpriseBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.fragment_my:
                    return FragmentMyBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.fragment_public:
                    return FragmentPublicBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.fragment_task:
                    return FragmentTaskBinding.bind(view, bindingComponent);
                // include_drag_view and include_newfriend_drag_view use the same call as full
                // screens. This mapper makes no distinction between layouts included into others
                // and top-level ones.
                case  com.evvonex.im.R.layout.include_drag_view:
                    return IncludeDragViewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.include_newfriend_drag_view:
                    return IncludeNewfriendDragViewBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_add_contact_info:
                    return LayoutAddContactInfoBinding.bind(view, bindingComponent);
                // layout_bind keeps the layout_ prefix as the word Layout, so its class is
                // LayoutBindBinding, and layout_bind_verify in the next case maps to
                // LayoutBindVerifyBinding.
                case  com.evvonex.im.R.layout.layout_bind:
                    return LayoutBindBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_bind_verify:
                    return LayoutBindVerifyBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_chat_group_headimg:
                    return LayoutChatGroupHeadimgBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_chatbox_information:
                    return LayoutChatboxInformationBinding.bind(view, bindingComponent);
                // The circle layouts, layout_circle and its forward, power and share variants,
                // each get their own case. layout_group_circle, layout_me_circle and
                // layout_message_circle below are also separate.
                case  com.evvonex.im.R.layout.layout_circle:
                    return LayoutCircleBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_circle_forward:
                    return LayoutCircleForwardBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_circle_power:
                    return LayoutCirclePowerBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_circle_share:
                    return LayoutCircleShareBinding.bind(view, bindingComponent);
                // layout_cloud is followed by eight layout_cloud_ variants, each a separate id.
                // Another cloud layout would need its own case rather than relying on the
                // layout_cloud one.
                case  com.evvonex.im.R.layout.layout_cloud:
                    return LayoutCloudBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_create_folder:
                    return LayoutCloudCreateFolderBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_create_team:
                    return LayoutCloudCreateTeamBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_file_list:
                    return LayoutCloudFileListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_rename:
                    return LayoutCloudRenameBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_search:
                    return LayoutCloudSearchBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_select_contacts:
                    return LayoutCloudSelectContactsBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_team_list:
                    return LayoutCloudTeamListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_cloud_team_member:
                    return LayoutCloudTeamMemberBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_codehistory:
                    return LayoutCodehistoryBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_contact_info:
                    return LayoutContactInfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_group_circle:
                    return LayoutGroupCircleBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_group_name_setting:
                    return LayoutGroupNameSettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_groupicon_setting:
                    return LayoutGroupiconSettingBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_me_circle:
                    return LayoutMeCircleBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_message_circle:
                    return LayoutMessageCircleBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_message_file_browser:
                    return LayoutMessageFileBrowserBinding.bind(view, bindingComponent);
                // layout_no_result and layout_search_no_result below differ only by the search
                // word, yet each id selects its own class.
                case  com.evvonex.im.R.layout.layout_no_result:
                    return LayoutNoResultBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_search_edit:
                    return LayoutSearchEditBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_search_no_result:
                    return LayoutSearchNoResultBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.layout_search_title_bar:
                    return LayoutSearchTitleBarBinding.bind(view, bindingComponent);
                // my_circle_info has no layout_ or view_ prefix, so its class begins with
                // MyCircle. The prefix gets no special handling anywhere in this switch.
                case  com.evvonex.im.R.layout.my_circle_info:
                    return MyCircleInfoBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.operations:
                    return OperationsBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.send_view:
                    return SendViewBinding.bind(view, bindingComponent);
                // toolbar and toolbar_img_preview are separate resources. The second binds through
                // ToolbarImgPreviewBinding even though its name starts with toolbar.
                case  com.evvonex.im.R.layout.toolbar:
                    return ToolbarBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.toolbar_img_preview:
                    return ToolbarImgPreviewBinding.bind(view, bindingComponent);
                // The view_ layouts close the list. Each is bound like the others, and the prefix
                // only supplies the View word in the class name.
                case  com.evvonex.im.R.layout.view_contact_head:
                    return ViewContactHeadBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_gesture_titlebar:
                    return ViewGestureTitlebarBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_head_information:
                    return ViewHeadInformationBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_homepage_titlebar:
                    return ViewHomepageTitlebarBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_list:
                    return ViewListBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_list_sidebar:
                    return ViewListSidebarBinding.bind(view, bindingComponent);
                case  com.evvonex.im.R.layout.view_photo_preview_item:
                    return ViewPhotoPreviewItemBinding.bind(view, bindingComponent);
                // view_system_msg_list is the last listed layout. Any id not listed falls out of
                // the switch to the null return below.
                case  com.evvonex.im.R.layout.view_system_msg_list:
                    return ViewSystemMsgListBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matched. Callers get null, not an exception, for a layout this
        // mapper does not know.
        return binding;
    }

    /**
     * This overload, for several root views, returns null for every layoutId. A caller holding a
     * View[] receives no binding from this mapper and has to handle null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        return null;
    }
    /**
     * Resolves a root view tag string back to its layout id so that the result can drive
     * getDataBinder. It switches on tag.hashCode() and then confirms with equals inside the
     * matched case, so a different string that shares a hash is rejected. A null tag and an
     * unmatched tag both return 0, which getDataBinder does not list, so that path ends in a null
     * binding.
     */
    int getLayoutId(String tag) {
        // Checked first because tag.hashCode() below would throw NullPointerException on null. 0
        // is the single not-found value of this method.
        if (tag == null) {
            return 0;
        }
        // The Java specification fixes String.hashCode as s[0]*31^(n-1) + ... + s[n-1] in int
        // arithmetic, so the constants below are the same on every run and device. Overflow simply
        // wraps around, which is why many labels are negative.
        final int code = tag.hashCode();
        // The labels are sorted by ascending hash value, from -2145495563 up to 2064996712. The
        // order does not change behaviour, but it makes a duplicate or missing hash easy to spot
        // when a tag is added.
        switch(code) {
            // Each case holds exactly one candidate tag. If a new tag hashed to a value already
            // listed, Java would reject a second label with that value, so the new equals check
            // would have to go inside the existing block.
            case -2145495563: {
                // The equals call makes the match exact. A tag with the same hash but different
                // text, or this text with a different trailing number, skips the return and leaves
                // the case through break.
                if(tag.equals("layout/activity_add_face_passive2_0")) {
                    return com.evvonex.im.R.layout.activity_add_face_passive2;
                }
                // A failed case ends with break, not return 0. Control then passes the end of the
                // switch to the final return 0, so every miss shares one exit.
                break;
            }
            case -2145046136: {
                if(tag.equals("layout/activity_barcode_text_0")) {
                    return com.evvonex.im.R.layout.activity_barcode_text;
                }
                break;
            }
            // Each remaining case repeats the same three steps: the hash label, an exact equals on
            // the full tag, and the return of the layout constant, with break as the fall-back.
            case -2132655316: {
                if(tag.equals("layout/activity_transmit_0")) {
                    return com.evvonex.im.R.layout.activity_transmit;
                }
                break;
            }
            case -2128923478: {
                if(tag.equals("layout/activity_files_thumbnail_0")) {
                    return com.evvonex.im.R.layout.activity_files_thumbnail;
                }
                break;
            }
            case -2127393357: {
                if(tag.equals("layout/view_head_information_0")) {
                    return com.evvonex.im.R.layout.view_head_information;
                }
                break;
            }
            case -2125477166: {
                if(tag.equals("layout/activity_note_text_detail_0")) {
                    return com.evvonex.im.R.layout.activity_note_text_detail;
                }
                break;
            }
            // Worked example: the tag layout/activity_add_face_host_0 lands here by its hash,
            // equals succeeds and R.layout.activity_add_face_host is returned. The host2 tag has
            // an unrelated hash, -1167659966, and is handled by its own case further down.
            case -2115875086: {
                if(tag.equals("layout/activity_add_face_host_0")) {
                    return com.evvonex.im.R.layout.activity_add_face_host;
                }
                break;
            }
            // layout/activity_resetpwd_0 and layout/activity_resetpwd_step_0 (at 947234659)
            // resolve to different ids, so the step tag never returns the first reset layout.
            case -2072506230: {
                if(tag.equals("layout/activity_resetpwd_0")) {
                    return com.evvonex.im.R.layout.activity_resetpwd;
                }
                break;
            }
            case -2061734771: {
                if(tag.equals("layout/activity_personal_setting_0")) {
                    return com.evvonex.im.R.layout.activity_personal_setting;
                }
                break;
            }
            case -2060573553: {
                if(tag.equals("layout/activity_gesture_0")) {
                    return com.evvonex.im.R.layout.activity_gesture;
                }
                break;
            }
            case -2012422491: {
                if(tag.equals("layout/activity_group_chat_setting_0")) {
                    return com.evvonex.im.R.layout.activity_group_chat_setting;
                }
                break;
            }
            case -2004207617: {
                if(tag.equals("layout/activity_js_webview_0")) {
                    return com.evvonex.im.R.layout.activity_js_webview;
                }
                break;
            }
            // layout/layout_cloud_0 is the base cloud tag. Each cloud variant, such as
            // layout/layout_cloud_rename_0 at -1625323831, needs an exact match of its own.
            case -2000185834: {
                if(tag.equals("layout/layout_cloud_0")) {
                    return com.evvonex.im.R.layout.layout_cloud;
                }
                break;
            }
            case -1988985039: {
                if(tag.equals("layout/content_friend_data_0")) {
                    return com.evvonex.im.R.layout.content_friend_data;
                }
                break;
            }
            case -1948677037: {
                if(tag.equals("layout/layout_cloud_team_member_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_team_member;
                }
                break;
            }
            case -1931713686: {
                if(tag.equals("layout/layout_groupicon_setting_0")) {
                    return com.evvonex.im.R.layout.layout_groupicon_setting;
                }
                break;
            }
            case -1896485486: {
                if(tag.equals("layout/activity_yaoqingma_0")) {
                    return com.evvonex.im.R.layout.activity_yaoqingma;
                }
                break;
            }
            case -1839378987: {
                if(tag.equals("layout/activity_search_relative_sum_0")) {
                    return com.evvonex.im.R.layout.activity_search_relative_sum;
                }
                break;
            }
            case -1836020010: {
                if(tag.equals("layout/layout_search_title_bar_0")) {
                    return com.evvonex.im.R.layout.layout_search_title_bar;
                }
                break;
            }
            case -1829847007: {
                if(tag.equals("layout/view_list_sidebar_0")) {
                    return com.evvonex.im.R.layout.view_list_sidebar;
                }
                break;
            }
            // A tag is layout/, then the resource name, then _0. Here the name part spells the
            // same resource as the activity_about constant returned.
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return com.evvonex.im.R.layout.activity_about;
                }
                break;
            }
            case -1773735531: {
                if(tag.equals("layout/activity_login_server_0")) {
                    return com.evvonex.im.R.layout.activity_login_server;
                }
                break;
            }
            case -1754357228: {
                if(tag.equals("layout/activity_emoticon_my_list_0")) {
                    return com.evvonex.im.R.layout.activity_emoticon_my_list;
                }
                break;
            }
            case -1754104369: {
                if(tag.equals("layout/activity_personal_data_0")) {
                    return com.evvonex.im.R.layout.activity_personal_data;
                }
                break;
            }
            case -1736645443: {
                if(tag.equals("layout/layout_chat_group_headimg_0")) {
                    return com.evvonex.im.R.layout.layout_chat_group_headimg;
                }
                break;
            }
            case -1691991363: {
                if(tag.equals("layout/view_photo_preview_item_0")) {
                    return com.evvonex.im.R.layout.view_photo_preview_item;
                }
                break;
            }
            case -1690425957: {
                if(tag.equals("layout/activity_account_safe_0")) {
                    return com.evvonex.im.R.layout.activity_account_safe;
                }
                break;
            }
            case -1676979001: {
                if(tag.equals("layout/fragment_my_0")) {
                    return com.evvonex.im.R.layout.fragment_my;
                }
                break;
            }
            case -1625323831: {
                if(tag.equals("layout/layout_cloud_rename_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_rename;
                }
                break;
            }
            case -1603640106: {
                if(tag.equals("layout/activity_group_member_0")) {
                    return com.evvonex.im.R.layout.activity_group_member;
                }
                break;
            }
            case -1599356461: {
                if(tag.equals("layout/activity_personal_info_0")) {
                    return com.evvonex.im.R.layout.activity_personal_info;
                }
                break;
            }
            case -1531497023: {
                if(tag.equals("layout/activity_photo_preview_0")) {
                    return com.evvonex.im.R.layout.activity_photo_preview;
                }
                break;
            }
            case -1495685458: {
                if(tag.equals("layout/activity_register_step_0")) {
                    return com.evvonex.im.R.layout.activity_register_step;
                }
                break;
            }
            case -1492741371: {
                if(tag.equals("layout/include_drag_view_0")) {
                    return com.evvonex.im.R.layout.include_drag_view;
                }
                break;
            }
            case -1478994774: {
                if(tag.equals("layout/activity_photos_thumbnail_0")) {
                    return com.evvonex.im.R.layout.activity_photos_thumbnail;
                }
                break;
            }
            case -1478396088: {
                if(tag.equals("layout/view_homepage_titlebar_0")) {
                    return com.evvonex.im.R.layout.view_homepage_titlebar;
                }
                break;
            }
            case -1444689001: {
                if(tag.equals("layout/activity_onedu_contacts_0")) {
                    return com.evvonex.im.R.layout.activity_onedu_contacts;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return com.evvonex.im.R.layout.activity_setting;
                }
                break;
            }
            case -1386195519: {
                if(tag.equals("layout/activity_file_preview_0")) {
                    return com.evvonex.im.R.layout.activity_file_preview;
                }
                break;
            }
            case -1384676451: {
                if(tag.equals("layout/layout_group_name_setting_0")) {
                    return com.evvonex.im.R.layout.layout_group_name_setting;
                }
                break;
            }
            case -1317565274: {
                if(tag.equals("layout/activity_group_data_0")) {
                    return com.evvonex.im.R.layout.activity_group_data;
                }
                break;
            }
            // The passive tag and its passive2 sibling at -2145495563 sit far apart. Inserting one
            // character before _0 multiplies the earlier part by 31 once more and adds the new
            // character, which gives an unrelated-looking value.
            case -1316134177: {
                if(tag.equals("layout/activity_add_face_passive_0")) {
                    return com.evvonex.im.R.layout.activity_add_face_passive;
                }
                break;
            }
            case -1298816937: {
                if(tag.equals("layout/layout_cloud_create_team_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_create_team;
                }
                break;
            }
            case -1289547791: {
                if(tag.equals("layout/layout_circle_share_0")) {
                    return com.evvonex.im.R.layout.layout_circle_share;
                }
                break;
            }
            case -1276700595: {
                if(tag.equals("layout/layout_cloud_select_contacts_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_select_contacts;
                }
                break;
            }
            case -1243776700: {
                if(tag.equals("layout/fragment_public_0")) {
                    return com.evvonex.im.R.layout.fragment_public;
                }
                break;
            }
            // Worked example for the host2 tag: its hash -1167659966 selects this case, equals
            // confirms the text, and R.layout.activity_add_face_host2 comes back. getDataBinder
            // then binds that id with ActivityAddFaceHost2Binding.
            case -1167659966: {
                if(tag.equals("layout/activity_add_face_host2_0")) {
                    return com.evvonex.im.R.layout.activity_add_face_host2;
                }
                break;
            }
            case -1097994719: {
                if(tag.equals("layout/activity_mailinfo_0")) {
                    return com.evvonex.im.R.layout.activity_mailinfo;
                }
                break;
            }
            case -1081155430: {
                if(tag.equals("layout/activity_group_list_0")) {
                    return com.evvonex.im.R.layout.activity_group_list;
                }
                break;
            }
            case -993940604: {
                if(tag.equals("layout/include_newfriend_drag_view_0")) {
                    return com.evvonex.im.R.layout.include_newfriend_drag_view;
                }
                break;
            }
            // layout/view_list_0 returns view_list. layout/view_list_sidebar_0 has its own case at
            // -1829847007, so the two list layouts stay distinct.
            case -985308092: {
                if(tag.equals("layout/view_list_0")) {
                    return com.evvonex.im.R.layout.view_list;
                }
                break;
            }
            case -959572037: {
                if(tag.equals("layout/activity_chat_background_0")) {
                    return com.evvonex.im.R.layout.activity_chat_background;
                }
                break;
            }
            case -953336248: {
                if(tag.equals("layout/send_view_0")) {
                    return com.evvonex.im.R.layout.send_view;
                }
                break;
            }
            case -930063936: {
                if(tag.equals("layout/activity_gesture_complex_0")) {
                    return com.evvonex.im.R.layout.activity_gesture_complex;
                }
                break;
            }
            case -927252162: {
                if(tag.equals("layout/layout_bind_0")) {
                    return com.evvonex.im.R.layout.layout_bind;
                }
                break;
            }
            case -885579944: {
                if(tag.equals("layout/layout_cloud_file_list_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_file_list;
                }
                break;
            }
            case -858747282: {
                if(tag.equals("layout/layout_contact_info_0")) {
                    return com.evvonex.im.R.layout.layout_contact_info;
                }
                break;
            }
            case -855641928: {
                if(tag.equals("layout/layout_me_circle_0")) {
                    return com.evvonex.im.R.layout.layout_me_circle;
                }
                break;
            }
            case -846659291: {
                if(tag.equals("layout/activity_head_preview_0")) {
                    return com.evvonex.im.R.layout.activity_head_preview;
                }
                break;
            }
            case -812294271: {
                if(tag.equals("layout/layout_chatbox_information_0")) {
                    return com.evvonex.im.R.layout.layout_chatbox_information;
                }
                break;
            }
            case -785188896: {
                if(tag.equals("layout/fragment_task_0")) {
                    return com.evvonex.im.R.layout.fragment_task;
                }
                break;
            }
            case -776579057: {
                if(tag.equals("layout/content_personal_data_0")) {
                    return com.evvonex.im.R.layout.content_personal_data;
                }
                break;
            }
            case -775827891: {
                if(tag.equals("layout/activity_chat_msg_backup_0")) {
                    return com.evvonex.im.R.layout.activity_chat_msg_backup;
                }
                break;
            }
            case -768619525: {
                if(tag.equals("layout/activity_friend_contact_0")) {
                    return com.evvonex.im.R.layout.activity_friend_contact;
                }
                break;
            }
            case -673830122: {
                if(tag.equals("layout/activity_chat_file_list_0")) {
                    return com.evvonex.im.R.layout.activity_chat_file_list;
                }
                break;
            }
            case -660145176: {
                if(tag.equals("layout/layout_cloud_create_folder_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_create_folder;
                }
                break;
            }
            case -636922425: {
                if(tag.equals("layout/activity_emoticon_search_0")) {
                    return com.evvonex.im.R.layout.activity_emoticon_search;
                }
                break;
            }
            case -603930368: {
                if(tag.equals("layout/activity_organization_info_0")) {
                    return com.evvonex.im.R.layout.activity_organization_info;
                }
                break;
            }
            case -595412791: {
                if(tag.equals("layout/activity_countrycode_0")) {
                    return com.evvonex.im.R.layout.activity_countrycode;
                }
                break;
            }
            case -555920643: {
                if(tag.equals("layout/activity_js_show_img_0")) {
                    return com.evvonex.im.R.layout.activity_js_show_img;
                }
                break;
            }
            case -507446072: {
                if(tag.equals("layout/view_system_msg_list_0")) {
                    return com.evvonex.im.R.layout.view_system_msg_list;
                }
                break;
            }
            case -496463789: {
                if(tag.equals("layout/activity_base_binding_0")) {
                    return com.evvonex.im.R.layout.activity_base_binding;
                }
                break;
            }
            case -480837072: {
                if(tag.equals("layout/activity_emoticon_detail_0")) {
                    return com.evvonex.im.R.layout.activity_emoticon_detail;
                }
                break;
            }
            case -477600492: {
                if(tag.equals("layout/toolbar_img_preview_0")) {
                    return com.evvonex.im.R.layout.toolbar_img_preview;
                }
                break;
            }
            case -381867190: {
                if(tag.equals("layout/activity_qrcode_0")) {
                    return com.evvonex.im.R.layout.activity_qrcode;
                }
                break;
            }
            case -378309566: {
                if(tag.equals("layout/activity_bind_phone_number_0")) {
                    return com.evvonex.im.R.layout.activity_bind_phone_number;
                }
                break;
            }
            case -340486836: {
                if(tag.equals("layout/activity_fontsize_0")) {
                    return com.evvonex.im.R.layout.activity_fontsize;
                }
                break;
            }
            case -324078048: {
                if(tag.equals("layout/my_circle_info_0")) {
                    return com.evvonex.im.R.layout.my_circle_info;
                }
                break;
            }
            case -260110647: {
                if(tag.equals("layout/activity_search_relative_group_0")) {
                    return com.evvonex.im.R.layout.activity_search_relative_group;
                }
                break;
            }
            case -239287629: {
                if(tag.equals("layout/layout_cloud_search_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_search;
                }
                break;
            }
            // layout/activity_login_0 and layout/activity_login_server_0 (at -1773735531) are
            // separate cases, so the login tag never returns the server login id.
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.evvonex.im.R.layout.activity_login;
                }
                break;
            }
            case -219879988: {
                if(tag.equals("layout/activity_file_explore_0")) {
                    return com.evvonex.im.R.layout.activity_file_explore;
                }
                break;
            }
            case -212838642: {
                if(tag.equals("layout/activity_privacy_0")) {
                    return com.evvonex.im.R.layout.activity_privacy;
                }
                break;
            }
            case -178231933: {
                if(tag.equals("layout/activity_select_group_member_0")) {
                    return com.evvonex.im.R.layout.activity_select_group_member;
                }
                break;
            }
            case -177173807: {
                if(tag.equals("layout/layout_group_circle_0")) {
                    return com.evvonex.im.R.layout.layout_group_circle;
                }
                break;
            }
            // layout/layout_circle_0 is distinct from layout/layout_group_circle_0 one case above
            // and from the me and message circle tags. None of them matches another by substring.
            case -174252783: {
                if(tag.equals("layout/layout_circle_0")) {
                    return com.evvonex.im.R.layout.layout_circle;
                }
                break;
            }
            case -143096060: {
                if(tag.equals("layout/activity_js_show_file_0")) {
                    return com.evvonex.im.R.layout.activity_js_show_file;
                }
                break;
            }
            case -90683956: {
                if(tag.equals("layout/layout_add_contact_info_0")) {
                    return com.evvonex.im.R.layout.layout_add_contact_info;
                }
                break;
            }
            case -22297769: {
                if(tag.equals("layout/layout_cloud_team_list_0")) {
                    return com.evvonex.im.R.layout.layout_cloud_team_list;
                }
                break;
            }
            case 44512900: {
                if(tag.equals("layout/activity_task_details_0")) {
                    return com.evvonex.im.R.layout.activity_task_details;
                }
                break;
            }
            case 53444285: {
                if(tag.equals("layout/activity_emoticon_list_0")) {
                    return com.evvonex.im.R.layout.activity_emoticon_list;
                }
                break;
            }
            case 67649714: {
                if(tag.equals("layout/activity_invitecode_0")) {
                    return com.evvonex.im.R.layout.activity_invitecode;
                }
                break;
            }
            case 98879587: {
                if(tag.equals("layout/activity_bulletin_0")) {
                    return com.evvonex.im.R.layout.activity_bulletin;
                }
                break;
            }
            // Exact matching keeps layout/activity_chat_0 apart from
            // layout/activity_chat_background_0 and the other chat tags, each of which has its own
            // hash label.
            case 143693652: {
                if(tag.equals("layout/activity_chat_0")) {
                    return com.evvonex.im.R.layout.activity_chat;
                }
                break;
            }
            case 167396717: {
                if(tag.equals("layout/activity_dbvi_0")) {
                    return com.evvonex.im.R.layout.activity_dbvi;
                }
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return com.evvonex.im.R.layout.activity_feedback;
                }
                break;
            }
            case 284392701: {
                if(tag.equals("layout/activity_help_0")) {
                    return com.evvonex.im.R.layout.activity_help;
                }
                break;
            }
            case 366786799: {
                if(tag.equals("layout/activity_profile_0")) {
                    return com.evvonex.im.R.layout.activity_profile;
                }
                break;
            }
            // Worked example: getLayoutId("layout/activity_main_0") computes 423753077, enters
            // this case, passes equals and returns R.layout.activity_main. getDataBinder then maps
            // that id to ActivityMainBinding.bind.
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.evvonex.im.R.layout.activity_main;
                }
                break;
            }
            case 428658140: {
                if(tag.equals("layout/activity_maintool_search_0")) {
                    return com.evvonex.im.R.layout.activity_maintool_search;
                }
                break;
            }
            // layout/activity_note_0 and layout/activity_note_text_detail_0 (at -2125477166) are
            // separate cases, and only the exact text matches.
            case 465630574: {
                if(tag.equals("layout/activity_note_0")) {
                    return com.evvonex.im.R.layout.activity_note;
                }
                break;
            }
            case 488897351: {
                if(tag.equals("layout/activity_set_bg_preview_0")) {
                    return com.evvonex.im.R.layout.activity_set_bg_preview;
                }
                break;
            }
            case 500301638: {
                if(tag.equals("layout/activity_verify_phone_number_0")) {
                    return com.evvonex.im.R.layout.activity_verify_phone_number;
                }
                break;
            }
            case 506580837: {
                if(tag.equals("layout/activity_public_0")) {
                    return com.evvonex.im.R.layout.activity_public;
                }
                break;
            }
            // The tag layout/toolbar_0 matches only itself. layout/toolbar_img_preview_0 is a
            // separate case at -477600492, so a prefix of another tag gives no partial match.
            case 519370695: {
                if(tag.equals("layout/toolbar_0")) {
                    return com.evvonex.im.R.layout.toolbar;
                }
                break;
            }
            case 535576005: {
                if(tag.equals("layout/activity_update_0")) {
                    return com.evvonex.im.R.layout.activity_update;
                }
                break;
            }
            case 563255191: {
                if(tag.equals("layout/layout_circle_power_0")) {
                    return com.evvonex.im.R.layout.layout_circle_power;
                }
                break;
            }
            case 571896335: {
                if(tag.equals("layout/activity_share_server_code_0")) {
                    return com.evvonex.im.R.layout.activity_share_server_code;
                }
                break;
            }
            case 580005911: {
                if(tag.equals("layout/activity_room_0")) {
                    return com.evvonex.im.R.layout.activity_room;
                }
                break;
            }
            case 587426580: {
                if(tag.equals("layout/activity_photos_crop_0")) {
                    return com.evvonex.im.R.layout.activity_photos_crop;
                }
                break;
            }
            case 589859993: {
                if(tag.equals("layout/activity_new_friend_0")) {
                    return com.evvonex.im.R.layout.activity_new_friend;
                }
                break;
            }
            // layout/activity_server_0 and layout/activity_server_info_0 (at 1445699760) resolve
            // separately, matching the separate cases in getDataBinder.
            case 592084415: {
                if(tag.equals("layout/activity_server_0")) {
                    return com.evvonex.im.R.layout.activity_server;
                }
                break;
            }
            case 624452161: {
                if(tag.equals("layout/activity_task_0")) {
                    return com.evvonex.im.R.layout.activity_task;
                }
                break;
            }
            case 662940523: {
                if(tag.equals("layout/activity_register_invite_0")) {
                    return com.evvonex.im.R.layout.activity_register_invite;
                }
                break;
            }
            case 712960261: {
                if(tag.equals("layout/view_contact_head_0")) {
                    return com.evvonex.im.R.layout.view_contact_head;
                }
                break;
            }
            case 806736542: {
                if(tag.equals("layout/activity_select_chat_list_0")) {
                    return com.evvonex.im.R.layout.activity_select_chat_list;
                }
                break;
            }
            // layout/layout_no_result_0 here and layout/layout_search_no_result_0 at 935897541
            // resolve to different layout ids.
            case 839809724: {
                if(tag.equals("layout/layout_no_result_0")) {
                    return com.evvonex.im.R.layout.layout_no_result;
                }
                break;
            }
            case 905321250: {
                if(tag.equals("layout/layout_search_edit_0")) {
                    return com.evvonex.im.R.layout.layout_search_edit;
                }
                break;
            }
            case 918740382: {
                if(tag.equals("layout/layout_message_file_browser_0")) {
                    return com.evvonex.im.R.layout.layout_message_file_browser;
                }
                break;
            }
            case 923015565: {
                if(tag.equals("layout/file_list_0")) {
                    return com.evvonex.im.R.layout.file_list;
                }
                break;
            }
            case 935897541: {
                if(tag.equals("layout/layout_search_no_result_0")) {
                    return com.evvonex.im.R.layout.layout_search_no_result;
                }
                break;
            }
            case 947234659: {
                if(tag.equals("layout/activity_resetpwd_step_0")) {
                    return com.evvonex.im.R.layout.activity_resetpwd_step;
                }
                break;
            }
            case 958695184: {
                if(tag.equals("layout/activity_subscribe_0")) {
                    return com.evvonex.im.R.layout.activity_subscribe;
                }
                break;
            }
            case 975756813: {
                if(tag.equals("layout/activity_linkdoodmail_0")) {
                    return com.evvonex.im.R.layout.activity_linkdoodmail;
                }
                break;
            }
            case 990524637: {
                if(tag.equals("layout/activity_enterprise_0")) {
                    return com.evvonex.im.R.layout.activity_enterprise;
                }
                break;
            }
            case 1007736070: {
                if(tag.equals("layout/activity_modify_password_0")) {
                    return com.evvonex.im.R.layout.activity_modify_password;
                }
                break;
            }
            case 1020671063: {
                if(tag.equals("layout/view_gesture_titlebar_0")) {
                    return com.evvonex.im.R.layout.view_gesture_titlebar;
                }
                break;
            }
            case 1047073443: {
                if(tag.equals("layout/activity_appmarket_0")) {
                    return com.evvonex.im.R.layout.activity_appmarket;
                }
                break;
            }
            case 1110431305: {
                if(tag.equals("layout/layout_message_circle_0")) {
                    return com.evvonex.im.R.layout.layout_message_circle;
                }
                break;
            }
            case 1129964273: {
                if(tag.equals("layout/activity_location_0")) {
                    return com.evvonex.im.R.layout.activity_location;
                }
                break;
            }
            case 1155178578: {
                if(tag.equals("layout/activity_help_web_0")) {
                    return com.evvonex.im.R.layout.activity_help_web;
                }
                break;
            }
            case 1172199800: {
                if(tag.equals("layout/activity_location_search_0")) {
                    return com.evvonex.im.R.layout.activity_location_search;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return com.evvonex.im.R.layout.activity_webview;
                }
                break;
            }
            case 1258015991: {
                if(tag.equals("layout/activity_add_face_0")) {
                    return com.evvonex.im.R.layout.activity_add_face;
                }
                break;
            }
            case 1261609518: {
                if(tag.equals("layout/fragment_contacts_0")) {
                    return com.evvonex.im.R.layout.fragment_contacts;
                }
                break;
            }
            case 1266718490: {
                if(tag.equals("layout/activity_black_list_0")) {
                    return com.evvonex.im.R.layout.activity_black_list;
                }
                break;
            }
            // Single-word resources such as operations give the shortest tags, like
            // layout/operations_0. The same exact-match rule applies whatever the length.
            case 1362084706: {
                if(tag.equals("layout/operations_0")) {
                    return com.evvonex.im.R.layout.operations;
                }
                break;
            }
            case 1364260431: {
                if(tag.equals("layout/activity_chat_talk_search_list_0")) {
                    return com.evvonex.im.R.layout.activity_chat_talk_search_list;
                }
                break;
            }
            case 1374727447: {
                if(tag.equals("layout/layout_circle_forward_0")) {
                    return com.evvonex.im.R.layout.layout_circle_forward;
                }
                break;
            }
            case 1437670136: {
                if(tag.equals("layout/activity_add_list_0")) {
                    return com.evvonex.im.R.layout.activity_add_list;
                }
                break;
            }
            case 1437997273: {
                if(tag.equals("layout/activity_select_contact_0")) {
                    return com.evvonex.im.R.layout.activity_select_contact;
                }
                break;
            }
            case 1445699760: {
                if(tag.equals("layout/activity_server_info_0")) {
                    return com.evvonex.im.R.layout.activity_server_info;
                }
                break;
            }
            case 1450988535: {
                if(tag.equals("layout/activity_add_group_face_0")) {
                    return com.evvonex.im.R.layout.activity_add_group_face;
                }
                break;
            }
            case 1456231015: {
                if(tag.equals("layout/activity_groupmsg_statue_0")) {
                    return com.evvonex.im.R.layout.activity_groupmsg_statue;
                }
                break;
            }
            case 1490872773: {
                if(tag.equals("layout/activity_big_data_0")) {
                    return com.evvonex.im.R.layout.activity_big_data;
                }
                break;
            }
            case 1500484940: {
                if(tag.equals("layout/activity_add_note_0")) {
                    return com.evvonex.im.R.layout.activity_add_note;
                }
                break;
            }
            case 1554243903: {
                if(tag.equals("layout/activity_new_message_setting_0")) {
                    return com.evvonex.im.R.layout.activity_new_message_setting;
                }
                break;
            }
            case 1593825084: {
                if(tag.equals("layout/fragment_enterprise_0")) {
                    return com.evvonex.im.R.layout.fragment_enterprise;
                }
                break;
            }
            case 1656384796: {
                if(tag.equals("layout/layout_bind_verify_0")) {
                    return com.evvonex.im.R.layout.layout_bind_verify;
                }
                break;
            }
            case 1659135086: {
                if(tag.equals("layout/activity_general_0")) {
                    return com.evvonex.im.R.layout.activity_general;
                }
                break;
            }
            case 1662245870: {
                if(tag.equals("layout/activity_add_buddy_0")) {
                    return com.evvonex.im.R.layout.activity_add_buddy;
                }
                break;
            }
            case 1735616202: {
                if(tag.equals("layout/activity_public_info_0")) {
                    return com.evvonex.im.R.layout.activity_public_info;
                }
                break;
            }
            case 1902651282: {
                if(tag.equals("layout/activity_search_more_0")) {
                    return com.evvonex.im.R.layout.activity_search_more;
                }
                break;
            }
            case 1964085975: {
                if(tag.equals("layout/activity_chat_talk_search_by_calendar_0")) {
                    return com.evvonex.im.R.layout.activity_chat_talk_search_by_calendar;
                }
                break;
            }
            case 1992034102: {
                if(tag.equals("layout/activity_group_member_delete_0")) {
                    return com.evvonex.im.R.layout.activity_group_member_delete;
                }
                break;
            }
            case 1994542538: {
                if(tag.equals("layout/activity_circle_location_0")) {
                    return com.evvonex.im.R.layout.activity_circle_location;
                }
                break;
            }
            case 2000594451: {
                if(tag.equals("layout/activity_write_mail_0")) {
                    return com.evvonex.im.R.layout.activity_write_mail;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return com.evvonex.im.R.layout.activity_register;
                }
                break;
            }
            case 2046787969: {
                if(tag.equals("layout/activity_qr_result_0")) {
                    return com.evvonex.im.R.layout.activity_qr_result;
                }
                break;
            }
            // The largest hash label ends the sorted list. A tag that hashes to any value not
            // listed skips every case and reaches return 0.
            case 2064996712: {
                if(tag.equals("layout/layout_codehistory_0")) {
                    return com.evvonex.im.R.layout.layout_codehistory;
                }
                break;
            }
        }
        // The shared exit for a tag that matched no hash label or failed its equals check. A null
        // tag also returns 0, so callers cannot tell the two cases apart.
        return 0;
    }

    /**
     * Looks up a name by using the id directly as an index into InnerBrLookup.sKeys, so the id is
     * the position of the name in that array. For example, 0 gives "_all", 1 gives
     * "AddNoFriendOnClick" and 3 gives "BackOnClick". Reading sKeys here is what first initialises
     * the nested class.
     */
    String convertBrIdToString(int id) {
        // Ids outside 0 to length-1 return null instead of letting the array throw
        // ArrayIndexOutOfBoundsException. For example, both -1 and sKeys.length return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Only reached for an in-range id, so the index is valid. The name comes back exactly as
        // stored, case included, since entries such as backOnClick and BackOnClick are distinct.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The name table lives in a nested class so that the array is built when that class is first
     * initialised. Java does this on the first read of sKeys, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position in this array is the id that convertBrIdToString expects, so
         * inserting or removing an entry shifts the name returned for every later id. "_all" sits
         * at index 0, and after it the names starting with a capital letter come before the
         * lowercase ones. Names that differ only in case, such as finishOnClick and finishOnclick,
         * are separate entries with separate ids.
         */
        static String[] sKeys = new String[]{
            "_all", 
            "AddNoFriendOnClick", 
            "AuthCodeOnClick", 
            "BackOnClick", 
            "BackgroudClick", 
            "ChangeOnClick", 
            "ChatmsgClick", 
            "ClearClick", 
            "ClearOnClick", 
            "CompileOnClick", 
            "ContactsOnClick", 
            "CountryOnClick", 
            "DetailClick", 
            "DoneOnClick", 
            "EmailOnClick", 
            "FaceOnClick", 
            "FinishOnClick", 
            "GroupDistanceCodeOnClick", 
            "GroupOnClick", 
            "ImgClick", 
            "InfoClick", 
            "InviteCodeOnClick", 
            "MoreOnClick", 
            "MsgClick", 
            "NewMsgTipsOnClick", 
            "OrgOnClick", 
            "PhoneOnClick", 
            "PolicyOnClick", 
            "PrivateMsgClick", 
            "QROnClick", 
            "RVOnClick", 
            "ScanOnClick", 
            "SearchOnClick", 
            "ServiceOnClick", 
            "SeverOnClick", 
            "StepOnClick", 
            "UnreadNewOnClick", 
            "UnreadOnClick", 
            "VClick", 
            "aboutonclick", 
            "add", 
            "addGroupDiatanceOnClick", 
            "addGroupOnClick", 
            "addOnClick", 
            "addPublicNumClick", 
            "advanceSearchOnClick", 
            "appVersionCodeName", 
            "aux", 
            "back", 
            "backOnClick", 
            "baseInfo", 
            "baseInfoBean", 
            "btnVerifyPhoneNumberOnClick", 
            "button", 
            "cancel", 
            "cancelOnclick", 
            "cbSearchDoodOnClick", 
            "cbSearchMailOnClick", 
            "cbSearchNewFiendOnClick", 
            "cbSearchPhoneOnClick", 
            "cbShareRemindOnClick", 
            "changeFragment", 
            "clearOnclick", 
            "click", 
            "click0", 
            "click1", 
            "click2", 
            "click3", 
            "click4", 
            "click5", 
            "click6", 
            "click7", 
            "click8", 
            "click9", 
            "clickX", 
            "cllClearMsg", 
            "contactOnClick", 
            "continueDownloadClick", 
            "countryClick", 
            "createGroupClick", 
            "createOnclick", 
            "crop", 
            "deleteAccount", 
            "dir", 
            "donwloadCancelClick", 
            "downEmoticon", 
            "downloadRestartClick", 
            "draw", 
            "editOrCancel", 
            "enterPublicNumClick", 
            "feedbackOnclick", 
            "finishOnClick", 
            "finishOnclick", 
            "forgetClick", 
            "forgetPwdClick", 
            "groupAuthOnClick", 
            "groupClearOnClick", 
            "groupDefsultBgOnClick", 
            "groupFilesOnClick", 
            "groupMemberOnClick", 
            "groupMsgRemindOnClick", 
            "groupMsgSearchOnClick", 
            "groupMsgSettingOnClick", 
            "groupNameOnClick", 
            "groupNoticeOnClick", 
            "groupQrcodeOnClick", 
            "groupQuitOnClick", 
            "groupSetBgOnClick", 
            "groupSetIconOnClick", 
            "groupTransferOnClick", 
            "growonclick", 
            "helpReceiverOnclick", 
            "helpServerOnclick", 
            "helponclick", 
            "hostClick", 
            "imgInfoIconOnClick", 
            "imgInfoIconOnClick2", 
            "imgInfoOptionOnClick", 
            "imgItemIconOnClick", 
            "infoonclick", 
            "inviteonclick", 
            "ivMailDelete", 
            "ivMailForward", 
            "ivOtherVersionOnclick", 
            "letterAllowOnClick", 
            "llAtMsglRemindOnClick", 
            "llBackgroundModeOnClick", 
            "llBackupExportOnClick", 
            "llBackupImportOnClick", 
            "llContactGroupOnClick", 
            "llContactsBlackOnClick", 
            "llContactsEnterPriseOnClick", 
            "llContactsPcOnClick", 
            "llContactsRobotOnClick", 
            "llDoodPasswordOnClick", 
            "llEmailOnClick", 
            "llEmsCnplOnClick", 
            "llGroupAddOnClick", 
            "llMsgDetailRemindOnClick", 
            "llNewFriendOnClick", 
            "llNickIdOnClick", 
            "llPersonalContextOnClick", 
            "llPersonalMailOnClick", 
            "llPersonalPhoneOnClick", 
            "llPersonalSexOnClick", 
            "llPhoneOnClick", 
            "llQrcodeBackOnClick", 
            "llSendMsgOnClick", 
            "llVMsgRemindOnClick", 
            "llVerifyPhoneOnClick", 
            "loginAccount", 
            "loginClick", 
            "mulitOnClick", 
            "mygroupCardClick", 
            "name", 
            "onClick", 
            "onLookHistoryMsg", 
            "onLookImg", 
            "onWebSiteOnclick", 
            "onlineSaleOnClick", 
            "openFileBySystemClick", 
            "otherWayClick", 
            "overallTypeOnClick", 
            "pages", 
            "passiveClick", 
            "photoClick", 
            "preHeadOnClick", 
            "presenter", 
            "preview", 
            "qrClick", 
            "randomCode", 
            "renameOclick", 
            "renewUserClick", 
            "restructureOclick", 
            "rlBlackListOnClick", 
            "rlBuddyRequestOnClick", 
            "rlEndTimeOnClick", 
            "rlExportOnClick", 
            "rlFontSizeOnClick", 
            "rlFunctionIntroductiononclick", 
            "rlFunctionNewfunctiononclick", 
            "rlGeneralOnClick", 
            "rlImportOnClick", 
            "rlIvQrCodeonclick", 
            "rlProfileAreaOnClick", 
            "rlProfileBirthdayOnClick", 
            "rlProfileContactOnClick", 
            "rlProfileGenderOnClick", 
            "rlProfileLinkdoodOnClick", 
            "rlProfileMailOnClick", 
            "rlProfileNickOnClick", 
            "rlProfilePhoneOnClick", 
            "rlProfilePhotoOnClick", 
            "rlProfileSignOnClick", 
            "rlSelectLanguageOnClick", 
            "rlStartTimeOnClick", 
            "rlTransferOnClick", 
            "rlVersionUpdatonclick", 
            "rliInQformationFriendHeadImgonclick", 
            "save", 
            "scanServerClick", 
            "search", 
            "searchDataOnClick", 
            "searchMemberOnClick", 
            "searchRelativeOnClick", 
            "seekOnClick", 
            "send", 
            "sendLogOnclick", 
            "setAutorunOnClick", 
            "setBg", 
            "setDefaultClick", 
            "setEncryptOnClick", 
            "setProtectOnClick", 
            "setonclick", 
            "showQRCodeOnClick", 
            "stepClick", 
            "stopGroupOnClick", 
            "switchAccount", 
            "swtMsgSwitchOnClick", 
            "swtNoDisturbingSwitchOnClick", 
            "takePhotoClick", 
            "taskBackOnClick", 
            "taskFinishOnClick", 
            "taskMoreOnclick", 
            "taskOnClick", 
            "taskReceiveOnClick", 
            "taskReplyOnClick", 
            "taskRestoreOnClick", 
            "taskSendOnClick", 
            "taskTopOnClick", 
            "text", 
            "titleClearOnclick", 
            "titleFinishOnClick", 
            "titleSearch", 
            "toSelectContactOnClick", 
            "toSelectServerOnClick", 
            "transmit", 
            "tvAddOnClick", 
            "tvAddOnclick", 
            "tvChatMsgBackUpOnClick", 
            "tvCrashOnClick", 
            "tvDeleteAllChatMsgOnClick", 
            "tvExitOnClick", 
            "tvGetAuthCodeOnClick", 
            "tvRefuseOnclick", 
            "tvSendMsgOnClick", 
            "tvSendVideoOnClick", 
            "tvSetAccountSafeOnClick", 
            "tvSetGeneralOnClick", 
            "tvSetNewMsgOnClick", 
            "tvSetSafetyOnClick", 
            "tvSetUpdateOnClick", 
            "tvUpdateOnClick", 
            "uploadLogOnclick"};
    }
}
