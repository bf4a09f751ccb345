package com.ixralin.sdk;

/**
 * 接口ID
 */
public enum DLFunId
{
	/**
	 * Each constant's ordinal is the funid handed to DLCallback, counting from Connect = 0 and
	 * DisConnect = 1. Add new ids at the end, because inserting or reordering shifts every later
	 * id.
	 */
	Connect, 
	DisConnect, 
	//用户登录
	Login, 
	//注销
	Logout, 
	//注册
	Register, 
	//修改密码
	ModifyUserPwd, 
	//修改个人信息
	ModifyUserInfo, 
	//重命名设备名字
	ModifyDeviceName, 
	//重命名电器名字
	ModifyApplianceName, 
	//修改手机号
	ModifyPhoneNumber,
	QueryWeather, 
	//获取设备列表
	ObtainDeviceList, 
	//获取短信验证码
	ObtainSMSAuthCode, 
	//获取图片验证码
	ObtainImageAuthCode, 
	//获取一个token
	ObtainCustomToken, 
	//获取个人用户信息
	ObtainUserInfo, 
	//获取我的共享用户列表
	ObtainMineShare, 
	//获取别人共享给我的用户列表
	ObtainOthersShare,
	//添加一个用户共享
	AddShare, 
	//删除一个用户共享
	DelShare, 
	//在线配对
	LinkStart, 
	//停止配对
	LinkStop, 
	ScanStart, 
	ScanStop,
	//正在配网
	OnScanning, 
	//绑定设备
	BindDevice, 
	//解绑设备
	UnBindDevice, 
	//向设备发送数据
	Send, 
	//从服务器检测APP版本信息
	CheckAppVersion, 
	//检查用户信息完整型 是否填写完成 用于判断进入主页面之前是否需要完善用户信息
	CheckUserInfoIntact,
	//通过忘记密码修改密码
	ResetPassword,
	//再次通过邮件激活
	ReActiveByEmail,
	//上传用户头像
	UpdateUserAvatar,
	//一键报修
	AKeyRepair, 
	//提交建议
	SubmitAdvice,
	
	//CommonSend相关的功能
	DownLoadAPK,
	//注册推送接口
	RegisterPush,
	//自定义GET或POST方法
	CommonSend,
	//不登录请求接口 自定义GET或POST方法[例如检查APP版本号]
	CommonSendUnLogin,
	//设备更新APK回调
	UpDateAPK,
	//获取异步绑定key接口
	ObtainAsyncBindDeviceKey,
	//局域网获取激活码
	ObtainDeviceBindKey,
	//异步绑定设备
	AsyncBindDeviceByKey,

	DevStateQuery,
	/**
	 * Replies to sendDataToDevice arrive under this id, not under Send.
	 */
	DevStateControl,

    //获取设备在线状态列表
	ObtainDeviceOnlineStatus,

    //添加售后报修
    AddAfterSalesRepairInfo,
	
}
