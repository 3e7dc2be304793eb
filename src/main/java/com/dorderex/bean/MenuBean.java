/*
 * Mutable name and URL pair for one menu item, filled through setters from each two-element menu
 * entry.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 首页"更多"弹出菜单的一项：/system/getMenuList 的 data 里每项是 [name, url]。
 */
public class MenuBean implements Serializable {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
