/*
 * Empty ViewModel that holds no state and defines no behaviour.
 */
package com.lanvebex.main.records_manager.viewmodel

import androidx.lifecycle.ViewModel

class ActionRecordViewModel : ViewModel() {

}
