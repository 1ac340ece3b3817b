package consent

/** Where consent strings are kept for vendors; the controller only holds a slot for it. */
interface ConsentStore
