/*
 * Process-wide wrapper around one lazily created ScheduledThreadPoolExecutor. Each submit or
 * schedule call goes through synchronized methods that create the pool on first use with the
 * configured core thread count, then hand the task to it. Tagged submits also record the returned
 * Future under the tag, so cancelTask can find it later. Shutting down discards the pool, and the
 * next task call builds a new one from the current configuration.
 */
package com.galdarix.uhomex.usdk.thread;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private static ThreadPoolManager mInstance = null;

	private ScheduledThreadPoolExecutor mThreadPool;

	private ThreadPoolConfig mConfig = new ThreadPoolConfig();

	/**
	 * Maps each tag to its latest Future; a second submit with the same tag replaces the earlier
	 * entry, which can then no longer be cancelled by tag.
	 */
	private Map<String, Future<?>> mFutureCache = new ConcurrentHashMap<String, Future<?>>(getConfig().getCoreThreadNum());

	// 设计成单例模式
	private ThreadPoolManager() {
	}

	/**
	 * Synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (mInstance == null)
			mInstance = new ThreadPoolManager();
		return mInstance;
	}

	public Map<String, Future<?>> getFutureCache() {
		if (mFutureCache == null) {
			synchronized (ThreadPoolManager.class) {
				mFutureCache = new ConcurrentHashMap<String, Future<?>>(getConfig().getCoreThreadNum());
			}
		}
		return mFutureCache;
	}

	/**
	 * The increase is cumulative and outlives a shutdown: from the default 3, addCoreThread(2)
	 * sets 5, and any later rebuilt pool also starts with 5.
	 */
	public synchronized void addCoreThread(int num) {
		int coreThreadNum = getConfig().getCoreThreadNum();
		coreThreadNum += num;
		getConfig().setCoreThreadNum(coreThreadNum);
		if (mThreadPool == null) {
			mThreadPool = new ScheduledThreadPoolExecutor(coreThreadNum);
		} else {
			mThreadPool.setCorePoolSize(coreThreadNum);
		}
	}

	private ThreadPoolConfig getConfig() {
		if (mConfig == null) {
			synchronized (ThreadPoolManager.class) {
				mConfig = new ThreadPoolConfig();
			}
		}
		return mConfig;
	}

	private synchronized void initThreadPool() {
		if (mThreadPool == null) {
			mThreadPool = new ScheduledThreadPoolExecutor(getConfig().getCoreThreadNum());
		}
	}

	// ------------------------ 提交任务 -------------------------------
	public synchronized <T> Future<T> submit(Callable<T> task) {
		initThreadPool();
		return mThreadPool.submit(task);
	}

	public <T> Future<T> submit(String tag, Callable<T> task) {
		// The pool submission is synchronized, while the map put relies on ConcurrentHashMap
		// rather than this lock.
		Future<T> future = submit(task);
		getFutureCache().put(tag, future);
		return future;
	}

	public synchronized Future<?> submit(Runnable task) {
		initThreadPool();
		return mThreadPool.submit(task);
	}

	public Future<?> submit(String tag, Runnable task) {
		Future<?> future = submit(task);
		getFutureCache().put(tag, future);
		return future;
	}

	// -------------------------------------------------------

	// ---------------------- 清除任务 ------------------------
	public boolean cancelTask(final String tag) {
		return cancelTask(tag, true);
	}

	public boolean cancelTask(final String tag, final boolean mayInterruptIfRunning) {
		if (!TextUtils.isEmpty(tag)) {
			Future<?> future = getFutureCache().get(tag);
			if (future != null) {
				// A task that has already finished counts as cancelled and returns true; otherwise
				// the result is Future.cancel's. The cache entry is kept either way.
				return future.isDone() ? true : future.cancel(mayInterruptIfRunning);
			}
		}
		// Empty tags and unknown tags both give false.
		return false;
	}

	// ---------------------------------------------------------------

	// ================================= 其他操作 ===========================================

	// delay为时间,unit为时间单位
	public synchronized ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.schedule(task, delay, unit);
	}

	public synchronized <T> ScheduledFuture<T> schedule(Callable<T> task, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.schedule(task, delay, unit);
	}

	// 方法调用完以后延迟给定的时间开始执行任务
	public synchronized ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.scheduleWithFixedDelay(command, initialDelay, delay, unit);
	}

	// 方法开始执行任务隔一定的时间后开始执行任务
	public synchronized ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.scheduleAtFixedRate(command, initialDelay, period, unit);
	}

	// 正在被使用的线程数量
	public synchronized int getActiveCount() {
		// Reading the count creates the pool if needed, so a first call reports 0.
		initThreadPool();
		return mThreadPool.getActiveCount();
	}

	// ====================================== 资源销毁 ==============================================
	// 立即关闭线程池
	public synchronized void finallize() {
		if (mThreadPool != null) {
			// shutdownNow interrupts running tasks and drops queued ones; clearing the field lets
			// the next call rebuild the pool, while the Future cache keeps its entries.
			mThreadPool.shutdownNow();
			mThreadPool = null;
		}
	}

	// 立即停止所有任务并释放线程池
	public synchronized void shutdownAll() {
		// Has the same effect as finallize; either one may be called repeatedly, since a null pool
		// is skipped.
		if (mThreadPool != null) {
			mThreadPool.shutdownNow();
			mThreadPool = null;
		}
	}
}
