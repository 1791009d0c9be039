package com.telnera.core

/** Two digits at least, with a leading zero: 5 gives "05", 125 gives "125". */
fun Long.formatTwoDigits(): String = toString().padStart(2, '0')
