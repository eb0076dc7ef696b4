/*
 * An AsyncTask base that holds its target only weakly and skips each target hook once the target
 * is gone. onPreExecute, doInBackground and onPostExecute are final and forward to overloads that
 * take the target; onProgressUpdate forwards the same way. isFinishing casts the target to
 * Activity, so at runtime the target must be an Activity.
 */
package com.evvonex.im.ui.freshnew;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * WeakAsyncTask 是一个异步处理类；
 * 通过弱引用持有目标，避免 AsyncTask 引起的内存泄露。
 * 布尔值 postQuiltly 为 true 时不调用 onPreExecute(target)。
 * doInBackground 会保存传入的 Params[] params，
 * 子类可根据需要提取数据。
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
		extends AsyncTask<Params, Progress, Result> {
	String title;
	// 如果是 true，则执行前不调用 onPreExecute(target)
	protected boolean postQuiltly;
	/**
	 * Saved before the target check, so subclasses can still read the arguments even when their
	 * doInBackground is skipped.
	 */
	protected Params[] params;
	// mTarget 设置为 protected
	protected WeakReference<WeakTarget> mTarget;

	public WeakAsyncTask(WeakTarget target) {
		mTarget = new WeakReference<WeakTarget>(target);
	}

	public WeakAsyncTask(WeakTarget target, boolean postQuiltly) {
		mTarget = new WeakReference<WeakTarget>(target);
		this.postQuiltly = postQuiltly;
	}

	public WeakAsyncTask(WeakTarget target, String title) {
		mTarget = new WeakReference<WeakTarget>(target);
		this.title = title;
	}

	@Override
	final protected void onPreExecute() {
		WeakTarget target = mTarget.get();
		if (target != null && !isFinishing() && !postQuiltly) {
			onPreExecute(target);
		}
	}

	@Override
	final protected Result doInBackground(Params... params) {
		this.params = params;
		WeakTarget target = mTarget.get();
		if (target != null && !isFinishing()) {
			return doInBackground(target, params);
		}
		return null;
	}

	@Override
	final protected void onPostExecute(Result result) {
		// 目标 Activity 已结束时不再回调
		if (!isFinishing()) {
			WeakTarget target = mTarget.get();
			if (target != null) {
				onPostExecute(target, result);
			}
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		WeakTarget target = mTarget.get();
		if (target != null && !isFinishing()) {
			onProgressUpdate(target, values);
		}
	}

	protected void onPreExecute(WeakTarget target) {

	}

	protected abstract Result doInBackground(WeakTarget target, Params... params);

	protected void onPostExecute(WeakTarget target, Result result) {

	}

	protected void onProgressUpdate(WeakTarget target, Progress... values) {

	}

	protected WeakTarget getTarget() {
		return mTarget.get();
	}

	/**
	 * A cleared reference counts as finishing, so once the activity has been collected every later
	 * hook is skipped; a target that is not an Activity causes a ClassCastException here.
	 */
	private boolean isFinishing() {
		Activity act = (Activity) mTarget.get();
		return act == null || act.isFinishing();
	}
}
