/*
 * Supplies the progress indicator for PhotosMojitoConfig, creating a new DefaultPercentProgress
 * each time providerInstance is called.
 */
package com.belvatix.module.match.ui.fragment

import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

internal val PhotosProgressLoader: InstanceLoader<IProgress> = object : InstanceLoader<IProgress> {
    override fun providerInstance(): IProgress {
        return DefaultPercentProgress()
    }
}
