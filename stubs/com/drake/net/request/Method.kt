// Replacement for Net (com.drake.net), which no registry serves: the HTTP methods of a request.
package com.drake.net.request

enum class Method {
    GET, POST
}
