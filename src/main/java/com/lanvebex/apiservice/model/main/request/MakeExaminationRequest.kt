/*
 * Wraps non-null examination data whose type is imported from the response package.
 */
package com.lanvebex.apiservice.model.main.request

import com.lanvebex.apiservice.model.main.response.MakeExaminationRequestData

data class MakeExaminationRequest(
    val results: MakeExaminationRequestData
)
