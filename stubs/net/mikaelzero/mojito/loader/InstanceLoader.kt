// Stand-in for net.mikaelzero.mojito.loader.InstanceLoader (Mojito image viewer, not served): makes a
// new instance each time the viewer asks, e.g. one progress view per page.
package net.mikaelzero.mojito.loader

interface InstanceLoader<T> {
    fun providerInstance(): T
}
