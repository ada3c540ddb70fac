// Stand-in for Privacy Sandbox ads-adservices' DirectExecutor: runs each task on the calling thread.
package measurement;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
