/*
 * Models a call's state as Loading, Success with non-null data, or Error with a code and message.
 */
package com.lanvebex.apiservice.model

sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error<out T>(val code: Int, val message: String) : ApiResult<T>()
}
