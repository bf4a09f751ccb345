/*
 * Flat serializable record that holds a device's fields and one channel's fields side by side, all
 * public and written directly. It repeats the fields of Devices and Channels but has no channel
 * list, so it can hold only one channel's values.
 */
package com.ixralin.app.media.model;

import java.io.Serializable;

/***
 * 摄像头数据model
 * 
 */
public class MediaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int status;
	public boolean canBeUpgrade;//是否可以升级到最新固件版本
	public boolean beSharedFrom;// 是否别人分享给我的
	public String dms;// 设备管理服务器
	public String logoUrl;// 设备图标地址
	public String ownerUserIcon;// 设备拥有者头像地址
	public String deviceModel;//设备型号
	public String ownerNickname;// 设备的拥有者昵称
	public String deviceId;
	public boolean online;// 是否在线
	public String version; // 设备的软件版本
	public String baseline;
	public String ability;
	public String ownerUsername;
	
	/**
	 * The fields from here repeat those of Channels for a single channel.
	 */
	public boolean channelOnline;
	public String channelAbility; // channel能力集
	public String channelName;
	public String channelPicUrl;
	public int channelId;
	public int alarmStatus;
	public int csStatus;
	public String functions;
	public int sdcardState;
	public boolean beSharedTo;// 是否我分享给别人的
	public String name;// 设备名称
	public int shareTime;// 分享时间
	
}
