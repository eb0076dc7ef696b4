/*
 * Holds the numeric and string codes used by the user, enterprise, verification, organization and
 * timestamp protocol calls, grouped by the result or type field they are compared with. Values
 * repeat across groups, so a code such as 1 or 2 has meaning only together with the field it came
 * from.
 */
package com.evvonex.im.utils;

/** 
 * IUser 协议相关常量
 *
 */
public class BuddyConstant {

	public static final byte ATTENTION_TYPE_1 = 0x01;
	public static final byte ATTENTION_TYPE_2 = 0x02;

	public static final long ENTERPEISE_IMVERIFY_MAN = 1;
	
	/**1 成功,2 该用户已经存在*/
	public static final byte ADD_ENTERPRISE_SUCCES = 0x01;
	
	/** 判断enterprise是否认证*/
	/** 1 通过,2 不需要验证 3 拒绝*/
	public static final byte ENTERPRISE_STATUS_NO_VERIFY = 0x02;
	/**
	 * Declared out of numeric order (2, 1, 3); each name still matches the mapping given in the
	 * comment above.
	 */
	public static final byte ENTERPRISE_STATUS_VERIFY_PASS = 0x01;
	public static final byte ENTERPRISE_STATUS_VERIFY_REFUSE = 0x03;
	
	/** 用户状态*/
	public static final byte USER_STATUS_NORMAL = 0x01;
	/**
	 * USER_STATUS reuses 1 to 3, as the NUM_TYPE and VERIFYCODE groups do, so these values only
	 * make sense against a user status field.
	 */
	public static final byte USER_STATUS_OUTSERVICE = 0x02;
	public static final byte USER_STATUS_OFF = 0x03;
	/** PHONE_TYPE */
	public static final byte NUM_TYPE_TEL = 0x01;
	public static final byte NUM_TYPE_QQ = 0x02;
	public static final byte NUM_TYPE_EMAIL = 0x03;
	
	/**8认证通过,9验证码不正确,10验证码已经过期,11尚未验证验证码,12再次获取验证码,13验证码已经通过验证*/
	public static final byte VERIFY_VERIFYCODE_PASS = 0x08;
	/**
	 * Verification-code results run from 8 to 13; 0x0a through 0x0d are 10 through 13.
	 */
	public static final byte VERIFY_VERIFYCODE_ERROR = 0x09;
	public static final byte VERIFY_VERIFYCODE_TIMEOUT = 0x0a;
	public static final byte VERIFY_VERIFYCODE_NOTVERIFY = 0x0b;
	public static final byte VERIFY_VERIFYCODE_FIERTGETCODE = 0x0c;
	public static final byte VERIFY_VERIFYCODE_ALREADSUCCESS = 0x0d;
	
	
	/**
	 * Verify types 1 to 5 and allow flags 1 and 2 are distinguished only by their numbers.
	 */
	public static final byte VERIFY_TYPE_1 = 0x01;
	public static final byte VERIFY_TYPE_2 = 0x02;
	public static final byte VERIFY_TYPE_3 = 0x03;
	public static final byte VERIFY_TYPE_4 = 0x04;
	public static final byte VERIFY_TYPE_5 = 0x05;
	public static final byte ISALLOW_1 = 0x01;
	public static final byte ISALLOW_2 = 0x02;

	/**
	 * These limits are static but not final, so any code can change them at runtime. maxUserId
	 * equals Integer.MAX_VALUE (2147483647), and each following limit is 2,000,000,000 higher:
	 * 4147483647, 6147483647, 8147483647. All but the first exceed int, hence long.
	 */
	public static long maxUserId = 2147483647L;
	public static long maxGroupId = 4147483647L;
	public static long maxEnterpriseId = 6147483647L;
	public static long maxAppId = 8147483647L;
	
	
	/**验证码状态 1 可用 2不可用 3 已经验证成功过*/
	public static final byte VERIFYCODE_SATUTS_NORMAL = 0x01;
	/**
	 * VERIFYCODE_SATUTS values 1 to 3 describe a stored code's state, separate from the
	 * VERIFY_VERIFYCODE results 8 to 13 above.
	 */
	public static final byte VERIFYCODE_SATUTS_TIMEOUT = 0x02;
	public static final byte VERIFYCODE_SATUTS_SUCCESS = 0x03;

