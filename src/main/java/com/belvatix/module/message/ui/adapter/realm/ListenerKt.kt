package com.belvatix.module.message.ui.adapter.realm
