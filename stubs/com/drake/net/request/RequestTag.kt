// Replacement for Net (com.drake.net), which no registry serves: what Net.cancelId/cancelGroup
// look for on a running call.
package com.drake.net.request

class RequestTag(val id: Any?, val group: Any?)
