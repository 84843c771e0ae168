/*
 * Couples a BaseQuickAdapter's load-more module to a paged request flow. A refresh replaces the
 * list and a later page appends to it. A result with fewer items than the page offset ends
 * load-more. On failure, the first page shows an error with retry in the empty view, and a later
 * page marks load-more as failed. Each result method clears the isRefreshing flag and turns
 * load-more on.
 */
package com.quavimex.arch.core.base.binding.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ui.emptyview.IEmptyView
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.livedata.BooleanLiveData

/**
 * [SwipeRefreshLayout] Agent.
 */
class RefreshAgent<T>(

    val adapter: BaseQuickAdapter<T, *>,

    val listener: OnRefreshAndLoadMoreListener

) {

    /**
     * Cleared by every result method; only the returned LiveData can be observed or set from
     * outside.
     */
    private val isRefreshing = BooleanLiveData()

    fun isRefreshing() = isRefreshing

    /**
     * Load-more stays off until the first result method enables it, and it never fires while the
     * list does not fill a page.
     */
    init {
        adapter.loadMoreModule.setOnLoadMoreListener(listener)
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * 设置是否还有下一页.
     */
    private fun hasLoadMore(
        firstPage: Boolean,
        hasLoadMore: Boolean
    ) {
        if (!hasLoadMore) {
            adapter.loadMoreModule.loadMoreEnd(firstPage)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * 设置新的数据.
     */
    fun setNewInstance(
        data: List<T>?,
        isHasGone: Boolean = true
    ) {
        // Replaces the whole list and ends load-more at once, passing isHasGone as loadMoreEnd's
        // gone flag.
        isRefreshing.value = false
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.setList(data?.toMutableList())
        adapter.loadMoreModule.loadMoreEnd(isHasGone)
    }

    /**
     * 下拉刷新or加载更多的请求
     */
    fun requestSuccess(
        result: UseCasePageResult.Success<T>,
        isEndGone: Boolean = false
    ) {
        isRefreshing.value = false
        adapter.loadMoreModule.isEnableLoadMore = true
        // from 0 is treated as the first page and replaces the list; any other value appends.
        if (result.from == 0) {
            //刷新
            adapter.setList(result.data.toMutableList())
        } else {
            //加载更多
            adapter.addData(result.data)
        }
        // More pages are assumed when the page is full; for example, with offset 20, 20 items
        // keeps load-more open, and 12 ends it.
        val hasLoadMore = result.data.size == result.offset
        // The gone flag for loadMoreEnd is true for the first page, or when isEndGone is set.
        hasLoadMore(
            firstPage = (result.from == 0) || isEndGone,
            hasLoadMore
        )
    }

    /**
     * 下拉刷新or加载更多失败
     */
    fun requestFailure(
        result: UseCasePageResult.Failure<T>,
        tryAgain: (view: IEmptyView) -> Unit
    ) {
        isRefreshing.value = false
        adapter.loadMoreModule.isEnableLoadMore = true
        // The error is shown only if the adapter's empty layout has an IEmptyView as its first
        // child; otherwise a failed refresh shows nothing.
        if (result.from == 0) {
            (adapter.emptyLayout?.getChildAt(0) as? IEmptyView)?.let { view ->
                view.show(
                    iconResId = R.drawable.res_empty_connection_error,
                    message = getStringEx(R.string.network_error),
                    button = getStringEx(R.string.button_try_again)
                ) {
                    view.showLoading()
                    // 父类已经处理好一个[EmptyView]的switch，业务方只有请求要不要和处理结果
                    tryAgain.invoke(view)
                }
            }
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    interface OnRefreshAndLoadMoreListener :
                SwipeRefreshLayout.OnRefreshListener,
                OnLoadMoreListener
}
