package app.text

/** True when [text] is neither null nor empty. */
fun hasText(text: String?): Boolean = !text.isNullOrEmpty()
