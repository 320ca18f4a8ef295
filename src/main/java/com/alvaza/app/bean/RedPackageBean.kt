package com.alvaza.app.bean

/** One red packet: state 0 closed, 1 opens through an ad, 2 opened. */
class RedPackageBean(var state: Int = 0, var isAnimComplete: Boolean = false)
