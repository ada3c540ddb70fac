// Stand-in for Kotlin's Result.throwOnFailure under the name app/media/TimestampedListProvider uses; hands on to the stdlib.
package results;

public final class ResultChecker {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
