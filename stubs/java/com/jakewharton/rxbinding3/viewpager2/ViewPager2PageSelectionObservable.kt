// Stand-in for rxbinding-viewpager2 (com.jakewharton.rxbinding3.viewpager2), which no registry
// serves: the selected page of a ViewPager2 as a stream. A subscriber gets the current item first,
// then each page that onPageSelected reports, until it disposes (the page-change callback is then
// unregistered on the main thread).
@file:JvmName("RxViewPager2")

package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

fun ViewPager2.pageSelections(): InitialValueObservable<Int> = PageSelectionObservable(this)

private class PageSelectionObservable(private val pager: ViewPager2) : InitialValueObservable<Int>() {

    override val initialValue: Int
        get() = pager.currentItem

    override fun subscribeListener(observer: Observer<in Int>) {
        val callback = Callback(pager, observer)
        observer.onSubscribe(callback)
        pager.registerOnPageChangeCallback(callback.pageCallback)
    }

    private class Callback(
        private val pager: ViewPager2,
        private val observer: Observer<in Int>
    ) : MainThreadDisposable() {

        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (!isDisposed) {
                    observer.onNext(position)
                }
            }
        }

        override fun onDispose() {
            pager.unregisterOnPageChangeCallback(pageCallback)
        }
    }
}
