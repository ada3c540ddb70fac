package requests

import roku.RokuRequestType

/**
 * Receives a RokuRequestTask's outcome on the main thread.
 */
abstract class RokuRequestCallback {
    abstract fun onSuccess(rokuRequestType: RokuRequestType, result: RokuRequestTask.Result)

    abstract fun onError(result: RokuRequestTask.Result)
}
