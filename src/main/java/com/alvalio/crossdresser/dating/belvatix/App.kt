/*
 * Sets up the application process: on creation it initializes Setting with the application context
 * and the value 3, then registers eight module initializers with a StartupManager, starts them and
 * waits on them before onCreate returns.
 */
package com.alvalio.crossdresser.dating.belvatix

import android.app.Application
import com.quavimex.arch.core.CommonInitializer
import com.quavimex.arch.core.common.Setting
import com.rousetime.android_startup.StartupManager
import com.belvatix.module.account.AccountInitializer
import com.belvatix.module.feed.FeedInitializer
import com.belvatix.module.login.LoginInitializer
import com.belvatix.module.main.MainInitializer
import com.belvatix.module.match.MatchInitializer
import com.belvatix.module.message.MessageInitializer
import com.belvatix.module.vip.VipInitializer

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        // Setting is initialized first, before the startup chain is built, so its setup is done
        // ahead of every initializer below.
        Setting.init(this, 3)
        // start() is followed at once by await(), so the wait happens inside onCreate rather than
        // after it returns.
        StartupManager.Builder()
            .addStartup(CommonInitializer())
            .addStartup(LoginInitializer())
            .addStartup(AccountInitializer())
            .addStartup(FeedInitializer())
            .addStartup(MainInitializer())
            .addStartup(MatchInitializer())
            .addStartup(MessageInitializer())
            .addStartup(VipInitializer())
            .build(this)
            .start()
            .await()
    }
}
