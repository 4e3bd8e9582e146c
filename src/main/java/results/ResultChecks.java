package results;

import kotlin.ResultKt;

public final class ResultChecks {
    /**
     * Rethrows the exception of a failed kotlin.Result; any other value passes.
     */
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
