package com.belvatix.module.account.usecase

import com.drake.net.reflect.TypeToken

/** Captures String as the conversion target type of the public photo upload request. */
internal class PublicPhotoStringTypeToken : TypeToken<String>()
