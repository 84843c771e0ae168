/*
 * Supplies the Instagram viewer's progress indicator, returning a new DefaultPercentProgress on
 * each providerInstance call.
 */
package com.belvatix.module.match.ui.fragment

import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

internal val InstagramProgressLoader = object : InstanceLoader<IProgress> {
    override fun providerInstance(): IProgress {
        return DefaultPercentProgress()
    }
}
