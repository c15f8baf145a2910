/*
 * Holds the core thread count used to size the pool, starting at three and changeable through the
 * setter.
 */
package com.galdarix.uhomex.usdk.thread;

public class ThreadPoolConfig {
	/**
	 * 初始化线程数
	 */
	public final static int THREAD_POOL_CORE_INITIAL_NUM = 3;

	/**
	 * 核心线程数
	 */
	private int coreThreadNum = THREAD_POOL_CORE_INITIAL_NUM;

	public int getCoreThreadNum() {
		return coreThreadNum;
	}

	public void setCoreThreadNum(int coreThreadNum) {
		this.coreThreadNum = coreThreadNum;
	}
}
