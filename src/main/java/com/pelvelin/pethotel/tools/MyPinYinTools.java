/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j one character at a time through toPinyin.
 * toPinyin returns the first reading of a character, in lowercase and without tones, and turns any
 * character with no reading into its lowercase self. getPinYinHeadChar reduces each reading to an
 * uppercase initial letter for index grouping.
 */
package com.pelvelin.pethotel.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），用于品种列表的字母索引
 */
public class MyPinYinTools {

	/** 每个字的拼音首字母，大写；非字母的字符为 "#"；空串得到 "#" */
	public static String getPinYinHeadChar(String str) {
		StringBuilder sb = new StringBuilder();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				String py = toPinyin(str.charAt(i));
				char c = py.length() > 0 ? Character.toUpperCase(py.charAt(0)) : '#';
				// Digits and symbols become '#': "猫1" gives "M#".
				sb.append(c >= 'A' && c <= 'Z' ? c : '#');
			}
		}
		// Null and empty input both give "#", so each entry gets an index key.
		return sb.length() == 0 ? "#" : sb.toString();
	}

	/** 全拼，小写不带声调；非汉字原样（字母转小写） */
	public static String getPingYin(String str) {
		StringBuilder sb = new StringBuilder();
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				sb.append(toPinyin(str.charAt(i)));
			}
		}
		return sb.toString();
	}

	private static String toPinyin(char c) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			String[] pys = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// A character with several readings returns them all, and only the first is kept.
			if (pys != null && pys.length > 0) {
				return pys[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			MyTools.writeLog("pinyin " + e);
		}
		return String.valueOf(Character.toLowerCase(c));
	}
}
