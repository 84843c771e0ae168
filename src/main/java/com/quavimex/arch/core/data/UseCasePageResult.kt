package com.quavimex.arch.core.data

sealed class UseCasePageResult<out T> {
    // from是指需要装置到哪里 offset 则是指数据原本的页数 比如这一页第一篇装到另外一个集合里
    // offset是从本页0处开始算一直到哪里
    data class Success<out T>(val from: Int, var offset: Int, val data: List<T>) : UseCasePageResult<T>()
    // from是指需要装置到哪里 offset 则是指数据原本的页数
    data class Failure<out T>(val from: Int, val offset: Int, val errorCode: Int) : UseCasePageResult<T>()
}
