// Stand-in for the afinal library's AsyncTask, which no registry serves: it hands on to android.os.AsyncTask.
package net.tsz.afinal.core;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
