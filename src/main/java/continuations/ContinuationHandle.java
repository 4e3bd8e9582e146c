package continuations;

/**
 * What a suspend block resumes when it completes.
 */
public interface ContinuationHandle {
}
