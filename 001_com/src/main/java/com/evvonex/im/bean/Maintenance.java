/*
 * Holds a server reply's result type, remark and error text as strings, plus a string constant
 * "Maintenance" that shares the class's name.
 */
package com.evvonex.im.bean;

public class Maintenance{
	private String ResType;
	private String Remark;
	private String Err;
	public String getResType() {
		return ResType;
	}
	public void setResType(String resType) {
		this.ResType = resType;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		this.Remark = remark;
	}
	public String getErr() {
		return Err;
	}
	public void setErr(String err) {
		this.Err = err;
	}
	
	public static final String Maintenance = "Maintenance";
}
