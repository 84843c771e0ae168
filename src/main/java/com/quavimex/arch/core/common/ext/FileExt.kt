/*
 * Deletes a file or whole directory tree, stopping at the first child that fails.
 */
package com.quavimex.arch.core.common.ext

import java.io.File

fun File.deleteIfExists(): Boolean {
    return if (this.isDirectory) {
        val children = this.list()
        for (i in children.indices) {
            val success = File(this, children[i]).deleteIfExists()
            if (!success) return false
        }
        // Only an emptied directory can be deleted.
        this.delete()
    } else {
        val b = exists()
        var success = false
        if (b) success = this.delete()
        success
    }
}
