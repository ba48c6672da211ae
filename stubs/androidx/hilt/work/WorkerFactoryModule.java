// Stands in for androidx.hilt:hilt-work's WorkerFactoryModule (the library is not served here).
package androidx.hilt.work;

import androidx.work.ListenableWorker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import java.util.Map;
import javax.inject.Provider;

@Module
@InstallIn(SingletonComponent.class)
public abstract class WorkerFactoryModule {
  private WorkerFactoryModule() {}

  @Provides
  static HiltWorkerFactory provideFactory(
      Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
    return new HiltWorkerFactory(workerFactories);
  }
}
