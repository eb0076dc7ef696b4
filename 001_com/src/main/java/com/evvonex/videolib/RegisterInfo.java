/*
 * Carries a user's SIP login (user id, password, server address and port) and a list of ICE
 * servers. It is passed across processes as a Parcel. writeToParcel and the Parcel constructor
 * handle the same four fields in the same order: id, password, address, then the ICE list. The
 * port is not written, so a copy read back from a Parcel has port 0. RegisterUser reads the
 * address and the port from such an object.
 */
package com.evvonex.videolib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfo  implements Parcelable{
	private String _user_id;
	private String _user_pwd;
	private String _sip_server_addr;  //注册sip服务器地址
	private int _sip_server_port;     //注册sip服务器端口

	/**
	 * Starts as an empty list, so a RegisterInfo with no ICE servers set still writes a typed
	 * list.
	 */
	private List<IceServer> iceServers = new ArrayList<IceServer>();
	public String get_user_id() {
		return _user_id;
	}
	public void set_user_id(String _user_id) {
		this._user_id = _user_id;
	}
	public String get_user_pwd() {
		return _user_pwd;
	}
	public void set_user_pwd(String _user_pwd) {
		this._user_pwd = _user_pwd;
	}
	public String get_sip_server_addr() {
		return _sip_server_addr;
	}
	public void set_sip_server_addr(String _sip_server_addr) {
		this._sip_server_addr = _sip_server_addr;
	}
	public int get_sip_server_port() {
		return _sip_server_port;
	}
	public void set_sip_server_port(int _sip_server_port) {
		this._sip_server_port = _sip_server_port;
	}
	public List<IceServer> getIceServers() {
		return iceServers;
	}
	public void setIceServers(List<IceServer> iceServers) {
		this.iceServers = iceServers;
	}
	public RegisterInfo(){
		
	}
	/**
	 * The reads must stay in the same order as the writes in writeToParcel. Any mismatch shifts
	 * every later field.
	 */
	protected RegisterInfo(Parcel in) {
		_user_id=in.readString();
		_user_pwd=in.readString();
		_sip_server_addr=in.readString();
		// Rebuilds each element with IceServer.CREATOR, the reverse of writeTypedList below.
		iceServers = in.createTypedArrayList(IceServer.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(_user_id);
		parcel.writeString(_user_pwd);
		parcel.writeString(_sip_server_addr);
		parcel.writeTypedList(iceServers);
	}

	public static final Creator<RegisterInfo> CREATOR = new Creator<RegisterInfo>() {
		@Override
		public RegisterInfo createFromParcel(Parcel in) {
			return new RegisterInfo(in);
		}

		@Override
		public RegisterInfo[] newArray(int size) {
			return new RegisterInfo[size];
		}
	};
}
