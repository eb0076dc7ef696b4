// Stand-in for Umeng share (com.umeng.socialize): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SMS }
