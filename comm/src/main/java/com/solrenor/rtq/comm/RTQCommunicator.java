/*
 * Abstract base for communicator objects that keeps only an instance name and shares groups of int
 * constants: state values, result codes and two deprecated user types.
 */
package com.solrenor.rtq.comm;

/**
 *  通讯对象的基类，定义状态与错误码常量，每个实例以名字加以标识。
 * 
 */
public abstract class RTQCommunicator
{
	/**
	 * The non-zero states are distinct powers of two (0x2, 0x4, 0x8, 0x10), so each occupies its
	 * own bit, and STOP is zero.
	 */
	public static final int STOP = 0x0;
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final int CONNECT = 0x2;
	public static final int LOGON = 0x4;
	public static final int DATA = 0x8;
	/**
	 * @deprecated
	 */
	@Deprecated
	public static final int SUBCRIBE = 0x10;
	
	/**
	 * Result codes: OK is zero and every failure is negative, running -1 to -11 with UNKNOWN_ERROR
	 * apart at -99; among the failures only SERVER_NOT_READY and UNKNOWN_ERROR are not deprecated.
	 */
	public static final int OK = 0;
	/**
	 * 废弃：密码错误。
	 * @deprecated
	 */
	@Deprecated
	public static final int WRONG_PASSWORD = -1;
	/**
	 * 废弃：未连接。
	 * @deprecated
	 */
	@Deprecated
	public static final int NOT_CONNECTED = -2;
	/**
	 * 废弃：未登录。
	 * @deprecated
	 */
	@Deprecated
	public static final int NOT_LOGGED_IN = -3;
	/**
	 * 废弃：套接字错误。
	 * @deprecated
	 */
	@Deprecated
	public static final int SOCKET_ERROR = -4;
	public static final int SERVER_NOT_READY = -5;
	/**
	 * 废弃：重复登录。
	 * @deprecated
	 */
	@Deprecated
	public static final int DUPLICATE_LOGIN = -6;
	/**
	 * 废弃：无效的动作。
	 * @deprecated
	 */
	@Deprecated
	public static final int INVALID_ACTION = -7;
	/**
	 * 废弃：无效的订阅信息。
	 * @deprecated
	 */
	@Deprecated
	public static final int INVALID_SUB_INFO = -8;
	/**
	 * 废弃：无效的用户类型。
	 * @deprecated
	 */
	@Deprecated
	public static final int INVALID_USERTYPE = -9;
	/**
	 * 废弃：TCP错误
	 * @deprecated
	 */
	@Deprecated
	public static final int CONNECTION_ERROR = -10;
	/**
	 * 废弃：TCP的套接字超时错误
	 * @deprecated
	 */
	@Deprecated
	public static final int SOCKET_TIMEOUT_ERROR = -11;
	/**
	 * 无法识别的错误。
	 */
	public static final int UNKNOWN_ERROR = -99;
	
	/**
	 * 用户类型：0-web用户
	 * @deprecated
	 */
	@Deprecated
	public static final int WEB_USER = 0;
	/**
	 * 用户类型：1-本地用户
	 * @deprecated
	 */
	@Deprecated
	public static final int LOCAL_USER = 1;
	
	protected String name;
	
	/**
	 * @param name 该实例的名字
	 */
	public RTQCommunicator (String name)
	{
		this.name = name;
	}
	
	/**
	 * @return 该实例的名字
	 */
	public String getName ()
	{ return name; }
}
