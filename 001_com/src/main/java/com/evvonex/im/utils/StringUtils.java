/*
 * Handles delimiter-joined ID strings such as "1,2,3": adding, removing and checking an ID by
 * whole items rather than substrings, counting items, and converting between such strings and
 * lists. Every method that takes a delimiter falls back to a comma when it is empty. Also measures
 * length and tests for characters outside a set of allowed code ranges.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.utils.log.ImLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端字符串操作工具类
 */
public class StringUtils {
	
	private static final String TAG = StringUtils.class.getSimpleName();
	/** 默认分隔符号 */
	public static final String DELIMITER_COMMA = ",";
	
    /**
     * 把某字符串按照默认分隔符号(,)填入字符串中(需判断id是否可否存，即使该字符串中已存在）， 
     * @param str
     * @param uid
     * @return
     */
    public static String addString(String str, long uid) {
    	return addString(str,uid,DELIMITER_COMMA);
    }
    
    /**
     * 把某字符串按照指定分隔符号填入字符串中(需判断id是否可否存，即使该字符串中已存在）， 
     * 例如：某分隔符号为",",若str = "123",uid = 456,则新生成的字符串为"123,456";
     * @param str
     * @param uid
     * @param split 分隔符
     * @return
     */
    public static String addString(String str, long uid,String split) {
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "addString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}

        // Null or empty str becomes just the ID, e.g. (null, 5) gives "5".
        if (!TextUtils.isEmpty(str)) {

            String sUid = String.valueOf(uid);
            // A plain substring hit is not enough. For str "1234" and uid 23 no whole item equals
            // "23", so the result is "1234,23"; for "12,23" it stays unchanged.
            if (str.contains(sUid)) {
            	/** 存在需要判断存在情况   ,457, 457, 457, 457*/
                if (str.contains(split + sUid + split) || str.startsWith(sUid + split) || str.endsWith(split + sUid)|| str.equals(sUid)) {
                    return str;
                } else {
                    //过滤字符串和替换uid很像的情形
                    str += (split + String.valueOf(uid));
                }
            } else {
                str += (split + String.valueOf(uid));
            }
        } else {
            str = String.valueOf(uid);
        }

        return str;
    }


    /**
     * 从字符串中按照默认分隔符号(,)把指定id移除掉
     * @param str
     * @param uid
     * @return
     */
    public static String removeString(String str, long uid) {
    	return removeString(str,uid,DELIMITER_COMMA);
    }
    
    /**
     * 按照指定分隔符号从字符串中移除掉指定id
     * @param str
     * @param uid
     * @param split 分隔符
     * @return
     */
    public static String removeString(String str, long uid, String split) {
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "removeString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
        String id = String.valueOf(uid);

        // A string holding only this ID becomes empty.
        if (id.equals(str)) {
            str = "";
        } else if (!TextUtils.isEmpty(str) && str.contains(id)) {

            int size = id.length();
            int length = str.length();

            // id在开头
            if (str.startsWith(id + split)) {
                // Drops the leading ID and its delimiter, e.g. "5,6" minus 5 gives "6".
                str = str.substring(size + split.length(), length);
            }
            // id在最后
            else if (str.endsWith(split + id)) {
                str = str.substring(0, length - size - split.length());
            }
            // id在其它位置
            else {
                // A middle item is matched with delimiters on both sides. For "1,23,4" minus 23,
                // index is 1 and the result is "1" + ",4" = "1,4"; only the first occurrence is
                // removed.
                int index = str.indexOf(split + id + split);
                if (index > 0) {
                    str =  str.substring(0,index)+str.substring(index+split.length()+size,length);
                }
            }
            
        }

        return str;
    }
    
    
    /**
     * 字符串中是否包含
     * @param str
     * @param uid
     * @return
     */
    public static boolean containsString(String str, long uid) {
        return containsString(str,uid,DELIMITER_COMMA);
    }
    
    
    /**
     * 字符串中是否包含
     * @param str
     * @param uid
     * @param split 分隔符
     * @return
     */
    public static boolean containsString(String str, long uid,String split) {
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "removeString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
        String id = String.valueOf(uid);
        boolean result = false;

        // Uses the same whole-item rules as removeString, so "1234" does not contain 23.
        if (id.equals(str)) {
        	result = true;
        } else if (!TextUtils.isEmpty(str) && str.contains(id)) {
            // id在开头
            if (str.startsWith(id + split)) {
            	result = true;
            }
            // id在最后
            else if (str.endsWith(split + id)) {
            	result = true;
            }
            // id在其它位置
            else {
                int index = str.indexOf(split + id + split);
                if (index > 0) {
                	result = true;
                }
            }
        }

        return result;
    }


