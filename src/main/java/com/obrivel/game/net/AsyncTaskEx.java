package com.obrivel.game.net;

import android.os.AsyncTask;

/**
 * An AsyncTask that carries a tag naming its kind of task.
 */
public abstract class AsyncTaskEx<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected final String taskTag;

	public AsyncTaskEx(String taskTag) {
		this.taskTag = taskTag;
	}
}
