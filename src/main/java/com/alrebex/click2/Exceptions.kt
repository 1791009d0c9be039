package com.alrebex.click2

/** The target of a click could not be opened; the default handler opens it instead. */
class JumpException(message: String) : RuntimeException(message)

/** A click could not be handled; the default handler handles it instead. */
class ClickException(message: String) : RuntimeException(message)
