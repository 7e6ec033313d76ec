/*
 * Holds one notification's type code, text, date string and read flag.
 */
package com.lanvebex.main.notification

class NotificationModel(var type: Int, var content: String, var date: String, var isRead: Boolean)
