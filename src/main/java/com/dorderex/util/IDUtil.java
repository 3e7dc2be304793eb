/*
 * Maps a bank name to a drawable by keyword search and passes ID-card checks on to
 * IDCard.validate.
 */
package com.dorderex.util;

import com.dorderex.R;
import com.dorderex.utils.IDCard;

/**
 * 旧版本：银行图标、身份证校验
 */
public class IDUtil {

	/** 银行名称中的关键字与图标，按顺序匹配 */
	private static final String[] BANK_KEYS = {"工商", "农业", "中国银行", "建设", "交通", "招商", "兴业", "民生", "光大",
			"中信", "浦发", "浦东发展", "广发", "广东发展", "平安", "邮政", "邮储", "华夏"};
	/**
	 * Matched to BANK_KEYS by position, so both arrays must stay the same length and order; the
	 * paired keys "浦发" and "浦东发展" share one icon.
	 */
	private static final int[] BANK_ICONS = {R.drawable.utils_bank_icbc, R.drawable.utils_bank_abc,
			R.drawable.utils_bank_boc, R.drawable.utils_bank_ccb, R.drawable.utils_bank_bocom, R.drawable.utils_bank_cmb,
			R.drawable.utils_bank_cib, R.drawable.utils_bank_cmbc, R.drawable.utils_bank_ceb, R.drawable.utils_bank_citic,
			R.drawable.utils_bank_spdb, R.drawable.utils_bank_spdb, R.drawable.utils_bank_gdb, R.drawable.utils_bank_gdb,
			R.drawable.utils_bank_pab, R.drawable.utils_bank_psbc, R.drawable.utils_bank_psbc, R.drawable.utils_bank_hxb};

	/**
	 * 按银行名称取银行图标；不认识的银行用默认图标
	 */
	public static int getDrawable(String bankName) {
		if (bankName != null) {
			// The first key found wins. For example, "浦东发展银行" misses "浦发" but matches "浦东发展" at
			// index 11, giving the spdb icon.
			for (int i = 0; i < BANK_KEYS.length; i++) {
				if (bankName.contains(BANK_KEYS[i])) {
					return BANK_ICONS[i];
				}
			}
		}
		// Reached for null and for names that contain no key.
		return R.drawable.utils_bank_default;
	}

	/**
	 * 身份证号码校验：有效时返回 ""，否则返回原因
	 */
	public static String IDCardValidate(String IDStr) {
		// Returns the empty string for a valid number; otherwise it returns a message stating the
		// reason.
		return IDCard.validate(IDStr);
	}
}
