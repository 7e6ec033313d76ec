/*
 * Wraps a single usage history entry in a mutable data class.
 */
package com.lanvebex.main.member_info.model

import com.lanvebex.apiservice.model.main.response.MemberInfoResponse

data class RedeemItem(
        var usageHistory: MemberInfoResponse.MemberInfoData.UsageHistory
)
