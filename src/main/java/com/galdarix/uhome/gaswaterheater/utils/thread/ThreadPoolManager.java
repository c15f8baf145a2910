/*
 * Wraps one lazily created ScheduledThreadPoolExecutor behind a process-wide singleton. Every
 * submit, schedule and getActiveCount call first runs initThreadPool. That builds the pool on
 * first use with the core size from ThreadPoolConfig, and builds it again the same way after
 * shutdownAll or finallize have set it to null. The keyed submit overloads also store each Future
 * in a map under its key, and cancelTask looks it up there. addCoreThread raises the configured
 * size and either resizes the live pool or creates it.
 */
package com.galdarix.uhome.gaswaterheater.utils.thread;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

	private static ThreadPoolManager mInstance;

	private ThreadPoolConfig mConfig = new ThreadPoolConfig();

	/**
	 * Sized from the default config, so the initial capacity is 3. A second put under the same key
	 * replaces the earlier Future.
	 */
	private Map<String, Future<?>> mFutureCache = new ConcurrentHashMap<String, Future<?>>(
			getConfig().getCoreThreadNum());

	private ScheduledThreadPoolExecutor mThreadPool;

	private ThreadPoolManager() {

	}

	public static synchronized ThreadPoolManager getInstance() {
		if (mInstance == null) {
			mInstance = new ThreadPoolManager();
		}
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
	 * threadNum is added to the stored count, so 3 plus 2 gives 5. The config keeps this total, so
	 * a pool rebuilt after shutdown also uses 5.
	 */
	public synchronized void addCoreThread(int threadNum) {
		int oldCoreThreadNum = getConfig().getCoreThreadNum();
		int newCoreThreadNum = oldCoreThreadNum + threadNum;
		getConfig().setCoreThreadNum(newCoreThreadNum);

		if (mThreadPool == null) {
			mThreadPool = new ScheduledThreadPoolExecutor(newCoreThreadNum);
		} else {
			mThreadPool.setCorePoolSize(newCoreThreadNum);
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

	public synchronized <T> Future<T> submit(Callable<T> callable) {
		initThreadPool();
		return mThreadPool.submit(callable);
	}

	/**
	 * The Future can be found by cancelTask only after the put, and the task may already be
	 * running by then.
	 */
	public <T> Future<T> submit(String key, Callable<T> callable) {
		Future<T> future = submit(callable);
		getFutureCache().put(key, future);
		return future;
	}

	public synchronized Future<?> submit(Runnable task) {
		initThreadPool();
		return mThreadPool.submit(task);
	}

	public Future<?> submit(String key, Runnable task) {
		Future<?> future = submit(task);
		getFutureCache().put(key, future);
		return future;
	}

	public boolean cancelTask(String key) {
		return cancelTask(key, true);
	}

	/**
	 * Returns false for an empty or unknown key and true for a task that has already finished.
	 * Otherwise it returns what Future.cancel returns, and in every case the map entry stays.
	 */
	public boolean cancelTask(String key, boolean interruptIfRunning) {
		boolean flag = false;
		if (!TextUtils.isEmpty(key)) {
			Future<?> future = getFutureCache().get(key);
			if (future != null) {
				if (future.isDone()) {
					flag = true;
				} else {
					flag = future.cancel(interruptIfRunning);
				}
			}
		}
		return flag;
	}

	public synchronized ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.schedule(command, delay, unit);
	}

	public synchronized <T> ScheduledFuture<T> schedule(Callable<T> callable, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.schedule(callable, delay, unit);
	}

	public synchronized ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.scheduleWithFixedDelay(command, initialDelay, delay, unit);
	}

	public synchronized ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		initThreadPool();
		return mThreadPool.scheduleAtFixedRate(command, initialDelay, period, unit);
	}

	/**
	 * Calling this creates the pool if it does not exist yet.
	 */
	public synchronized int getActiveCount(){
		initThreadPool();
		return mThreadPool.getActiveCount();
	}
	
	/**
	 * Same as shutdownAll: shutdownNow interrupts running tasks and drops queued ones, and
	 * clearing the field lets the next call build a new pool.
	 */
	public synchronized void finallize() {
		if (mThreadPool != null) {
			mThreadPool.shutdownNow();
			mThreadPool = null;
		}
	}
	
	public synchronized void shutdownAll(){
		if (mThreadPool != null) {
			mThreadPool.shutdownNow();
			mThreadPool = null;
		}
	}
}
