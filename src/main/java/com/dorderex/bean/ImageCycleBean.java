/*
 * Holds a list response of image entries, each with an image, a link, a remark, a date string and
 * two ints, beside errCode, errMsg and APPTOKEN. Everything moves through plain setters and
 * getters with no checks.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class ImageCycleBean implements Serializable {
	private int errCode;
	private String errMsg;
	/**
	 * Stored and returned as the same list; entries keep whatever order the list had, since
	 * nothing here sorts by displayorder.
	 */
	private List<DataEntity> data;
	private String APPTOKEN;
	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public void setData(List<DataEntity> data) {
		this.data = data;
	}
	public void setAPPTOKEN(String APPTOKEN) {
		this.APPTOKEN = APPTOKEN;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public String getAPPTOKEN() {
		return APPTOKEN;
	}

	public class DataEntity implements Serializable {
		private String advdate;
		private String img;
		/**
		 * advstatus and displayorder are primitive ints and read 0 when never set.
		 */
		private int advstatus;
		private String remark;
		private int displayorder;
		private String url;
		public void setAdvdate(String advdate) {
			this.advdate = advdate;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setAdvstatus(int advstatus) {
			this.advstatus = advstatus;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setDisplayorder(int displayorder) {
			this.displayorder = displayorder;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getAdvdate() {
			return advdate;
		}
		public String getImg() {
			return img;
		}
		public int getAdvstatus() {
			return advstatus;
		}
		public String getRemark() {
			return remark;
		}

		public int getDisplayorder() {
			return displayorder;
		}

		public String getUrl() {
			return url;
		}
	}

}
