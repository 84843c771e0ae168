// Replacement for Net (com.drake.net), which no registry serves: a coroutine scope that runs one
// block, hands its error to catch (else to NetConfig.errorHandler), then runs finally; cancelling
// it (close) also cancels the requests started in it.
package com.drake.net.scope

import com.drake.net.Net
import com.drake.net.NetConfig
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class NetCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope, Closeable {

    private val job = SupervisorJob()

    private val exceptionHandler = CoroutineExceptionHandler { _, e -> handleError(e) }

    /** Requests made in this scope take its exception handler as their group. */
    override val coroutineContext: CoroutineContext = dispatcher + job + exceptionHandler

    private var catch: (NetCoroutineScope.(Throwable) -> Unit)? = null
    private var finally: (NetCoroutineScope.(Throwable?) -> Unit)? = null

    init {
        job.invokeOnCompletion { if (it != null) Net.cancelGroup(exceptionHandler) }
    }

    /** Runs [block]; the scope stays active until it and its children end. */
    fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block).invokeOnCompletion {
            finally?.invoke(this, it)
            job.complete()
        }
        return this
    }

    private fun handleError(e: Throwable) {
        val catch = catch
        if (catch != null) catch(e) else NetConfig.errorHandler.onError(e)
    }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit): NetCoroutineScope {
        catch = block
        return this
    }

    /** [block] gets the error the scope ended with, null if none. */
    fun finally(block: NetCoroutineScope.(Throwable?) -> Unit): NetCoroutineScope {
        finally = block
        return this
    }

    override fun close() {
        cancel()
    }
}
