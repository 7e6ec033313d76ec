package com.lanvebex.login.fragment

/**
 * Result code for login. It must differ from other request codes handled by the same receiver.
 */
const val REQUEST_CODE_LOGIN = 1
