/*
 * Bridges an RxJava Consumer and a Play services task listener to one stored target, casting it to
 * whichever type the called method needs.
 */
package app.helpers

import io.reactivex.rxjava3.functions.Consumer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture

class CallbackAdapter(val target: Any) : Consumer<Any>, OnCompleteListener<Any?> {
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }

    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }
}
