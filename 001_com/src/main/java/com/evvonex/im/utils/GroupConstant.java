package com.evvonex.im.utils;

/**
 * One byte value means different things per kind. For example, 1 is searchable, active, level 1,
 * user, invite and add. Success is 0 even though the name ends in 300. Error codes run 301 to 334,
 * and 305 is absent.
 */
public class GroupConstant {

	/**
	 * GroupStatus: 可搜索
	 */
	public static final byte GROUP_SEARCH = 1;
	/**
	 * GroupStatus: 不可搜索
	 */
	public static final byte GROUP_NOT_SEARCH = 2;
	/**
	 * GroupStatus: 活动群
	 */
	public static final byte GROUP_ACTIVE = 1;
	/**
	 * GroupStatus: 非活动群
	 */
	public static final byte GROUP_NOT_ACTIVE = 2;
	/**
	 * GroupStatus: 1级群
	 */
	public static final byte GROUP_LEVEL_1 = 1;
	/**
	 * GroupStatus: 2级群
	 */
	public static final byte GROUP_LEVEL_2 = 2;
	/**
	 * GroupStatus: 3级群
	 */
	public static final byte GROUP_LEVEL_3 = 3;
	/**
	 * GroupStatus: 4级群
	 */
	public static final byte GROUP_LEVEL_4 = 4;
	/**
	 * GroupUserType: 群用户
	 */
	public static final byte GROUP_USERTYPE_USER = 1;
	/**
	 * GroupUserType: 群管理员
	 */
	public static final byte GROUP_USERTYPE_ADMIN = 2;
	/**
	 * GroupUserType: 群拥有者
	 */
	public static final byte GROUP_USERTYPE_SUPERADMIN = 3;
	/**
	 * GroupRequestType: 邀请
	 */
	public static final byte GROUP_REQUEST_TYPE_INVITE = 1;
	/**
	 * GroupRequestType: 申请
	 */
	public static final byte GROUP_REQUEST_TYPE_VERIFY = 2;
	/**
	 * GroupOperType: 新增
	 */
	public static final byte GROUP_OPER_ADD = 1;
	/**
	 * GroupOperType continues with update 2 and disband, remove and quit at 31, 32 and 33. The
	 * matching response results disband, remove and quit use 5, 6 and 7 instead, so the two sets
	 * must not be mixed.
	 */
	public static final byte GROUP_OPER_UPDATE = 2;
	public static final byte GROUP_OPER_DISBAND = 31;
	public static final byte GROUP_OPER_REMOVE = 32;
	public static final byte GROUP_OPER_QUIT = 33;
	/**
	 * GroupResponseType: 邀请
	 */
	public static final byte GROUP_RESPONSE_TYPE_INVITE = 1;
	/**
	 * GroupResponseType: 申请
	 */
	public static final byte GROUP_RESPONSE_TYPE_VERIFY = 2;
	/**
	 * GroupResponseType: 群操作
	 */
	public static final byte GROUP_RESPONSE_TYPE_GROUPOPER = 3;
	/**
	 * GroupResponseStatus: 未读
	 */
	public static final byte GROUP_RESPONSE_STATUS_UNREAD = 1;
	/**
	 * GroupResponseStatus: 已读
	 */
	public static final byte GROUP_RESPONSE_STATUS_READ = 2;
	/**
	 * GroupResponseResult: 忽略
	 */
	public static final byte GROUP_RESPONSE_RESULT_IGNORE = 1;
	/**
	 * GroupResponseResult: 同意
	 */
	public static final byte GROUP_RESPONSE_RESULT_AGREE = 2;
	/**
	 * GroupResponseResult: 拒绝
	 */
	public static final byte GROUP_RESPONSE_RESULT_REFUSE = 3;
	/**
	 * GroupResponseResult: 拒绝并且今后不再申请
	 */
	public static final byte GROUP_RESPONSE_RESULT_REFUSE_NOREQAGAIN = 4;
	/**
	 * 群组解散
	 */
	public static final byte GROUP_RESPONSE_RESULT_DISBAND = 5;
	/**
	 * 被移出群组
	 */
	public static final byte GROUP_RESPONSE_RESULT_REMOVE = 6;
	/**
	 * 退出群组
	 */
	public static final byte GROUP_RESPONSE_RESULT_QUIT = 7;
	/**
	 * GroupRequestStatus: 未处理
	 */
	public static final byte GROUP_REQUEST_STATUS_UNDO = 1;
	/**
	 * GroupRequestStatus: 已处理
	 */
	public static final byte GROUP_REQUEST_STATUS_DONE = 2;
	/**
	 * GroupOperResult: 返回成功
	 */
	public static final int GROUP_OPER_RESULT_300 = 0;
	/**
	 * GroupOperResult: 用户未登录
	 */
	public static final int GROUP_OPER_RESULT_301 = 301;
	/**
	 * GroupOperResult: 群组不存在
	 */
	public static final int GROUP_OPER_RESULT_302 = 302;
	/**
	 * GroupOperResult: 群验证信息错误
	 */
	public static final int GROUP_OPER_RESULT_303 = 303;
	/**
	 * GroupOperResult: 非活动群
	 */
	public static final int GROUP_OPER_RESULT_304 = 304;
	/**
	 * GroupOperResult: 分组不允许多个未解散群组
	 */
	public static final int GROUP_OPER_RESULT_306 = 306;
	/**
	 * GroupOperResult: 无权限
	 */
	public static final int GROUP_OPER_RESULT_307 = 307;
	/**
	 * GroupOperResult: 分组不存在
	 */
	public static final int GROUP_OPER_RESULT_308 = 308;
	/**
	 * GroupOperResult: 未设置群组分类
	 */
	public static final int GROUP_OPER_RESULT_309 = 309;
	/**
	 * GroupOperResult: 同一应用的多应用群创建达上限
	 */
	public static final int GROUP_OPER_RESULT_310 = 310;
	/**
	 * GroupOperResult: 多应用群组不能设置为活动群
	 */
	public static final int GROUP_OPER_RESULT_311 = 311;
	/**
	 * GroupOperResult: 一个集团下创建VIP群超过上限
	 */
	public static final int GROUP_OPER_RESULT_312 = 312;
	/**
	 * GroupOperResult: 公司集团自动依附创建的VIP群不能删除
	 */
	public static final int GROUP_OPER_RESULT_313 = 313;
	/**
	 * GroupOperResult: 分组服务在线人员失败
	 */
	public static final int GROUP_OPER_RESULT_314 = 314;
	/**
	 * GroupOperResult: 该人员本身不在线
	 */
	public static final int GROUP_OPER_RESULT_315 = 315;
	/**
	 * GroupOperResult: 新建对象时对象ID计算有误
	 */
	public static final int GROUP_OPER_RESULT_316 = 316;
	/**
	 * GroupOperResult: 不允许同名群
	 */
	public static final int GROUP_OPER_RESULT_317 = 317;
	/**
	 * GroupOperResult: 移动程序话，请求时系统标签未正确填写
	 */
	public static final int GROUP_OPER_RESULT_318 = 318;
	/**
	 * GroupOperResult: 群已解散
	 */
	public static final int GROUP_OPER_RESULT_319 = 319;
	/**
	 * GroupOperResult: 群验证信息发自己有重复过程
	 */
	public static final int GROUP_OPER_RESULT_320 = 320;
	/**
	 * GroupOperResult: 非普通群不能退出
	 */
	public static final int GROUP_OPER_RESULT_321 = 321;
	/**
	 * GroupOperResult: 主管理员不能退出
	 */
	public static final int GROUP_OPER_RESULT_322 = 322;
	/**
	 * GroupOperResult: 无操作对象
	 */
	public static final int GROUP_OPER_RESULT_323 = 323;
	/**
	 * GroupOperResult: 自建群不能解散
	 */
	public static final int GROUP_OPER_RESULT_324 = 324;
	/**
	 * GroupOperResult: 操作对象里有主管理员
	 */
	public static final int GROUP_OPER_RESULT_325 = 325;
	/**
	 * GroupOperResult: VIP群管理数达到上限
	 */
	public static final int GROUP_OPER_RESULT_326 = 326;
	/**
	 * GroupOperResult: 非App群组不能使用该接口
	 */
	public static final int GROUP_OPER_RESULT_327 = 327;
	/**
	 * GroupOperResult:普通群成员达到上限
	 */
	public static final int GROUP_OPER_RESULT_328 = 328;
	/**
	 * GroupOperResult: 一个APP群超过上限
	 */
	public static final int GROUP_OPER_RESULT_329 = 329;
	/**
	 * GroupOperResult: 一个VIP群下面APP群超过上限
	 */
	public static final int GROUP_OPER_RESULT_330 = 330;
	/**
	 * GroupOperResult: 分组接口调用超时，数据操作成功
	 */
	public static final int GROUP_OPER_RESULT_331 = 331;
	/**
	 * GroupOperResult: 离职不能取消息
	 */
	public static final int GROUP_OPER_RESULT_332 = 332;
	/**
	 * GroupOperResult: 分组列表长度超过限制
	 */
	public static final int GROUP_OPER_RESULT_333 = 333;
	/**
	 * GroupOperResult: 该群不支持VIP群升级
	 */
	public static final int GROUP_OPER_RESULT_334 = 334;

	/**
	 * Group member value of 50.
	 */
	public static final int GROUP_MEMBER_PAGENUM = 50;
}
