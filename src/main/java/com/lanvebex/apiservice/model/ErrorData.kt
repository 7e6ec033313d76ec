/*
 * Holds a response error's code and message, both as nullable strings.
 */
package com.lanvebex.apiservice.model

class ErrorData(var code: String?, var message: String?)
