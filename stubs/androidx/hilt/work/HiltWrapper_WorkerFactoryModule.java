// Stands in for hilt-work's aggregated module wrapper that the committed Hilt component lists (not served here).
package androidx.hilt.work;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module(includes = WorkerFactoryModule.class)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_WorkerFactoryModule {}
