// Stands in for androidx.hilt:hilt-work's WorkerAssistedFactory (the library is not served here).
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/** The assisted factory a @HiltWorker's generated code registers under the worker's class name. */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context appContext, WorkerParameters workerParameters);
}
