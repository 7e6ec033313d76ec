/*
 * Child view type codes used by the adapter to pick and recognise rows.
 */
@file:JvmName("TestResultAdapterKt")

package com.lanvebex.main.disease_history.adapter

const val TYPE_QUALITATIVE = 100
const val TYPE_QUANTITATIVE = 200
