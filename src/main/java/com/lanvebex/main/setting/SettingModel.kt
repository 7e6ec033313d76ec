/*
 * One settings row; content stays mutable so summaries can be updated.
 */
package com.lanvebex.main.setting

data class SettingModel(var id: Int, var icon: Int, var title: String, var content: String, var type: Int)
