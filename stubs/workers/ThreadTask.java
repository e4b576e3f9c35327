// Stand-in for Firebase Crashlytics' worker (not served): a single-thread executor with the tail task
// that new work is chained after.
package workers;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadTask {
    public final Object lock = new Object();
    public final Executor executor = Executors.newSingleThreadExecutor();
    @SuppressWarnings("rawtypes")
    public Task tail = Tasks.forResult(null);
}
