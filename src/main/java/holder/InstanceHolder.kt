/*
 * Process-wide mutable slot for the current Instance, null until assigned.
 */
package holder

import instance.Instance

object InstanceHolder {
    var current: Instance? = null
}
