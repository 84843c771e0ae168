// Replacement for Net (com.drake.net), which no registry serves: the Deferred result of a request.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
