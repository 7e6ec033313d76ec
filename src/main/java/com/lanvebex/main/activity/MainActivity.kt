package com.lanvebex.main.activity

/**
 * Request codes shared by activities in this package. Keep them distinct so results can be told
 * apart.
 */
const val RC_MAKING_APPOINTMENT = 1
const val RC_RECEIVING_PATIENT = 2
