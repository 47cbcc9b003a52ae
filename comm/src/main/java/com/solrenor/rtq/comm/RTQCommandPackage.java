/*
 * Base for control commands; it holds the command type that each subclass fixes in its
 * constructor.
 */
package com.solrenor.rtq.comm;

/**
 * 控制命令封装类的基类，包括订阅、登录、登出等命令在内。
 */
public abstract class RTQCommandPackage extends RTQMessagePackage
{
	protected int cmdType;
	
	public RTQCommandPackage (int cmdType)
	{
		this.cmdType = cmdType;
	}
	
	public int getCmdType ()
	{ return cmdType; }
}