	/**注册企业返回值*/
	public static final byte REGISTER_ENTERPRISE_SEND_SUCCESS = 0x03;
	/**
	 * Registration results run from 3 to 6.
	 */
	public static final byte REGISTER_ENTERPRISE_ERROE_EMAIL = 0x04;
	public static final byte REGISTER_ENTERPRISE_ACCOUNT_EXIST = 0x05;
	public static final byte REGISTER_ENTERPRISE_USER_NOTEXIST = 0x06;

	/**1删除成功,2 跟当前节点关联,3 非子节点范围,4关联用户不允许删除*/
	public static final byte ORGANIZATION_DELETE_SUCCESS = 0x01;
	/**
	 * Organization results cover every value from 1 to 8, but PARENT_NODE_NOTEXIST (6) is declared
	 * last.
	 */
	public static final byte ORGANIZATION_HAVE_NO_NODE = 0x02;
	public static final byte ORGANIZATION_NOT_SONNODE = 0x03;
	public static final byte ORGANIZATION_NODE_HAVE_USER = 0x04;
	public static final byte ORGANIZATION_UPDATE_SUCCESS = 0x05;
	public static final byte ORGANIZATION_ADDORG_SUCCESS = 0x07;
	public static final byte ORGANIZATION_ADDORG_NOPARENTORG = 0x08;
	public static final byte ORGANIZATION_PARENT_NODE_NOTEXIST = 0x06;
	
	/**员工与管理员 */
	public static final String ENTERPRISE_ROLE_EMPLOYEE= "employee";
	public static final String ENTERPRISE_ROLE_SUPERADMIN = "enterpriseAdmin";
	
	/**
	 * Page timestamp types 0x79 to 0x7B are 121 to 123 in decimal, above the per-type codes 1 to
	 * 11 below.
	 */
	public static final byte TIMESTAMPE_TYPE_PAGE_BUDDY = 0x79;
	public static final byte TIMESTAMPE_TYPE_PAGE_FACE = 0x7A;
	public static final byte TIMESTAMPE_TYPE_PAGE_GROUP = 0x7B;
	public static final byte TIMESTAMPLE_TYPE_PERSONAL = 0x01;
	public static final byte TIMESTAMPLE_TYPE_PERSONALSET = 0x02;
	public static final byte TIMESTAMPLE_TYPE_PERSONALREQ = 0x03;
	public static final byte TIMESTAMPLE_TYPE_PERSONALRESP = 0x04;
	public static final byte TIMESTAMPLE_TYPE_BUDDY = 0x05;
	public static final byte TIMESTAMPLE_TYPE_GROUP = 0x06;
	public static final byte TIMESTAMPLE_TYPE_RECOMMEND = 0x07;
	public static final byte TIMESTAMPLE_TYPE_GROUPINVITEREQUEST = 0x08;
	public static final byte TIMESTAMPLE_TYPE_GROUPVERIFYREQUEST = 0x09;
	public static final byte TIMESTAMPLE_TYPE_GROUPRESPONSE = 0x0A;
	public static final byte TIMESTAMPLE_TYPE_ENTERPRISE_NOTICE = 0x0B;
	/**
	 * (byte) 0xFF is stored as -1 because Java bytes are signed, so comparisons must use -1 or the
	 * same cast, not 255.
	 */
	public static final byte TIMESTAMPLE_TYPE_ENTERPRISE_ORGANIZATION = (byte) 0xFF;
	
