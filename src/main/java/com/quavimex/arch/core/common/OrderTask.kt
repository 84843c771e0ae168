package com.quavimex.arch.core.common

/**
 * Tasks run one after another in the order added: the first runs at once, each next one when
 * doNextTask() reports the current one done. A task whose id is already queued is not added again.
 */
class OrderTask {
    private val tasks = LinkedHashMap<Long, () -> Unit>()

    fun addTask(id: Long, task: () -> Unit) {
        if (tasks.containsKey(id)) return
        tasks[id] = task
        if (tasks.size == 1) task()
    }

    /** Drops the current task and runs the next one, if any. */
    fun doNextTask() {
        val iterator = tasks.keys.iterator()
        if (!iterator.hasNext()) return
        iterator.next()
        iterator.remove()
        tasks.values.firstOrNull()?.invoke()
    }

    fun clear() {
        tasks.clear()
    }
}
