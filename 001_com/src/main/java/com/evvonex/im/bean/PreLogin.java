/*
 * Holds the settings a server returns before login: login address and type, image, upload and
 * download hosts, feature and login switches, branding fields, extend pack paths and versions, an
 * error code, two lists, and a nested ServerhostEntity for one server's address and ports. The
 * top-level class is only getters and setters, and only ServerhostEntity is Parcelable. Field
 * names and accessor names often differ in spelling and case, for example Logintype behind
 * getLoginType and Imname behind getImgName. Anything that maps data by field name sees the field
 * spelling, not the accessor name.
 */
package com.evvonex.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreLogin  {
	private String ResType;
	private String LoginAddr;
	/**
	 * The only int setting besides Err. It stays 0 when never set, while the String settings stay
	 * null.
	 */
	private int Logintype;
	private String ImageHost;
	private String UpURL;
	private String DownURL;
	/**
	 * Switches such as Registrable, Tools, Private and the per-platform logins are Strings, not
	 * booleans, so callers test them by comparing text and must allow for null.
	 */
	private String Registrable;
	private String ServerVersion;
	//归档登录或定制功能----------start
	private String Elogo;
	private String Imname;
	private String Bgimage;
	//归档登录或定制功能----------end

	private String Ename;
	private String image;
	/**
	 * A single nested server entry that stays null until set. getServerHost returns this same
	 * object, so changes made through it show here.
	 */
	private ServerhostEntity Serverhost;
	private String Service;
	private String Creategroup;
	private String Tools;
	private String Private;
	private String Plan;
	private String Activity;
	private String Attention;
	private String ClientIP;
	private String RedBag;
	private String offline;
	private String LogoImage;
	private String apptitle;//自定义模式下应用名称
	//是否是多应用或者定制应用
	private String isDoodOrCustom;
	//是否开放手机号登录
	private String isPhoneLogin;

	private String serverMessageContentMode;


	//移动端登录权限
	private String ioslogin;
	private String andlogin;

	private String pclogin;


	private String badWordConfig;



	private String andExtendPackPath;
	private String iosExtendPackPath;
	private String andExtendPackVersion;
	private String iosExtendPackVersion;

	/**
	 * Defaults to 0 when the reply carries no error value.
	 */
	private int Err;
	/**
	 * Returns and stores the list itself, not a copy, so changing the list returned by
	 * getCustomize changes this bean.
	 */
	private List<String> customize;
	/**
	 * The element type is left open, so callers must check or cast each element. setEntExtends
	 * accepts a list of any element type.
	 */
	private List<?> entExtends;

	public String getResType() {
		return ResType;
	}

	public void setResType(String ResType) {
		this.ResType = ResType;
	}

	public String getLoginAddr() {
		return LoginAddr;
	}

	public void setLoginAddr(String LoginAddr) {
		this.LoginAddr = LoginAddr;
	}
	/**
	 * Reads and writes the Logintype field despite the different spelling of the accessor name.
	 */
	public int getLoginType() {
		return Logintype;
	}

	public void setLoginType(int loginType) {
		this.Logintype = loginType;
	}

	public String getImageHost() {
		return ImageHost;
	}

	public void setImageHost(String ImageHost) {
		this.ImageHost = ImageHost;
	}

	public String getUpURL() {
		return UpURL;
	}

	public void setUpURL(String UpURL) {
		this.UpURL = UpURL;
	}

	public String getDownURL() {
		return DownURL;
	}

	public void setDownURL(String DownURL) {
		this.DownURL = DownURL;
	}

	public String getRegistrable() {
		return Registrable;
	}

	public void setRegistrable(String Registrable) {
		this.Registrable = Registrable;
	}

	public String getServerVersion() {
		return ServerVersion;
	}

	public void setServerVersion(String ServerVersion) {
		this.ServerVersion = ServerVersion;
	}

	public String getELogo() {
		return Elogo;
	}

	public void setELogo(String ELogo) {
		this.Elogo = ELogo;
	}

	/**
	 * Returns the Imname field, which only the accessor calls an image name.
	 */
	public String getImgName() {
		return Imname;
	}
	public void setImgName(String ImgName) {
		this.Imname = ImgName;
	}
	public String getBgImage() {
		return Bgimage;
	}
	public void setBgImage(String BgImage) {
		this.Bgimage = BgImage;
	}
	public String getEName() {
		return Ename;
	}

	public void setEName(String EName) {
		this.Ename = EName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public ServerhostEntity getServerHost() {
		return Serverhost;
	}

	public void setServerHost(ServerhostEntity Serverhost) {
		this.Serverhost = Serverhost;
	}

	public String getService() {
		return Service;
	}

	public void setService(String Service) {
		this.Service = Service;
	}

	public String getCreateGroup() {
		return Creategroup;
	}

	public void setCreateGroup(String CreateGroup) {
		this.Creategroup = CreateGroup;
	}

	public String getTools() {
		return Tools;
	}

	public void setTools(String Tools) {
		this.Tools = Tools;
	}

	public String getPrivate() {
		return Private;
	}

	public void setPrivate(String Private) {
		this.Private = Private;
	}

	public String getPlan() {
		return Plan;
	}

	public void setPlan(String Plan) {
		this.Plan = Plan;
	}

	public String getActivity() {
		return Activity;
	}

	public void setActivity(String Activity) {
		this.Activity = Activity;
	}

	public String getAttention() {
		return Attention;
	}

	public void setAttention(String Attention) {
		this.Attention = Attention;
	}

	public String getClientIP() {
		return ClientIP;
	}

	public void setClientIP(String ClientIP) {
		this.ClientIP = ClientIP;
	}
	public String getRedBag() {
		return RedBag;
	}
	public void setRedBag(String RedBag) {
		this.RedBag = RedBag;
	}
	public String getOffline() {
		return offline;
	}

	public void setOffline(String offline) {
		this.offline = offline;
	}

	public String getLogoImage() {
		return LogoImage;
	}

	public void setLogoImage(String LogoImage) {
		this.LogoImage = LogoImage;
	}
	public String getAppTitle() {
		return apptitle;
	}

	public void setAppTitle(String appTitle) {
		this.apptitle = appTitle;
	}
	public String getIsDoodOrCustom() {
		return isDoodOrCustom;
	}

	public void setIsDoodOrCustom(String isDoodOrCustom) {
		this.isDoodOrCustom = isDoodOrCustom;
	}

	public String getIsPhoneLogin() {
		return isPhoneLogin;
	}

	public void setIsPhoneLogin(String isPhoneLogin) {
		this.isPhoneLogin = isPhoneLogin;
	}
	public String getServerMessageContentMode() {
		return serverMessageContentMode;
	}

	public void setServerMessageContentMode(String serverMessageContentMode) {
		this.serverMessageContentMode = serverMessageContentMode;
	}
	public String getIosLogin() {
		return ioslogin;
	}

	public void setIosLogin(String iosLogin) {
		this.ioslogin = iosLogin;
	}

	public String getAndLogin() {
		return andlogin;
	}

	public void setAndLogin(String andLogin) {
		this.andlogin = andLogin;
	}

	public String getPcLogin() {
		return pclogin;
	}

	public void setPcLogin(String pcLogin) {
		this.pclogin = pcLogin;
	}
	public String getBadWordConfig() {
		return badWordConfig;
	}

	public void setBadWordConfig(String badWordConfig) {
		this.badWordConfig = badWordConfig;
	}

	public String getAndExtendPackPath() {
		return andExtendPackPath;
	}

	public void setAndExtendPackPath(String andExtendPackPath) {
		this.andExtendPackPath = andExtendPackPath;
	}

	public String getIosExtendPackPath() {
		return iosExtendPackPath;
	}

	public void setIosExtendPackPath(String iosExtendPackPath) {
		this.iosExtendPackPath = iosExtendPackPath;
	}

	public String getAndExtendPackVersion() {
		return andExtendPackVersion;
	}

	public void setAndExtendPackVersion(String andExtendPackVersion) {
		this.andExtendPackVersion = andExtendPackVersion;
	}

	public String getIosExtendPackVersion() {
		return iosExtendPackVersion;
	}

	public void setIosExtendPackVersion(String iosExtendPackVersion) {
		this.iosExtendPackVersion = iosExtendPackVersion;
	}

	public int getErr() {
		return Err;
	}

	public void setErr(int err) {
		this.Err = err;
	}

	/**
	 * Hands out the stored list directly; a null means no list was set.
	 */
	public List<String> getCustomize() {
		return customize;
	}

	public void setCustomize(List<String> customize) {
		this.customize = customize;
	}

	public List<?> getEntExtends() {
		return entExtends;
	}

	public void setEntExtends(List<?> EntExtends) {
		this.entExtends = EntExtends;
	}

	/**
	 * Prints each field under its field name, not its accessor name. Serverhost prints through
	 * Object.toString, which shows a class name and hash code, because ServerhostEntity does not
	 * override it.
	 */
	@Override
	public String toString() {
		return "PreLogin{" +
				"ResType='" + ResType + '\'' +
				", LoginAddr='" + LoginAddr + '\'' +
				", Logintype=" + Logintype +
				", ImageHost='" + ImageHost + '\'' +
				", UpURL='" + UpURL + '\'' +
				", DownURL='" + DownURL + '\'' +
				", Registrable='" + Registrable + '\'' +
				", ServerVersion='" + ServerVersion + '\'' +
				", Elogo='" + Elogo + '\'' +
				", Imname='" + Imname + '\'' +
				", Bgimage='" + Bgimage + '\'' +
				", Ename='" + Ename + '\'' +
				", image='" + image + '\'' +
				", Serverhost=" + Serverhost +
				", Service='" + Service + '\'' +
				", Creategroup='" + Creategroup + '\'' +
				", Tools='" + Tools + '\'' +
				", Private='" + Private + '\'' +
				", Plan='" + Plan + '\'' +
				", Activity='" + Activity + '\'' +
				", Attention='" + Attention + '\'' +
				", ClientIP='" + ClientIP + '\'' +
				", RedBag='" + RedBag + '\'' +
				", offline='" + offline + '\'' +
				", LogoImage='" + LogoImage + '\'' +
				", apptitle='" + apptitle + '\'' +
				", isDoodOrCustom='" + isDoodOrCustom + '\'' +
				", isPhoneLogin='" + isPhoneLogin + '\'' +
				", serverMessageContentMode='" + serverMessageContentMode + '\'' +
				", ioslogin='" + ioslogin + '\'' +
				", andlogin='" + andlogin + '\'' +
				", pclogin='" + pclogin + '\'' +
				", badWordConfig='" + badWordConfig + '\'' +
				", andExtendPackPath='" + andExtendPackPath + '\'' +
				", iosExtendPackPath='" + iosExtendPackPath + '\'' +
				", andExtendPackVersion='" + andExtendPackVersion + '\'' +
				", iosExtendPackVersion='" + iosExtendPackVersion + '\'' +
				", Err=" + Err +
				", customize=" + customize +
				", entExtends=" + entExtends +
				'}';
	}

	/**
	 * One server's name, outer IP, login and push ports, upload and download URLs and protocol
	 * list. Ports are kept as Strings, so callers parse them before use. Being Parcelable, an
	 * instance can travel in an Intent or Bundle and is rebuilt through CREATOR.
	 */
	public static class ServerhostEntity implements Parcelable{

		private String ServerName;
		private String OutterIP;
		private String LoginPort;
		private String PushPort;
		private String UpUrl;
		private String DownUrl;
		private List<String> Protocol;

		public String getServerName() {
			return ServerName;
		}

		public void setServerName(String ServerName) {
			this.ServerName = ServerName;
		}

		public String getOutterIP() {
			return OutterIP;
		}

		public void setOutterIP(String outterIP) {
			OutterIP = outterIP;
		}

		public String getLoginPort() {
			return LoginPort;
		}

		public void setLoginPort(String loginPort) {
			LoginPort = loginPort;
		}

		public String getPushPort() {
			return PushPort;
		}

		public void setPushPort(String pushPort) {
			PushPort = pushPort;
		}

		public String getUpUrl() {
			return UpUrl;
		}

		public void setUpUrl(String upUrl) {
			UpUrl = upUrl;
		}

		public String getDownUrl() {
			return DownUrl;
		}

		public void setDownUrl(String downUrl) {
			DownUrl = downUrl;
		}

		public List<String> getProtocol() {
			return Protocol;
		}

		public void setProtocol(List<String> Protocol) {
			this.Protocol = Protocol;
		}

		/**
		 * Returns 0 because only strings and a string list are written, with no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order must match the read order in the Parcel constructor: six strings, then
		 * the string list. A new field must go at the same position in both methods, or every
		 * later value is read into the wrong field.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.ServerName);
			dest.writeString(this.OutterIP);
			dest.writeString(this.LoginPort);
			dest.writeString(this.PushPort);
			dest.writeString(this.UpUrl);
			dest.writeString(this.DownUrl);
			// A null Protocol list is written as a null marker, and createStringArrayList later
			// reads it back as null.
			dest.writeStringList(this.Protocol);
		}

		public ServerhostEntity() {
		}

		/**
		 * Used only by CREATOR. It reads values in the exact order writeToParcel wrote them.
		 */
		protected ServerhostEntity(Parcel in) {
			this.ServerName = in.readString();
			this.OutterIP = in.readString();
			this.LoginPort = in.readString();
			this.PushPort = in.readString();
			this.UpUrl = in.readString();
			this.DownUrl = in.readString();
			// createStringArrayList builds a new ArrayList, so the rebuilt object shares no list
			// with the one that was written.
			this.Protocol = in.createStringArrayList();
		}

		/**
		 * Android looks this field up by the name CREATOR to rebuild instances, so it must stay
		 * public, static and named this way.
		 */
		public static final Creator<ServerhostEntity> CREATOR = new Creator<ServerhostEntity>() {
			@Override
			public ServerhostEntity createFromParcel(Parcel source) {
				return new ServerhostEntity(source);
			}

			@Override
			public ServerhostEntity[] newArray(int size) {
				// Returns an array of the requested size holding only nulls, which the Parcel code
				// fills in.
				return new ServerhostEntity[size];
			}
		};
	}
}
