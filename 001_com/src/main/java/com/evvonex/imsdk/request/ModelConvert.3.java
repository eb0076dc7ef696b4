package com.evvonex.imsdk.request;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EntInfo;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.bean.SimpleSearchInfo;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.extbean.SmallMarketAppType;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AccountType;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/*package*/ class ModelConvert {


    /**
     * Copies an emoticon package into a new model and then closes the service object. Null in
     * gives null out.
     */
    static EmoticonPackage emoticonPackage2Model(
            VimService.EmoticonPackage serviceModel) {
        EmoticonPackage targetModel=null;
        if(null!=serviceModel) {
            targetModel = new EmoticonPackage();
            targetModel.setMdCode(serviceModel.mdCode());
            targetModel.setDepict(serviceModel.depict());
            targetModel.setUserID(serviceModel.userID());
            targetModel.setCreateTime(serviceModel.createTime());
            targetModel.setMainUrl(serviceModel.mainUrl());
            targetModel.setProperty(serviceModel.property());
            targetModel.setPackStatus(serviceModel.packStatus());
            targetModel.setName(serviceModel.name());
            targetModel.setBannerUrl(serviceModel.bannerUrl());
            targetModel.setType(serviceModel.type());
            targetModel.setCategory(serviceModel.category());
            targetModel.setLabel(serviceModel.label());
            targetModel.setIconUrl(serviceModel.iconUrl());
            targetModel.setCoverUrl(serviceModel.coverUrl());
            targetModel.setInstruction(serviceModel.instruction());
            targetModel.setOrderNum(serviceModel.orderNum());
            targetModel.setExtendFiled(serviceModel.extendFiled());
            targetModel.setExtendColumn(serviceModel.extendColumn());
            targetModel.setEmoticonList(emoticonVector2Model(serviceModel.emoticonList()));

            // closeService must stay after every getter, including emoticonList(); serviceModel is
            // not read past this point, and the caller must not use it afterwards either.
            CallBackHelper.closeService(serviceModel);
        }
        return targetModel;
    }

    /**
     * Copies paging numbers and the converted package list, then closes the service page. Null in
     * gives null out.
     */
    static PageQueryEmoticon pageQueryEmoticon2Model(
            VimService.PageQueryEmoticon serviceModel) {
        PageQueryEmoticon targetModel=null;
        if(null!=serviceModel) {
            targetModel = new PageQueryEmoticon();
            targetModel.setPageNum(serviceModel.pageNum());
            targetModel.setPageSize(serviceModel.pageSize());
            targetModel.setTotalPage(serviceModel.totalPage());
            targetModel.setTotalItems(serviceModel.totalItems());
            // The items are converted before the page is closed, because they are read from it.
            List<EmoticonPackage> emoList = emoticonPackageVector2Model(serviceModel.emotItem());
            targetModel.setItems(emoList);
            CallBackHelper.closeService(serviceModel);
        }
        return targetModel;
    }


    /**
     * 帐号信息转化为业务对象结构
     *
     * @param serviceModel
     *            转化的对象对应的源结构
     * @return 转化的对应的业务对象结构
     */
    static Account account2Model(VimService.Account serviceModel) {
        Account targetModel = null;
        if (null != serviceModel) {
            targetModel = new Account();
            // Birthday needs a second get() to reach the plain value, while the string fields need
            // only value().
            targetModel.setBirthday(serviceModel.birthday().value().get());
            targetModel.setNickID(serviceModel.nickId().value());
            targetModel.setPhone(serviceModel.phone().value());
            targetModel.setEmail(serviceModel.email().value());
            targetModel.setSign(serviceModel.sign().value());

            targetModel.setArea(serviceModel.area().value());
            targetModel.setPhones(optStrVector2List(serviceModel.phones()));
            targetModel.setEmails(optStrVector2List(serviceModel.emails()));
            targetModel.setEntExtends(serviceModel.entExtends().value());
            targetModel
                    .setAccounts(accountTypes2Model(serviceModel.accounts()));
            // user2Model runs after the account-specific setters and fills the remaining fields on
            // the same targetModel. The log call comes last so it prints the complete object.
            user2Model(serviceModel, targetModel);
            log("Account:" + targetModel.toString());
        }
        return targetModel;
    }

    private static List<AccountType> accountTypes2Model(
            VimService.OptionaAccountTypeVector serviceModel) {
        // Returns null when either the optional wrapper or its value is null, never an empty list
        // in those cases. Only the inner vector is closed, not the wrapper.
        List<AccountType> targetModel = null;
        if (null != serviceModel) {
            VimService.acctTypeVector server = serviceModel.value();
            if (null != server) {
                // The native size is narrowed to int, so this and every vector copy below assume
                // fewer than Integer.MAX_VALUE entries.
                int size = (int) server.size();
                targetModel = new ArrayList<AccountType>(size);
                for (int i = 0; i < size; ++i) {
                    // A null element converts to null, so the list keeps the source's length and
                    // order; the same holds for every list copy in this class.
                    targetModel.add(accountType2Model(server.get(i)));
                }
                CallBackHelper.closeService(server);
            }
        }
        return targetModel;
    }

    private static AccountType accountType2Model(
            VimService.AccountType serviceModel) {
        AccountType targetModel = null;
        if (null != serviceModel) {
            targetModel = new AccountType();
            targetModel.setMark(serviceModel.mark());
            targetModel.setAccounts(serviceModel.accounts());
            targetModel.setType(serviceModel.type());
        }
        return targetModel;
    }


    /**
     * IMSDK对外结构转化为消息搜索信息
     */
    /*package*/
    static VimService.MsgSearchProperty msgSearch2Service(
            MsgSearchProperty msg) {
        // Null in gives null out. The five fields map one to one onto msgSearch2Model, so a round
        // trip keeps them.
        VimService.MsgSearchProperty imMsg = null;
        if (null != msg) {
            imMsg = new VimService.MsgSearchProperty();

            imMsg.msgtype(msg.getMsgType());
            imMsg.count(msg.getCount());
            imMsg.targetid(msg.getTargetID());
            imMsg.start_time(msg.getStartTime());
            imMsg.end_time(msg.getEndTime());
        }
        return imMsg;
    }

    /**
     * 信息转化为IMSDK对外关心的结构
     */
    /*package*/
    static MsgSearchProperty msgSearch2Model(VimService.MsgSearchProperty msg) {
        // Inverse of msgSearch2Service; the service object is not closed here.
        MsgSearchProperty imMsg = null;
        if(null != msg) {
            imMsg = new MsgSearchProperty();
            imMsg.setMsgType(msg.msgtype());
            imMsg.setCount(msg.count());
            imMsg.setTargetID(msg.targetid());
            imMsg.setStartTime(msg.start_time());
            imMsg.setEndTime(msg.end_time());
        }
        return imMsg;
    }

    static MsgSearchResult msgSearchResult2Model(VimService.MsgSearchResult info) {
        MsgSearchResult msg = null;
        if(null != info) {
            msg = new MsgSearchResult();
            List<MsgSearchResult.MsgSearchInfo> list = infoVector2List(info.infos());

            msg.setInfos(list);

            msg.setNextTargetID(info.nextTargetId());
        }
        return msg;
    }

    static List<MsgSearchResult.MsgSearchInfo> infoVector2List(VimService.InfoVector info) {
        List<MsgSearchResult.MsgSearchInfo> list = null;
        if(null != info) {
            int size = (int) info.size();
            list = new ArrayList<MsgSearchResult.MsgSearchInfo>(size);
            for(int i = 0; i < size; ++i) {
                list.add(msgSearchInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return list;
    }

    static MsgSearchResult.MsgSearchInfo msgSearchInfo2Model(VimService.MsgSearchResult.info msgInfo) {
        MsgSearchResult.MsgSearchInfo info = null;
        if(null != msgInfo) {
            // MsgSearchInfo is an inner class, so it needs an enclosing MsgSearchResult instance;
            // a throwaway one is created just for that and is not kept.
            info = (new MsgSearchResult()).new MsgSearchInfo();
            info.setTargetID(msgInfo.targetId());
            info.setCount(msgInfo.count());
            SimpleSearchInfo simpleSearchInfo = simpleSearchInfo2Mode(msgInfo.simpleInfo());
            info.setSimpleInfo(simpleSearchInfo);
            // Closed only after simpleInfo() has been converted; simpleSearchInfo2Mode closes that
            // nested object itself.
            CallBackHelper.closeService(msgInfo);
        }
        return info;
    }

    static SimpleSearchInfo simpleSearchInfo2Mode(VimService.SimpleSearchInfo simIInfo) {
        SimpleSearchInfo info = null;
        if(null != simIInfo) {
            info = new SimpleSearchInfo();
            info.setAvatar(simIInfo.avatar());
            info.setFlag(simIInfo.flag());
            info.setName(simIInfo.name());
            info.setAvatarUrl(simIInfo.avatarUrl());
            CallBackHelper.closeService(simIInfo);
        }
        return info;
    }

    static MsgDetailSearchResult msgDetailSearchResult2Mode(
            VimService.MsgDetailSearchResult info) {
        MsgDetailSearchResult msg = null;
        if(null != info) {
            msg = new MsgDetailSearchResult();
            msg.setNextMsgID(info.nextMsgId());
            msg.setMsgs(msgSharedVector2Model(info.msgs()));
            msg.setInfoMap(intSearchMap2Model(info.senderInfos()));

            // Closed after both msgs and senderInfos have been read; intSearchMap2Model has
            // already closed the sender map by then.
            CallBackHelper.closeService(info);
        }
        return msg;
    }


    /**
     * 查询@消息信息
     **/
    /*package*/
    static VimService.getReqAtMsg msgAtSearch2Service(
            MsgAtSearchProperty property) {
        // Unlike the other *2Service converters, this always returns a request object; with a null
        // property its fields keep their defaults.
        VimService.getReqAtMsg result;
        result=new VimService.getReqAtMsg();
        if(property!=null){
            result.groupID(property.getGroupID());
            result.beginTime(property.getBeginTime());
            result.endTime(property.getEndTime());
            result.maxCount(property.getMaxCount());
            result.atType(property.getAtType());
        }
        return result;
    }


    /**
     * 搜素结果信息转化为Model
     */
    private static Map<Long, SimpleSearchInfo> intSearchMap2Model(
            VimService.LongSearchMap info) {
        Map<Long, SimpleSearchInfo> map = null;
        if (info != null) {
            int size = (int) info.size();
            map = new HashMap<Long, SimpleSearchInfo>(size);
            // The walk is bounded by size() rather than by comparing against an end iterator, and
            // increment() returns the next iterator, which has to be reassigned. Keys come from a
            // map, so each put adds a new entry.
            VimService.LongSearchMap.Iterator ite = info.begin();
            for (int i = 0; i < size; ++i) {
                map.put(ite.first(), simpleSearchInfo2Mode(ite.second()));
                ite = ite.increment();
            }
            CallBackHelper.closeService(info);
        }
        return map;
    }

    /**
     * IMSDK对外结构转化为消息信息
     */
    static VimService.MsgDetailSearchProperty msgDetailSearch2Service(
            MsgDetailSearchProperty msg) {
        VimService.MsgDetailSearchProperty imMsg = null;
        if (null != msg) {
            imMsg = new VimService.MsgDetailSearchProperty();
            imMsg.msgtype(msg.getMsgType());
            imMsg.targetid(msg.getTargetID());
            // messageId is the one field here that the plain message search property does not
            // carry.
            imMsg.messageId(msg.getMsgID());
            imMsg.count(msg.getCount());
            imMsg.start_time(msg.getStartTime());
            imMsg.end_time(msg.getEndTime());
        }
        return imMsg;
    }

    /**
     * 搜索返回结果信息转化为IMSDK对外关心的结构
     */
    /*package*/
    static SearchResult searchResult2Model(VimService.SearchResult msg) {
        // Each vector and map is converted and closed by its own helper; msg itself is not closed
        // here.
        SearchResult info = null;
        if (null != msg) {
            info = new SearchResult();

            info.setUsers(userList2Model(msg.users()));
            info.setGroups(tinyGroupList2Model(msg.groups()));

            info.setEnterprises(entInfoList2Model(msg.vtent()));

            info.setOrgGroups(orgGroupinfoList2Model(msg.vtOrgroup()));

            // Each value vector is closed inside orgUserInfoVector2Model while the map is walked,
            // and the map is closed last.
            info.setOrgUserMap(strVectorMap2Model(msg.mporgUser()));

            info.setEntApps(entAppInfoList2Model(msg.vtEntApp()));
        }
        return info;
    }

    static Map<String, List<OrgUserInfo>> strVectorMap2Model(
            VimService.StrVectorMap info) {
        Map<String, List<OrgUserInfo>> msg = null;
        if (null != info) {
            int size = (int) info.size();
            msg = new HashMap<String, List<OrgUserInfo>>(size);
            VimService.StrVectorMap.Iterator ite = info.begin();
            for (int i = 0; i < size; ++i) {
                String key = ite.first();
                List<OrgUserInfo> value = orgUserInfoVector2Model(ite.second());
                msg.put(key, value);
                ite = ite.increment();
            }

            CallBackHelper.closeService(info);
        }
        return msg;
    }

    /**
     * Copies each org user in order, then closes the vector; the elements themselves are not
     * closed.
     */
    static List<OrgUserInfo> orgUserInfoVector2Model(
            VimService.OrgVector info) {
        List<OrgUserInfo> msg = null;
        if (null != info) {
            int size = (int) info.size();
            msg = new ArrayList<OrgUserInfo>(size);
            for (int i = 0; i < size; ++i) {
                msg.add(orgUserInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return msg;
    }

    static OrgUserInfo orgUserInfo2Model(VimService.OrgUserinfo info) {
        OrgUserInfo msg = null;
        if (null != info) {
            msg = new OrgUserInfo();
            msg.setUserID(info.userid());
            msg.setName(info.name());
            msg.setOrgName(info.orgname());
            msg.setUserHead(info.userHead());
        }
        return msg;
    }

    /**
     * Copies the strings in order, then closes the native vector. Null in gives null out.
     */
    static List<String> stringVector2List(VimService.StringVector info) {
        List<String> strs = null;
        if (null != info) {
            int size = (int) info.size();
            strs = new ArrayList<String>(size);
            for (int i = 0; i < size; ++i) {
                strs.add(info.get(i));
            }
            CallBackHelper.closeService(info);
        }
        return strs;
    }

    static EntInfo entInfo2Model(VimService.EntInfo info) {
        EntInfo model = null;
        if (null != info) {
            model = new EntInfo();
            model.setEntID(info.enterpriseID());
            model.setFullName(info.fullName());
            model.setShortName(info.shortName());
            model.setKey(info.keyWords());
            model.setPhone(info.phone());
        }

        return model;
    }

    /**
     * Copies each enterprise in order, then closes the vector. Null in gives null out.
     */
    static List<EntInfo> entInfoList2Model(VimService.EntInfoVector info) {
        List<EntInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<EntInfo>(size);
            for (int i = 0; i < size; i++) {
                infos.add(entInfo2Model((info.get(i))));
            }
            CallBackHelper.closeService(info);
        }

        return infos;
    }

    static OrgGroupInfo orgGroupInfo2Model(VimService.OrGroupinfo info) {
        OrgGroupInfo model = null;
        if (null != info) {
            model = new OrgGroupInfo();
            model.setGroupID(info.groupid());
            // orderid carries the org ID in both directions; orgGroupInfo2Service writes
            // getOrgID() back into orderid, so a round trip keeps it.
            model.setOrgID(info.orderid());
            model.setGroupName(info.groupname());
            model.setOrgName(info.orgname());
        }
        return model;
    }

    /**
     * Copies each org group in order, then closes the vector. Null in gives null out.
     */
    static List<OrgGroupInfo> orgGroupinfoList2Model(
            VimService.OrGroupinfoVector info) {
        List<OrgGroupInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<OrgGroupInfo>(size);
            for (int i = 0; i < size; ++i) {
                infos.add(orgGroupInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    /**
     * Copies every key/value pair into a HashMap sized to the source, then closes the native map.
     * Null in gives null out.
     */
    static Map<String, String> str2Map2Model(VimService.MapStr2 info) {
        Map<String, String> map = null;
        if (null != info) {
            int size = (int) info.size();
            map = new HashMap<String, String>(size);
            VimService.MapStr2.Iterator iterator = info.begin();
            for (int i = 0; i < size; ++i) {
                String key = iterator.first();
                String value = iterator.second();
                map.put(key, value);
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(info);
        }
        return map;
    }


    /**设置查询企业应用的请求**/
    static VimService.reqEntAppInfo entAppInfo2Service(ReqEntAppInfo info){
        // As in msgAtSearch2Service, a non-null request is returned even when info is null.
        VimService.reqEntAppInfo service=new VimService.reqEntAppInfo();
        if(info!=null){
            service.pageNum(info.getPageNum());
            service.pageSize(info.getPageSize());
            service.type(info.getType());
        }
        return service;
    }

    /**查询企业应用返回的应用信息**/
    static EntAppInfo entAppInfo2Model(VimService.EntAppinfo info ){
        EntAppInfo model = null;
        if (info != null) {
           model=new EntAppInfo();
            model.setAppSign(info.appSign());
            model.setAppName(info.appName());
            model.setAppIcon(info.appIcon());
            model.setAppID(info.appID());
            model.setAppHomeUrl(info.appHomeUrl());
            model.setEntID(info.entID());
            model.setEntName(info.entName());
            // The config map is copied into a HashMap, and the native map is closed inside
            // str2Map2Model before the remaining fields are read.
            model.setConfigItems(str2Map2Model(info.configItems()));
            model.setAppSecret(info.appSecret());
             model.setAppToken(info.appToken());
            model.setAppMenus(info.appMenus());
            model.setOpenIDEncoded(info.openIDEncoded());
            model.setSubAccount(info.subAccount());
            model.setAppSubType(info.appSubType());
            model.setRecommend(info.recommend());
            model.setDefaultInstall(info.defaultInstall());
            model.setExtend(info.extend());
            model.setDeviceTypes(info.deviceTypes());
            model.setMsgHistoryUrl(info.messageHistoryUrl());
            model.setMenuOpen(info.menuOpen());
            model.setReplyMenuOpen(info.replyMenuOpen());
            model.setAppType(info.appType());
            model.setStatus(info.status());
            model.setSubOrAppType(info.subOrAppType());
            model.setFuncIntroduce(info.appFunctintroduce());
            model.setAppDescription(info.appDescription());
            model.setOwnerID(info.ownerId());
            model.setForceGrant(info.forceGrant());
            model.setGrantIntroduce(info.grantIntroduce());
        }
        return model;
    }


    /*package*/static List<EntAppInfo> entAppInfoList2Model(VimService.EntAppinfoVector info){
        List<EntAppInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                infos.add(entAppInfo2Model((info.get(i))));
            }
            CallBackHelper.closeService(info);
        }

        return infos;
    }


    /**
     * Copies each market app type in order, then closes the vector. Null in gives null out.
     */
    static List<SmallMarketAppType> smallMarketAppTypeList2Model(VimService.marketAppVector info) {
        List<SmallMarketAppType> list=null;
        if(info!=null){
            int size= (int) info.size();
            list=new ArrayList<>(size);
            for(int i=0;i<size;i++){
                list.add(smallMarketAppType2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return list;
    }

    private static SmallMarketAppType smallMarketAppType2Model(VimService.smallMarketAppType info) {
        SmallMarketAppType item=null;
        if(info!=null){
            item=new SmallMarketAppType();
            item.setID(info.appTypeID());
            item.setName(info.appTypeName());
        }
        return item;
    }

    //群
    static TinyGroup tinyGroup2Model(VimService.TinyGroup info) {
        // Numeric and flag fields are unwrapped with value().get(), text fields with value() only.
        // The log call comes last so it shows the filled group.
        TinyGroup group = null;
        if (null != info) {
            group = new TinyGroup();
            group.setLevel(info.level().value().get());
            group.setTop(info.isTop().value().get());
            group.setVSign(info.isVSign().value().get());
            group.setAllowExit(info.cantExit().value().get());
            group.setCreatorID(info.createrId().value().get());
            group.setID(info.groupId().value().get());
            group.setName(info.groupName().value());
            group.setAvatar(info.avatar().value());
            group.setAvatarUrl(info.avatarUrl().value());
            group.setPinyin(info.pinyin().value());
            group.setServer(info.server().value());
            group.setHidden(info.isHidden().value().get());
            group.setType(info.groupType().value());
            log("TinyGroup:" + group.toString());
        }
        return group;
    }

    /**
     * Copies each group in order, then closes the vector. Null in gives null out.
     */
    static List<TinyGroup> tinyGroupList2Model(VimService.TinyGroupVector info) {
        List<TinyGroup> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<TinyGroup>(size);
            for (int i = 0; i < size; ++i) {
                infos.add(tinyGroup2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    static List<User> userList2Model(VimService.UserVector info) {
        List<User> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<User>(size);
            for (int i = 0; i < size; ++i) {
                // Passes null as the target, whereas account2Model passes the Account it is
                // filling.
                infos.add(user2Model(info.get(i), null));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    /**
     * Builds the service result from five lists. Each list converter returns an empty vector for a
     * null list, so none of these fields is set to null.
     */
    static VimService.SearchResult searchResult2Service(SearchResult msg) {
        VimService.SearchResult info = null;
        if (null != msg) {
            info = new VimService.SearchResult();
            info.users(userList2Service(msg.getUsers()));
            info.groups(tinyGroupList2Service(msg.getGroups()));
            info.vtent(entInfoList2Service(msg.getEnterprises()));
            info.vtOrgroup(orgGroupinfoList2Service(msg.getOrgGroups()));
            info.vtEntApp(entAppInfoList2Service(msg.getEntApps()));
        }
        return info;
    }

    private static VimService.EntInfo entInfo2Service(EntInfo info) {
        VimService.EntInfo entInfo = null;
        if (null != info) {
            entInfo = new VimService.EntInfo();
            entInfo.enterpriseID(info.getEntID());
            entInfo.fullName(info.getFullName());
            entInfo.shortName(info.getShortName());
            entInfo.keyWords(info.getKey());
            entInfo.phone(info.getPhone());
        }
        return entInfo;
    }

    private static VimService.EntInfoVector entInfoList2Service(List<EntInfo> info) {
        // Always returns a vector, never null: empty for null or empty input. resize comes first
        // so every put(index) lands inside bounds; for 3 entities that is resize(3) and then put
        // at 0, 1 and 2.
        VimService.EntInfoVector list = new VimService.EntInfoVector();
        if (null != info && info.size() > 0) {
            list.resize(info.size());
            int index = 0;
            for (EntInfo entity : info) {
                // A null entity yields a null element at that index, so positions match the source
                // list.
                list.put(index, entInfo2Service(entity));
                ++index;
            }
        }
        return list;
    }

    private static VimService.OrGroupinfo orgGroupInfo2Service(OrgGroupInfo info) {
        VimService.OrGroupinfo orGroupinfo = null;
        if (null != info) {
            orGroupinfo = new VimService.OrGroupinfo();
            orGroupinfo.groupid(info.getGroupID());
            orGroupinfo.orderid(info.getOrgID());
            orGroupinfo.groupname(info.getGroupName());
            orGroupinfo.orgname(info.getOrgName());
        }
        return orGroupinfo;
    }

    private static VimService.OrGroupinfoVector orgGroupinfoList2Service(List<OrgGroupInfo> info) {
        // Same contract as entInfoList2Service: an empty vector for null or empty input, resized
        // before the indexed puts.
        VimService.OrGroupinfoVector list = new VimService.OrGroupinfoVector();
        if (null != info && info.size() > 0) {
            list.resize(info.size());
            int index = 0;
            for (OrgGroupInfo entity : info) {
                list.put(index, orgGroupInfo2Service(entity));
                ++index;
            }
        }
        return list;
    }

    private static VimService.MapStr2 str2Map2Service(Map<String, String> info) {
        // Unlike the list converters to the service side, null input gives null here, not an empty
        // map.
        VimService.MapStr2 map2 = null;
        if (null != info) {
            map2 = new VimService.MapStr2();
            for(Map.Entry<String, String> entry : info.entrySet()) {
                map2.put(entry.getKey(), entry.getValue());
            }
        }
        return map2;
    }


}
