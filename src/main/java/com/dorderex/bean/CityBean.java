/*
 * Mutable city entry filled through setters with a pinyin group letter, a city code and a display
 * name, plus a flag that a list reads to decide where to show section headers.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 城市 (/bank/queryCityCode 的 data.ccs：按拼音首字母分组，每项 {c: 代码, n: 名称})
 */
public class CityBean implements Serializable {

	private String pinyin;
	private String code;
	private String name;
	/** 是否是本组第一项（列表据此显示字母标题） */
	private boolean flag;

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
