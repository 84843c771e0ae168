package com.quavimex.arch.core.common

/**
 * 标记需要检测版本的类
 */
@Target(AnnotationTarget.CLASS)
@Retention
annotation class CheckVersion
