package com.evvonex.imsdk.request;

import android.text.TextUtils;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.bean.TransferLocalData;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.extbean.QueryTag;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AccountType;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * 实体转换
 *
 */
//@formatter:off
class ModelConvert  {

    // =================================== 实体转换（开始）================================ //
    static List<TinyGroup> tinyGroupVector2List(VimService.TinyGroupSharedVector swig) {
        // A null vector gives null, but an empty one gives an empty list. Callers must tell the
        // two apart.
        if (swig == null) {
            return null;
        }

        int len = (int) swig.size();
        List<TinyGroup> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            list.add(tinyGroup2Model(swig.get(i)));
        }

        // Call closeService only after every element is converted. Nothing reads the vector after
        // this call.
        CallBackHelper.closeService(swig);
        return list;
    }

    /**
     * The id and group id are always set. Team and type are set only when non-zero, and the remark
     * only when non-null. Any other value leaves that optional field unset.
     */
    static VimService.Member member2Service(Member info) {
        if (info == null) {
            return null;
        }

        VimService.Member imMember = new VimService.Member();
        imMember.id(long2OptLong(info.getID()));
        imMember.groupId(long2OptLong(info.getGroupID()));

        if (info.getTeam() != 0) {
            imMember.team(int2OptInt(info.getTeam()));
        }

        if (info.getType() != 0) {
            imMember.memberType(byte2OptByte(info.getType()));
        }

        if (info.getRemark() != null) {
            imMember.remark(string2OptString(info.getRemark()));
        }

        return imMember;
    }

    static Member member2Model(VimService.Member imMember) {
        if (imMember == null) {
            return null;
        }

        Member member = new Member();
        // Team, type and app flag use value().get() on the optionals. The pinyin and remark pass
        // value() through without the extra get().
        member.setGroupID(imMember.groupId().value().get());
        member.setTeam(imMember.team().value().get());
        member.setType(imMember.memberType().value().get());
        member.setRemark(imMember.remark().value());
        member.setApp(imMember.isApp().value().get());
        member.setPinyin(imMember.pingyin().value());

        // user2Model reads from imMember, so it must run before the closeService call below.
        user2Model(imMember, member);

        CallBackHelper.closeService(imMember);
        // The log line reads the converted model, not the wrapper, so it can follow the close.
        log("Member:" + member.toString());
        return member;
    }

    static List<Member> memberVector2List(VimService.MemberSharedVector vector) {
        if (vector == null) {
            return null;
        }

        // The native size is cast to int before it is used as the list capacity and loop bound.
        int len = (int) vector.size();
        ArrayList<Member> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            list.add(member2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);

        return list;
    }

    static List<FileInfo> fileInfoVector2List(VimService.FileInfoVector files) {
        if (files == null) {
            return null;
        }

        int len = (int) files.size();
        List<FileInfo> fileInfos = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            fileInfos.add(fileInfo2Model(files.get(i)));
        }

        CallBackHelper.closeService(files);
        return fileInfos;
    }

    /**
     * Every field is copied out before closeService. New reads must go above that call.
     */
    static FileInfo fileInfo2Model(VimService.Fileinfo swig) {
        if (swig == null) {
            return null;
        }

        FileInfo fileInfo = new FileInfo();
        fileInfo.setEncryptKey(swig.encrypt_key());
        fileInfo.setFileID(swig.fileid());
        fileInfo.setName(swig.name());
        fileInfo.setLocalPath(swig.path());
        fileInfo.setSize(swig.size());
        fileInfo.setTargetID(swig.targetid());
        fileInfo.setTime(swig.time());
        fileInfo.setUrl(swig.url());
        fileInfo.setUserID(swig.userid());
        CallBackHelper.closeService(swig);

        return fileInfo;
    }

    /**
     * The input vector is read element by element and is not closed here.
     */
    static List<Integer> floatVector2Model(VimService.FloatVector swig) {
        if (swig == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < swig.size(); i++) {
            list.add(swig.get(i));
        }
        return list;
    }

    /**
     * Never returns null. A null or empty list gives an empty vector.
     */
    static VimService.FloatVector floatVector2Service(List<Integer> vector) {
        VimService.FloatVector floatVector = new VimService.FloatVector();
        if (vector == null || vector.size() <= 0) {
            return floatVector;
        }

        // resize must come before put so that each index already exists. A list of 3 resizes to 3
        // and fills slots 0, 1 and 2.
        floatVector.resize(vector.size());
        int i = 0;
        for (Integer l : vector) {
            floatVector.put(i++, l);
        }
        return floatVector;
    }

    /**
     * Each flag is copied straight across. The last three are the multi-device tip settings.
     */
    static UserSetting userSetting2Model(VimService.UserSetting swig) {
        if (swig == null) {
            return null;
        }
        UserSetting setting = new UserSetting();
        setting.setOnline(swig.isonline());
        setting.setSearchByBean(swig.issearchbybean());
        setting.setSearchByPhone(swig.issearchbyphone());
        setting.setSearchByMail(swig.issearchbymail());
        setting.setSearchByNewFriend(swig.issearchbynewfriend());
        setting.setShareUpdate(swig.isshareupdate());
        setting.setNewMsgTip(swig.isnewmsgtip());
        //多端
        setting.setMultiSerMsgTip(swig.ismultiservmsgtip());
        setting.setMultiSerVTip(swig.ismultiservfrdtip());
        setting.setMultiSerPersonTip(swig.ismultiservpersontip());

        return setting;
    }

    /**
     * Never returns null. A null or empty list gives an empty vector, and null elements are stored
     * as they are.
     */
    static VimService.StringVector stringList2Vector(List<String> vector) {
        VimService.StringVector stringVector = new VimService.StringVector();
        if (vector == null || vector.size() < 1) {
            return stringVector;
        }
        stringVector.resize(vector.size());
        int i = 0;
        for (String l : vector) {
            stringVector.put(i++, l);
        }
        return stringVector;
    }

    /**
     * Same contract as stringList2Vector: an empty vector for null or empty input, and resize
     * before put.
     */
    static VimService.IntegerVector integerList2Vector(List<Integer> vector) {
        VimService.IntegerVector stringVector = new VimService.IntegerVector();
        if (vector == null || vector.size() < 1) {
            return stringVector;
        }
        stringVector.resize(vector.size());
        int i = 0;
        for (Integer l : vector) {
            stringVector.put(i++, l);
        }
        return stringVector;
    }

    /**
     * A null param gives a default-constructed wrapper, not null, so callers always get an object
     * back.
     */
    static VimService.InviteCodeParam inviteCodeParam2Service(InviteCodeParam param) {
        VimService.InviteCodeParam swig = new VimService.InviteCodeParam();
        if (param == null) {
            return swig;
        }
        swig.createUserID(param.getCreatorUserID());
        swig.digit(param.getDigit());
        swig.effectiveCount(param.getEffectiveCount());
        swig.effectiveSeconds(param.getEffectiveSeconds());
        // The consume accounts always get a vector, which is empty when the list is null or empty.
        swig.consumeAccount(userContactVector2Service(param.getConsumeAccount()));
        return swig;
    }

    static VimService.UserContactVector userContactVector2Service(List<InviteCodeUser> vector) {
        VimService.UserContactVector swig = new VimService.UserContactVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (InviteCodeUser user : vector) {
            swig.put(i++, userContact2Service(user));
        }
        return swig;
    }

    /**
     * A null user gives a default-constructed wrapper, so the vector never holds a gap for it.
     */
    static VimService.UserContact userContact2Service(InviteCodeUser user) {
        VimService.UserContact swig = new VimService.UserContact();
        if (user == null) {
            return swig;
        }

        swig.type(user.getType());
        swig.name(user.getName());
        swig.status(user.getStatus());
        return swig;
    }


    /**
     * Unlike the invite-code converters, a null model gives null here.
     */
    static VimService.LocalSetting localSetting2Service(LocalSetting model) {
        if (model == null) {
            return null;
        }
        VimService.LocalSetting swig = new VimService.LocalSetting();
        swig.key(model.getKey());
        swig.val(model.getValue());
        return swig;
    }

    static VimService.LocalSettingVector localSettingList2Vector(List<LocalSetting> vector) {
        VimService.LocalSettingVector swig = new VimService.LocalSettingVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (LocalSetting setting : vector) {
            // A null list element becomes the null returned by localSetting2Service at that slot.
            swig.put(i++, localSetting2Service(setting));
        }
        return swig;
    }

    static LocalSetting localSetting2Model(VimService.LocalSetting swig) {
        if (swig == null) {
            return null;
        }
        LocalSetting model = new LocalSetting();
        model.setKey(swig.key());
        model.setValue(swig.val());
        return model;
    }

    /**
     * Null and empty input both give null, not an empty list. This vector is not closed here.
     */
    static List<LocalSetting> localSettingVector2Model(VimService.LocalSettingVector vector) {
        if (vector == null || vector.size() < 1) {
            return null;
        }
        List<LocalSetting> list = new ArrayList<>();
        for (int i = 0; i < vector.size(); i++) {
            list.add(localSetting2Model(vector.get(i)));
        }
        return list;
    }

    static VimService.PersonalData personalData2Service(PersonalData model) {
        if (model == null) {
            return null;
        }
        VimService.PersonalData swig = new VimService.PersonalData();
        swig.type(model.getType());
        swig.val(model.getValue());
        return swig;
    }

    static PersonalData personalData2Model(VimService.PersonalData swig) {
        if (swig == null) {
            return null;
        }
        PersonalData personalData = new PersonalData();
        personalData.setType(swig.type());
        personalData.setValue(swig.val());
        return personalData;
    }

    static VimService.PersonalDataVector personalDataList2Vector(List<PersonalData> vector) {
        VimService.PersonalDataVector swig = new VimService.PersonalDataVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (PersonalData data : vector) {
            swig.put(i++, personalData2Service(data));
        }
        return swig;
    }

    /**
     * Null and empty input both give null. A non-empty vector is closed after conversion.
     */
    static List<PersonalData> personalDataVector2Model(VimService.PersonalDataVector swig) {
        if (swig == null || swig.size() < 1) {
            return null;
        }
        int len = (int) swig.size();
        List<PersonalData> listData = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            listData.add(personalData2Model(swig.get(i)));
        }
        CallBackHelper.closeService(swig);
        return listData;
    }

    /**
     * Fields left unset stay as empty optionals. A zero birthday and a null or empty nick id are
     * skipped. Area, sign, emails, phones, accounts and ent extends are skipped only when null, so
     * an empty string or list is still sent.
     */
    static VimService.Account account2Service(Account info) {
        VimService.Account imAccount;
        if (info == null) {
            return null;
        }
        imAccount = new VimService.Account();
        if (info.getBirthday() != 0) {
            imAccount.birthday(long2OptLong(info.getBirthday()));
        }
        if (!TextUtils.isEmpty(info.getNickID())) {
            imAccount.nickId(string2OptString(info.getNickID()));
        }
        if (info.getArea() != null) {
            imAccount.area(string2OptString(info.getArea()));
        }
        if (info.getSign() != null) {
            imAccount.sign(string2OptString(info.getSign()));
        }
        if (info.getEmails() != null) {
            imAccount.emails(strList2Optvector(info.getEmails()));
        }
        if (info.getPhones() != null) {
            imAccount.phones(strList2Optvector(info.getPhones()));
        }
        if (info.getAccounts() != null) {
            imAccount.accounts(accountTypeVector2Service(info.getAccounts()));
        }
        if (info.getEntExtends() != null) {
            imAccount.entExtends(string2OptString(info.getEntExtends()));
        }
        // The shared user fields are filled last, from the same account.
        user2Service(info, imAccount);
        return imAccount;
    }

    /**
     * The optional always gets a vector put into it, so an empty or null list is sent as a present
     * but empty vector, not as an absent one.
     */
    private static VimService.OptionaAccountTypeVector accountTypeVector2Service(List<AccountType> accountTypeList) {
        VimService.OptionaAccountTypeVector optionaAccountTypeVector = new VimService.OptionaAccountTypeVector();
        VimService.acctTypeVector vector = new VimService.acctTypeVector();
        if (accountTypeList == null || accountTypeList.size() < 1) {
            optionaAccountTypeVector.put(vector);
        } else {
            int len = accountTypeList.size();
            vector.resize(len);
            for (int i = 0; i < len; i++) {
                // A null AccountType becomes a default-constructed wrapper through
                // accountType2Service.
                vector.put(i, accountType2Service(accountTypeList.get(i)));
                log("put :" + i);
            }
            optionaAccountTypeVector.put(vector);
        }

        return optionaAccountTypeVector;
    }

    private static VimService.AccountType accountType2Service(AccountType type) {
        VimService.AccountType imAccountType = new VimService.AccountType();
        if (type == null) {
            return imAccountType;
        }
        imAccountType.accounts(type.getAccounts());
        imAccountType.mark(type.getMark());
        imAccountType.type(type.getType());
        return imAccountType;
    }

    /**
     * The paging fields are copied as given. No range check is made on the page number or size.
     */
    static VimService.QueryMarketApplication queryMarketApp2Service(QueryMarketApplication model) {
        if (model == null) {
            return null;
        }

        VimService.QueryMarketApplication imApp = new VimService.QueryMarketApplication();
        imApp.appName(model.getAppName());
        imApp.pageNum(model.getPageNum());
        imApp.pageSize(model.getPageSize());
        imApp.deviceType(model.getDeviceType());
        imApp.userID(model.getUserID());

        return imApp;
    }

    static VimService.Emoticon emoticon2Service(Emoticon model){
        if(model==null){
            return null;
        }
        VimService.Emoticon imEmotion = new VimService.Emoticon();
        imEmotion.mdCode(model.getMdCode());
        imEmotion.depict(model.getDepict());
        imEmotion.userID(model.getUserID());
        imEmotion.createTime(model.getCreateTime());
        imEmotion.mainUrl(model.getMainUrl());
        imEmotion.property(model.getProperty());
        imEmotion.emoStatus(model.getEmoStatus());
        imEmotion.packageCode(model.getPackageCode());
        imEmotion.type(model.getType());
        imEmotion.category(model.getCategory());
        imEmotion.label(model.getLabel());
        imEmotion.thumbnailUrl(model.getThumbnailUrl());
        imEmotion.meaning(model.getMeaning());
        imEmotion.orderNum(model.getOrderNum());
        imEmotion.extendFiled(model.getExtendFiled());
        imEmotion.extendColumn(model.getExtendColumn());

        return imEmotion;
    }

    static VimService.transferLocalData transferLocalData2Service(TransferLocalData model){
        if(model==null){
            return null;
        }
        VimService.transferLocalData imData = new VimService.transferLocalData();
        imData.filePath(model.getFilePath());
        imData.version(model.getVersion());
        imData.year(model.getYear());
        imData.mon(model.getMon());
        imData.day(model.getDay());
        imData.type(model.getType());

        return imData;
    }

    /**
     * The page wrapper itself is not closed here. Only the app list vector inside it is closed, by
     * smallMarketAppInfoVector2Model.
     */
    static SmallMarketAppPage smallMarketAppPage2Model(VimService.SmallMarketAppPage svrApp) {
        if (svrApp == null) {
            return null;
        }

        SmallMarketAppPage page = new SmallMarketAppPage();
        page.setPageNum(svrApp.pageNum());
        page.setPageSize(svrApp.pageSize());
        page.setCount(svrApp.count());
        page.setTotalPage(svrApp.totalPage());
        page.setAppList(smallMarketAppInfoVector2Model(svrApp.appInfoList()));

        return page;
    }

    static List<SmallMarketAppInfo> smallMarketAppInfoVector2Model(VimService.SmallMarketAppInfoVector vector) {
        if (vector == null) {
            return null;
        }
        int len = (int) vector.size();
        List<SmallMarketAppInfo> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(smallMarketAppInfo2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * All fields, including the tags vector, are read before closeService at the end.
     */
    static SmallMarketAppInfo smallMarketAppInfo2Model(VimService.SmallMarketAppInfo svrApp) {
        if (svrApp == null) {
            return null;
        }

        SmallMarketAppInfo app = new SmallMarketAppInfo();
        app.setAppID(svrApp.appID());
        app.setEntID(svrApp.entID());
        app.setOwnerID(svrApp.ownerId());
        app.setStatus(svrApp.status());
        app.setAppType(svrApp.appType());
        app.setDefaultInstall(svrApp.defaultInstall());
        app.setShowInMy(svrApp.showInMy());
        app.setAppSign(svrApp.appSign());
        app.setAppName(svrApp.appName());
        app.setAppIcon(svrApp.appIcon());
        app.setAppFuncIntro(svrApp.appFunctintroduce());
        app.setVersion(svrApp.version());
        app.setMainUrl(svrApp.mainUrl());
        app.setAdminUrl(svrApp.adminUrl());
        app.setMyUrl(svrApp.myUrl());
        app.setPackageName(svrApp.packageName());
        app.setDownloadUrl(svrApp.downloadUrl());
        app.setUrlScheme(svrApp.urlScheme());
        app.setQuickUrl(svrApp.quickUrl());
        app.setExtend(svrApp.extend());
        app.setActivityName(svrApp.activityName());

        // tags
        app.setTags(queryTagList2Model(svrApp.tags()));
        // The tags are converted and their vector closed before the remaining fields are read. The
        // app wrapper stays open until the end.
        app.setSourceType(svrApp.sourceType());
        app.setVestAppID(svrApp.vestAppID());
        app.setAppTypeID(svrApp.appTypeID());
        app.setAppTypeName(svrApp.appTypeName());
        log("SmallMarketApp:" + app.toString());
        CallBackHelper.closeService(svrApp);
        return app;
    }

    /**
     * Each tag is copied without being closed. The whole vector is closed once after the loop.
     */
    private static List<QueryTag> queryTagList2Model(VimService.queryVector vector) {
        if (vector == null) {
            return null;
        }
        int len = (int) vector.size();
        List<QueryTag> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(queryTag2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * The tag is not closed here. Its lifetime ends with the vector closed in queryTag2Model's
     * caller.
     */
    private static QueryTag queryTag2Model(VimService.queryTag tag) {
        if (tag == null) {
            return null;
        }
        QueryTag qTag = new QueryTag();
        qTag.setKey(tag.key());
        qTag.setValue(tag.value());
        return qTag;
    }

    /**
     * Same pattern as the other readers: null in gives null out, empty gives an empty list, and
     * the vector is closed after conversion.
     */
    static List<EmoticonPackage> emoticonPackageVector2Model(VimService.EmoticonPackageVector vector){

        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<EmoticonPackage> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticonPackage2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    static List<Emoticon> emoticonVector2Model(VimService.EmoticonVector vector){
        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<Emoticon> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticon2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * This overload takes the single-emoticon vector type. Each element is passed to the matching
     * emoticon2Model overload.
     */
    static List<Emoticon> emoticonVector2Model(VimService.SingleEmoticonVector vector){
        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<Emoticon> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticon2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Copies every field the Emoticon model has, then closes the wrapper.
     */
    static Emoticon emoticon2Model(VimService.Emoticon info) {
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setDepict(info.depict());
        emoticon.setUserID(info.userID());
        emoticon.setCreateTime(info.createTime());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setProperty(info.property());
        emoticon.setEmoStatus(info.emoStatus());
        emoticon.setPackageCode(info.packageCode());
        emoticon.setType(info.type());
        emoticon.setCategory(info.category());
        emoticon.setLabel(info.label());
        emoticon.setThumbnailUrl(info.thumbnailUrl());
        emoticon.setMeaning(info.meaning());
        emoticon.setOrderNum(info.orderNum());
        emoticon.setExtendFiled(info.extendFiled());
        emoticon.setExtendColumn(info.extendColumn());

        CallBackHelper.closeService(info);
        return emoticon;
    }

    // 表情包同步请求结果
    static Emoticon emoticon2Model(VimService.singleEmoticonResult info) {
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setType(info.type());
        emoticon.setMeaning(info.meaning());

        CallBackHelper.closeService(info);
        return emoticon;
    }
    /**
     * Only the code, main url, thumbnail url and meaning are copied. Type and the rest stay at
     * their defaults.
     */
    static Emoticon emoticon2Model(VimService.singleEmoticon info){
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setThumbnailUrl(info.thumbnailUrl());
        emoticon.setMeaning(info.meaning());

        CallBackHelper.closeService(info);
        return emoticon;
    }

}
