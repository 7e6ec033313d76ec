package com.lanvebex.apiservice.constants

/**
 * The "sex" codes the API sends; 0 means not chosen.
 */
enum class Gender(val value: Int) {
    MALE(1),
    FEMALE(2)
}