    /**
     * 按照默认分隔符统计字符串中的项数
     * @param str
     * @return
     */
    public static int countString(String str) {
    	return countString(str, DELIMITER_COMMA);
    }
    
    /**
     * 按照指定分隔符号统计字符串个数
     * @param str
     * @param split
     * @return
     */
    public static int countString(String str,String split) {
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "countString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
    	int len = 0;
    	if(!TextUtils.isEmpty(str)){
    		// String.split takes a regex and drops trailing empty items: "a,,b" counts 3 but
    		// "a,b," counts 2.
    		String[] ans = str.split(split);
    		len = ans.length;
    	}
    	return len;
    }


    /**
     * 把ID转换为默认格式的字符串形式
     * @param ids
     * @return
     */
    public static String changeIDsToString(List<Long> ids){
    	return changeIDsToString(ids,DELIMITER_COMMA);
    }
    
    /**
     * 把ID以指定格式转换成字符串
     * @param ids
     * @param split
     * @return
     */
    public static String changeIDsToString(List<Long> ids, String split){
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "changeIDsToString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
        StringBuilder sb = new StringBuilder("");
        if (ids != null && ids.size() > 0) {
            for (long id : ids) {
                sb.append(id).append(split);
            }
            // Each ID is followed by the delimiter, so the last one is cut off; [1,2] gives "1,2".
            // A null or empty list gives "".
            sb.delete(sb.length() - split.length(),sb.length());
        }
        
        return sb.toString();
    }

    /**
     * 把字符串列表以指定分隔符拼接成一个字符串
     * @param ids
     * @param split
     * @return
     */
    public static String changeStringsToString(List<String> ids, String split){
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "changeIDsToString 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
        StringBuilder sb = new StringBuilder("");
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                sb.append(id).append(split);
            }
            sb.delete(sb.length() - split.length(),sb.length());
        }
        
        return sb.toString();
    }


    /**
     * 把字符串转换成ID的格式
     * @param idstr
     * @return
     */
    public static List<Long> changeStringToIds(String idstr) {
        return changeStringToIds(idstr,DELIMITER_COMMA);
    }
    
    /**
     * 按照指定分割符号把字符串转换为ID集合
     * @param idstr
     * @param split
     * @return
     */
    public static List<Long> changeStringToIds(String idstr, String split) {
    	
    	if(TextUtils.isEmpty(split)){
    		ImLog.w(TAG, "changeStringToIds 分隔符为空！！");
    		split = DELIMITER_COMMA;
    	}
    	
        List<Long> ids = new ArrayList<Long>();
        if (!TextUtils.isEmpty(idstr)) {
            String[] idArr = idstr.split(split);
            if (idArr != null) {
                for (String id : idArr) {
                	try{
                	  // Non-numeric items are skipped and duplicate IDs are kept once, in
                	  // first-seen order. A digit string too long for a long throws, which the
                	  // catch logs and skips.
                	  if(TextUtils.isDigitsOnly(id)){//过滤不是数字的id
                	      long lid = Long.valueOf(id);
                          if (!ids.contains(lid)) {
                              ids.add(Long.valueOf(lid));
                          }
                	  }else{
                	      ImLog.d(TAG, "字符串包含不是数字的字符 " + idstr + " size == " + idstr.length());
                	  }
                	}catch(Exception e){
                	    ImLog.e(TAG, "id 不是数字 " + id);
                	}
                }
            }
        }

        return ids;
    }
    
    
    public static String cutString(String content,int cutSize){
    	// Returns the content unchanged; cutSize is not used.
    	return content;
    }
    
    
    public static int stringSize(String content){
    	return TextUtils.isEmpty(content)?0:content.length();
    }
    
    
	public static boolean containsEmoji(String source) {
		int len = source.length();

		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);

			// Returns true at the first char outside the allowed ranges. A char can't exceed
			// 0xFFFF, so the two halves of a surrogate pair (0xD800–0xDFFF) are what fail the
			// check, which makes any character above U+FFFF count.
			if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断是否是Emoji
	 * 
	 * @param codePoint
	 *            比较的单个字符
	 * @return
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9)
				|| (codePoint == 0xA) || (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
    
    
    
}