	/**
	 * These timestamp types are ints from 201 to 208, declared out of order and with no constant
	 * for 202. They form a separate scale from the byte TIMESTAMPLE types above.
	 */
	public static final int TIMESTAMPE_TYPE_GROUP = 203;	
	public static final int TIMESTAMPE_TYPE_MESSAGE = 201;	
	public static final int TIMESTAMPE_TYPE_CONNECT = 204;
	public static final int TIMESTAMPE_TYPE_GROUP_INVITE = 205;
	public static final int TIMESTAMPE_TYPE_GROUP_VERIFY = 206;
	public static final int TIMESTAMPE_TYPE_GROUP_RESPONSE = 207;
	public static final int TIMESTAMPE_TYPE_VOTE = 208;
	/**加入企业SDK，企业的信息返回值*/
	public static final byte ADDENTERPRISE_ALREADEXIST = 2;
	/**
	 * STOP shares the value 2 with ADDENTERPRISE_ALREADEXIST, so the field a value is read from
	 * decides which meaning applies.
	 */
	public static final byte ENTERPRISE_USER_START = 1;
	// 停用普通用户
	public static final byte ENTERPRISE_USER_STOP = 2;
	/**没有操作权限*/
	public static final byte ENTERPRISE_OPREATE_NO_RIGHT = 14;
	
	/**
	 * 企业公告resultcode
	 */
	// 成功
	public static final int ENTGERPRISE_NOTICE_RESULT_CODE_SUCCESS = 100;
	// 企业用户不存在
	public static final int ENTGERPRISE_NOTICE_RESULT_CODE_USER_NOT_EXSIT = 101;
	// 没有权限
	public static final int ENTGERPRISE_NOTICE_RESULT_CODE_NO_PERMISSION = 102;
	// 该企业公告已失效
	public static final int ENTGERPRISE_NOTICE_RESULT_CODE_INVALID = 109;
	// 该企业通告未发布
	public static final int ENTGERPRISE_NOTICE_RESULT_CODE_IS_NOT_PUBLICITY = 108;
	
	
	/**
	 * 企业公告类型
	 */
	// 公告
	public static final int ENTGERPRISE_NOTICE = 1;
	/**
	 * Notice types 1 and 2 are separate from the notice result codes 100 to 109 above, where 109
	 * is declared ahead of 108.
	 */
	public static final int ENTGERPRISE_PUBLICITY = 2;
	
	/**
	 * IM verification results 15 and 16 continue the byte codes after ENTERPRISE_OPREATE_NO_RIGHT
	 * (14).
	 */
	public static final byte ENTERPRISE_IM_VERIFY_PASS = 15;
	public static final byte ENTERPRISE_IM_VERIFY_NOTPASS = 16;

	/**
	 * Each operation error constant's name ends with its own value, for example
	 * OPERATEBUDDYRESBEAN_ERRORCODE_134 is 134.
	 */
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_131 = 131;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_132 = 132;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_133 = 133;
	// 用户停用
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_134 = 134;
	// 用户离职
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_135 = 135;
	// 已存在用户
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_136 = 136;
	// 其他企业用户
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_137 = 137;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_138 = 138;
	// 自己的企业用户
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_139 = 139;
	// 退出之后无操作
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_141 = 141;
	/**
	 * The series resumes at 141 after 139; no constant has the value 140.
	 */
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_142 = 142;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_143 = 143;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_144 = 144;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_145 = 145;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_146 = 146;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_147 = 147;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_148 = 148;
	// 禁忌对象不存在
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_149 = 149;
	/**
	 * Likewise 151 follows 149, leaving 150 without a constant.
	 */
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_151 = 151;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_152 = 152;
	// appdomain 无效
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_153 = 153;
	/**
	 * Values 154 to 160 are consecutive and end the series.
	 */
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_154 = 154;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_155 = 155;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_156 = 156;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_157 = 157;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_158 = 158;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_159 = 159;
	public static final int OPERATEBUDDYRESBEAN_ERRORCODE_160 = 160;
	
}
