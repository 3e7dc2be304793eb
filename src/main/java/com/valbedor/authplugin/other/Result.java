/*
 * Server result code and message; the tasks treat code 0000 as success and send a null or empty
 * code to their fallback error handling.
 */
package com.valbedor.authplugin.other;

public class Result {
	
	private String code;
	private String message;
	final EmptyMarker marker;
	public Result(EmptyMarker emptyMarker) {
		this.marker = emptyMarker;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
}
