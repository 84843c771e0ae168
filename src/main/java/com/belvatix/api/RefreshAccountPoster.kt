/*
 * Holds back a RefreshAccountEvent until a lifecycle owner resumes. Callers mark a change with
 * accountHasChange. The observer added by setLifecycleOwner posts the event on the next onResume
 * and then clears the flag. Several changes before one resume give a single event, and nothing is
 * posted until an owner is attached.
 */
package com.belvatix.api

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belvatix.api.event.RefreshAccountEvent
import timber.log.Timber

object RefreshAccountPoster {

    private var accountHasChange = false

    private val lifecycleObserver = object : DefaultLifecycleObserver{
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            Timber.d("onResume")
            if (accountHasChange){
                LiveEventBus.get(RefreshAccountEvent::class.java).post(RefreshAccountEvent())
                accountHasChange = false
            }
        }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner){
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun accountHasChange(){
        accountHasChange = true
    }

}
