/*
 * Holds the core thread count for the shared pool, which starts at 3.
 */
package com.galdarix.uhome.gaswaterheater.utils.thread;

public class ThreadPoolConfig {

	public final static int THREAD_POOL_CORE_INITIAL_NUM = 3;

	/**
	 * Only addCoreThread changes this value.
	 */
	private int coreThreadNum = THREAD_POOL_CORE_INITIAL_NUM;

	public int getCoreThreadNum() {
		return coreThreadNum;
	}

	public void setCoreThreadNum(int coreThreadNum) {
		this.coreThreadNum = coreThreadNum;
	}

}
