package com.lanvebex.apiservice.constants

//0: Unpaid - chưa thanh toán
//1: Paid - đã thanh toán
//2: Refund - hoàn tiền
//3: Cancel - hủy
enum class PaymentState constructor(val value: Int) {
    /**
     * Look codes up by value, not ordinal, even though the two coincide now.
     */
    UNPAID(0),
    PAID(1),
    REFUND(2),
    CANCEL(3)
}
