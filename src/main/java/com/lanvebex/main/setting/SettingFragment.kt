package com.lanvebex.main.setting

const val REQUEST_CODE_CHECK_PHONENUMBER = 99
/**
 * Row types stored in SettingModel.type; unknown values render as switches.
 */
const val SETTING_TYPE_SWITCH = 1
const val SETTING_TYPE_ARROW = 2
