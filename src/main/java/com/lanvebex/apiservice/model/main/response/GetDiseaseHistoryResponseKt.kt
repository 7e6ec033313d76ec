/*
 * JvmName exposes these category constants to Java as GetDiseaseHistoryResponseKt.
 */
@file:JvmName("GetDiseaseHistoryResponseKt")

package com.lanvebex.apiservice.model.main.response

const val CATEGORY_TEST_RESULT = 3
const val CATEGORY_PICTURE_DIAGNOSE = 4
const val CATEGORY_DIAGNOSE = 6
