/*
 * Declares a ViewModel with no state, fields or methods.
 */
package com.lanvebex.main.viewmodel

import androidx.lifecycle.ViewModel

class ReservationViewModel : ViewModel()
