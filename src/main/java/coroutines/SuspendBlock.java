package coroutines;

import continuations.ContinuationHandle;

/**
 * A suspend block: create binds a fresh copy to a continuation, invokeBody runs it with a result.
 */
public abstract class SuspendBlock implements ContinuationHandle {
    public SuspendBlock(int arity, ContinuationHandle completion) {
    }

    public abstract ContinuationHandle create(Object value, ContinuationHandle completion);

    public abstract Object invokeBody(Object result);
}
