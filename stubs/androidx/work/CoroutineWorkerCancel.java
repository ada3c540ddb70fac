// Stand-in for WorkManager's CoroutineWorker future listener (R8's static CoroutineWorker.a, which the served class has not):
// cancels the worker's job once its future was cancelled.
package androidx.work;

public final class CoroutineWorkerCancel {
    public static void a(CoroutineWorker worker) {
        if (worker.getFuture$work_runtime_ktx_release().isCancelled()) {
            worker.getJob$work_runtime_ktx_release().cancel(null);
        }
    }
}
