/*
 * Holds a response with a token, an error message, an error code and a Data object carrying url
 * and img. Both levels print their public fields by reflection in toString.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class RotateImageInfo implements Serializable {

	public String APPTOKEN;

	public String errMsg;

	public Data data;

	public int errCode;

	public class Data implements Serializable {

		public String url;

		public String img;

		public String toString() {
			String str = "";

			Field[] fields = this.getClass().getFields();

			// Only public fields are listed, so the inner class's hidden outer reference never
			// appears. A field that fails to read is skipped without notice.
			for (Field field : this.getClass().getFields()) {
				try {
					str += field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception e) {
				}
			}

			// Removes only the final comma: url "u" and img "i" give "Data[url=u\n,img=i\n]", and
			// with no fields the result would be "Data[]".
			str = this.getClass().getSimpleName() + "["
					+ (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";

			return str;
		}
	}


	public String toString() {
		String str = "";

		Field[] fields = this.getClass().getFields();

		for (Field field : this.getClass().getFields()) {
			try {
				str += field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {
			}
		}

		// data appears through Data.toString, nested inside the brackets, or as "null" when unset.
		str = this.getClass().getSimpleName() + "["
				+ (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";

		return str;
	}
}
