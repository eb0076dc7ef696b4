/*
 * Orders EntAppInfo entries by comparing the strings PinyinUtils.convert2Pinyin returns for their
 * app names.
 */
package com.evvonex.im.utils.comparator;

import com.evvonex.im.utils.PinyinUtils;
import com.evvonex.imsdk.bean.EntAppInfo;

import java.util.Comparator;

/**
 * Application order
 * Alphabetical order of names
 */
public class EntAppInfoComparator implements Comparator<EntAppInfo> {
	@Override
	public int compare(EntAppInfo lhs, EntAppInfo rhs) {
		// Converts both names again on every comparison.
		return PinyinUtils.convert2Pinyin(lhs.getAppName()).compareTo(PinyinUtils.convert2Pinyin(rhs.getAppName()));
	}

}
