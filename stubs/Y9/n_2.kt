// Stand-in for the DivKit value-validator interface (obfuscated Y9.n_2) that FailureLoggerValidator's library kinds implement.
package Y9

interface n_2 {
    fun b(value: Any): Boolean
}
