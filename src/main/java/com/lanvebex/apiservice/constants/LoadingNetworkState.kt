/*
 * Two values telling whether network loading is in progress or done.
 */
package com.lanvebex.apiservice.constants

enum class LoadingNetworkState{
    LOADING,
    LOADED
}
