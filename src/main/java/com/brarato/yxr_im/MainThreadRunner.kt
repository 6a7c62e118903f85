/*
 * Gives handlers a runOnMainThread that posts each Runnable to the handler from
 * MainThreadLooper.HandlerHolder.get().
 */
package com.brarato.yxr_im

interface MainThreadRunner {
    fun runOnMainThread(runnable: Runnable) {
        MainThreadRunnerDefault.runOnMainThread(this, runnable)
    }

    object MainThreadRunnerDefault {
        fun runOnMainThread(mainThreadRunner: MainThreadRunner, runnable: Runnable){
            MainThreadLooper.HandlerHolder.get().post(runnable)
        }
    }
}
